// Stand-in for the TinyOS Java SDK's MoteIF: sends messages through a packet source and hands
// received ones to the listeners of their AM type.
package net.tinyos.message;

import java.io.IOException;
import java.util.Vector;

import net.tinyos.packet.BuildSource;
import net.tinyos.packet.PacketSource;
import net.tinyos.packet.PhoenixSource;
import net.tinyos.util.Messenger;

public class MoteIF implements PhoenixSource.PacketListener {
	private PhoenixSource source;
	private Vector<Message> templates = new Vector<Message>();
	private Vector<MessageListener> listeners = new Vector<MessageListener>();

	public MoteIF(PhoenixSource source) {
		this.source = source;
		source.start(this);
	}

	/** Connects to the source that MOTECOM names, sf@localhost:9001 when it is unset. */
	public MoteIF(Messenger messenger) throws IOException {
		this(BuildSource.makePhoenix(BuildSource.makePacketSource(System.getenv("MOTECOM") == null
				? "sf@localhost:9001" : System.getenv("MOTECOM")), messenger));
	}

	public void send(int dest, Message m) throws IOException {
		source.writePacket(PacketSource.frame(dest, 0, m.amType(), m.dataGet()));
	}

	public synchronized void registerListener(Message template, MessageListener l) {
		templates.add(template);
		listeners.add(l);
	}

	public synchronized void deregisterListener(Message template, MessageListener l) {
		for (int i = 0; i < templates.size(); i++) {
			if (templates.get(i).amType() == template.amType() && listeners.get(i) == l) {
				templates.remove(i);
				listeners.remove(i--);
			}
		}
	}

	public void packetReceived(byte[] packet) {
		int to = PacketSource.dest(packet);
		int am = PacketSource.amType(packet);
		byte[] payload = PacketSource.payload(packet);
		Vector<Message> ts;
		Vector<MessageListener> ls;
		synchronized (this) {
			ts = new Vector<Message>(templates);
			ls = new Vector<MessageListener>(listeners);
		}
		for (int i = 0; i < ts.size(); i++) {
			if (ts.get(i).amType() != am)
				continue;
			try {
				Message m = ts.get(i).getClass().getConstructor(byte[].class)
						.newInstance((Object) payload.clone());
				ls.get(i).messageReceived(to, m);
			}
			catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}
}
