/*
 * Delayed Runnable for DismissAndRunAltListener; it selects the listener's pageIndex through the
 * static MainActivity.selectPage.
 */
package de.daltanor.apps.EasyScoreCard;

public class DismissAndRunAltTask implements Runnable {
	public final DismissAndRunAltListener listener;

	public DismissAndRunAltTask(DismissAndRunAltListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		MainActivity.selectPage(listener.pageIndex);
	}
}
