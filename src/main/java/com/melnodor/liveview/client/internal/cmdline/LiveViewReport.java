package com.melnodor.liveview.client.internal.cmdline;

import com.melnodor.liveview.client.LiveResult;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.SnapshotResult;
import com.melnodor.liveview.client.cmdline.LVCommandShell;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Simple Domain Model class
 */
public final class LiveViewReport extends Report {

    /**
     * Tuple source; either a snapshot or an adapter over a LiveResult. Its position persists
     * across page() calls.
     */
    private SnapshotResult iter;
    private int rowCnt = 0;
    private List<Row> streamRows = new ArrayList<Row>();
    private final Tuple.DefaultTupleFormatter formatter = new Tuple.DefaultTupleFormatter();
    private boolean initialized = false;

    /**
     * Constructor
     *
     * @param rowsPerPage max number of rows per page
     * @param maxColWidth max column width (trims the column if breaks)
     */
    public LiveViewReport(int rowsPerPage, int maxColWidth) {
        super(rowsPerPage, maxColWidth);
    }

    /**
     * Init's the reporter from a SnapResult value.
     *
     * @param iter
     * @throws LiveViewException
     */
    public void set(SnapshotResult iter) throws LiveViewException {
        this.iter = iter;
        set(iter.getFields());

    }

    public void set(final Query query, final LiveResult lq) throws LiveViewException {
        // Adapts the LiveResult's tuples to the SnapshotResult interface so page() reads both
        // alike; fields come from the query, and close does nothing.
        final Iterator<Tuple> i = lq.getTuples().iterator();
        this.iter = new SnapshotResult() {
            @Override
            public boolean hasNext() throws LiveViewException {
                return i.hasNext();
            }

            @Override
            public Tuple next() throws LiveViewException {
                return i.next();
            }

            @Override
            public List<Schema.Field> getFields() throws LiveViewException {
                return query.getFields();
            }

            @Override
            public void close() {
            }
        };

        set(iter.getFields());
    }

    public void set(List<Schema.Field> schema) throws LiveViewException {
        // Columns are built only once. Later calls keep the first schema, although the set methods
        // still replace iter.
        if (initialized) {
            return;
        }

        this.cr = new ColumnRow();

        for (Schema.Field f : schema) {
            Justify j;

            // Numeric types are right-justified; every other type is left-justified.
            switch (f.getDataType()) {
                case INT:
                case DOUBLE:
                case LONG:
                    j = Justify.Right;
                    break;
                default:
                    j = Justify.Left;
                    break;
            }

            this.cr.addColumn(new Column(maxColWidth, j, f.getName()));
        }

        initialized = true;
    }

    public int rowCnt() {
        return rowCnt;
    }

    /**
     * Returns the first rowPerPage number of rows in the result if any is present in the snapshot
     * or else returns null.<br/>
     * <b>Note*</b> Calling this again would return the next bundle of page. The exception is moved
     * over to the next page so a pointer is maintained within this object to remember the last
     * position.
     *
     * @return a <code>Page</code> value
     */
    @Override
    public Page page() throws LiveViewException, InterruptedException {
        // Rows accumulate until addRow reports a full page, which is returned at once. A partial
        // final page is returned at the end, and null is returned when no rows remain.
        final List<Row> rows = new ArrayList<Row>();
        Page p;

        try {
            while (iter.hasNext()) {
                if ((p = addRow(iter.next(), rows)) != null) {
                    return p;
                }
            }
        } catch (LiveViewException e) {
            // A LiveViewException stops reading and is kept for getException; rows read before it
            // are still returned.
            LVCommandShell.printError(e.getMessage());
            this.lve = e;
        }

        if (!rows.isEmpty()) {
            return new Page(cr, rows);
        } else {
            return null;
        }
    }

    /**
     * Add a single row, useful for adding rows to a streaming query.
     * <p/>
     * <b>Note*</b> a page is returned only when the row fills a page, else null.
     *
     * @return a <code>Page</code> value
     */
    public Page addRow(Tuple t) {
        // Streamed rows accumulate across calls; a new list is started once a page is returned.
        final Page p = addRow(t, streamRows);
        if (p != null) {
            streamRows = new ArrayList<Row>();
        }
        return p;
    }

    private Page addRow(Tuple t, final List<Row> rows) {
        // Counts every row across all pages and calls.
        ++rowCnt;

        final Row r = new Row();
        rows.add(r);

        int i = 0;
        // Values map to columns by position, so the tuple schema must match the header's field
        // count and order. A null value is shown as "", and each value widens its column up to the
        // cap.
        for (Schema.Field f : t.getSchema().getFields()) {
            final String s = t.getFieldAsString(f, formatter);
            this.cr.get(i++).updateWidth(r.addValue(s == null ? "" : s));
        }

        if (rows.size() % rowsPerPage == 0) {
            return new Page(this.cr, rows);
        } else {
            return null;
        }
    }
}
