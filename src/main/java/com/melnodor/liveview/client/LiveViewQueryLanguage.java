package com.melnodor.liveview.client;

/**
 * This value indicates the query language to use.
 */
public enum LiveViewQueryLanguage {
    
    /**
     * LiveView native query language
     */
    LIVEVIEW, 
    
    /**
     * Query language dialect matching StreamBase SQL 
     */
    SQL, 
    
    /**
     * dialect of ActiveSpaces query language
     */
    ACTIVE_SPACES,
    
        /**
         * dialect of an undefined query language
         */
    OTHER;

}
