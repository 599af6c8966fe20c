package com.melnodor.liveview.client.serverdatautility;

import com.melnodor.liveview.client.DataStatus;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

/**
 * Interface for the server utility Provider which provides client side proxy for the server
 * 
 * <p>
 * This API provides the functionality to import  super views and its related data provider. 
 * 
 *
 */
public interface ServerUtilityDataProvider 
{
	

    /**
     * Enumeration of the possible data policies.
     */
    public static enum DATA_POLICY
    {
        /**
         * Each constant carries a lowercase key, returned by getName and toString, and a
         * description for display. getPolicyFromValue matches against the key, not the constant
         * identifier.
         */
        SKIP("skip","Skips the data that already exist in the backend store"),
        OVERWRITE("overwrite","Over ride the data if it already exists in the data base"),   
        ABORT("abort","abort the import if the data already exist in the database");
        
        /**
         * This is separate from Enum.name(), which still returns the identifier such as SKIP.
         * getName() returns the key such as "skip".
         */
        private final String name;
        private final String description;
       
        
        DATA_POLICY(String name,String description)
        {
            this.name=name;
            this.description=description;
        }
        
        public String getName()
        {
            return name;
        }
        
        public String getDescription()
        {
            return description;
        }
        
        /**
         * This returns the lowercase key, so DATA_POLICY.valueOf(policy.toString()) does not find
         * the constant. Parse keys with getPolicyFromValue instead.
         */
        public String toString()
        {
            return name;
        }
        
        /**
         * Returns the Data Policy of the filter base on the given name.Ignore Case
         * @param name name of the policy
         * @return DATA_POLICY
         * @throws LiveViewException if name is not valid.
         */
        public static DATA_POLICY getPolicyFromValue(String name) throws LiveViewException
        {
            // The match ignores case, so "Skip", "SKIP" and "skip" all resolve to SKIP.
            for(DATA_POLICY policy: DATA_POLICY.values())
            {
                if(policy.getName().equalsIgnoreCase(name))
                    return policy;
            }
            
            // This is reached for an unknown key and also for null, since equalsIgnoreCase(null)
            // is false. The message lists the valid keys through toString, giving "[skip,
            // overwrite, abort]".
            throw LiveViewExceptionType.UNKNOWN_DATA_POLICY.error( name,Arrays.toString(DATA_POLICY.values()) );
        }
     }
    
    /**
     * This API imports views/view forest and its data to a file
     *
     * @param source source file from to read the streams also names 
     * @param names specific streams that should be imported
     * 
     * @return returns the import status on each stream. 
     * @throws LiveViewException if import fails. 
     */  
     public Map<String,DataStatus> importMetadata(File source,DATA_POLICY policy,String ...names) throws LiveViewException; 
    /**
     * This API imports views/view forest and its data to a file
     *
     * @param source source file from to read the streams also names 
     * @param names specific streams that should be imported
     * 
     * @return returns the import status on each stream. 
     * @throws LiveViewException if import fails. 
     */  
    public Map<String,DataStatus> importMetadata(InputStream source,DATA_POLICY policy,String ...names) throws LiveViewException;
    
  
    /**
     * This API exports views/view forest and its data to a file
     *
     * @param path target file path where the streams and its data should be exported.
     * @param streamNames specific streams that should be exported
     * 
     * @throws LiveViewException if export fails. 
     */  
    public void exportMetadata(File path,String ...streamNames) throws LiveViewException;    
    
    
    /**
     * This API exports views/view forest and its data to a Outputstream
     *
     * @param target target stream where the streams and its data should be exported.
     * @param names specific streams that should be exported
     * 
     * @throws LiveViewException if export fails. 
     *
     */  
    public void exportMetadata(OutputStream target,String ...names) throws LiveViewException;
    
    
    /**
     * This API gets the event streams from the backend-store.
     * 
     * @param permission like "select" "insert" "delete" etc
     * @return returns the available event streams
     * @throws LiveViewException on failure
     */
	public StreambaseStreams getStreambaseStreams(String permission) throws LiveViewException;

}
