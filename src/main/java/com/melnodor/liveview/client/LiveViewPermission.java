package com.melnodor.liveview.client;

/**
 * A permission assigned to a user. Consists of a type, an action, and an instance id.
 * Type is the type of object the permission is for ({@link Type#ALL} can be specified to
 * refer to all types).
 * Action is the action the user is allowed to take on the object (such as {@link Action#QUERY})
 * Instance is the name of the specific object, or if <bold>*</bold> is used, all objects of the specified type.
 */
public class LiveViewPermission {
  
    /**
     * Possible values for permission type
     */
    public static enum Type {
        /**
         * The permission to allow a user to connect to LiveView.
         */
        CONNECT("connect"),

        /**Shutdown access*/
        SHUTDOWN("shutdown"),
        
        /**Table-level access*/
        TABLE("table"), 
        
        /**Tuple-level access*/
        TUPLE("tuple"), 
        
        /**Alert access*/
        ALERT("alert"),

        /**Alert group access*/
        ALERT_GROUP("alertgroup"),

        /**Alert action access*/
        ALERT_ACTION("alertaction"), 
        
        /**Cluster management access*/
        CLUSTER_MANAGE("clustermanage"), 
        
        /**Workspace access*/
        WORKSPACE("workspace"), 
        
        /**Session access*/
        SESSION("session"), 
        
        /**Query access*/
        QUERY("query"), 
        
        /**Publisher access*/
        PUBLISHER("publisher"), 
        
        /**RLS access*/
        RLS("rls"), 
        
        /**StreamBase information access*/
        STREAMBASEINFORMATION("sbinfo"), 
        
        /**Metadata access*/
        METADATA("metadata"), 
        
        /**Allow all permissions*/
        ALL("*");
        
        /**
         * The wire string, not the enum name: toString returns it, so Type.valueOf(t.toString())
         * fails for most constants. ALL's value equals WILDCARD.
         */
        private final String value;

        @Override
        public String toString() {
            return value;
        }

        private Type(String v) {
            value = v;
        }

    }

    /**
     * Possible values for permission action.
     */
    public static enum Action {
        
        
        /**Allow querying the permission type*/
        QUERY("query"),
        
        /**Allow publishing to the permission type*/
        PUBLISH("publish"),
        
        /**Allow deleting the instance of the permission type*/
        DELETE("delete"),
        
        /**Allow deleting only the user's own instance of the permission type*/
        DELETE_SELF("deleteSelf"),
        
        /**Allow managing the permission type*/
        MANAGE("manage"),
        
        /**Allow adding the permission type*/
        ADD("add"),
        
        /**Allow removing the permission type*/
        REMOVE("remove"),
        
        /**Allow triggering the permission type*/
        ALERT("alert"),
        
        /**Allow getting the permission type*/
        GET("get"),
        
        /**Allow setting the permission type*/
        SET("set"),
        
        /**
         * Allow setting only the user's own instance of the permission type.
         * @see #DELETE_SELF
         */
        SET_SELF("setSelf"),
        
        /**Allow listing the permission type*/
        LIST("list"),
        
        /**Allow listing only the user's own instances of the permission type*/
        
        LIST_SELF("listSelf"),
        
        /**Allow listing info regarding the permission type*/
        INFO("info"),
        
        /**Allow sending a message to the permission type*/
        SEND("send"),
        
        /**Allow stopping a process by the permission type*/
        STOP("stop"),
        
        /**Allow killing a process by the permission type*/
        KILL("kill"),
        
        /**Allow using an alert action of type email*/
        ALERT_ACTION_EMAIL("email"),

        /**Allow using an alert action of type java*/
        ALERT_ACTION_JAVA("java"),

        /**Allow using an alert action of type os command*/
        ALERT_ACTION_OS_CMD("oscmd"),

        /**Allow using an alert action of type publish*/
        ALERT_ACTION_PUBLISH("publish"),

        /**Allow using an alert action of type liveview publish*/
        ALERT_ACTION_LIVEVIEW_PUBLISH("lvpublish"),

        /**Allow using an alert action of type sendtuple*/
        ALERT_ACTION_SEND_TUPLE("sendtuple"),

        /**Allow using an alert action of type delete*/
        ALERT_ACTION_DELETE("delete"),

        /**Allow using an alert action of type invoke http*/
        ALERT_ACTION_INVOKE_HTTP("invokehttp"),
        
        /**Allow importing the permission type*/
        IMPORT("import"),
        
        /**Allow exporting the permission type*/
        EXPORT("export"),
        
        /**Allow executing all actions on the permission type*/
        ALL("*");

        /**
         * Some strings repeat: PUBLISH and ALERT_ACTION_PUBLISH are both "publish", and DELETE and
         * ALERT_ACTION_DELETE are both "delete". Permissions built from either render identically.
         */
        private final String value;

        @Override
        public String toString() {
            return value;
        }

