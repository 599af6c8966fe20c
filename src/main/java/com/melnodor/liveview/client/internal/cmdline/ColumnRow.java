package com.melnodor.liveview.client.internal.cmdline;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The concept of Column is nomial. This is only used internally by the reporter and should not
 * be construed as a valid database or SB construct.
 */
final class ColumnRow {

    /**
     * Columns are kept in field order; index i must match the i-th value of every Row.
     */
    private final List<Column> cols = new ArrayList<Column>();

    public void addColumn(Column col) {
        this.cols.add(col);
    }

    public List<Column> getColumns() {
        return this.cols;
    }

    public int size() {
        return cols.size();
    }

    public Column get(int col) {
        return cols.get(col);
    }

    private int requiredLines() {
        int reqLines = 0;
        for (int i = 0; i < cols.size(); i++) {

            final Column col = this.cols.get(i);

            reqLines = Math.max(reqLines, col.maxLines());
        }
        return reqLines;
    }

    /**
     * Prints this model to the stream.
     *
     * @param out stream to print values to.
     */
    public void print(final PrintStream out) {
        // Reset first so each print starts again from the beginning of every name.
        for (final Column c : cols) {
            c.reset();
        }

        // Header height is set by the longest wrapped name; shorter names pad with blank lines.
        final int reqLines = requiredLines();

        for (int i = 0; i < reqLines; i++) {

            for (int j = 0; j < cols.size(); j++) {

                final Column col = cols.get(j);

                // Each cell is preceded by " | " and each line is closed with " |"; Page.line
                // relies on this spacing.
                out.print(" | ");

                col.print(out);
            }

            out.println(" |");
        }
    }
}
