/*
 * Keeps a client's table-list listener in step with the server's "LVTables" catalog and builds
 * table descriptions from that catalog's tuples. Registering a listener opens a
 * snapshot-and-continuous query whose events go through a LiveResult to the inner
 * TablesTableListener. That listener turns each tuple into a TableImpl and reports added,
 * modified, disabled and removed tables. The same LiveResult keeps the current catalog tuples,
 * which getTableList reads later. isSnapshotComplete, getLiveResult and getTableList use fields
 * that only registerTableListListener sets, so it must run with a non-null listener first.
 */
package com.melnodor.liveview.client.internal.sb;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melnodor.liveview.client.AbstractTable;
import com.melnodor.liveview.client.BeginDeleteEvent;
import com.melnodor.liveview.client.BeginSnapshotEvent;
import com.melnodor.liveview.client.EndDeleteEvent;
import com.melnodor.liveview.client.EndSnapshotEvent;
import com.melnodor.liveview.client.LiveResult;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.LiveViewMultiConnection;
import com.melnodor.liveview.client.LiveViewQueryLanguage;
import com.melnodor.liveview.client.LiveViewQueryType;
import com.melnodor.liveview.client.LiveViewTableCapability;
import com.melnodor.liveview.client.PubListenerConfig;
import com.melnodor.liveview.client.PublisherListener;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryClosedEvent;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.QueryListener;
import com.melnodor.liveview.client.SemanticInterpretation;
import com.melnodor.liveview.client.Table;
import com.melnodor.liveview.client.TableListListener;
import com.melnodor.liveview.client.TablePublisher;
import com.melnodor.liveview.client.TupleAddedEvent;
import com.melnodor.liveview.client.TupleRemovedEvent;
import com.melnodor.liveview.client.TupleUpdatedEvent;
import com.melnodor.liveview.client.internal.ws.AbstractLiveViewWebServiceConnection;
import com.melnodor.liveview.client.internal.ws.LiveViewConnectionControlImpl;
import com.melnodor.liveview.util.EnumUtil;
import com.melnodor.sb.NullValueException;
import com.melnodor.sb.Schema;
import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.Timestamp;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableListListenerManager {
    private final Logger LOG = LoggerFactory.getLogger(TableListListenerManager.class);

    private final LiveViewConnection connection;
    /**
     * Set only when the connection is a web-service connection; otherwise null, and publishing
     * goes through multiConnection instead.
     */
    private final AbstractLiveViewWebServiceConnection abstractLVConnection;
    /**
     * Set only when the connection is a multi-connection; at most one of this and
     * abstractLVConnection is non-null unless one class is both.
     */
    private final LiveViewMultiConnection multiConnection;

    private TableListListener tableListListener;
    private Query tableListListenerQuery;
	/**
	 * Receives every catalog event and keeps the current tuples; getTableList, isSnapshotComplete
	 * and getLiveResult read from it.
	 */
	private LiveResult liveResult;

	private TablesTableListener tablesTableListener;

	/**
	 * Null until the first tuple is checked, then fixed for the life of this manager by
	 * internalIsSystemTable.
	 */
	private Boolean serverSupportsIsSystemTable;

    public TableListListenerManager(LiveViewConnection connection) {
		this.connection = connection;
        abstractLVConnection = (connection instanceof AbstractLiveViewWebServiceConnection) ? (AbstractLiveViewWebServiceConnection) connection : null;
        multiConnection = (connection instanceof LiveViewMultiConnection) ? (LiveViewMultiConnection) connection : null;
	}

	@SuppressWarnings("unchecked")
	public void registerTableListListener(TableListListener listener, boolean includeSnapshot) throws LiveViewException {
	    // A null listener unregisters by closing the running query; liveResult and
	    // tablesTableListener keep their last values.
	    if (listener == null) {
	        tableListListener = null;
	        if (tableListListenerQuery != null) {
	            tableListListenerQuery.close();
	            tableListListenerQuery = null;
	        }
	    } else {
	        // Only one listener at a time; a second registration must first pass null.
	        if (tableListListener != null) {
	            throw LiveViewExceptionType.ALREADY_LISTENING.error();
	        }
	        tableListListener = listener;
	        QueryConfig queryConfig = new QueryConfig();
	        queryConfig.setQuery("LVTables", null);
	        queryConfig.setQueryType(LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS);
	        // Internal tables are requested so that system tables appear in the catalog;
	        // getTableList can filter them out later.
	        queryConfig.setIncludeInternal(true);
	        // Passing !includeSnapshot makes the listener drop added tuples until the first
	        // snapshot ends, so a caller who declines the snapshot sees only later changes.
	        tablesTableListener = new TablesTableListener (listener, !includeSnapshot);
			liveResult = new LiveResult(tablesTableListener);
	        tableListListenerQuery = connection.registerQuery(queryConfig, liveResult);
	    }
	}

    private final class TablesTableListener implements QueryListener {
        private final TableListListener listener;
        /**
         * True while initial snapshot rows are being suppressed; cleared by snapshotEnd or
         * deleteEnd and never set again.
         */
        private AtomicBoolean waitingForSnapshotEnd = new AtomicBoolean(false);

        public TablesTableListener(TableListListener listener, boolean waitForSnapshotEnd) {
            this.listener = listener;
            waitingForSnapshotEnd.set(waitForSnapshotEnd);
        }

        @Override
        public void tupleAdded(TupleAddedEvent event) {
            Tuple tuple = event.getTuple();

            // Only additions are gated; updates and removals are reported even while this flag is
            // set.
            if (waitingForSnapshotEnd.get()) return; // if we're still waiting for start or end, don't do this one

            Table table = getTableFromTuple(tuple);
            if (table != null) {
                // A table arriving in a non-ENABLED status is reported as disabled rather than
                // added.
                if (table.isEnabled()) {
                    listener.handleTableAdded(table);
                } else {
                    listener.handleTableDisabled(table);
                }
            }
        }

        /**
         * Returns null instead of throwing when the tuple lacks a required field or holds a bad
         * value; the error is only logged at debug level.
         */
        public Table getTableFromTuple(Tuple tuple) {
            Table table = null;
            try {
                table = new TableImpl(tuple);
            } catch (NullValueException e) {
                LOG.debug("Problem creating TableImpl",e);
            } catch (TupleException e) {
                LOG.debug("Problem creating TableImpl",e);
            } catch (StreamBaseException e) {
                LOG.debug("Problem creating TableImpl",e);
            }
            return table;
        }

        @Override
        public void tupleUpdated(TupleUpdatedEvent event) {
            Table table = getTableFromTuple(event.getTuple());
            if (table != null) {
                if (table.isEnabled()) {
                    listener.handleTableModified(table);
                } else {
                    listener.handleTableDisabled(table);
                }
            }
        }

        @Override
        public void tupleRemoved(TupleRemovedEvent event) {
            Table table = getTableFromTuple(event.getTuple());
            if (table != null) {
                listener.handleTableRemoved(table);
            }
        }

        @Override
        public void snapshotBegin(BeginSnapshotEvent event) {
            // With the snapshot wanted, each snapshot start tells the listener to drop its table
            // list before the rows arrive again. With it declined, the first start is ignored
            // because the flag is still set.
            if (!waitingForSnapshotEnd.get()) {
                listener.handleTablesReset();
            }
        }

        @Override
        public void snapshotEnd(EndSnapshotEvent event) {
            waitingForSnapshotEnd.set(false);
        }

        @Override
        public void exceptionRaised(QueryExceptionEvent event) {
            LOG.debug(String.format("Table listener exception: %s", event.getException().getMessage()));
        }

        @Override
        public void queryClosed(QueryClosedEvent event) {
            LOG.debug("Table listener closed");
        }

        @Override
        public void deleteBegin(BeginDeleteEvent event) {
            // Not used
        }

        @Override
        public void deleteEnd(EndDeleteEvent event) {
            // A delete end also releases the gate, so additions after it are reported even if no
            // snapshot end came first.
            waitingForSnapshotEnd.set(false);
        }
    }

    /**
     * Returns null both when the schema has no such field and when the field is null, so callers
     * can read fields that only some servers send.
     */
    public static String getStringNullOk(Tuple tuple, String fieldName)
            throws TupleException,
                   NullValueException {
        if (tuple.getSchema().hasField(fieldName) && !tuple.isNull(fieldName)) {
            return tuple.getString(fieldName);
        } else {
            return null;
        }
    }

    /**
     * The field holds a JSON array of objects, each with a fieldName and a semanticInterpretation.
     * The semanticInterpretation value is itself a JSON string of a string array, so it is parsed
     * a second time. For example, [{"fieldName":"px","semanticInterpretation":"[\"a\"]"}] gives px
     * mapped to a one-element list parsed from "a". A repeated fieldName keeps the last entry. An
     * empty array gives an empty map. A missing or null field gives null.
     */
    public static Map<String, List<SemanticInterpretation>> getSemanticInterpretationNullOk (Tuple tuple)
            throws TupleException {
        Map<String, List<SemanticInterpretation>> semanticInterpretationMap = null;
        if (tuple.getSchema().hasField("CQSSemanticInterpretation") && !tuple.isNull("CQSSemanticInterpretation")) {
            String jsonArray = tuple.getString("CQSSemanticInterpretation");
            final ObjectMapper mapper= new ObjectMapper();
            try {
                semanticInterpretationMap = new HashMap<>();
                List<ObjectNode> list = mapper.readValue(jsonArray, new TypeReference<List<ObjectNode>>(){});
                for (ObjectNode obj : list) {
                    List<String> semanticInterpretationList = mapper.readValue(obj.get("semanticInterpretation").asText(), new TypeReference<List<String>>(){});
                    semanticInterpretationMap.put(obj.get("fieldName").asText(), semanticInterpretationList.stream().map(SemanticInterpretation::parse).collect(Collectors.toList()));
                }
                return semanticInterpretationMap;
            } catch (Exception e) {
                throw new TupleException(e);
            }
        }
        return null;
    }

    /**
     * Inner (non-static) class, so each instance uses its manager's connections and its cached
     * IsSystemTable check. All values are read once from one catalog tuple.
     */
    private final class TableImpl extends AbstractTable {
		private final String name, group, shortDescription, description, queryLanguages, capabilities;
		private final Table.TableStatus tableStatus;
		private final String requiredClientCapabilities;
		private final List<List<String>> indices;
		private final String tableSpaceRef;
		private final String keyFieldsCsv;
		private final String tableStatusMessage;
		private final boolean isSystemTable;
		private final Timestamp createTime;
		private final String filter;

		/**
		 * Name, QueryLanguages, Capabilities, CQSRequiredClientCapabilities, CQSTableSchema and
		 * CQSKeyFieldsCSV are read with getString and must be present. The other fields are
		 * optional and become null when absent.
		 */
		public TableImpl(Tuple tuple) throws StreamBaseException{
			super(new Schema(tuple.getString("CQSTableSchema")),
			      tuple.getString("CQSKeyFieldsCSV"));
			this.name = tuple.getString("Name");
			this.group = getStringNullOk(tuple, "TableGroup");
			this.shortDescription = getStringNullOk(tuple, "ShortDescription");
			this.description = getStringNullOk(tuple, "Description");
			this.queryLanguages = tuple.getString("QueryLanguages");
			this.capabilities = tuple.getString("Capabilities");
			this.filter = getStringNullOk(tuple, "Filter");
			String stat = getStringNullOk(tuple, "StatusENUM");
			this.semanticInterpretationMap = getSemanticInterpretationNullOk(tuple);
			// Tuples without StatusENUM fall back to the isEnabled boolean and can only be ENABLED
			// or DISABLED. Otherwise valueOf needs the exact constant name and throws
			// IllegalArgumentException for any other text.
			if (stat == null) {
			    this.tableStatus = tuple.getBoolean("isEnabled") ? Table.TableStatus.ENABLED : Table.TableStatus.DISABLED;
			} else {
			    this.tableStatus = Table.TableStatus.valueOf(stat);
			}
			this.requiredClientCapabilities = tuple.getString("CQSRequiredClientCapabilities");
	        this.indices = makeIndicesList(getStringNullOk(tuple, "Indices"));
	        this.tableSpaceRef = getStringNullOk(tuple, "TableSpace");
	        // Kept separately as raw text, even though the same field was already passed to the
	        // superclass constructor.
	        this.keyFieldsCsv  = getStringNullOk(tuple, "CQSKeyFieldsCSV");
	        this.tableStatusMessage = getStringNullOk(tuple, "StatusMessage");
	        isSystemTable = internalIsSystemTable(tuple);

	        // The CreateTime field may be absent from the tuple
	        if (tuple.getSchema().hasField("CreateTime")) {
	        	this.createTime = tuple.getTimestamp("CreateTime");
	        } else {
	        	this.createTime = null;
	        }
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getGroup() {
			return group;
		}

		@Override
		public String getShortDescription() {
			return shortDescription;
		}

		@Override
        public String getDescription() {
            return description;
        }

		@Override
		public EnumSet<LiveViewQueryLanguage> getQueryLanguages() {
			// The CSV is parsed on every call, so each caller gets its own set.
			return EnumUtil.fromCSV(LiveViewQueryLanguage.class, queryLanguages);
		}

		@Override
		public EnumSet<LiveViewTableCapability> getTableCapabilities() {
			return EnumUtil.fromReadableCSV(LiveViewTableCapability.class, capabilities);
		}

	    @Override
	    public TablePublisher getTablePublisher(String publisherName) {
	        // Uses the TablePublisher defaults for buffer size and flush interval; both short
	        // overloads end in the same connection call as the full ones.
	        return getTablePublisher(publisherName,
	                                 TablePublisher.PUBLISH_BUFFER_SIZE_DEFAULT,
	                                 TablePublisher.PUBLISH_INTERVAL_DEFAULT,
	                                 TablePublisher.PUBLISH_INTERVAL_TIME_UNIT_DEFAULT);
    }

    @Override
        public TablePublisher getTablePublisher(String publisherName,
                                                                                        int bufferSize,
                                                                                        long flushInterval,
                                                                                        TimeUnit flushIntervalTimeUnit) {
        // The publisher is built by whichever web-service connection getAbstractLiveViewConnection
        // resolves at call time, so with a multi-connection it may change between calls.
        return getAbstractLiveViewConnection().getTablePublisher(this,
                                                                 publisherName,
                                                                 bufferSize,
                                                                 flushInterval,
                                                                 flushIntervalTimeUnit);
    }

    @Override
    public TablePublisher getTablePublisher(String publisherName,
                                            PublisherListener pubListener,
                                            PubListenerConfig pubListenerConfig)
    throws LiveViewException
    {
        return getTablePublisher(publisherName,
                                 TablePublisher.PUBLISH_BUFFER_SIZE_DEFAULT,
                                 TablePublisher.PUBLISH_INTERVAL_DEFAULT,
                                 TablePublisher.PUBLISH_INTERVAL_TIME_UNIT_DEFAULT,
                                 pubListener,
                                 pubListenerConfig);
    }

    @Override
    public TablePublisher getTablePublisher(String publisherName,
                                            int bufferSize,
                                            long flushInterval,
                                            TimeUnit flushIntervalUnit,
                                            PublisherListener pubListener,
                                            PubListenerConfig pubListenerConfig)
    throws LiveViewException {
        return getAbstractLiveViewConnection().getTablePublisher(this,
                                                                 publisherName,
                                                                 bufferSize,
                                                                 flushInterval,
                                                                 flushIntervalUnit,
                                                                 pubListener,
                                                                 pubListenerConfig);
    }

    /**
     * A direct web-service connection wins. Otherwise the multi-connection's current member is
     * unwrapped, and it must be a LiveViewConnectionControlImpl for the cast to succeed. If no
     * web-service connection is found, it throws UnsupportedOperationException.
     */
    private AbstractLiveViewWebServiceConnection getAbstractLiveViewConnection() {
       if (abstractLVConnection != null) {
           return abstractLVConnection;
       }
       if (multiConnection != null && multiConnection.getCurrentConnection() != null) {
           LiveViewConnectionControlImpl control = (LiveViewConnectionControlImpl) multiConnection.getCurrentConnection();
           LiveViewConnection liveViewConnection = control.getLiveViewConnection();
           if (liveViewConnection instanceof AbstractLiveViewWebServiceConnection) {
               return (AbstractLiveViewWebServiceConnection) liveViewConnection;
           }
       }
       throw new UnsupportedOperationException("Publish is not supported with multi-connection.");
    }

    @Override
        public boolean isEnabled() {
            return Table.TableStatus.ENABLED.equals(tableStatus);
        }

        @Override
        public Collection<String> getUnmetClientCapabilities() {
            // Compares the table's required-capability text with what the resolved connection
            // offers, so it fails the same way publishing does when no web-service connection is
            // available.
            return getAbstractLiveViewConnection().findMissingCapabilities(requiredClientCapabilities);
        }

        @Override
        public List<List<String>> getIndices() {
            return indices;
        }

		@Override
		public Table.TableStatus getTableStatus() {
			return tableStatus;
		}

		@Override
		public String getTableSpaceRef() {
			return tableSpaceRef;
		}

		@Override
		public String getKeyFieldsCsv() {
			return keyFieldsCsv;
		}

		@Override
		public String getTableStatusMessage() {
			return tableStatusMessage;
		}

        @Override
        public boolean isSystemTable() {
            return isSystemTable;
        }

		@Override
		public Timestamp getCreateTime() {
			return createTime;
		}

    @Override
    public String getFilter() {
      return filter;
    }

	@Override
    public Map<String, List<SemanticInterpretation>> getSemanticInterpretationMap() {
        return semanticInterpretationMap;
    }

	}

    /**
     * Semicolons separate indices and commas separate fields: "a,b;c" gives [[a,b],[c]]. Trailing
     * empty pieces are dropped by split, but an empty string gives [[""]]. The inner lists come
     * from Arrays.asList and have a fixed size.
     */
    public static List<List<String>> makeIndicesList(String indicesString) {
        if (indicesString == null) {
            return null;
        }
        List<List<String>> result = new ArrayList<List<String>>();
        String[] indexArray = indicesString.split(";");
        for (String index : indexArray) {
            List<String> list = Arrays.asList(index.split(","));
            result.add(list);
        }
        return result;
    }

	public boolean isSnapshotComplete() {
		// Throws NullPointerException if no listener was ever registered, because liveResult is
		// still null.
		return liveResult.isSnapshotComplete();
	}

	public LiveResult getLiveResult() {
		return liveResult;
	}

	/**
	 * With no name, every tuple is converted, and system tables are skipped when includeSysTables
	 * is false. With a name, only the first tuple whose Name matches is returned, whatever
	 * includeSysTables says. In both cases a tuple that fails conversion adds the null from
	 * getTableFromTuple.
	 */
	public List<Table> getTableList(boolean includeSysTables, String name) {

		Collection<Tuple> tuples = liveResult.getTuples();
		List<Table> tableList = new LinkedList<Table>();
		for(Tuple tuple: tuples) {
			if (name == null) {
				if (!includeSysTables && internalIsSystemTable(tuple)) {
					continue;
				}

				// When no name is supplied return all tables
				Table table = tablesTableListener.getTableFromTuple(tuple);
				tableList.add(table);
			} else {
				// When a name is supplied return only a table which matches the name
				if (name.equals(getTableName(tuple))) {
					Table table = tablesTableListener.getTableFromTuple(tuple);
					tableList.add(table);

					// Jump out as only 1 table is ever returned
					break;
				}
			}
		}

		return tableList;
	}

	/**
	 * Returns null when Name is missing or null, so such tuples never match a requested name.
	 */
	private String getTableName(Tuple tuple) {
		try {
			return tuple.getString("Name");
			} catch (NullValueException e) {
				// do nothing
			} catch (TupleException e) {
				// do nothing
			}
			return null;
	}

    /**
     * Not every server provides the IsSystemTable tuple field; whether it does is checked once and cached.
     * @param tuple The tuple
     * @return true if this is a system table. False if this is not a system table or IsSystemTable is not present
     */
	private boolean internalIsSystemTable(Tuple tuple) {
	    // The first tuple's schema decides for every later tuple, on the assumption that all
	    // catalog tuples from one server share a schema.
	    if (serverSupportsIsSystemTable == null) {
	        int index = tuple.getSchema().getFieldIndex("IsSystemTable");
	        if (index == -1) {
	            serverSupportsIsSystemTable = Boolean.FALSE;
	        } else {
	            serverSupportsIsSystemTable = Boolean.TRUE;
	        }
	    }
	    // Comparing by identity works here because the cache only ever holds the Boolean.TRUE or
	    // Boolean.FALSE constants.
	    if (serverSupportsIsSystemTable == Boolean.TRUE) {
	        try {
                return tuple.getBoolean("IsSystemTable");
            } catch (NullValueException e) {
                return false;
            } catch (TupleException e) {
                return false;
            }
	    } else {
	        return false;
	    }
	}

}
