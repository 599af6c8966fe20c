package com.melnodor.liveview.client.internal.cmdline;

import java.io.PrintStream;
import java.util.List;

/**
 * Represents the data to a single page.
 */
public final class Page {

    private final ColumnRow colRow;
    private final List<Row> rows;

    public Page(final ColumnRow colRow, final List<Row> rows) {
        this.colRow = colRow;
        this.rows = rows;
    }

    /**
     * Returns the number of rows in this reporter instance
     *
     * @return an integer value
     */
    public int rowCount() {
        return rows.size();
    }

    /**
     * Returns the number of columns in this reporter instance
     *
     * @return an integer value
     */
    public int colCount() {
        return this.colRow.getColumns().size();
    }

    /**
     * Each column gets maxWidth + 2 dashes to span the value plus the space on either side that
     * the " | " separators add.
     */
    private void line(final PrintStream out) {
        out.print(' ');

        for (final Column col : colRow.getColumns()) {
            out.print('+');

            for (int i = 0; i < col.maxWidth() + 2; i++) {
                out.print('-');
            }
        }

        out.println('+');
    }

    /**
     * Prints this model to the stream.
     *
     * @param out stream to print values to.
     */
    public void print(final PrintStream out) {
        // Layout is rule, header, rule, rows, rule. Widths are read at print time, so they reflect
        // every row added so far.
        line(out);

        this.colRow.print(out);

        line(out);

        for (Row r : this.rows) {
            r.print(this.colRow, out);
        }

        line(out);
    }
}
