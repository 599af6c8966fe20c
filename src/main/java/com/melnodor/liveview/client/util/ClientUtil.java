package com.melnodor.liveview.client.util;

/**
 * Utility class for the liview client API.
 *
 */
public class ClientUtil 
{
	
	/**
	 * Helper function for joining table names with the 'Name' column in the QueryTables query.
	 * @param tableNames Names of tables to request information about.
	 * @return The predicate string to be used with the QueryTables query.
	 */
	public static String getQueryPredicate(String[] tableNames)
	{
		StringBuilder predicate = new StringBuilder();
		for (String str : tableNames)
		{
			predicate.append(" Name == '").append(str).append("' ").append("||");
		}
		if (0 < tableNames.length)
		{
			// This drops the trailing "||" and keeps the space before it. For example, {"A","B"}
			// gives " Name == 'A' || Name == 'B' ". An empty array gives "".
			predicate.deleteCharAt(predicate.length() - 1).deleteCharAt(predicate.length() - 1);
		}
		return predicate.toString();
	}

}
