package com.melnodor.liveview.client;

import com.melnodor.liveview.internal.protocol.jaxb.QueryType;

/**
 * The LiveView query language allows the client to choose whether a query yields snapshot data, continuous data or both.
 * 
 */
public enum LiveViewQueryType {
	
    /** 
     * <em>Snapshot</em> queries collect the current contents of a table.
     */
	SNAPSHOT,
	
    /**
     * <em>Continuous</em> queries return only the data arriving after the query has started.
     * 
     * @see #SNAPSHOT_AND_CONTINUOUS
     */
	CONTINUOUS,
	
    /**
     * <em>Snapshot_and_continuous</em> queries combine the results for snapshot and continuous
     * queries.
     * 
     * @see #CONTINUOUS
     */
	SNAPSHOT_AND_CONTINUOUS,
	
    /**
     * <em>Delete</em> queries remove rows matching a query parameter.
     */
   	DELETE;

	/**
	 * Returns the constant name, so fromValue(value()) gives back the same constant.
	 */
	public String value() {
        return name();
    }

    /**
     * Enum.valueOf throws on an unknown name and on null. The name must match exactly, including
     * case.
     */
    public static LiveViewQueryType fromValue(String v) {
        return valueOf(v);
    }
        
       /**
        * Any JAXB type not listed maps to SNAPSHOT_AND_CONTINUOUS. A null argument throws
        * NullPointerException at the switch.
        */
       public static LiveViewQueryType convert(QueryType jaxbQueryType) {
            LiveViewQueryType result;
        switch (jaxbQueryType) {
            case CONTINUOUS:
            result = CONTINUOUS;
                break;
            case DELETE:
            result = DELETE;
                break;
            case SNAPSHOT:
            result = SNAPSHOT;
                break;
            default:
            result = SNAPSHOT_AND_CONTINUOUS;
                break;
        }
        return result;
        }
        
        /**
         * Same fallback the other way: unlisted constants become SNAPSHOT_AND_CONTINUOUS, and null
         * throws.
         */
        public static QueryType convert(LiveViewQueryType lvqt) {
            QueryType result;
            switch (lvqt) {
                case CONTINUOUS:
            result = QueryType.CONTINUOUS;
                    break;
                case DELETE:
            result = QueryType.DELETE;
                    break;
                case SNAPSHOT:
            result = QueryType.SNAPSHOT;
                    break;
                default:
            result = QueryType.SNAPSHOT_AND_CONTINUOUS;
                    break;
            }
            return result;
        }
        
    /**
     * SNAPSHOT_AND_CONTINUOUS contains both parts. DELETE contains only itself. Null gives false.
     */
    public boolean has(LiveViewQueryType part) {
        if(this == part)
            return true;
        if(this == SNAPSHOT_AND_CONTINUOUS) {
            return part == CONTINUOUS || part == SNAPSHOT;
        }
        return false;
    }

}
