package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.ConnectionConfig;
import com.melnodor.liveview.client.LiveViewClientCapability;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.internal.protocol.jaxb.DataType;
import com.melnodor.liveview.internal.protocol.jaxb.DataTypeType;
import com.melnodor.liveview.internal.protocol.jaxb.SchemaType;
import com.melnodor.liveview.internal.protocol.jaxb.SchemaXmlType;
import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.internal.SchemaJSONUtil;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.w3c.dom.Element;

/**
 * Implementation package utilities only.
 *
 */
public class Util
{

    /**
     * Given a potentially invalid SB name, return a valid one.
     * @param asName RV name to transform
     * @return a valid SB name if the original was not, else the original name
     */
    public static String getValidSBName(String asName) {
        // Null and already-valid names come back unchanged, so the result differs from the input
        // only when a change was needed.
        if(asName == null
                || com.melnodor.sb.util.Util.isValidNonExoticIdentifier(asName)) {
            return asName;
        } else {
            // Each character that cannot appear in an identifier becomes an underscore, so the
            // length is kept: "a-b c" becomes "a_b_c".
            final StringBuilder sb = new StringBuilder(asName.length());
            for(final char c : asName.toCharArray()) {
                if(com.melnodor.sb.util.Util.isValidIdentifierPart(c)) {
                    sb.append(c);
                } else {
                    sb.append('_');
                }
            }
            asName = sb.toString();
            // If the first character is neither an underscore nor a letter, an underscore is
            // prepended, making the result one character longer.
            final char firstChar = asName.charAt(0);
            if(firstChar != '_' && !Character.isAlphabetic(firstChar)) {
                asName = "_" + asName;
            }
            return asName;
        }
    }

    /**
     * Names with the "CQS" prefix count as internal. The check is case-sensitive, and a null name
     * throws NullPointerException.
     */
    public static boolean isInternalFieldName(final String name) {
        return name.startsWith("CQS");
    }

    /**
     * Builds the wire form of a schema plus its key and data field names. keyFields must not be
     * null; null dataFields adds none.
     */
    public static SchemaXmlType toSchemaXmlType(final Schema sbSchema,
                                            final List<String> keyFields, final List<String> dataFields,
                                            final EnumSet<LiveViewClientCapability> capabilities)
    {
        final SchemaXmlType schemaXmlType = new SchemaXmlType();
        // The schema is sent as a JSON string only when the capabilities include JSON_SCHEMA; a
        // null set falls back to the XML element.
        if (capabilities != null && capabilities.contains(LiveViewClientCapability.JSON_SCHEMA)) {
        	schemaXmlType.setSchema(SchemaJSONUtil.toJSONString(sbSchema));
        } else {
        	schemaXmlType.setSchema(sbSchema.as_xml().getDocumentElement());
        }

        for (final String keyFieldName : keyFields) {
            schemaXmlType.getKeyFields().add(keyFieldName);
        }
        if (dataFields != null) {
            for (final String dataFieldName : dataFields) {
                schemaXmlType.getDataFields().add(dataFieldName);
            }
        }

        return schemaXmlType;
    }

	/**
	 * Joins indices with ';' and the fields of one index with ','; [[a,b],[c]] gives "a,b;c", and
	 * an empty list gives "".
	 */
	public static String makeIndicesString(List<List<String>> indices) {

		final StringBuilder sb = new StringBuilder();

		String idxSep = "";
		for (List<String> idx : indices) {

			// separate indices
			sb.append(idxSep);
			// Each separator is set only after the first append, so there is never a leading ';'
			// or ','.
			idxSep = ";";

			String fldSep = "";
			for (String fld : idx) {
				// separate field names in an index
				sb.append(fldSep);
				fldSep = ",";

				sb.append(fld);
			}
		}

		return sb.toString();
	}

    /**
     * Key used when a schema names no key fields; jaxbExtractKeySchema treats it as having no
     * explicit key.
     */
    private static final List<String> STANDARD_KEY_FIELDS = Arrays
            .asList(new String[] { "CQSInternalID" });

