/*
 * Package-private wrapper over a JAXB action's DeleteAlert element that passes the table name and
 * delete predicate straight through with no checks. The no-argument constructor builds a fresh
 * action holding an empty DeleteAlert.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.IssueDeleteQueryAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action.DeleteAlert;

class IssueDeleteQueryActionImpl extends BaseAlertRuleAction implements IssueDeleteQueryAction {

	private DeleteAlert deleteAlert;

	IssueDeleteQueryActionImpl(Action action) {
		super(action);
		this.deleteAlert = action.getDeleteAlert();
		// Checked only with assertions enabled; without them, a missing DeleteAlert fails with
		// NullPointerException on the first getter or setter call.
		assert(deleteAlert != null);
	}

	IssueDeleteQueryActionImpl() {
		this(createDeleteAlertAction());
	}

	private static Action createDeleteAlertAction() {
		Action result = new Action();
		result.setDeleteAlert(new DeleteAlert());
		return result;
	}


	@Override
	public ActionType getActionType() {
		return ActionType.ISSUE_DELETE_QUERY;
	}

	@Override
	public String getTable() {
		return deleteAlert.getTable();
	}

	@Override
	public void setTable(String value) {
		deleteAlert.setTable(value);
	}

	@Override
	public String getDeletePredicate() {
		return deleteAlert.getDeletePredicate();
	}

	@Override
	public void setDeletePredicate(String value) {
		deleteAlert.setDeletePredicate(value);
	}

}
