package com.melnodor.liveview.client.alert;

import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.TupleAddedEvent;

/**
 * Convenience interface for executable AlertRule extensions.
 */
public interface IExecJavaAction {
	
	/** Internally called by the alert system to execute an embedded java action. 
	 * Unless you are using queries with dependent data types such as poll then the second parameter
	 * can be ignored.
	 * This is primarily made public to support AlertRule unit testing.
	 * @param alertRule the AlertRule that initiated this action.
	 * @param actionRule a reference to this action's internal configuration element. Most implemented
	 * actions won't need this parameter.
	 * @param tuple the tuple that triggered this AlertRule.
	 * @return whether or not this action completed successfully.
	 */
	abstract boolean action(com.melnodor.liveview.internal.protocol.jaxb.AlertRule alertRule,
			com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action actionRule,
			TupleAddedEvent tuple) throws LiveViewException;
}
