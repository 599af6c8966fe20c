/*
 * Builds select query strings from a table name, an optional predicate and an optional column
 * list, and reads the query text held by a QueryConfig through reflection.
 */
package com.melnodor.liveview.client.util;

import com.melnodor.liveview.client.QueryConfig;

import java.lang.reflect.Field;

public class QueryUtil {
	public static final String patternSelectQueryWithStarNeedsTableAndPredicate2param = "select * from %s where %s";
	public static final String patternSelectQueryWithStarWithoutPredicateNeedsTable1param = "select * from %s";
	public static final String patternSelectQueryNeedsSelectDataAndTableAndPredicate3param  = "select %s from %s where %s";
	public static final String patternSelectQueryWithoutPredicateNeedsSelectDataAndTable2param = "select %s from %s";

    public static String getQueryString(String tableName, String predicate)
    {
    	String queryString = null;
        // A null or whitespace-only predicate drops the where clause: ("Orders", " ") gives
        // "select * from Orders", while ("Orders", "Qty > 5") gives "select * from Orders where
        // Qty > 5".
        if ((null == predicate) || (predicate.trim().length() == 0))
        	queryString = String.format(patternSelectQueryWithStarWithoutPredicateNeedsTable1param, tableName);
        else
        	queryString = String.format(patternSelectQueryWithStarNeedsTableAndPredicate2param, tableName, predicate);
        return queryString;
    }
    
    public static String getQueryString(String selectData, String tableName, String predicate)
    {
      	String queryString = null;
        // Same rule with a column list: ("Id, Qty", "Orders", null) gives "select Id, Qty from
        // Orders".
        if ((null == predicate) || (predicate.trim().length() == 0))
        	queryString = String.format(patternSelectQueryWithoutPredicateNeedsSelectDataAndTable2param, selectData, tableName);
        else
        	queryString = String.format(patternSelectQueryNeedsSelectDataAndTableAndPredicate3param, selectData, tableName, predicate);
        return queryString;
    }
    
    public static String fetchQueryString(QueryConfig qc) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        // getDeclaredField looks only at the runtime class of qc, not its superclasses, so a
        // subclass without its own field named query throws NoSuchFieldException.
        Field f = qc.getClass().getDeclaredField("query");
        f.setAccessible(true);
        return (String) f.get(qc);
    }

}
