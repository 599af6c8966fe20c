package com.melnodor.liveview.client.internal.cmdline;

/**
 * Represents how the column will be rendered in terms of justification.
 */
enum Justify {

    /**
     * LiveViewReport right-justifies INT, DOUBLE and LONG columns and left-justifies all others.
     */
    Left, Right
}