    /**
     * Get the JAXB schema's list of key fields.
     * @param schemaXml
     * @return the JAXB schema's list of key field names.
     */
    public static List<String> jaxbExtractKeyFields(SchemaXmlType schemaXml)
    {
        // The fallback list is shared and fixed-size (Arrays.asList), so callers must not add to
        // or change the result.
        if(schemaXml == null || schemaXml.getKeyFields().isEmpty()) {
            return STANDARD_KEY_FIELDS;
        } else {
            return schemaXml.getKeyFields();
        }
    }

    /**
     * Extract a SBRT schema for the source's key fields.
     *
     * @param schemaXmlType a row schema plus key-field specification.
     * @return null if only the implicit ID key is used or the key schema cannot
     * be built; else a valid schema is returned that contains just the key fields.
     */
    public static Schema jaxbExtractKeySchema(SchemaXmlType schemaXmlType) {
        List<String> keyFields = Util.jaxbExtractKeyFields(schemaXmlType);

        // Only the lone implicit ID key means there is no key schema; CQSInternalID listed
        // together with other fields still builds one.
        if(keyFields.size() == 1 && keyFields.get(0).equals("CQSInternalID")) {
            return null;
        }

        Schema result = null;

        // schemaXmlType is non-null here, because a null argument yields the standard key list and
        // returns above. The cast is outside the try block, so a non-Element schema throws
        // ClassCastException rather than returning null.
        Element element = (Element) schemaXmlType.getSchema();

        // Any failure while building the schema or picking out the key fields yields null instead
        // of an exception.
        try {
            final Schema fullSchema = new Schema(element);
            result = extractPortionOfSchema(fullSchema, keyFields);

        } catch (Exception e) {
            // ignore, and return null
        }

        return result;
    }

    /**
     * Construct a SBRT schema instance from the JAXB object of the same type.
     * @param st
     * @param overrideName use this name instead of the one in the schema.
     * @param includeInternal if <code>true</code> then include internal fields
     * (maybe <code>null</code> if the st is <code>null</code>).
     * @return a valid SBRT schema instance on success, else <code>null</code>
     * on failure.
     */
    public static Schema jaxbToSbSchema(final SchemaType st, final SchemaXmlType schemaXmlType,
            final String overrideName, boolean includeInternal)
    {
        Schema result = null;

        // The XML or JSON form takes precedence. st, includeInternal and overrideName are used
        // only when schemaXmlType is null.
        if (schemaXmlType != null) {
            try {
                result = toSbSchema(schemaXmlType);

            } catch (final Exception e) {
                // Conversion failures become null here, while toSbSchema itself throws.
                result = null;
            }

        } else {
            if (st != null) {
                final List<Schema.Field> fields = new ArrayList<Schema.Field>();

                Schema.Field fld;
                for (final SchemaType.Field f : st.getField()) {
                    if(!includeInternal && f.isInternal()) {
                        continue;
                    }
                    switch (f.getType()) {
                    case BOOLEAN:
                        fld = new Schema.Field(f.getName(),
                                CompleteDataType.forBoolean());
                        break;
                    case DOUBLE:
                    case FLOAT:
                        // FLOAT is mapped to double
                        fld = new Schema.Field(f.getName(),
                                CompleteDataType.forDouble());
                        break;
                    case INT:
                        fld = new Schema.Field(f.getName(),
                                CompleteDataType.forInt());
                        break;
                    case LONG:
                        fld = new Schema.Field(f.getName(),
                                CompleteDataType.forLong());
                        break;
                    case STRING:
                        fld = new Schema.Field(f.getName(),
                                CompleteDataType.forString());
                        break;
                    case TIMESTAMP:
                        fld = new Schema.Field(f.getName(),
                                CompleteDataType.forTimestamp());
                        break;
                    case BLOB:
                        fld = new Schema.Field(f.getName(),
                                CompleteDataType.forBlob());
                        break;
                    // LIST fields are always rebuilt as lists of strings, whatever the element
                    // type was.
                    case LIST:
                        fld = new Schema.Field(f.getName(),
                                CompleteDataType.forList(CompleteDataType.forString()));
                        break;
                    default:
                        throw new IllegalStateException(
                                "Unsupported data type");
                    }

                    fields.add(fld);
                    // The description falls back to the short description when it is null.
                    fld.setDescription(f.getDescription() == null ? f
                            .getShortDescription() : f.getDescription());
                }

                // The schema takes overrideName, not any name carried by st.
                result = new Schema(overrideName, fields);
            }
        }

        return result;
    }

