package com.melnodor.liveview.client.dynamictables;

import java.util.ArrayList;
import java.util.List;

/**
 * A FieldRule contains a description, a default case and a list of RuleCase objects.
 */
public class FieldRule {
	private String description;
	private RuleCase defaultCase;
	private List<RuleCase> cases;
	
	/** 
	 *  @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 * @return this object.
	 */
	public FieldRule setDescription(String description) {
		this.description = description;
		return this;
	}
	
	/** @return the default case, otherwise create an empty one */
	public RuleCase getDefaultCase() {
		// Creates the default case lazily and keeps it, so this never returns null and repeated
		// calls return the same object.
		if (defaultCase == null) {
			defaultCase = new RuleCase();
		}
		return defaultCase;
	}
	
	/**
	 * Passing null makes the next getDefaultCase create a fresh empty case.
	 */
	public void setDefaultCase(RuleCase defaultCase) {
		this.defaultCase = defaultCase;
	}
	
	/** @return the cases, otherwise create an empty list */
	public synchronized List<RuleCase> getCases() {
		// Synchronized so that threads calling getCases or addCase on a fresh rule share one list
		// instead of each creating its own. The live list is returned, not a copy.
		if (cases == null) {
			cases = new ArrayList<>();
		}
		return cases;
	}
	
	/** Add a case to this field rule. */
	public synchronized void addCase(RuleCase theCase) {
		getCases().add(theCase);
	}
	
	/**
	 * Passing null makes the next getCases create an empty list.
	 */
	public synchronized void setCases(List<RuleCase> cases) {
		this.cases = cases;
	}
	
}
