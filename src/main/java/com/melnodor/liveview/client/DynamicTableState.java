/*
 * Holds mutable state for one dynamic table. The name is fixed at construction, while the status,
 * message, exception and drop-start time are set through setters that return this, so calls can be
 * chained. toString merges these values into one line.
 */
package com.melnodor.liveview.client;

/**
 * The State of a dynamic {@link com.melnodor.liveview.client.Table}: its status,
 * an optional status message or exception, and the time taken to start dropping it.
 */
public class DynamicTableState {

    private final String tableName;
    private Table.TableStatus tableStatus;
    private String statusMessage;
    private LiveViewException exception;
    /**
     * Boxed so it can stay null until set; toString then prints it as null followed by Ms.
     */
    private Long timeForTableStartDrop;

    public DynamicTableState(final String tableName) {
        this.tableName = tableName;
    }

    public LiveViewException getException() {
        return exception;
    }

    public DynamicTableState setException(final LiveViewException exception) {
        this.exception = exception;
        return this;
    }

    public Table.TableStatus getTableStatus() {
        return tableStatus;
    }

    public DynamicTableState setTableStatus(final Table.TableStatus tableStatus) {
        this.tableStatus = tableStatus;
        return this;
    }

    public Long getTimeForTableStartDrop() {
        return timeForTableStartDrop;
    }

    public DynamicTableState setTimeForTableStartDrop(final Long timeForTableStartDrop) {
        this.timeForTableStartDrop = timeForTableStartDrop;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public DynamicTableState setStatusMessage(final String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public String toString() {
		// An exception takes precedence over the status message; with neither set, the Message
		// part is empty.
		String statusPlaceHolder = exception != null ?
				exception.toString() :
				statusMessage != null ? statusMessage : "";
        // tableStatus must be set before toString is called, because its toString is invoked
        // directly.
        return String.format("Table:'%s' Status:'%s' Message:'%s'"
                + " TimeUsed:'%sMs'",
                tableName,
                tableStatus.toString(),
                statusPlaceHolder,
                timeForTableStartDrop);
    }

}
