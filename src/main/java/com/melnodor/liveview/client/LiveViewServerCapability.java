package com.melnodor.liveview.client;

/**
 * Capabilities of a StreamBase LiveView server back end, determined when the client connects.
 * <p>
 * This is not an enumerated type for several reasons:
 * </p>
 * <ul>
 * <li>
 * It is felt unnecessary to expose all of the details of the capability to the clients. The
 * existence of a capability can be tested using <code>instanceof</code> within the client, but the
 * API details should be consistent across all servers.
 * </li>
 * <li>
 * This makes it easier to add capabilities in a backward compatible way since static initializers
 * are not used.
 * </li>
 * <li>
 * Unit tests can simulate a server where some, but not all capabilities are present by creating
 * mock subclasses of these class types.
 * </li>
 * </ul>
 */
public abstract class LiveViewServerCapability {

	/**
	 * Server supports blocking delete query behavior.
	 */
	public static class BlockingDeleteQuery extends LiveViewServerCapability {
	}

	/**
	 * Support for alert rules, including:
	 * <ul>
	 * <li>Server rule management API: add, remove, and list rules.
	 * <li>{@link ResultListener} methods.
	 * </ul>
	 */
	public static class AlertRules extends LiveViewServerCapability {
	}

	/**
	 * Server supports resumable continuous queries.
	 */
	public static class AlertWithQuiescence extends LiveViewServerCapability {
	}

	/**
	 * Server supports <code>setQuery(String)</code> methods.
	 * 
	 * @see ResultSource#setQuery(String)
	 */
	public static class AlertWithQueryString extends LiveViewServerCapability {
	}

	/**
	 * Server supports <code>setQuery(GUID)</code> methods.
	 * 
	 * @see ResultSource#setQuery(GUID)
	 */
	public static class AlertWithGUID extends LiveViewServerCapability {
	}

	/**
	 * Server supports <code>setQuery(ClusterGroup)</code> methods.
	 * 
	 * @see ResultSource#setQuery(ClusterGroup)
	 */
	public static class AlertWithClusterGroup extends LiveViewServerCapability {
	}

	/**
	 * Server supports referencing tables directly.
	 * 
	 * @see ConnectionControl#getTable(String)
	 */
	public static class ReferenceTablesDirectly extends LiveViewServerCapability {
	}

	/**
	 * Server supports the concept of saved workspaces.
	 */
	public static class SavedWorkspaces extends LiveViewServerCapability {
	}

	/**
	 * Server supports workspace GUID (instead of or in addition to workspace name).
	 */
	public static class WorkspacesWithGUID extends LiveViewServerCapability {
	}

	/**
	 * Server tracks the version used by the client. (This is just a placeholder for now.)
	 */
	public static class ClientVersionAware extends LiveViewServerCapability {
	}

	/**
	 * Server will return full schemas for query results. See {@link LiveViewClientCapability}.
	 */
	public static class FullSchemas extends LiveViewServerCapability {
	}

	/**
	 * Server may send a data field with a {@link MetadataEvent.MessageType#REMOVE} status message.
	 * 
	 * @see MetadataEvent
	 * @see LiveViewRecord
	 */
	public static class DataOnRemoveMessage extends LiveViewServerCapability {
	}

	/**
	 * Server sends the {@link LiveViewProperties.Client#LIVEVIEW_EXTENDED_KEY_ATTR} in published
	 * messages.
	 * 
	 * @see #DataOnRemoveMessage
	 * @see LiveViewRecord
	 */
	public static class SeparatelyTransmittedExtendedKeys extends LiveViewServerCapability {
	}

	/**
	 * External table providers may be plugged into the StreamBase LiveView client-server
	 * interface.
	 */
	public static class PluggableTableProviders extends LiveViewServerCapability {
	}

	/**
	 * The server allows running external LiveView processes.
	 */
	public static class ExternalLiveViewHosting extends LiveViewServerCapability {
	}

	/**
	 * The client may publish records using the {@link NativeEncodingPublisher} interface.
	 */
	public static class PublishV2 extends LiveViewServerCapability {
	}

	/**
	 * The server supports reliable publisher behavior.
	 */
	public static class ReliablePublisher extends LiveViewServerCapability {
	}

	/**
	 * The client may close a publish table, which implies that it will no longer send data,
	 * heartbeats, or synchronization requests. Typically used with external table providers.
	 * 
	 * @see #PluggableTableProviders
	 */
	public static class ClosablePublisher extends LiveViewServerCapability {
	}

	/**
	 * When publishing field data types that are byte ordered, <i>e.g.</i>, Decimal or Symbol, the
	 * server is aware of the byte order transmitted by the client publisher. Adds DECIMAL_SCALE and
	 * SYMBOL_CODE information in the publish start message. The presence or absence of this
	 * capability affects how certain field types are interpreted when published. Decimal and Symbol
	 * are obvious examples. but any field type for which byte ordering is relevant is subject to
	 * change (currently Decimal and Symbol).
	 * 
	 * @see FieldEncoder#getLengthBytes(String, FieldType)
	 */
	public static class PublishSupportsByteOrder extends LiveViewServerCapability {
	}

	/**
	 * Indicates that the server supports sending mark values in a result set that is produced by an
	 * aggregate query.
	 */
	public static class AggregateMarkGeneration extends LiveViewServerCapability {
	}

}
