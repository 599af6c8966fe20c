/*
 * Carries validation errors, each tagged with the metadata field it concerns, in addition to the
 * plain messages the superclass keeps.
 */
package com.melnodor.liveview.client.internal.workspace;

import com.melnodor.liveview.client.ValidationErrorsException;

import java.util.ArrayList;

public class WorkspaceMetadataValidationException extends ValidationErrorsException
{
    private static final long serialVersionUID = 8987018726717371065L;

    public enum Field
    {
        ID,
        NAME,
        VERSION,
        CREATOR,
        LAST_UPDATED,
        DESCRIPTION,
    }

    /**
     * A non-static inner class, so each instance is tied to its enclosing exception.
     */
    public class FieldAndError
    {
        private Field fField;
        private String fError;

        public FieldAndError(Field field, String error)
        {
            fField = field;
            fError = error;
        }

        public Field getField()
        {
            return fField;
        }

        public String getError()
        {
            return fError;
        }
    }

    private final ArrayList<FieldAndError> fFieldsAndErrors = new ArrayList<FieldAndError>();

    /**
     * Records each message twice, in the superclass and here with its field, so the two lists keep
     * the same order only while errors are added through this method.
     */
    public void add(Field field, String error)
    {
        super.add(error);
        fFieldsAndErrors.add(new FieldAndError(field, error));
    }

    public Iterable<FieldAndError> fieldsAndErrors()
    {
        return fFieldsAndErrors;
    }
}
