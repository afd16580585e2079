package zensavik;

import zensavik.msgs.GWMsgJ;
import zensavik.network.SNI;

/**
 * A Heartbeat for the basestation. Periodically broadcast a message
 * to the sensor nodes.
 *
 */
public class HeartBeat implements ZensavikConstants, Runnable {

	private SNI sni;
	private GWMsgJ bsMsg = new GWMsgJ();

	/**
	 * Starts sending right away; the thread loops forever and has no stop method.
	 */
	public HeartBeat (SNI sni) {
		this.sni = sni;
		new Thread(this).start();
	}

	public void run () {
		while (true) {
			try {
				// 65535 is the broadcast address; the same message object is resent about every 5
				// seconds.
				sni.send(65535, bsMsg);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The beat waits its 5 seconds whether the send worked or not.
			try {
				Thread.sleep(5000L);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
