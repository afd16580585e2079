/*
 * Runs a one-shot timeout: the constructor starts a thread that sleeps for duration milliseconds,
 * then calls notifyAll on the shared lock so threads waiting on it wake, unless kill ran first.
 */
package zensavik.util;

import zensavik.ZensavikConstants;

/**
 * A timeout timer class used to keep track of timeouts.
 * 
 *
 */

public class TimeoutTimer implements ZensavikConstants, Runnable {

	private boolean		alive = true;
	private boolean		killed = false;
	private Object		lock;
	private Thread		thread;
	private long		duration;

	public TimeoutTimer(Object lock, long duration) {
		this.lock = lock;
		this.duration = duration;
		thread = new Thread(this);
		thread.start();
	}

	public void kill() {
		// The flags are set under the lock before the interrupt, so the sleeper sees killed and
		// neither prints nor notifies.
		synchronized (lock) {
			alive = false;
			killed = true;
		}
		try {
			thread.interrupt();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		try {
			Thread.sleep(duration);
		}
		catch (InterruptedException e) {
			if (!killed)
				e.printStackTrace();
		}
		if (alive)
			synchronized(lock) {
				if (!killed) {
				Debugger.dbg("TimoutTimer", "TIMED OUT!");
				try {
					lock.notifyAll();
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
	}
}
