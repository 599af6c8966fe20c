package com.melnodor.liveview.internal.protocol.constants;

/**
 * These constants define the return format for LV long polling responses. Clients
 * should expect to parse a JSON response, extract and then handle each event
 * specified. A long polling response looks like:
 * 
 * { 
 *    "events": [ { event-1}, { event-2}, ..., { event-n} ] 
 * }
 * 
 * Individual events are, themselves, tagged by an event type specifier, which can 
 * be used to properly parse and apply information to your event processor.
 * There are two ways to represent tuples in an event. 
 * 
 *    1) As a list of values paired with the key field(s) as an array of attribute 
 *       names. This will be returned if the TupleRepresentation of your query is
 *       specified as "list".
 *    2) As an associative array of string key-value pairs specifying an attribute
 *       name to value binding. This will be returned if the TupleRepresentation
 *       of your query is specified as "map"
 */
public interface LongPollingJSONConstants {
    /**
     * This is the key inside every event object. Its value is one of the event type strings below,
     * and clients choose a handler by that string.
     */
    String EVENT_TYPE_KEY = "type";

    /**
     * Contains the type of each individual event in the JSON stream. These
     * can then be used to parse and handle the event accordingly.
     */
    String BEGIN_SNAPSHOT = "begin_snapshot";
    String END_SNAPSHOT = "end_snapshot";
    String TUPLE_ADDED = "add";
    String TUPLE_UPDATED = "update";
    String TUPLE_REMOVED = "remove";
    String QUERY_EXCEPTION = "query_exception";
    String HEARTBEAT = "heartbeat";
    String BEGIN_DELETE = "begin_delete";
    String END_DELETE = "end_delete";
    /**
     * The wire string is agg_mark, while the binary constant for the same slot is END_AGG_MARK.
     * Clients match on the string, not on the constant name, so the string must stay as it is.
     */
    String AGG_MARK_END = "agg_mark";
    String PUBLISHER_STATUS = "pub_status";
    String PUBLISHER_EXCEPTION = "pub_exception";
    
    /** 
     * Response keys for making a request.
     */
    String RESPONSE_STATUS = "status";
    /**
     * These are the two values expected under the status key of a request response.
     */
    String RESPONSE_STATUS_SUCCESS = "success";
    String RESPONSE_STATUS_FAILURE = "failure";
    
    /**
     * a JSON array used to store events. This can be iterated through to retrieve
     * individual event data.
     */
    String EVENTS = "events";
    
    /**
     * the query ID for an event.
     */
    String QUERY_ID = "qid";
    
    /**
     * tuple ID for an event.
     */
    String TUPLE_ID = "tid";
    
    /**
     * for some types of messages, such as end of snapshot, denote the schema
     * attached to a query id.
     */
    String SCHEMA = "schema";
    
    /**
     * for some types of messages, denotes the on wire tuple representation.
     */
    String TUPLE = "tup";
    
    /**
     * An array of deltas.
     */
    String DELTA = "delta";
    
    /**
     * the error code on exceptions
     */
    String ERROR_CODE = "error_code";
    
    /**
     * the clear text message, if available, on exceptions.
     */
    String ERRMR_MSG = "error_message";
    
    /**
     * Array with key field names
     */
    String KEY_FIELDS = "key_fields";
    
    /**
     * legacy field name for tuple data
     */
    String TUPLE_V1 = "data";
}
