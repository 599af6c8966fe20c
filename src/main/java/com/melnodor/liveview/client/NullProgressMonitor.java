/*
 * Every ProgressMonitor callback is a no-op, for callers that must pass a monitor but want no
 * progress reporting.
 */
package com.melnodor.liveview.client;

/**
 * A ProgressMonitor that ignores all progress and is never canceled.
 */
public class NullProgressMonitor implements ProgressMonitor {

	@Override
	public void cancel() {
	}

	@Override
	public boolean isCanceled() {
		// Stays false even after cancel(), so work driven by this monitor never stops through it.
		return false;
	}

	@Override
	public void beginTask(String taskName, int units) {
	}

	@Override
	public void done() {
	}

	@Override
	public void subTask(String name) {
	}

	@Override
	public void worked(int work) {
	}
}
