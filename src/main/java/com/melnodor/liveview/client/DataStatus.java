package com.melnodor.liveview.client;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DataStatus {

    public enum STATUS {
        ERROR("error"),
        SUCCESS("success"),
        ABORT("abort");

        @Override
        public String toString() {
            // Returns the lowercase name given to the constant, for example "success", not the
            // constant's Java name.
            return status;
        }

        private final String status;

        private STATUS (String status) {
            this.status = status;
        }
}

    /**
     * Used by Jackson to build instances from the "status" and "details" properties.
     */
    @JsonCreator
    DataStatus(@JsonProperty("status") STATUS status, @JsonProperty("details") String details) {
        this.currentStat = status;
        this.details = details;
    }

    /**
     * Returns further details on the nature of this status.
     * 
     * @return details about the nature of this status.
     */
    public String getDetails() {
        return details;
    }

    /**
     * The key status of this <code>DataStatus</code>
     * 
     * @return the key status of this {@link DataStatus}.
     */
    public STATUS getStatus() {
        return currentStat;
    }

    /**
     * A convenience method which prints the {@link DataStatus#getStatus()} of this {@link DataStatus}.
     */
    @Override
    public String toString() {
        return this.currentStat.toString();
    }

    private String details;
    private STATUS currentStat;

}
