package com.melnodor.liveview.config.model.lvconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Holds at most one preprocessor and at most one join, and either may be null. propOrder writes
 * the preprocessor element before the join.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preprocessor-chain", propOrder = { "preprocessor", "join" })
public class PreprocessorChain
{
    protected PreprocessorChain.Preprocessor preprocessor;
    protected PreprocessorChain.Join join;

    /**
     * Gets the value of the preprocessor property.
     * 
     * @return possible object is {@link PreprocessorChain.Preprocessor }
     * 
     */
    public PreprocessorChain.Preprocessor getPreprocessor()
    {
        return this.preprocessor;
    }

    /**
     * Sets the value of the preprocessor property.
     * 
     * @param value
     *            allowed object is {@link PreprocessorChain.Preprocessor }
     * 
     */
    public void setPreprocessor(PreprocessorChain.Preprocessor value)
    {
        this.preprocessor = value;
    }

    /**
     * Gets the value of the join property.
     * 
     * @return possible object is {@link PreprocessorChain.Join }
     * 
     */
    public PreprocessorChain.Join getJoin()
    {
        return this.join;
    }

    /**
     * Sets the value of the join property.
     * 
     * @param value
     *            allowed object is {@link PreprocessorChain.Join }
     * 
     */
    public void setJoin(PreprocessorChain.Join value)
    {
        this.join = value;
    }

    // Join against the table named by foreignKeyTable. joinKeys and targetFields are marked
    // required, but their getters return null when the elements were absent and no schema
    // validated the input.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "joinKeys", "targetFields" })
    public static class Join
    {

        @XmlElement(name = "join-keys", required = true)
        protected PreprocessorChain.Join.JoinKeys joinKeys;
        @XmlElement(name = "target-fields", required = true)
        protected PreprocessorChain.Join.TargetFields targetFields;
        @XmlAttribute(name = "foreign-key-table", required = true)
        protected String foreignKeyTable;
        // Null when absent; getLiveness() then reports HALF_ACTIVE.
        @XmlAttribute(name = "liveness")
        protected JoinLivenessType liveness;

        /**
         * Gets the value of the joinKeys property.
         * 
         * @return possible object is {@link PreprocessorChain.Join.JoinKeys }
         * 
         */
        public PreprocessorChain.Join.JoinKeys getJoinKeys()
        {
            return this.joinKeys;
        }

        /**
         * Sets the value of the joinKeys property.
         * 
         * @param value
         *            allowed object is {@link PreprocessorChain.Join.JoinKeys }
         * 
         */
        public void setJoinKeys(PreprocessorChain.Join.JoinKeys value)
        {
            this.joinKeys = value;
        }

        /**
         * Gets the value of the targetFields property.
         * 
         * @return possible object is
         *         {@link PreprocessorChain.Join.TargetFields }
         * 
         */
        public PreprocessorChain.Join.TargetFields getTargetFields()
        {
            return this.targetFields;
        }

        /**
         * Sets the value of the targetFields property.
         * 
         * @param value
         *            allowed object is
         *            {@link PreprocessorChain.Join.TargetFields }
         * 
         */
        public void setTargetFields(PreprocessorChain.Join.TargetFields value)
        {
            this.targetFields = value;
        }

        /**
         * Gets the value of the foreignKeyTable property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getForeignKeyTable()
        {
            return this.foreignKeyTable;
        }

        /**
         * Sets the value of the foreignKeyTable property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setForeignKeyTable(String value)
        {
            this.foreignKeyTable = value;
        }

        /**
         * Gets the value of the liveness property.
         * 
         * @return possible object is {@link JoinLivenessType }
         * 
         */
        public JoinLivenessType getLiveness()
        {
            // The default is returned, not stored, so marshalling omits the attribute unless
            // setLiveness was called. Passing null to the setter brings the default back.
            if (liveness == null)
            {
                return JoinLivenessType.HALF_ACTIVE;
            }
            else
            {
                return this.liveness;
            }
        }

        /**
         * Sets the value of the liveness property.
         * 
         * @param value
         *            allowed object is {@link JoinLivenessType }
         * 
         */
        public void setLiveness(JoinLivenessType value)
        {
            this.liveness = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "joinKey" })
        public static class JoinKeys
        {

