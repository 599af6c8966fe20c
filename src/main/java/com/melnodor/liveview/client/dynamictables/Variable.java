package com.melnodor.liveview.client.dynamictables;

import com.melnodor.sb.DataType;

/** A standalone Variable.
 * 
 * You can initialize a variable using primitive type names from StreamBase's DataType enumeration.
 * You define an object variable type including streambase capture, tuple and list types
 * using a field declaration in the schema.
 * 
 * <br><code>variable[indexvalue] =  initialValue</code> 
 * <br>or 
 * <br><code>variable[insertInitialValue, updateInitialValue] =  initialValue</code> 
 */
public class Variable {
	private String name;
	/**
	 * A StreamBase DataType. isComplete rejects TUPLE, LIST and CAPTURE, so object types like
	 * these are declared through a schema field, as the class comment describes.
	 */
	private DataType type;
	/** An optional initial value for the variable -- use insert only if the front part is all fields. */
	private String insertInitialValue;
	/** An optional updateInitialValue value for the variable. */
	private String updateInitialValue;
	
	/** Create an empty standalone variable. */
	public Variable() {
		
	}
	
	/** Make a variable which optionally is primable at creation and/or at update.
	 * You can prime a primary key variable -- the primary key is automatically recreated
	 * when its data type allows construction.
	 * <br>
	 * @param name of the table variable.
	 * @param type the data type of the variable.
	 * @param insertInitialValue an expression for the initial
	 * insert value, or for existing table, the initial priming value of the variable.
	 * @param updateInitialValue an expression for an updated value.
	 */
	public Variable(String name, DataType type, String insertInitialValue, String updateInitialValue) {
		// Either initial value may be null, since both are optional and isComplete does not check
		// them.
		this.name = name;
		this.type = type;
		this.insertInitialValue = insertInitialValue;
		this.updateInitialValue = updateInitialValue;
	}

	/**
	 * @return the name of the variable to define.
	 */
	public String getName() {
		return name;
	}


	/**
	 * @param name to use for this variable.
	 */
	public void setName(String name) {
		// Setting null here makes isComplete return false.
		this.name = name;
	}
	/**
	 * @return the insertInitialValue of this variable.
	 */
	public String getInsertInitialValue() {
		return insertInitialValue;
	}
	/**
	 * @param initialValue an expression to define the initial value or priming value of the variable for an insert.
	 */
	public void setInsertInitialValue(String initialValue) {
		this.insertInitialValue = initialValue;
	}
	/**
	 * @return the updateInitialValue this variable.
	 */
	public String getUpdateInitialValue() {
		return updateInitialValue;
	}
	/**
	 * @param updateInitialValue to use for update.
	 */
	public void setUpdateInitialValue(String updateInitialValue) {
		this.updateInitialValue = updateInitialValue;
	}
	/**
	 * @return the type of this variable.
	 */
	public DataType getType() {
		return type;
	}
	/**
	 * @param type to use to for the variable.
	 */
	public void setType(DataType type) {
		this.type = type;
	}
	
	/**
	 * Checks whether or not this variable has all the needed elements to be applied to a table
	 * construction sequence.
	 * @return true if a name and a type other than tuple, list or capture have been set.
	 */
	public boolean isComplete() {
		// Example: a variable named "count" with DataType.INT is complete. The same variable with
		// DataType.TUPLE, or with a null type, is not. Initial values play no part in the check.
		return name != null && type != null && type != DataType.TUPLE && type != DataType.LIST  && type != DataType.CAPTURE;
	}
	

}
