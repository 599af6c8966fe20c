package com.melnodor.liveview.client;

/**
 * A TableListListener allows you to track changes in the table list. I.E., can be
 * used to monitor if tables are added or dropped.
 */
public interface TableListListener {
    /**
     * Each callback receives the affected table.
     */
    public void handleTableAdded(Table tableRef);
    public void handleTableRemoved(Table tableRef);
    public void handleTableModified(Table tableRef);
    public void handleTableDisabled(Table tableRef);


    /**
     * Called when the table list is reset.
     */
    public void handleTablesReset();
}
