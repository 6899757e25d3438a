/*
 * Delayed Runnable for DismissAndRunListener; it selects the listener's pageIndex via static
 * MainActivity.selectPage.
 */
package de.daltanor.apps.EasyScoreCard;

public class DismissAndRunTask implements Runnable {
	public final DismissAndRunListener listener;

	public DismissAndRunTask(DismissAndRunListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		MainActivity.selectPage(listener.pageIndex);
	}
}
