package com.melnodor.liveview.client.internal.cmdline;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The concept of Row is nomial given that a query can be a stream that belongs to no data model.
 * This should not be confused with a database Row or SB instance of an arg tuple.
 */
final class Row {

    /**
     * Values are held in column order, matching the ColumnRow.
     */
    private final List<RowVal> vals = new ArrayList<RowVal>();

    public int addValue(final String val) {
        this.vals.add(new RowVal(val));
        // Returns the full length, line breaks included, which callers use to widen the column.
        return val.length();
    }

    public RowVal getValue(int col) {
        return this.vals.get(col);
    }

    private int requiredLines(ColumnRow cols) {
        // Starts at one, so even an all-empty row prints one line.
        int reqLines = 1;
        for (int i = 0; i < cols.size(); i++) {

            final Column col = cols.get(i);
            final RowVal rowVal = this.vals.get(i);

            // Row height is the largest line count of any cell at its column width.
            reqLines = Math.max(reqLines, rowVal.maxLines(col.maxWidth()));
        }
        return reqLines;
    }

    /**
     * Prints this model to the stream.
     *
     * @param cols is a reference to the column model
     * @param out  stream to print values to.
     */
    public void print(final ColumnRow cols, final PrintStream out) {
        int reqLines = requiredLines(cols);

        for (int i = 0; i < reqLines; i++) {

            // Iterates the values, so each row must hold as many values as the header has columns.
            for (int j = 0; j < vals.size(); j++) {

                out.print(" | ");

                final RowVal rv = this.vals.get(j);
                final Column col = cols.get(j);
                rv.print(col.justify(), col.maxWidth(), out);
            }

            out.println(" |");
        }
    }
}