        private Action(String v) {
            value = v;
        }

    }

    /**Value standing for all types, actions or instances.*/
    public static final String WILDCARD = "*";
    
    /**
     * Null means unset. Getters return null, not "*", and the wildcard is substituted only when
     * rendering in toString and toStringShort.
     */
    private String type;
    private String action;
    private String instance;

    /**
     * Creates a new LiveViewPermission with only a type.
     * <p>
     * The action and instance are left unset, which is rendered as {@link #WILDCARD}.
     *
     * @param type the type that this permission will refer to (such as {@link Type#TABLE} to allow
     * table permissions).  If <code>null</code>, {@link #WILDCARD} is used instead.
     */
    public LiveViewPermission(Type type) {
        this(type, null, null);
    }

    /**
     * Creates a new LiveViewPermission with type and action.
     * <p>
     * The instance is left unset, which is rendered as {@link #WILDCARD}.
     * For example, a permission with action set to "query" and type set to "table" refers to
     * querying any table.
     *
     * @param type the type that this permission will refer to (such as {@link Type#TABLE} to allow
     * table permissions).  If <code>null</code>, {@link #WILDCARD} is used instead.
     * @param action the action that permission will allow (such as {@link Action#QUERY}
     * to allow querying).  If <code>null</code>, {@link #WILDCARD} is used instead.
     */
    public LiveViewPermission(Type type, Action action) {
        this(type, action, null);
    }

    /**
     * Creates a new LiveViewPermission with type, action and instance.
     * For example, if type is set to {@link Type#WORKSPACE}, action is set to "get" and instance is set
     * to a workspace name such as "Partner", the permission refers to getting the workspace named
     * exactly "Partner".  See also
     * {@link LiveViewPermission#LiveViewPermission(Type, Action)}.
     *
     * @param type the type that this permission will refer to (such as {@link Type#TABLE} to allow
     * table permissions).  If <code>null</code>, {@link #WILDCARD} is used instead.
     * @param action the action that permission will allow (such as {@link Action#QUERY}
     * to allow querying).  If <code>null</code>, {@link #WILDCARD} is used instead.
     * @param instance the object ID instance to refer to (such as a table name)
     */
    public LiveViewPermission(Type type, Action action, String instance) {
        // Only the enum's string value is stored, so the enum constant cannot be recovered from
        // getType or getAction. A null argument stays null rather than becoming "*".
        this.type = type == null ? null : type.value;
        this.action = action == null ? null : action.value;
        // The instance is stored as given. A null instance and an explicit "*" render the same
        // string but differ in getInstance.
        this.instance = instance;
    }

    /**
     * Constructor for a permission from plain strings.
     * @param type type to set, as a String
     * @param action action to set, as a String
     * @param instance instance name to set
     * @see #makeShort(com.melnodor.liveview.client.LiveViewPermission.Type, com.melnodor.liveview.client.LiveViewPermission.Action)
     */
    public LiveViewPermission(String type, String action, String instance) {
        // No check is made against the Type and Action values, so any strings, including null, are
        // accepted.
        this.type = type;
        this.action = action;
        this.instance = instance;
    }

    /**Get the type of the permission*/
    public String getType() {
        return type;
    }

    /**Get the action allowed by the permission*/
    public String getAction() {
        return action;
    }

    /**
     * Get the instance ID specified in the permission.
     * This is something like an object name, such as a table name.
     */
    public String getInstance() {
        return instance;
    }

    /**
     * Construct a short (two-parameter) permission for use as a Map key when
     * searching for a match in a list which consists of full (three-parameter) permissions.
     * @param type a permission type
     * @param action a permission action
     * @return a short permission with permission's <code>toStringShort()</code>.
     */
    public static String makeShort(Type type, Action action) {
        // Example: makeShort(Type.TABLE, Action.QUERY) gives "table:query", and makeShort(null,
        // Action.QUERY) gives "*:query".
        return new LiveViewPermission(type, action).toStringShort();
    }

    /**
     * Return a three-parameter string specifying the fields in the order type:action:instance.
     * @return the full type:action:instance string
     */
    @Override
    public String toString() {
        // Example: new LiveViewPermission(Type.TABLE, Action.QUERY) renders "table:query:*", the
        // same as new LiveViewPermission("table", "query", "*").
        return String.format("%s:%s:%s",
                (type == null) ? WILDCARD : type,
                (action == null) ? WILDCARD : action,
                (instance == null) ? WILDCARD : instance);
    }

    /**
     * Return a two-parameter (short) permission for use as a Map key.
     * @return the short type:action string
     */
    public String toStringShort() {
        // The instance is dropped, so permissions differing only in instance share one short key;
        // this is what lets a short key match any full permission of that type and action.
        return String.format("%s:%s",
                (type == null) ? WILDCARD : type,
                (action == null) ? WILDCARD : action);
    }

}
