package com.melnodor.liveview.client.internal.cmdline;

import com.melnodor.liveview.client.LiveViewException;

/**
 * The base class
 */
abstract class Report {

    /**
     * Subclasses use rowsPerPage as a modulus, so it must be positive.
     */
    protected final int rowsPerPage;
    protected final int maxColWidth;
    protected LiveViewException lve = null;
    /**
     * Set by subclasses when the schema is known; null until then.
     */
    protected ColumnRow cr;

    public Report(final int rowsPerPage, final int maxColWidth) {
        this.rowsPerPage = rowsPerPage;
        this.maxColWidth = maxColWidth;
    }

    /**
     * Returns the proxy column to row mapping
     *
     * @return an instance of <code>ColumnRow</code>
     */
    public final ColumnRow getColumns() {
        return cr;
    }

    /**
     * Returns the max rowsPerPage number of rows in the result if any is present in the snapshot
     * or else returns null.
     *
     * @return a <code>Page</code> value
     */
    public abstract Page page() throws Exception;

    /**
     * Returns last exception encountered which also ceases the report reading.
     *
     * @return a value of type <code>Exception</code>
     */
    public Exception getException() {
        // Null unless reading stopped on a LiveViewException.
        return this.lve;
    }
}
