package com.melnodor.liveview.client.dynamictables;

/**
 * An assignment of a table field or variable to a value.
 */
public class Assignment {
	/**
	 * The target is either a field or a variable. The two-argument constructor only fills in the
	 * field form.
	 */
	private String fieldName;
	private String variableName;
	private String value;

	public Assignment() {
		
	}
	
	/**
	 * Leaves variableName null. Use setVariableName to target a variable instead.
	 */
	public Assignment(String fieldName, String value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	/** @return a field name that is the target of the assignment. */
	public String getFieldName() {
		return fieldName;
	}
	/**
	 * @param fieldName to assign its value
	 * @return this object.
	 */
	public Assignment setFieldName(String fieldName) {
		// Setters return this so calls can be chained, e.g. new
		// Assignment().setVariableName("v").setValue("0").
		this.fieldName = fieldName;
		return this;
	}
	/** @return a variable that is the target of the assignment. */
	public String getVariableName() {
		return variableName;
	}
	/**
	 * @param variableName of the variable assign its value
	 * @return this object.
	 */
	public Assignment setVariableName(String variableName) {
		this.variableName = variableName;
		return this;
	}
	/** @return a value assignment expression */
	public String getValue() {
		return value;
	}
	/**
	 * @param value to assign to the target field or variable.
	 * @return this object.
	 */
	public Assignment setValue(String value) {
		this.value = value;
		return this;
	}

}
