/*
 * Package-private wrapper over a JAXB action's ExecOsCommand element that reads and writes the
 * command string straight through. The no-argument constructor builds a fresh action holding an
 * empty ExecOsCommand.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.ExecuteOSCommandAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action.ExecOsCommand;

class ExecuteOSCommandActionImpl extends BaseAlertRuleAction implements ExecuteOSCommandAction {

	ExecOsCommand execOsCommand;

	ExecuteOSCommandActionImpl(Action action) {
		super(action);
		this.execOsCommand = action.getExecOsCommand();
		// Enforced only with assertions on; otherwise a missing element fails on the first
		// getCommand or setCommand call.
		assert(execOsCommand != null);
	}

	ExecuteOSCommandActionImpl() {
		this(createExecOsAction());
	}

	private static Action createExecOsAction() {
		Action result = new Action();
		result.setExecOsCommand(new ExecOsCommand());
		return result;
	}

	@Override
	public ActionType getActionType() {
		return ActionType.EXECUTE_OS_COMMAND;
	}

	@Override
	public String getCommand() {
		return execOsCommand.getCommand();
	}

	@Override
	public void setCommand(String value) {
		execOsCommand.setCommand(value);
	}

}
