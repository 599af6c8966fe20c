package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The top element of the file documenting a Predefined Alert.
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element ref="{}status-message" minOccurs="0"/>
 *         &lt;element ref="{}alert-query-config"/>
 *         &lt;element ref="{}type"/>
 *         &lt;element ref="{}cron-string" minOccurs="0"/>
 *         &lt;element ref="{}description" minOccurs="0"/>
 *         &lt;element ref="{}message-template"/>
 *         &lt;element ref="{}version" minOccurs="0"/>
 *         &lt;element ref="{}actions"/>
 *       &lt;/all>
 *       &lt;attribute ref="{}name use="required""/>
 *       &lt;attribute ref="{}severity"/>
 *       &lt;attribute ref="{}quiescence"/>
 *       &lt;attribute ref="{}enabled"/>
 *       &lt;attribute ref="{}owner"/>
 *       &lt;attribute ref="{}created"/>
 *       &lt;attribute ref="{}last-updated"/>
 *       &lt;attribute ref="{}guid"/>
 *       &lt;attribute ref="{}status"/>
 *       &lt;attribute ref="{}persisted-version"/>
 *       &lt;attribute ref="{}alert-group"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "statusMessage", "alertQueryConfig", "type", "cronString", "description",
		"messageTemplate", "version", "actions" })
@XmlRootElement(name = "alert-rule")
public class AlertRule implements Serializable {

	// Field access binds these fields directly, so unmarshalling never calls the setters below.
	// Any logic added to a setter is skipped when XML is read.
	@XmlElement(name = "status-message")
	protected String statusMessage;
	// The schema requires alert-query-config, type, message-template and actions. A document that
	// leaves one out still unmarshals, with that field left null.
	@XmlElement(name = "alert-query-config")
	protected Query alertQueryConfig;
	// getType does not fall back to query-alert. It returns whatever the unmarshaller or setType
	// stored, including null.
	@XmlElement(defaultValue = "query-alert")
	@XmlSchemaType(name = "string")
	protected AlertType type;
	// This is an optional element and stays null when absent.
	@XmlElement(name = "cron-string")
	protected String cronString;
	protected String description;
	@XmlElement(name = "message-template")
	protected String messageTemplate;
	// version and actions carry no @XmlElement, so their element names default to the field names
	// version and actions.
	protected VersionType version;
	protected Actions actions;
	// This is the only required attribute. Without schema validation switched on, the unmarshaller
	// does not reject a document that omits it, so name may still be null.
	@XmlAttribute(name = "name", required = true)
	protected String name;
	// severity and quiescence are boxed so that an absent attribute reads back as null, which is
	// distinct from 0. Their getters apply no default.
	@XmlAttribute(name = "severity")
	protected Integer severity;
	@XmlAttribute(name = "quiescence")
	protected Integer quiescence;
	// This is kept as Boolean so an absent attribute stays absent when marshalled again. isEnabled
	// maps null to true.
	@XmlAttribute(name = "enabled")
	protected Boolean enabled;
	@XmlAttribute(name = "owner")
	protected String owner;
	// created and last-updated are bound as xs:dateTime. XMLGregorianCalendar keeps the lexical
	// fields as read, including a missing time zone.
	@XmlAttribute(name = "created")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar created;
	@XmlAttribute(name = "last-updated")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar lastUpdated;
	@XmlAttribute(name = "guid")
	protected String guid;
	// This is null when the attribute is absent. getStatus reports that case as VALID, but the
	// field itself is left null.
	@XmlAttribute(name = "status")
	protected StatusType status;
	// This is boxed, so an absent attribute gives null rather than 0.
	@XmlAttribute(name = "persisted-version")
	protected Integer persistedVersion;
	// This is an optional attribute and stays null when absent.
	@XmlAttribute(name = "alert-group")
	protected String alertGroup;

	/**
	 * Gets the value of the statusMessage property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * Sets the value of the statusMessage property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStatusMessage(String value) {
		this.statusMessage = value;
	}

	/**
	 * Gets the value of the alertQueryConfig property.
	 * 
	 * @return possible object is {@link Query }
	 * 
	 */
	public Query getAlertQueryConfig() {
		return alertQueryConfig;
	}