    /**
     * @param schemaXmlType
     * @return a Schema on success (null if <code>schemaXmlType</code> is null),
     * else throws an exception.
     */
    public static Schema toSbSchema(SchemaXmlType schemaXmlType) throws LiveViewException {
        if(schemaXmlType == null) {
            return null;
        }

        Element element = (Element) schemaXmlType.getSchema();

        try {
            final Schema fullSchema = new Schema(element);
            final List<String> dataFields =
                    schemaXmlType.getDataFields();
            Schema result;
            // A null or empty data field list means the whole schema is returned.
            if (dataFields == null || dataFields.isEmpty()) {
                result = fullSchema;
            } else {
                result = extractPortionOfSchema(fullSchema, dataFields);
            }
            return result;

        // if the conversion throws an exception, wrap it in a LiveViewException
        } catch (final Exception e) {
            throw LiveViewExceptionType.error(e);
        }
    }

    /**
     * Extract a SBRT sub-schema for the given <code>dataField</code>'s subset.
     *
     * @param fullSchema
     * @param dataFields
     * @return a schema that contains the named fields of the full schema in the
     * order specified by <code>dataFields</code>.
     */
    private static Schema extractPortionOfSchema(Schema fullSchema, List<String> dataFields)
            throws TupleException {
        // The result follows the order of dataFields, not the order of the full schema.
        final List<Schema.Field> fields = new ArrayList<Schema.Field>();
        Schema.Field f;
        for (String fieldName: dataFields) {
            f = fullSchema.getField(fieldName);
            fields.add(f);
        }
        // The sub-schema keeps the full schema's name.
        return new Schema(fullSchema.getName(), fields);
    }

    /**
     * Construct a JAXB schema instance from the SBRT object.
     * @param sbfs
     * @return a valid JAXB schema instance on success, else <code>null</code>
     * if <code>sbfs</code> is null.
     */
    public static SchemaType sbToJaxbSchema(final List<Schema.Field> sbfs)
    {
        if (sbfs == null) {
            return null;
        }

        final SchemaType st = new SchemaType();

        for (final Schema.Field f : sbfs) {
            final SchemaType.Field stf = new SchemaType.Field();
            stf.setDescription(f.getDescription());
            stf.setName(f.getName());
            // The short name goes into the short description slot; jaxbToSbSchema reads it back
            // only as a fallback description.
            stf.setShortDescription(f.getShortName());
            final DataType jaxbType = sbDataType2JaxbDataType(f.getDataType());
            stf.setType(jaxbType);
            st.getField().add(stf);
        }

        return st;
    }

    /**
     * Maps runtime types to the wire DataType. Types without a case throw IllegalStateException,
     * so the initial INT is never returned as a fallback.
     */
    public static DataType sbDataType2JaxbDataType(
    		com.melnodor.sb.DataType dataType) {

        DataType jaxbType = DataType.INT;
        switch (dataType) {
        case BOOL:
            jaxbType = DataType.BOOLEAN;
            break;
        case DOUBLE:
            jaxbType = DataType.DOUBLE;
            break;
        case INT:
            jaxbType = DataType.INT;
            break;
        case LONG:
            jaxbType = DataType.LONG;
            break;
        case STRING:
            jaxbType = DataType.STRING;
            break;
        case TIMESTAMP:
            jaxbType = DataType.TIMESTAMP;
            break;
        case BLOB:
            jaxbType = DataType.BLOB;
            break;
        case LIST:
            jaxbType = DataType.LIST;
            break;
        default:
            throw new IllegalStateException("Unsupported data type: "
                    + dataType);
        }

        return jaxbType;
    }

    /**
     * The same mapping to DataTypeType, but with no LIST case, so list fields throw here.
     */
    public static DataTypeType sbDataType2JaxbDataTypeType(
    		com.melnodor.sb.DataType dataType) {

        DataTypeType jaxbType = DataTypeType.INT;
        switch (dataType) {
        case BOOL:
            jaxbType = DataTypeType.BOOL;
            break;
        case DOUBLE:
            jaxbType = DataTypeType.DOUBLE;
            break;
        case INT:
            jaxbType = DataTypeType.INT;
            break;
        case LONG:
            jaxbType = DataTypeType.LONG;
            break;
        case STRING:
            jaxbType = DataTypeType.STRING;
            break;
        case TIMESTAMP:
            jaxbType = DataTypeType.TIMESTAMP;
            break;
        case BLOB:
            jaxbType = DataTypeType.BLOB;
            break;
        default:
            throw new IllegalStateException("Unsupported data type: "
                    + dataType);
        }

        return jaxbType;
    }