            // Stays null until the getter runs. A document with no join-key elements and a new
            // object both yield an empty list from the getter.
            @XmlElement(name = "join-key", required = true)
            protected List<PreprocessorChain.Join.JoinKeys.JoinKey> joinKey;

            /**
             * Gets the value of the joinKey property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a <CODE>set</CODE> method for the joinKey property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getJoinKey().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link PreprocessorChain.Join.JoinKeys.JoinKey }
             * 
             * 
             */
            public List<PreprocessorChain.Join.JoinKeys.JoinKey> getJoinKey()
            {
                if (joinKey == null)
                {
                    joinKey = new ArrayList<PreprocessorChain.Join.JoinKeys.JoinKey>();
                }
                return this.joinKey;
            }

            // The element text is stored in value and the foreign-key attribute in foreignKey.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "value" })
            public static class JoinKey
            {

                // Holds the element's text content. With XmlValue, the element can carry
                // attributes but no child elements.
                @XmlValue
                protected String value;
                @XmlAttribute(name = "foreign-key", required = true)
                protected String foreignKey;

                /**
                 * Gets the value of the value property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getValue()
                {
                    return this.value;
                }

                /**
                 * Sets the value of the value property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 * 
                 */
                public void setValue(String value)
                {
                    this.value = value;
                }

                /**
                 * Gets the value of the foreignKey property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getForeignKey()
                {
                    return this.foreignKey;
                }

                /**
                 * Sets the value of the foreignKey property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 * 
                 */
                public void setForeignKey(String value)
                {
                    this.foreignKey = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "targetField" })
        public static class TargetFields
        {
            @XmlElement(name = "target-field", required = true)
            protected List<FieldExprType> targetField;

            // Returns the live list, created empty on first call. There is no setter, so edits go
            // through this list.
            public List<FieldExprType> getTargetField()
            {
                if (targetField == null)
                {
                    targetField = new ArrayList<FieldExprType>();
                }
                return this.targetField;
            }
        }
    }

    // Inherits the embedded application settings and adds an id, stream names and a typecheck
    // flag, all optional.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Preprocessor extends EmbeddedApplicationType
    {
        /**
         * Optional and without a default, so it may be null.
         */
        @XmlAttribute(name = "id")
        protected String id;
        @XmlAttribute(name = "input-stream")
        protected String inputStream;
        @XmlAttribute(name = "output-stream")
        protected String outputStream;
        /**
         * Boolean, so that an absent attribute can be told apart from an explicit false.
         */
        @XmlAttribute(name = "typecheck")
        protected Boolean typecheck;

        /**
         * Gets the value of the id property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getId()
        {
            return this.id;
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setId(String value)
        {
            this.id = value;
        }

        /**
         * Gets the value of the inputStream property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getInputStream()
        {
            // Absent reads as "DataIn". The field stays null, so the attribute is not written
            // back.
            if (inputStream == null)
            {
                return "DataIn";
            }
            else
            {
                return this.inputStream;
            }
        }

        /**
         * Sets the value of the inputStream property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setInputStream(String value)
        {
            this.inputStream = value;
        }

        /**
         * Gets the value of the outputStream property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getOutputStream()
        {
            // Absent reads as "DataOut", with the same no-write-back rule.
            if (outputStream == null)
            {
                return "DataOut";
            }
            else
            {
                return this.outputStream;
            }
        }

        /**
         * Sets the value of the outputStream property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setOutputStream(String value)
        {
            this.outputStream = value;
        }

        /**
         * Gets the value of the typecheck property.
         * 
         * @return possible object is {@link Boolean }
         * 
         */
        public boolean isTypecheck()
        {
            // Absent means true. The getter returns a primitive while the setter takes Boolean, so
            // setTypecheck(null) brings back the default, not false.
            if (typecheck == null)
            {
                return true;
            }
            else
            {
                return typecheck;
            }
        }

        /**
         * Sets the value of the typecheck property.
         * 
         * @param value
         *            allowed object is {@link Boolean }
         * 
         */
        public void setTypecheck(Boolean value)
        {
            this.typecheck = value;
        }
    }
}