	/**
	 * Sets the value of the alertQueryConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link Query }
	 * 
	 */
	public void setAlertQueryConfig(Query value) {
		this.alertQueryConfig = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link AlertType }
	 * 
	 */
	public AlertType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link AlertType }
	 * 
	 */
	public void setType(AlertType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the cronString property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCronString() {
		return cronString;
	}

	/**
	 * Sets the value of the cronString property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCronString(String value) {
		this.cronString = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the messageTemplate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessageTemplate() {
		return messageTemplate;
	}

	/**
	 * Sets the value of the messageTemplate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessageTemplate(String value) {
		this.messageTemplate = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link VersionType }
	 * 
	 */
	public VersionType getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link VersionType }
	 * 
	 */
	public void setVersion(VersionType value) {
		this.version = value;
	}

	/**
	 * Gets the value of the actions property.
	 * 
	 * @return possible object is {@link Actions }
	 * 
	 */
	public Actions getActions() {
		return actions;
	}

	/**
	 * Sets the value of the actions property.
	 * 
	 * @param value
	 *            allowed object is {@link Actions }
	 * 
	 */
	public void setActions(Actions value) {
		this.actions = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the severity property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSeverity() {
		return severity;
	}

	/**
	 * Sets the value of the severity property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSeverity(Integer value) {
		this.severity = value;
	}

	/**
	 * Gets the value of the quiescence property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getQuiescence() {
		return quiescence;
	}

	/**
	 * Sets the value of the quiescence property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setQuiescence(Integer value) {
		this.quiescence = value;
	}

	/**
	 * Gets the value of the enabled property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isEnabled() {
		// A rule with no enabled attribute counts as enabled. Callers cannot tell an absent
		// attribute from an explicit true, because both return true.
		if (enabled == null) {
			return true;
		}
		// Unboxing cannot throw here, because the null case has already returned.
		return enabled;
	}

	/**
	 * Sets the value of the enabled property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnabled(Boolean value) {
		// Passing null restores the default: the attribute is dropped on marshalling and isEnabled
		// returns true again.
		this.enabled = value;
	}

	/**
	 * Gets the value of the owner property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * Sets the value of the owner property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOwner(String value) {
		this.owner = value;
	}

	/**
	 * Gets the value of the created property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getCreated() {
		return created;
	}

	/**
	 * Sets the value of the created property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setCreated(XMLGregorianCalendar value) {
		this.created = value;
	}

	/**
	 * Gets the value of the lastUpdated property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getLastUpdated() {
		return lastUpdated;
	}

	/**
	 * Sets the value of the lastUpdated property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setLastUpdated(XMLGregorianCalendar value) {
		this.lastUpdated = value;
	}

	/**
	 * Gets the value of the guid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGuid() {
		return guid;
	}

	/**
	 * Sets the value of the guid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGuid(String value) {
		this.guid = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link StatusType }
	 * 
	 */
	public StatusType getStatus() {
		// An absent status attribute is reported as VALID. The field stays null, so marshalling
		// still omits the attribute.
		if (status == null) {
			return StatusType.VALID;
		}
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link StatusType }
	 * 
	 */
	public void setStatus(StatusType value) {
		// Passing null makes getStatus report VALID again.
		this.status = value;
	}

	/**
	 * Gets the value of the persistedVersion property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPersistedVersion() {
		return persistedVersion;
	}

	/**
	 * Sets the value of the persistedVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setPersistedVersion(Integer value) {
		this.persistedVersion = value;
	}

	/**
	 * Gets the value of the alertGroup property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAlertGroup() {
		return alertGroup;
	}

	/**
	 * Sets the value of the alertGroup property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAlertGroup(String value) {
		this.alertGroup = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}action" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "action" })
	public static class Actions implements Serializable {

		// Each entry is one action element, directly inside actions with no further wrapper. List
		// order follows document order.
		@XmlElement(required = true)
		protected List<AlertRule.Actions.Action> action;

		/**
		 * Gets the value of the action property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the action property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getAction().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Actions.Action }
		 * 
		 * 
		 */
		public List<AlertRule.Actions.Action> getAction() {
			// The list is created on first access so callers can add to it without a null check.
			// An empty list marshals to no action elements at all.
			if (action == null) {
				action = new ArrayList<AlertRule.Actions.Action>();
			}
			return this.action;
		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content
		 * contained within this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;all>
		 *         &lt;element ref="{}description" minOccurs="0"/>
		 *         &lt;choice>
		 *           &lt;element ref="{}invoke-HTTP"/>
		 *           &lt;element ref="{}send-email"/>
		 *           &lt;element ref="{}exec-java"/>
		 *           &lt;element ref="{}exec-os-command"/>
		 *           &lt;element ref="{}publish-alert"/>
		 *           &lt;element ref="{}lv-publish-alert"/>
		 *           &lt;element ref="{}send-tuple"/>
		 *           &lt;element ref="{}delete-alert"/>
		 *         &lt;/choice>
		 *       &lt;/all>
		 *       &lt;attribute ref="{}enabled"/>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "description", "invokeHTTP", "sendEmail", "execJava", "execOsCommand",
				"publishAlert", "lvPublishAlert", "sendTuple", "deleteAlert" })
		public static class Action implements Serializable {

			// The schema offers a choice of one action element. These fields are independent,
			// though, and setting one does not clear the others, so every non-null one is
			// marshalled.
			protected String description;
			// The XML name keeps HTTP in upper case. XML names are case-sensitive, so an element
			// spelled invoke-http would not bind here.
			@XmlElement(name = "invoke-HTTP")
			protected AlertRule.Actions.Action.InvokeHTTP invokeHTTP;
			@XmlElement(name = "send-email")
			protected AlertRule.Actions.Action.SendEmail sendEmail;
			@XmlElement(name = "exec-java")
			protected AlertRule.Actions.Action.ExecJava execJava;
			@XmlElement(name = "exec-os-command")
			protected AlertRule.Actions.Action.ExecOsCommand execOsCommand;
			@XmlElement(name = "publish-alert")
			protected AlertRule.Actions.Action.PublishAlert publishAlert;
			@XmlElement(name = "lv-publish-alert")
			protected AlertRule.Actions.Action.LvPublishAlert lvPublishAlert;
			@XmlElement(name = "send-tuple")
			protected AlertRule.Actions.Action.SendTuple sendTuple;
			@XmlElement(name = "delete-alert")
			protected AlertRule.Actions.Action.DeleteAlert deleteAlert;
			// This is a per-action flag, separate from the rule-level enabled attribute. It is
			// boxed so absence survives a round trip.
			@XmlAttribute(name = "enabled")
			protected Boolean enabled;

			/**
			 * Gets the value of the description property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDescription() {
				return description;
			}

			/**
			 * Sets the value of the description property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setDescription(String value) {
				this.description = value;
			}

			/**
			 * Gets the value of the invokeHTTP property.
			 * 
			 * @return possible object is {@link Actions.Action.InvokeHTTP }
			 * 
			 */
			public AlertRule.Actions.Action.InvokeHTTP getInvokeHTTP() {
				return invokeHTTP;
			}

			/**
			 * Sets the value of the invokeHTTP property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.InvokeHTTP }
			 * 
			 */
			public void setInvokeHTTP(AlertRule.Actions.Action.InvokeHTTP value) {
				this.invokeHTTP = value;
			}

			/**
			 * Gets the value of the sendEmail property.
			 * 
			 * @return possible object is {@link Actions.Action.SendEmail }
			 * 
			 */
			public AlertRule.Actions.Action.SendEmail getSendEmail() {
				return sendEmail;
			}

			/**
			 * Sets the value of the sendEmail property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.SendEmail }
			 * 
			 */
			public void setSendEmail(AlertRule.Actions.Action.SendEmail value) {
				this.sendEmail = value;
			}

			/**
			 * Gets the value of the execJava property.
			 * 
			 * @return possible object is {@link Actions.Action.ExecJava }
			 * 
			 */
			public AlertRule.Actions.Action.ExecJava getExecJava() {
				return execJava;
			}

			/**
			 * Sets the value of the execJava property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.ExecJava }
			 * 
			 */
			public void setExecJava(AlertRule.Actions.Action.ExecJava value) {
				this.execJava = value;
			}

			/**
			 * Gets the value of the execOsCommand property.
			 * 
			 * @return possible object is
			 *         {@link Actions.Action.ExecOsCommand }
			 * 
			 */
			public AlertRule.Actions.Action.ExecOsCommand getExecOsCommand() {
				return execOsCommand;
			}

			/**
			 * Sets the value of the execOsCommand property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.ExecOsCommand
			 *            }
			 * 
			 */
			public void setExecOsCommand(AlertRule.Actions.Action.ExecOsCommand value) {
				this.execOsCommand = value;
			}

			/**
			 * Gets the value of the publishAlert property.
			 * 
			 * @return possible object is {@link Actions.Action.PublishAlert }
			 * 
			 */
			public AlertRule.Actions.Action.PublishAlert getPublishAlert() {
				return publishAlert;
			}

			/**
			 * Sets the value of the publishAlert property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.PublishAlert }
			 * 
			 */
			public void setPublishAlert(AlertRule.Actions.Action.PublishAlert value) {
				this.publishAlert = value;
			}

			/**
			 * Gets the value of the lvPublishAlert property.
			 * 
			 * @return possible object is
			 *         {@link Actions.Action.LvPublishAlert }
			 * 
			 */
			public AlertRule.Actions.Action.LvPublishAlert getLvPublishAlert() {
				return lvPublishAlert;
			}

			/**
			 * Sets the value of the lvPublishAlert property.
			 * 
			 * @param value
			 *            allowed object is
			 *            {@link Actions.Action.LvPublishAlert }
			 * 
			 */
			public void setLvPublishAlert(AlertRule.Actions.Action.LvPublishAlert value) {
				this.lvPublishAlert = value;
			}

			/**
			 * Gets the value of the sendTuple property.
			 * 
			 * @return possible object is {@link Actions.Action.SendTuple }
			 * 
			 */
			public AlertRule.Actions.Action.SendTuple getSendTuple() {
				return sendTuple;
			}

			/**
			 * Sets the value of the sendTuple property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.SendTuple }
			 * 
			 */
			public void setSendTuple(AlertRule.Actions.Action.SendTuple value) {
				this.sendTuple = value;
			}

			/**
			 * Gets the value of the deleteAlert property.
			 * 
			 * @return possible object is {@link Actions.Action.DeleteAlert }
			 * 
			 */
			public AlertRule.Actions.Action.DeleteAlert getDeleteAlert() {
				return deleteAlert;
			}

			/**
			 * Sets the value of the deleteAlert property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.DeleteAlert }
			 * 
			 */
			public void setDeleteAlert(AlertRule.Actions.Action.DeleteAlert value) {
				this.deleteAlert = value;
			}

			/**
			 * Gets the value of the enabled property.
			 * 
			 * @return possible object is {@link Boolean }
			 * 
			 */
			public boolean isEnabled() {
				// An action with no enabled attribute counts as enabled, the same default the
				// rule-level flag uses.
				if (enabled == null) {
					return true;
				}
				return enabled;
			}

			/**
			 * Sets the value of the enabled property.
			 * 
			 * @param value
			 *            allowed object is {@link Boolean }
			 * 
			 */
			public void setEnabled(Boolean value) {
				// Passing null removes the attribute on marshalling and makes isEnabled return
				// true.
				this.enabled = value;
			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content
			 * contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;all>
			 *         &lt;element name="table" type="{http://www.w3.org/2001/XMLSchema}string"/>
			 *         &lt;element ref="{}delete-predicate" minOccurs="0"/>
			 *         &lt;element ref="{}additional-predicate" minOccurs="0"/>
			 *       &lt;/all>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "table", "deletePredicate", "additionalPredicate" })
			public static class DeleteAlert implements Serializable {

				// table has no annotation, so it binds to an element named table. The other two
				// fields need explicit names because the XML names contain hyphens.
				protected String table;
				// delete-predicate and additional-predicate are optional and stay null when
				// absent. They are kept as plain strings.
				@XmlElement(name = "delete-predicate")
				protected String deletePredicate;
				@XmlElement(name = "additional-predicate")
				protected String additionalPredicate;

				/**
				 * Gets the value of the table property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getTable() {
					return table;
				}

				/**
				 * Sets the value of the table property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setTable(String value) {
					this.table = value;
				}

				/**
				 * Gets the value of the deletePredicate property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getDeletePredicate() {
					return deletePredicate;
				}

				/**
				 * Sets the value of the deletePredicate property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setDeletePredicate(String value) {
					this.deletePredicate = value;
				}

				/**
				 * Gets the value of the additionalPredicate property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getAdditionalPredicate() {
					return additionalPredicate;
				}

				/**
				 * Sets the value of the additionalPredicate property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setAdditionalPredicate(String value) {
					this.additionalPredicate = value;
				}

			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content
			 * contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}parameters" minOccurs="0"/>
			 *       &lt;/sequence>
			 *       &lt;attribute name="class" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "parameters" })
			public static class ExecJava implements Serializable {

				// The parameters wrapper is optional. This field is null when it is absent, which
				// differs from a present wrapper with entries.
				protected AlertRule.Actions.Action.ExecJava.Parameters parameters;
				// The field is named clazz because class is a reserved word in Java. The XML
				// attribute is still called class.
				@XmlAttribute(name = "class", required = true)
				protected String clazz;

				/**
				 * Gets the value of the parameters property.
				 * 
				 * @return possible object is
				 *         {@link Actions.Action.ExecJava.Parameters }
				 * 
				 */
				public AlertRule.Actions.Action.ExecJava.Parameters getParameters() {
					return parameters;
				}

				/**
				 * Sets the value of the parameters property.
				 * 
				 * @param value
				 *            allowed object is
				 *            {@link Actions.Action.ExecJava.Parameters }
				 * 
				 */
				public void setParameters(AlertRule.Actions.Action.ExecJava.Parameters value) {
					this.parameters = value;
				}

				/**
				 * Gets the value of the clazz property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getClazz() {
					return clazz;
				}

				/**
				 * Sets the value of the clazz property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setClazz(String value) {
					this.clazz = value;
				}

				/**
				 * <p>
				 * Java class for anonymous complex type.
				 * 
				 * <p>
				 * The following schema fragment specifies the expected content
				 * contained within this class.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}parameter" maxOccurs="unbounded"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "parameter" })
				public static class Parameters implements Serializable {

					// Each entry is one parameter element. Several entries with the same key are
					// kept as separate items, in document order.
					@XmlElement(required = true)
					protected List<AlertRule.Actions.Action.ExecJava.Parameters.Parameter> parameter;

					/**
					 * Gets the value of the parameter property.
					 * 
					 * <p>
					 * This accessor method returns a reference to the live
					 * list, not a snapshot. Therefore any modification you make
					 * to the returned list will be present inside the JAXB
					 * object. This is why there is not a <CODE>set</CODE>
					 * method for the parameter property.
					 * 
					 * <p>
					 * For example, to add a new item, do as follows:
					 * 
					 * <pre>
					 * getParameter().add(newItem);
					 * </pre>
					 * 
					 * 
					 * <p>
					 * Objects of the following type(s) are allowed in the list
					 * {@link Actions.Action.ExecJava.Parameters.Parameter }
					 * 
					 * 
					 */
					public List<AlertRule.Actions.Action.ExecJava.Parameters.Parameter> getParameter() {
						// The list is created on first access. An empty list marshals to no
						// parameter elements inside the wrapper.
						if (parameter == null) {
							parameter = new ArrayList<AlertRule.Actions.Action.ExecJava.Parameters.Parameter>();
						}
						return this.parameter;
					}

					/**
					 * <p>
					 * Java class for anonymous complex type.
					 * 
					 * <p>
					 * The following schema fragment specifies the expected
					 * content contained within this class.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;simpleContent>
					 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
					 *       &lt;attribute name="key" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
					 *     &lt;/extension>
					 *   &lt;/simpleContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = { "value" })
					public static class Parameter implements Serializable {

						// The element's text content binds here and key is its attribute. A
						// parameter is therefore written as a key attribute plus a text body.
						@XmlValue
						protected String value;
						@XmlAttribute(name = "key", required = true)
						protected String key;

						/**
						 * Gets the value of the value property.
						 * 
						 * @return possible object is {@link String }
						 * 
						 */
						public String getValue() {
							return value;
						}

						/**
						 * Sets the value of the value property.
						 * 
						 * @param value
						 *            allowed object is {@link String }
						 * 
						 */
						public void setValue(String value) {
							this.value = value;
						}

						/**
						 * Gets the value of the key property.
						 * 
						 * @return possible object is {@link String }
						 * 
						 */
						public String getKey() {
							return key;
						}

						/**
						 * Sets the value of the key property.
						 * 
						 * @param value
						 *            allowed object is {@link String }
						 * 
						 */
						public void setKey(String value) {
							this.key = value;
						}

					}

				}

			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content
			 * contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element name="command" type="{http://www.w3.org/2001/XMLSchema}string"/>
			 *       &lt;/sequence>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "command" })
			public static class ExecOsCommand implements Serializable {

				// The whole command is held as one string. This class does not split it into
				// arguments.
				@XmlElement(required = true)
				protected String command;

				/**
				 * Gets the value of the command property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getCommand() {
					return command;
				}

				/**
				 * Sets the value of the command property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setCommand(String value) {
					this.command = value;
				}

			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content
			 * contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element name="method" type="{http://www.w3.org/2001/XMLSchema}string"/>
			 *         &lt;element name="URL" type="{http://www.w3.org/2001/XMLSchema}string"/>
			 *         &lt;element ref="{}headers" minOccurs="0"/>
			 *         &lt;element ref="{}query-parameters" minOccurs="0"/>
			 *         &lt;element name="body" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
			 *       &lt;/sequence>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "method", "url", "headers", "queryParameters", "body" })
			public static class InvokeHTTP implements Serializable {

				// method is stored exactly as given. Nothing in this class limits it to particular
				// HTTP verbs.
				@XmlElement(required = true)
				protected String method;
				// The Java field is url but the element is URL. propOrder lists Java field names,
				// so renaming this field means updating propOrder as well.
				@XmlElement(name = "URL", required = true)
				protected String url;
				// headers and query-parameters are optional elements and stay null when absent.
				protected HeaderKeyValueType headers;
				@XmlElement(name = "query-parameters")
				protected QueryParameterKeyValueType queryParameters;
				// body is optional and stays null when the element is absent.
				protected String body;

				/**
				 * Gets the value of the method property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getMethod() {
					return method;
				}

				/**
				 * Sets the value of the method property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setMethod(String value) {
					this.method = value;
				}

				/**
				 * Gets the value of the url property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getURL() {
					// The accessors spell URL in capitals while the field is lower case. Under
					// field access this mismatch does not affect binding.
					return url;
				}

				/**
				 * Sets the value of the url property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setURL(String value) {
					this.url = value;
				}

				/**
				 * Gets the value of the headers property.
				 * 
				 * @return possible object is {@link HeaderKeyValueType }
				 * 
				 */
				public HeaderKeyValueType getHeaders() {
					return headers;
				}

				/**
				 * Sets the value of the headers property.
				 * 
				 * @param value
				 *            allowed object is {@link HeaderKeyValueType }
				 * 
				 */
				public void setHeaders(HeaderKeyValueType value) {
					this.headers = value;
				}

				/**
				 * Gets the value of the queryParameters property.
				 * 
				 * @return possible object is {@link QueryParameterKeyValueType
				 *         }
				 * 
				 */
				public QueryParameterKeyValueType getQueryParameters() {
					return queryParameters;
				}

				/**
				 * Sets the value of the queryParameters property.
				 * 
				 * @param value
				 *            allowed object is {@link QueryParameterKeyValueType
				 *            }
				 * 
				 */
				public void setQueryParameters(QueryParameterKeyValueType value) {
					this.queryParameters = value;
				}

				/**
				 * Gets the value of the body property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getBody() {
					return body;
				}

				/**
				 * Sets the value of the body property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setBody(String value) {
					this.body = value;
				}

			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content
			 * contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}field-substitutions" minOccurs="0"/>
			 *       &lt;/sequence>
			 *       &lt;attribute name="lv-uri" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
			 *       &lt;attribute name="table-name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "fieldSubstitutions" })
			public static class LvPublishAlert implements Serializable {

				// field-substitutions is optional and stays null when absent.
				@XmlElement(name = "field-substitutions")
				protected FieldSubstitutionsType fieldSubstitutions;
				// The schema types lv-uri and table-name as anySimpleType, but they are bound as
				// String. The attribute text is stored without conversion.
				@XmlAttribute(name = "lv-uri", required = true)
				@XmlSchemaType(name = "anySimpleType")
				protected String lvUri;
				@XmlAttribute(name = "table-name", required = true)
				@XmlSchemaType(name = "anySimpleType")
				protected String tableName;

				/**
				 * Gets the value of the fieldSubstitutions property.
				 * 
				 * @return possible object is {@link FieldSubstitutionsType }
				 * 
				 */
				public FieldSubstitutionsType getFieldSubstitutions() {
					return fieldSubstitutions;
				}

				/**
				 * Sets the value of the fieldSubstitutions property.
				 * 
				 * @param value
				 *            allowed object is {@link FieldSubstitutionsType }
				 * 
				 */
				public void setFieldSubstitutions(FieldSubstitutionsType value) {
					this.fieldSubstitutions = value;
				}

				/**
				 * Gets the value of the lvUri property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getLvUri() {
					return lvUri;
				}

				/**
				 * Sets the value of the lvUri property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setLvUri(String value) {
					this.lvUri = value;
				}

				/**
				 * Gets the value of the tableName property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getTableName() {
					return tableName;
				}

				/**
				 * Sets the value of the tableName property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setTableName(String value) {
					this.tableName = value;
				}

			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content
			 * contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}message-template"/>
			 *         &lt;element ref="{}field-substitutions" minOccurs="0"/>
			 *       &lt;/sequence>
			 *       &lt;attribute ref="{}alert-key"/>
			 *       &lt;attribute ref="{}alert-recipient" default="*"/>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "messageTemplate", "fieldSubstitutions" })
			public static class PublishAlert implements Serializable {

				// This message-template belongs to the publish action and is separate from the
				// rule-level message-template field.
				@XmlElement(name = "message-template")
				protected String messageTemplate;
				@XmlElement(name = "field-substitutions")
				protected FieldSubstitutionsType fieldSubstitutions;
				// alert-key has no default and stays null when absent.
				@XmlAttribute(name = "alert-key")
				protected String alertKey;
				// This stays null when the attribute is absent, so marshalling omits it.
				// getAlertRecipient supplies the schema default of *.
				@XmlAttribute(name = "alert-recipient")
				protected String alertRecipient;

				/**
				 * Gets the value of the messageTemplate property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getMessageTemplate() {
					return messageTemplate;
				}

				/**
				 * Sets the value of the messageTemplate property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setMessageTemplate(String value) {
					this.messageTemplate = value;
				}

				/**
				 * Gets the value of the fieldSubstitutions property.
				 * 
				 * @return possible object is {@link FieldSubstitutionsType }
				 * 
				 */
				public FieldSubstitutionsType getFieldSubstitutions() {
					return fieldSubstitutions;
				}

				/**
				 * Sets the value of the fieldSubstitutions property.
				 * 
				 * @param value
				 *            allowed object is {@link FieldSubstitutionsType }
				 * 
				 */
				public void setFieldSubstitutions(FieldSubstitutionsType value) {
					this.fieldSubstitutions = value;
				}

				/**
				 * Gets the value of the alertKey property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getAlertKey() {
					return alertKey;
				}

				/**
				 * Sets the value of the alertKey property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setAlertKey(String value) {
					this.alertKey = value;
				}

				/**
				 * Gets the value of the alertRecipient property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getAlertRecipient() {
					// The getter falls back to *, the schema default for alert-recipient. Any
					// explicit value that was set is returned unchanged.
					if (alertRecipient == null) {
						return "*";
					} else {
						return alertRecipient;
					}
				}

				/**
				 * Sets the value of the alertRecipient property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setAlertRecipient(String value) {
					// Passing null brings back the * default on read and drops the attribute on
					// marshalling.
					this.alertRecipient = value;
				}

			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content
			 * contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element name="subject" type="{http://www.w3.org/2001/XMLSchema}string"/>
			 *         &lt;element name="body" type="{http://www.w3.org/2001/XMLSchema}string"/>
			 *         &lt;element name="to" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
			 *         &lt;element name="cc" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
			 *         &lt;element name="bcc" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
			 *       &lt;/sequence>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "subject", "body", "to", "cc", "bcc" })
			public static class SendEmail implements Serializable {

				// subject and body bind to elements of the same names. The schema requires them,
				// but they may still be null here.
				protected String subject;
				protected String body;
				// Each recipient list maps to repeated elements with no wrapper. For example, two
				// to elements give a to list of size 2. Order and duplicate addresses are kept as
				// read.
				protected List<String> to;
				protected List<String> cc;
				protected List<String> bcc;

				/**
				 * Gets the value of the subject property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getSubject() {
					return subject;
				}

				/**
				 * Sets the value of the subject property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setSubject(String value) {
					this.subject = value;
				}

				/**
				 * Gets the value of the body property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getBody() {
					return body;
				}

				/**
				 * Sets the value of the body property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setBody(String value) {
					this.body = value;
				}

				/**
				 * Gets the value of the to property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list,
				 * not a snapshot. Therefore any modification you make to the
				 * returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the to
				 * property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getTo().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list
				 * {@link String }
				 * 
				 * 
				 */
				public List<String> getTo() {
					// The list is created on first access. An empty list marshals to no to
					// elements.
					if (to == null) {
						to = new ArrayList<String>();
					}
					return this.to;
				}

				/**
				 * Gets the value of the cc property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list,
				 * not a snapshot. Therefore any modification you make to the
				 * returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the cc
				 * property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getCc().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list
				 * {@link String }
				 * 
				 * 
				 */
				public List<String> getCc() {
					// The list is created on first access. An empty list marshals to no cc
					// elements.
					if (cc == null) {
						cc = new ArrayList<String>();
					}
					return this.cc;
				}

				/**
				 * Gets the value of the bcc property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list,
				 * not a snapshot. Therefore any modification you make to the
				 * returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the bcc
				 * property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getBcc().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list
				 * {@link String }
				 * 
				 * 
				 */
				public List<String> getBcc() {
					// The list is created on first access. An empty list marshals to no bcc
					// elements.
					if (bcc == null) {
						bcc = new ArrayList<String>();
					}
					return this.bcc;
				}

			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content
			 * contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}field-substitutions" minOccurs="0"/>
			 *       &lt;/sequence>
			 *       &lt;attribute name="sb-uri" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
			 *       &lt;attribute name="input-stream" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "fieldSubstitutions" })
			public static class SendTuple implements Serializable {

				// field-substitutions is optional and stays null when absent.
				@XmlElement(name = "field-substitutions")
				protected FieldSubstitutionsType fieldSubstitutions;
				// The schema types sb-uri and input-stream as anySimpleType, but they are bound as
				// String. The attribute text is stored without conversion.
				@XmlAttribute(name = "sb-uri", required = true)
				@XmlSchemaType(name = "anySimpleType")
				protected String sbUri;
				@XmlAttribute(name = "input-stream", required = true)
				@XmlSchemaType(name = "anySimpleType")
				protected String inputStream;

				/**
				 * Gets the value of the fieldSubstitutions property.
				 * 
				 * @return possible object is {@link FieldSubstitutionsType }
				 * 
				 */
				public FieldSubstitutionsType getFieldSubstitutions() {
					return fieldSubstitutions;
				}

				/**
				 * Sets the value of the fieldSubstitutions property.
				 * 
				 * @param value
				 *            allowed object is {@link FieldSubstitutionsType }
				 * 
				 */
				public void setFieldSubstitutions(FieldSubstitutionsType value) {
					this.fieldSubstitutions = value;
				}

				/**
				 * Gets the value of the sbUri property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getSbUri() {
					return sbUri;
				}

				/**
				 * Sets the value of the sbUri property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setSbUri(String value) {
					this.sbUri = value;
				}

				/**
				 * Gets the value of the inputStream property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getInputStream() {
					return inputStream;
				}

				/**
				 * Sets the value of the inputStream property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setInputStream(String value) {
					this.inputStream = value;
				}

			}

		}

	}

}
