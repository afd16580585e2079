// Stand-in for the TinyOS Java SDK's PhoenixSource: reads packets from a source on a thread of
// its own and hands them to one listener.
package net.tinyos.packet;

import java.io.IOException;

import net.tinyos.util.Messenger;

public class PhoenixSource implements Runnable {
	public interface PacketListener {
		public void packetReceived(byte[] packet);
	}

	private PacketSource source;
	private Messenger messenger;
	private PacketListener listener;
	private volatile boolean running;

	public PhoenixSource(PacketSource source, Messenger messenger) {
		this.source = source;
		this.messenger = messenger;
	}

	public void start(PacketListener listener) {
		this.listener = listener;
		running = true;
		Thread t = new Thread(this, "PhoenixSource " + source.name());
		t.setDaemon(true);
		t.start();
	}

	public void writePacket(byte[] packet) throws IOException {
		if (!running)
			throw new IOException(source.name() + " is shut down");
		source.writePacket(packet);
	}

	public void shutdown() {
		running = false;
		source.close();
	}

	public void run() {
		while (running) {
			try {
				listener.packetReceived(source.readPacket());
			}
			catch (IOException e) {
				if (running)
					messenger.message(source.name() + ": " + e.getMessage());
				running = false;
			}
		}
	}
}