    /**
     * @return the runtime version from the bundled properties, or
     * "Unknown version" if it cannot be read.
     */
    public static String getVersionString()
    {
    	// Any failure to load the resource yields "Unknown version". A file without the
    	// sbrt.version key yields null, not that text.
    	final InputStream versionStream = Util.class.getClassLoader()
                .getResourceAsStream("tibco.sbrt.properties");
    	try {
            final Properties prop = new Properties();
            prop.load(versionStream);
            return prop.getProperty("sbrt.version");
        } catch (Exception x) {
            return "Unknown version";
        } finally {
            try {
                versionStream.close();
            } catch (Exception x) {
                // ignore
            }
        }
    }

    /**
     * Computed once and then reused; a lookup that fell back to "localhost" is cached as well.
     */
    private static String cached_hostname = null;
    public static String getHostName()
    {
        if (cached_hostname == null) {
            cached_hostname = getHostNameImpl();
        }
        return cached_hostname;
    }

    /**
     * @return the configured host name if set, else the local host name,
     * else "localhost".
     */
    private static String getHostNameImpl()
    {
        // Lookup order: SSL host name property, then internal client host name property, then the
        // local host name, then "localhost".
        String sslHostName = com.melnodor.sb.util.Util.getSystemProperty("liveview.ssl.hostname");
        if (!com.melnodor.sb.util.Util.isEmpty(sslHostName)) {
            return sslHostName;
        }
        String internalClientHostName = com.melnodor.sb.util.Util.getSystemProperty("liveview.internal.client.hostname");
        if (!com.melnodor.sb.util.Util.isEmpty(internalClientHostName)) {
            return internalClientHostName;
        }

        String ret = "localhost";
        try {
            ret = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException x) {
            // ignore
        }
        return ret;
    }

    /**
     * Simple function to extract URI info and sanitize it, by replacing the
     * password in the userinfo portion of the URI, if present, with 'xxxxx'.
     * @param uri to sanitize
     * @return a sanitized URI string
     */
    public static String getSanitizedURI(String uri) {
        URI in;
        try {
            in = new URI(uri);
        } catch (URISyntaxException e) {
            // Unparseable input returns fixed text rather than echoing the string.
            return "MalformedURI";
        }
        String u = in.getUserInfo();
        if (u != null) {
            if (u.indexOf(':') != -1) {
                u = u.substring(0, u.indexOf(':'));
                u += ":xxxxx";
            }
            u += "@";
        } else {
            u = "";
        }
        return String.format("%s://%s%s:%s", in.getScheme(), u, in.getHost(), in.getPort());
    }

    public static String declassifyURI(final String uri) {
        // Credentials are removed by parsing the URI and clearing the user name and password. An
        // invalid URI returns a message that includes the sanitized input and exception.
        final ConnectionConfig cc = new ConnectionConfig();
        try {
            cc.setUri(uri);
            cc.setUsername(null);
            cc.setPassword(null);
            return cc.getUri();
        } catch (final LiveViewException e) {
            final String sanitized = getSanitizedURI(uri);
            return String.format(
                    "{URI: Invalid LV URI was attempted to be declassified: '%s', exception: %s}",
                    sanitized, e.toString().replace(uri, sanitized));
        }
    }

    /**
     * @param guid a string that may be a UUID (not {@code null}).
     * @return a valid UUID (non-{@code null}).
     * @throws LiveViewException
     */
    public static UUID validateGUID(String guid) throws LiveViewException
    {
        // Null and empty values get their own message; other malformed values keep the parse
        // exception as the cause.
        if (guid == null || guid.isEmpty()) {
            throw LiveViewExceptionType.INVALID_GUID.error("GUID cannot be null or empty");
        }

        try {
            return UUID.fromString(guid);
        } catch (IllegalArgumentException e) {
            throw LiveViewExceptionType.INVALID_GUID.error(e, String.format("Invalid GUID '%s'", guid));
        }
    }
}
