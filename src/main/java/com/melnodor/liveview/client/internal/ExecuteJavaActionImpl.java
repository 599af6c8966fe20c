/*
 * Edits the ExecJava part of a JAXB alert-rule action. The class name is read and written straight
 * through. Parameters are copied into a map on first read and are written back to the JAXB list
 * only when complete() runs, so edits to that map do not reach the rule before then.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.ExecuteJavaAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action.ExecJava;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action.ExecJava.Parameters;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action.ExecJava.Parameters.Parameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecuteJavaActionImpl extends BaseAlertRuleAction implements ExecuteJavaAction {

	AlertRule.Actions.Action.ExecJava execJava;
	Map<String, String> params;

	public ExecuteJavaActionImpl(Action action) {
		super(action);
		this.execJava = action.getExecJava();
		// Checked only when assertions are enabled; otherwise a missing ExecJava shows up as a
		// NullPointerException on first use.
		assert(execJava != null);
	}

	public ExecuteJavaActionImpl() {
		this(createExecuteJavaAction());
	}

	private static Action createExecuteJavaAction() {
		Action result = new Action();
		result.setExecJava(new ExecJava());
		return result;
	}


	@Override
	public ActionType getActionType() {
		return ActionType.EXECUTE_JAVA;
	}


	@Override
	public Map<String, String> getParameters() {
		if (params == null) {
			Map<String, String> temp = new HashMap<>();
			List<Parameter> parameters = getParametersFromExecJava();

			for(Parameter parameter : parameters) {
				// Duplicate keys collapse, with the last parameter in the list winning.
				temp.put(parameter.getKey(), parameter.getValue());
			}
			params = temp;
		}
		return params;
	}

	private List<Parameter> getParametersFromExecJava() {
		Parameters paraHolder = execJava.getParameters();
        //the list is empty
		if(paraHolder == null) {
			// Reading creates an empty holder as a side effect, so even getParameters changes the
			// JAXB element.
			paraHolder = new Parameters();
			execJava.setParameters(paraHolder);
        }

		return paraHolder.getParameter();
	}


	@Override
	protected void complete() {
		// Nothing is written if the map was never read, which leaves the JAXB list untouched.
		if (params == null) {
			return;
		}

		List<Parameter> parameters = getParametersFromExecJava();
		parameters.clear();  //@todo consider diffing to see if any changes really occurred
		for(Map.Entry<String, String> entry : params.entrySet()) {
			Parameter parameter = new Parameter();
			parameter.setKey(entry.getKey());
			parameter.setValue(entry.getValue());
			parameters.add(parameter);
		}
		// An empty map removes the holder again instead of leaving an empty element.
		if (parameters.isEmpty()) {
		    execJava.setParameters(null);
		}
	}


	@Override
	public String getClazz() {
		return execJava.getClazz();
	}


	@Override
	public void setClazz(String value) {
		execJava.setClazz(value);
	}



}
