package com.melnodor.liveview.client.dynamictables;

import java.util.ArrayList;
import java.util.List;

/**
 * A RuleCase contains a test and one or more assignments.
 * The default RuleCase has no test and represents the case when no other case is applicable
 * for the value of a single field for a single tuple.
 */
public class RuleCase {
	private String test;
	/**
	 * Both lists start empty, so the getters return null only if a setter was given null.
	 */
	private List<Assignment> insertAssignments = new ArrayList<>();
	private List<Assignment> updateAssignments = new ArrayList<>();

	/** @return String expression that performs the test for the rule set -- null if there isn't a test */
	public String getTest() {
		return test;
	}

	/** 
	 * @param test a test expression for this rule case.
	 */
	public void setTest(String test) {
		this.test = test;
	}

	/** @return List of Assignment objects for insert */
	public List<Assignment> getInsertAssignments() {
		return insertAssignments;
	}

	/**
	 * Add an assignment for the case insert phase. 
	 * @param assignment expression to be evaluated if the test is true for the insert case.
	 */
	public void addInsertAssignment(Assignment assignment) {
		// Goes through the getter, so a list installed by setInsertAssignments receives the
		// addition.
		getInsertAssignments().add(assignment);
	}

	/** 
	 *  @param insertAssignments assignments for the insert case
	 */
	public void setInsertAssignments(List<Assignment> insertAssignments) {
		// Stores the given list itself, so later additions also appear in the caller's list.
		this.insertAssignments = insertAssignments;
	}

	/** @return List of Assignment objects for update */
	public List<Assignment> getUpdateAssignments() {
		return updateAssignments;
	}
	
	/** 
	 * Add an assignment for the case update phase.
	 * @param assignment expression to be evaluated if the test is true for the update case.
	 */
	public void addUpdateAssignment(Assignment assignment) {
		getUpdateAssignments().add(assignment);
	}
	

	/** 
	 * Set a list of Assignment objects for the update case.
	 * @param updateAssignments assignments for the update case.
	 */
	public void setUpdateAssignments(List<Assignment> updateAssignments) {
		this.updateAssignments = updateAssignments;
	}
	 /**
	  * Add an assignment for the field inserting to and updating to.
	 * @param fieldName that this assignment performs on.
	  * @param insertValue expression to be evaluated if you wish to perform an assignment for the insert case.
	  * @param updateValue expression to be evaluated if you wish to perform an assignment for the update case.
	  */
	public void addFieldAssignment(String fieldName, String insertValue, String updateValue) {
		// A null expression skips that phase, so a field can be assigned on insert only, on update
		// only, or both. For example, addFieldAssignment("qty", "0", null) adds one insert
		// assignment and no update assignment.
		if (insertValue != null) {
			addInsertAssignment(new Assignment(fieldName, insertValue));
		}
		if (updateValue != null) {
			addUpdateAssignment(new Assignment(fieldName, updateValue));
		}
	}
	
	/**
	 * Checks whether or not this case has all the needed elements to be applied to a table
	 * construction sequence.
	 * @param testRequired whether this case must have a test.
	 * @return true if the required test is present and there is at least one assignment.
	 */
	public boolean isComplete(boolean testRequired) {
		// Pass false for the default case, since it has no test. Any other case without a test is
		// incomplete.
		if (testRequired && test == null) {
			return false;
		}
		// An insert-only or update-only case counts as complete. A case with no assignments never
		// does.
		return getUpdateAssignments().size() > 0 || getInsertAssignments().size() > 0;
	}

}
