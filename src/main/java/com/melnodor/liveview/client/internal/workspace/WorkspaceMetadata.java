/*
 * Wraps a JAXB workspace record and exposes its fields, turning a null name, version or
 * description into an empty string whenever it is set, including once at construction. validate
 * gathers every name and version problem into one WorkspaceMetadataValidationException before it
 * throws, and uses SpecificWorkspaceVersion parsing as the rule for versions. getJAXBObject hands
 * out the wrapped object itself, so a change made through either is seen by both.
 */
package com.melnodor.liveview.client.internal.workspace;

import com.melnodor.liveview.client.NoIdException;
import com.melnodor.liveview.internal.protocol.jaxb.WorkspaceJAXBObject;

import javax.xml.datatype.XMLGregorianCalendar;

public class WorkspaceMetadata
{
    private final WorkspaceJAXBObject fWorkspaceJAXBObject;

    public WorkspaceMetadata() {
        this(new WorkspaceJAXBObject());
    }

    /**
     * Passing each field back through its setter stores any null name, version or description from
     * the record back as an empty string.
     */
    public WorkspaceMetadata(WorkspaceJAXBObject workspaceJAXBObject)
    {
        fWorkspaceJAXBObject = workspaceJAXBObject;
        setName(fWorkspaceJAXBObject.getName());
        setVersion(fWorkspaceJAXBObject.getVersion());
        setDescription(fWorkspaceJAXBObject.getDescription());
    }

    public Integer getPersistedVersion()
    {
        return fWorkspaceJAXBObject.getPersistedVersion();
    }

    public boolean hasId()
    {
        return fWorkspaceJAXBObject.getGuid() != null;
    }

    /**
     * Always throws NoIdException, so getGUID also throws when the record has no GUID.
     */
    public long getId()
        throws NoIdException
    {
        throw new NoIdException();
    }

    public String getGUID()
        throws NoIdException
    {
        String guid = fWorkspaceJAXBObject.getGuid();
        if (guid == null) {
            // Without a GUID, fall back to the numeric id, which throws NoIdException.
            return String.valueOf(getId());
        }

        return guid;
    }

    public String getName() { return fWorkspaceJAXBObject.getName(); }
    public void setName(String value) { fWorkspaceJAXBObject.setName(nonNullString(value)); }

    public String getVersion() { return fWorkspaceJAXBObject.getVersion(); }
    public void setVersion(String value) { fWorkspaceJAXBObject.setVersion(nonNullString(value)); }

    public String getCreator() { return fWorkspaceJAXBObject.getCreator(); }

    public XMLGregorianCalendar getLastUpdated() { return fWorkspaceJAXBObject.getLastUpdated(); }

    public String getDescription() { return fWorkspaceJAXBObject.getDescription(); }
    public void setDescription(String value) { fWorkspaceJAXBObject.setDescription(nonNullString(value)); }

    public WorkspaceJAXBObject getJAXBObject()
    {
        return fWorkspaceJAXBObject;
    }

    /**
     * Validate the workspace metadata.
     * 
     * @throws WorkspaceMetadataValidationException if the name or version is invalid
     */
    public void validate()
        throws WorkspaceMetadataValidationException
    {
        WorkspaceMetadataValidationException exception = new WorkspaceMetadataValidationException();

        String name = getName();
        if (name == null) {
            exception.add(WorkspaceMetadataValidationException.Field.NAME, "Uninitialized name");
        } else if (name.trim().isEmpty()) {
            exception.add(WorkspaceMetadataValidationException.Field.NAME, "Empty name");
        }

        String versionString = getVersion();
        if (versionString == null) {
            exception.add(WorkspaceMetadataValidationException.Field.VERSION, "Uninitialized version");
        } else {
            // The version is trimmed before parsing, so " 1.2 " is valid, while an empty or blank
            // version fails with the parser's missing-version message.
            versionString = versionString.trim();
            String error = validateVersion(versionString);
            if (error != null) {
                exception.add(WorkspaceMetadataValidationException.Field.VERSION, error);
            }
        }

        // Both fields are checked before anything is thrown, so a caller sees a name error and a
        // version error together.
        if (!exception.isEmpty()) {
            throw exception;
        }
    }

    /**
     * Return a deep copy of this object.
     */
    public WorkspaceMetadata deepCopy()
    {
        // Copies each field into a new record; the constructor then turns any null name, version
        // or description in the copy into an empty string.
        WorkspaceJAXBObject jaxbDeepCopy = new WorkspaceJAXBObject();

        jaxbDeepCopy.setGuid(fWorkspaceJAXBObject.getGuid());
        jaxbDeepCopy.setName(fWorkspaceJAXBObject.getName());
        jaxbDeepCopy.setCreator(fWorkspaceJAXBObject.getCreator());
        jaxbDeepCopy.setPersistedVersion(fWorkspaceJAXBObject.getPersistedVersion());
        jaxbDeepCopy.setVersion(fWorkspaceJAXBObject.getVersion());
        jaxbDeepCopy.setDescription(fWorkspaceJAXBObject.getDescription());
        jaxbDeepCopy.setLastUpdated(fWorkspaceJAXBObject.getLastUpdated());

        return new WorkspaceMetadata(jaxbDeepCopy);
    }

    /**
     * Validate a version number.
     * 
     * @param version A version
     * @return an error message, or null if the version is valid
     */
    protected String validateVersion(String version)
    {
        try {
            new SpecificWorkspaceVersion(version);
        } catch (Exception e) {
            // The parser's exception message becomes the validation error text, for example a
            // non-numeric error naming "x" for the version "x.1".
            return e.getMessage();
        }

        return null;
    }

    private static String nonNullString(String s)
    {
        return (s == null? "": s);
    }
}
