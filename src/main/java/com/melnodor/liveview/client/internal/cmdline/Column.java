/*
 * Renders one header cell of the command-line report table. It tracks the widest value seen,
 * capped at maxColWidth, and prints the header name one width-sized slice per output line.
 * ColumnRow calls reset and then print once per output line, so pos carries the position from one
 * call to the next.
 */
package com.melnodor.liveview.client.internal.cmdline;

import java.io.PrintStream;

final class Column {

    private final String name;

    private final Justify justify;

    private final int maxColWidth;

    private int maxWidth;

    /**
     * Index of the next character of name to print; print advances it and reset clears it.
     */
    private int pos = 0;

    public Column(int maxColWidth, final Justify justify, final String name) {
        this.justify = justify;
        this.name = name;
        this.maxColWidth = maxColWidth;

        // Seeding with the header length keeps the column at least as wide as its header, up to
        // the cap.
        updateWidth(name.length());
    }

    public String name() {
        return name;
    }

    /**
     * Width only grows and never passes the cap: with cap 10, widths 4 then 15 give 4 then 10.
     */
    public void updateWidth(int width) {

        if (width > this.maxWidth) {
            if (width > this.maxColWidth) {
                this.maxWidth = this.maxColWidth;
            } else {
                this.maxWidth = width;
            }
        }
    }

    public int maxWidth() {
        return maxWidth;
    }

    public Justify justify() {
        return justify;
    }

    /**
     * Returns the max number of lines required to display this column
     *
     * @return an integer value
     */
    public int maxLines() {
        // Example: a 10-character name at width 4 needs 3 lines.
        return (int) Math.ceil((double) this.name.length() / this.maxWidth);
    }

    /**
     * Sets position pointer to begining of the column
     */
    public void reset() {
        this.pos = 0;
    }

    /**
     * Prints this column value
     *
     * @param out stream to print values to.
     */
    public void print(final PrintStream out) {
        // A header wider than the column wraps across lines even when right-justified.
        if (justify == Justify.Left || name.length() > this.maxWidth) {
            int len = Math.min(this.maxWidth, this.name.length() - this.pos);

            int cnt = 0;
            // This loop leaves cnt at len+1, so the padding adds maxWidth-len spaces: "ab" at
            // width 5 gets 3.
            while (cnt++ < len) {
                char c = name.charAt(this.pos++);
                if (c == '\n' || c == '\r') {
                    out.print(' ');
                } else {
                    out.print(c);
                }
            }

            // pad the rest of the column, continuing from the printed count
            while (cnt++ <= maxWidth) {
                out.print(' ');
            }

        } else {
            // Right-justified names fit on one line, so the first call prints the whole name and
            // later calls print blanks.
            if (this.pos < this.name.length()) {
                int len = maxWidth - this.name.length();

                for (int p = 0; p++ < len; ) {
                    out.print(' ');
                }

                out.print(this.name);

                this.pos = this.name.length();
            } else {
                for (int p = 0; p++ < this.maxWidth; ) {
                    out.print(' ');
                }
            }
        }
    }
}
