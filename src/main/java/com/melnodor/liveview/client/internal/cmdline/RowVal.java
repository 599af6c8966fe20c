package com.melnodor.liveview.client.internal.cmdline;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;

/**
 * The concept of Row is nomial given that a query can be a stream that belongs to no data model.
 * This should not be confused with a database Row or SB instance of an arg tuple.
 */
final class RowVal {

    private final String val;
    private int pos = 0;
    private int width = 0;
    private int rows = 0;

    /**
     * Constructor
     */
    public RowVal(final String val) {
        this.val = val;

        // Counts lines and the longest line: "a\nbcd" gives rows 2 and width 3, and an empty
        // string gives rows 0.
        BufferedReader br = new BufferedReader(new StringReader(val));

        String line;

        try {
            while ((line = br.readLine()) != null) {
                width = Math.max(width, line.length());
                rows++;
            }
        } catch (IOException e) {
            throw new IllegalStateException();
        }
    }

    public int width() {
        return this.width;
    }

    public void print(final Justify cjust, final int printWidth, final PrintStream out) {

        // As in Column.print, but a line break ends the slice early and is consumed, with "\r\n"
        // taken as a single break.
        if (cjust == Justify.Left || val.length() > printWidth) {

            int len = Math.min(printWidth, this.val.length() - this.pos);

            int cnt = 0;

            while (cnt++ < len) {
                char c = val.charAt(this.pos++);

                if (c == '\r') {
                    if (this.pos < this.val.length() && this.val.charAt(this.pos) == '\n') {
                        this.pos++;
                    }

                    break;
                } else if (c == '\n') {
                    break;
                } else {
                    out.print(c);
                }
            }

            // The break character was counted in cnt, so this padding still brings the cell to
            // exactly printWidth.
            while (cnt++ <= printWidth) {
                out.print(' ');
            }
        } else {
            if (pos < val.length()) {
                // A right-justified value that fits is printed once, on the first line; later
                // lines are blank.
                int len = printWidth - this.val.length();

                for (int p = 0; p++ < len; ) {
                    out.print(' ');
                }

                out.print(this.val);

                this.pos = this.val.length();
            } else {
                for (int p = 0; p++ < printWidth; ) {
                    out.print(' ');
                }
            }
        }
    }

    public int maxLines(int maxWidth) {
        // Takes the largest of the wrapped count, the explicit line count and the number of slices
        // print takes: "abcdefghij" at width 4 gives 3, and "ab\ncd" at width 10 gives 2.
        return Math.max(Math.max((int) Math.ceil((double) this.val.length() / maxWidth), this.rows),
                maxWidth > 0 ? slices(maxWidth) : 0);
    }

    private int slices(final int maxWidth) {
        int p = 0;
        int n = 0;

        while (p < this.val.length()) {
            int len = Math.min(maxWidth, this.val.length() - p);
            int cnt = 0;

            while (cnt++ < len) {
                char c = this.val.charAt(p++);

                if (c == '\r') {
                    if (p < this.val.length() && this.val.charAt(p) == '\n') {
                        p++;
                    }

                    break;
                } else if (c == '\n') {
                    break;
                }
            }

            n++;
        }

        return n;
    }
}
