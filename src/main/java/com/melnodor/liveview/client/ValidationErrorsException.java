package com.melnodor.liveview.client;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An exception holding a list of validation error messages, which can be
 * iterated over.
 */
public class ValidationErrorsException extends Exception implements Iterable<String> {
    private static final long serialVersionUID = 3669128052072274229L;

    /**
     * Shared by every instance and only ever iterated, never added to.
     */
    private static final ArrayList<String> sEmptyList = new ArrayList<String>();

    /**
     * list can be lazily created as needed
     */
    private ArrayList<String> fErrors = null;

    /**
     * default constructor
     */
    public ValidationErrorsException() {
        super();
    }

    /**
     * @param firstError     the first error message.
     */
    public ValidationErrorsException(String firstError) {
        this();
        add(firstError);
    }

    public boolean isEmpty() {
        return (fErrors == null || fErrors.isEmpty());
    }

    /**
     * append an additional error message to the list.
     * @param error     the error message.
     */
    public void add(String error) {
        getLazilyCreatedExceptionsList().add(error);
    }

    /**
     * Get the lazily constructed internal list of messages.
     * 
     * @return the list of messages.
     */
    protected ArrayList<String> getLazilyCreatedExceptionsList() {
        if (fErrors == null)
            fErrors = new ArrayList<String>();

        return fErrors;
    }


    public Iterator<String> iterator() {
        if (isEmpty())
            return sEmptyList.iterator();

        return fErrors.iterator();
    }

    public String getMessage() {
        // With no messages the result is null, not an empty string.
        if (isEmpty()) return null;

        StringBuilder sb = new StringBuilder();
        // Messages are joined with "; ", e.g. ["a", "b"] gives "a; b".
        sb.append(fErrors.get(0));
        for (int i = 1; i < fErrors.size(); i++) {
            sb.append("; ");
            sb.append(fErrors.get(i));
        }

        return sb.toString();
    }
}
