package com.melnodor.liveview.client.alert.actions;

import com.melnodor.liveview.client.AbstractTupleEvent;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.alert.AlertRule;
import com.melnodor.liveview.client.alert.ExecuteJavaAction;

/**
 * Convenience interface for executable AlertRule extensions.
 * This is primarily made public to support AlertRule unit testing.
 */
public interface ExecJavaAction {
	/**
	 * Processes each tuple.
	 * @param alertRule the AlertRule that initiated this action.
	 * @param alertAction the configuration of this action.
	 * @param tuple to be processed.
	 * @return whether or not this action completed successfully.
	 * @see com.melnodor.liveview.client.alert.AlertManager
	 */
	abstract boolean action(AlertRule alertRule, ExecuteJavaAction alertAction, AbstractTupleEvent tuple) throws LiveViewException;
}
