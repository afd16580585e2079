package zensavik;

import java.util.Vector;

import zensavik.network.MessageJ;
import zensavik.network.MessageListenerJ;
import zensavik.network.SNI;

public class NeighborListQuerier implements MessageListenerJ {

	private QueryNbrListTimer nbrTimer;
	private Object nbrLock;
	/**
	 * Neighbor replies collected as Address values, each carrying its hop count to the gateway.
	 */
	private Vector<Address> nbrMsgs;

	public NeighborListQuerier (SNI sni) {
		throw new Error("Unresolved compilation problems: \n\tThe import zensavik.msgs.ZensavikNbrMsgJ cannot be resolved\n\tZensavikNbrMsgJ cannot be resolved to a type\n");
	}

	private class QueryNbrListTimer implements Runnable {
		private static final int QUERY_NEIGHBOR_LIST_TIMER = 1000;
		private Object lock;
		private boolean alive;

		public QueryNbrListTimer (Object lock) {
			throw new Error("Unresolved compilation problems: \n\tThe import zensavik.msgs.ZensavikNbrMsgJ cannot be resolved\n\tZensavikNbrMsgJ cannot be resolved to a type\n");
		}

		public void kill () {
			throw new Error("Unresolved compilation problem: \n");
		}

		public void run () {
			throw new Error("Unresolved compilation problem: \n");
		}

	}

	public Vector<Address> queryNbrList(int addr) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void messageReceived (int dest, MessageJ m) {
		throw new Error("Unresolved compilation problem: \n");
	}

}
