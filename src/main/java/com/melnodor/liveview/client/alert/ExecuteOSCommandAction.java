package com.melnodor.liveview.client.alert;

/**
 * An action to perform when an AlertRule is triggered.
 * @see AlertRuleAction
 */
public interface ExecuteOSCommandAction extends AlertRuleAction{

	/**
	 * The command text as configured, with %VALUE%, %TIME% and %CRON% still unreplaced. Per
	 * setCommand, it runs only on the LiveView server node, and only an exit value of 0 counts as
	 * success.
	 */
	public abstract String getCommand();

	/** 
	 * Set the O/S command to execute when this ExecuteOSCommandAction is triggered.
	 * Note that the command will only execute on the LiveView server node. 
	 * 
	 * You can use the following substitution variables within the command string:
	 * %VALUE% Replaced by the value in the trigger tuple.
	 * %TIME% Replaced by the trigger time.
	 * %CRON% Replaced with the cron string, if present.
	 * 
	 * Once the command completes with success (0 exit value) then
	 * it will be treated like a standard message alert action.
	 * If you wish to have the %VALUE% replacement string in the command
	 * be a substituted value from the executing tuple then you should
	 * use quotes around the variable.  For example:
	 * 
	 * <COMMAND>sbcmd --fds=<PATH> triggerHalt --key=LVAlertHalt --value="%VALUE%"</COMMAND>
	 * In windows use "" to support spaces. For example:
	 * <COMMAND>sbcmd --fds=<PATH> triggerHalt --key=LVAlertHalt --value=\"%VALUE%\"</COMMAND>
	 * 
	 * @param command the O/S command to execute.
	 */
	public abstract void setCommand(String command);
}
