// Stand-in for the TinyOS Java SDK's packet sources. Its framing is the stand-in's own: a length
// byte, then dest (2 bytes), src (2 bytes), AM type (1 byte) and the payload, no handshake.
package net.tinyos.packet;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PacketSource {
	private String name;
	private DataInputStream in;
	private OutputStream out;
	private Closeable closer;

	public PacketSource(String name, InputStream in, OutputStream out, Closeable closer) {
		this.name = name;
		this.in = new DataInputStream(in);
		this.out = out;
		this.closer = closer;
	}

	public String name() {
		return name;
	}

	/** Reads the next packet (dest, src, AM type, payload), without its length byte. */
	public byte[] readPacket() throws IOException {
		int length = in.read();
		if (length < 0)
			throw new EOFException(name + " closed");
		byte[] packet = new byte[length];
		in.readFully(packet);
		return packet;
	}

	/** Writes the length byte and the packet in one write, so that TCP sends the frame at once. */
	public synchronized void writePacket(byte[] packet) throws IOException {
		byte[] frame = new byte[1 + packet.length];
		frame[0] = (byte) packet.length;
		System.arraycopy(packet, 0, frame, 1, packet.length);
		out.write(frame);
		out.flush();
	}

	public void close() {
		try {
			closer.close();
		}
		catch (IOException e) { /* already closed */ }
	}

	public static byte[] frame(int dest, int src, int amType, byte[] payload) {
		byte[] packet = new byte[5 + payload.length];
		packet[0] = (byte) dest;
		packet[1] = (byte) (dest >> 8);
		packet[2] = (byte) src;
		packet[3] = (byte) (src >> 8);
		packet[4] = (byte) amType;
		System.arraycopy(payload, 0, packet, 5, payload.length);
		return packet;
	}

	public static int dest(byte[] packet) {
		return (packet[0] & 0xFF) | (packet[1] & 0xFF) << 8;
	}

	public static int src(byte[] packet) {
		return (packet[2] & 0xFF) | (packet[3] & 0xFF) << 8;
	}

	public static int amType(byte[] packet) {
		return packet[4] & 0xFF;
	}

	public static byte[] payload(byte[] packet) {
		byte[] payload = new byte[packet.length - 5];
		System.arraycopy(packet, 5, payload, 0, payload.length);
		return payload;
	}
}
