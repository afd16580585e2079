/*
 * Asks one node for its neighbours and gathers the replies. queryNbrList clears a shared list,
 * sends a BeaconMsgJ, and waits on a lock while a timer thread watches the list. messageReceived
 * adds each reply as an Address under the same lock. The query ends once a second passes with no
 * new reply and returns a copy of the list.
 */
package zensavik;

import java.io.IOException;
import java.util.Vector;

import zensavik.msgs.BeaconMsgJ;
import zensavik.network.MessageJ;
import zensavik.network.MessageListenerJ;
import zensavik.network.SNI;
import zensavik.util.Debugger;

public class NeighborListQuerier implements MessageListenerJ {

	private QueryNbrListTimer nbrTimer;
	private Object nbrLock;
	private Vector<Address> nbrMsgs;

	private SNI sni;

	public NeighborListQuerier (SNI sni) {
		this.sni = sni;
		this.nbrLock = new Object();
		this.nbrMsgs = new Vector<Address>();
		sni.registerListener(new BeaconMsgJ(), this);
	}

	/**
	 * Runs until QUERY_NEIGHBOR_LIST_TIMER ms pass with no new reply, then wakes the querier.
	 */
	private class QueryNbrListTimer implements Runnable {
		private static final int QUERY_NEIGHBOR_LIST_TIMER = 1000;
		private Object lock;
		private boolean alive;

		public QueryNbrListTimer (Object lock) {
			this.lock = lock;
			this.alive = true;
		}

		public void kill () {
			synchronized (lock) {
				alive = false;
				lock.notifyAll();
			}
		}

		public void run () {
			int seen = -1;
			while (true) {
				synchronized (lock) {
					// seen starts at -1, so the first check never ends the wait. After that, equal
					// counts around one 1000 ms sleep, say 3 and 3, end it.
					if (!alive || nbrMsgs.size() == seen) {
						kill();
						return;
					}
					seen = nbrMsgs.size();
				}
				try {
					Thread.sleep(QUERY_NEIGHBOR_LIST_TIMER);
				}
				catch (InterruptedException e) {
					kill();
					return;
				}
			}
		}

	}

	/**
	 * Asks node addr for its neighbours and returns those that answer before the timer runs out.
	 */
	public Vector<Address> queryNbrList(int addr) {
		synchronized (nbrLock) {
			nbrMsgs.clear();
			try {
				sni.send(addr, new BeaconMsgJ());
			}
			catch (IOException e) {
				Debugger.err("NeighborListQuerier", "Cannot query " + addr + ": " + e.getMessage());
				return new Vector<Address>();
			}
			nbrTimer = new QueryNbrListTimer(nbrLock);
			new Thread(nbrTimer).start();
			try {
				// wait releases nbrLock so that replies and the timer's checks can get in; the
				// loop waits again on any wakeup while alive is still true.
				while (nbrTimer.alive)
					nbrLock.wait();
			}
			catch (InterruptedException e) {
				nbrTimer.kill();
			}
			return new Vector<Address>(nbrMsgs);
		}
	}

	public void messageReceived (int dest, MessageJ m) {
		BeaconMsgJ b = (BeaconMsgJ) m;
		synchronized (nbrLock) {
			nbrMsgs.add(new Address(b.addr(), b.dist()));
		}
	}

}
