package com.melnodor.liveview.client.alert;

import java.util.Map;

/**
 * An action to perform when an AlertRule is triggered.
 * @see AlertRuleAction
 */
public interface ExecuteJavaAction extends AlertRuleAction{

	/**
	 * Name-to-value parameters for this action. This interface offers no setter, so the returned
	 * map is the only access to them.
	 */
	public abstract Map<String, String> getParameters();

	/** @return the name of this action's fully qualified Java class (sans the .java extension). */
	public abstract String getClazz();

	/** Set the name of the action class to execute when this ExecuteJavaAction is triggered.
	 * If the source file is in a package, then it must be qualified by the package name,
	 * and all relative paths to the various packages must be configured in the server's
	 * Alert Rule tab.
	 * 
	 * Generally packaged classes from stored JAR files are not executable since the reloading
	 * of such JAR files can conflict with other actions.
	 * 
	 * @param actionClass A properly named and qualified action Java class.
	 */
	public abstract void setClazz(String actionClass);

}
