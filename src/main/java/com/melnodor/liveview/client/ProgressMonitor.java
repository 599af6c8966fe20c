package com.melnodor.liveview.client;

/** 
 * An interface for progress monitoring in operations that perform work across a list of objects.
 */
public interface ProgressMonitor {
	
	/**
	 * A constant value for the amount of work to perform given to {@link #beginTask(String, int)} to define an
	 * unknown amount of effort is required to perform the sub-tasks of the work. This value may be useful when
	 * reporting on progress and pre-calculating the number of tasks would be time consuming.
	 */
	public static final int UNKNOWN = -1;
	
	/**
	 * Signals the monitor it has been canceled. This is safe to call at any time, but really makes sense only from 
	 * a different thread of execution.
	 */
	void cancel();

	/**
	 * Used to test if the activity that the monitor is supporting shall abort and leave work in an undefined state.
	 * 
	 * @return <code>true</code> if the task is canceled.
	 */
	boolean isCanceled();

	/**
	 * Signals a task to be created. The task has completed when the progress method reports that amount of work has been
	 * completed.
	 * 
	 * @param taskName name of the task
	 * @param units number of work units to be performed for the entire task, or {@link #UNKNOWN}
	 */
	void beginTask(String taskName, int units);

	/**
	 * Signals that the monitor has completed handling an entire process.
	 */
	void done();

	/**
	 * Signals the start of a sub-task of the current task.
	 * 
	 * @param name name of this sub-task
	 */
	void subTask(String name);

	/**
	 * Signals the user is working, a running total amount of work has been worked on in the process.
	 * 
	 * @param work work completed with respect to the total work amount defined by {@link #beginTask(String, int)}.
	 */
	void worked(int work);
}
