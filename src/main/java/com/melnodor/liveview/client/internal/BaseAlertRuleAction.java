package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action;

/**
 * Wraps the JAXB action. These accessors write straight through, so changes show in the rule at
 * once.
 */
public abstract class BaseAlertRuleAction implements AlertRuleAction {

	private final Action action;

	public BaseAlertRuleAction(Action action) {
		this.action = action;
	}

	public Action getJaxbAction() {
		return action;
	}

	@Override
	public String getDescription() {
		return action.getDescription();
	}

	@Override
	public void setDescription(String description) {
		action.setDescription(description);
	}

	@Override
	public boolean isEnabled() {
		return action.isEnabled() ;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		action.setEnabled(isEnabled);

	}

	/**
	 * Set any internal state back to the rule. The pattern is that there will be
	 * internal getters and setters that lazy load the values and this method will
	 * place those changes back into the rule.
	 */
	protected void complete() {

	}
}
