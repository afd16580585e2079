// Stand-in for a serial forwarder with a network of motes behind it: the motes, their VM and the
// radio are devices and are not rebuilt. Node 0 is the gateway on the serial line, nodes 0..n-1
// lie in a line, and a node's hops to the gateway are its id. It serves the framing of the
// net.tinyos.packet stand-in on localhost and prints what happens.
//   java -cp target/zensavik.jar motes.MoteNetwork [port] [nodes]      (9001 and 4 by default)
// Lines on its standard input: "send <node> <byte>..." makes a node send data to the PC;
// "error <node> <code>" makes a node report an error.
package motes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import net.tinyos.message.Message;
import net.tinyos.packet.PacketSource;
import zensavik.ZensavikConstants;
import zensavik.msgs.BeaconMsg;
import zensavik.msgs.ErrorMsg;
import zensavik.msgs.GWMsg;
import zensavik.msgs.ResetMsg;
import zensavik.network.RAckMsg;
import zensavik.network.RMsg;
import zensavik.util.ArrayToHexString;
import zensavik.util.ByteUtils;

public class MoteNetwork implements ZensavikConstants, Runnable {
	private ServerSocket server;
	private int nodes;
	private PrintStream out;
	private Vector<PacketSource> clients = new Vector<PacketSource>();
	private Hashtable<String, byte[]> buffers = new Hashtable<String, byte[]>();
	private int heartbeats;
	private Object ackLock = new Object();
	private RAckMsg lastAck;

	public MoteNetwork(int port, int nodes, PrintStream out) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.nodes = nodes;
		this.out = out;
		Thread t = new Thread(this, "MoteNetwork");
		t.setDaemon(true);
		t.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	public synchronized int heartbeats() {
		return heartbeats;
	}

	public void close() throws IOException {
		server.close();
		for (PacketSource ps : new Vector<PacketSource>(clients))
			ps.close();
	}

	public void run() {
		try {
			while (true) {
				Socket s = server.accept();
				final PacketSource ps = new PacketSource("client " + s.getPort(), s.getInputStream(), s.getOutputStream(), s);
				clients.add(ps);
				Thread t = new Thread(() -> serve(ps));
				t.setDaemon(true);
				t.start();
			}
		}
		catch (IOException e) { /* closed */ }
	}

	private void serve(PacketSource ps) {
		try {
			while (true)
				handle(ps.readPacket());
		}
		catch (IOException e) {
			clients.remove(ps);
		}
	}

	private void handle(byte[] packet) {
		int dest = PacketSource.dest(packet);
		byte[] payload = PacketSource.payload(packet);
		switch (PacketSource.amType(packet)) {
		case RMsg.AM_TYPE:
			receivePart(dest, new RMsg(payload));
			break;
		case RAckMsg.AM_TYPE:
			synchronized (ackLock) {
				lastAck = new RAckMsg(payload);
				ackLock.notifyAll();
			}
			break;
		case ResetMsg.AM_TYPE:
			out.println(dest == 65535 ? "all nodes reset" : "node " + dest + " reset");
			break;
		case BeaconMsg.AM_TYPE:
			for (int n = dest - 1; n <= dest + 1; n += 2) {
				if (dest < nodes && n >= 0 && n < nodes) {
					BeaconMsg b = new BeaconMsg();
					b.set_addr(n);
					b.set_dist(n);
					sendToPC(dest, b);
				}
			}
			break;
		case GWMsg.AM_TYPE:
			synchronized (this) {
				if (heartbeats++ % 12 == 0)
					out.println("heartbeats from the PC: " + heartbeats);
			}
			break;
		}
	}

	/** Reassembles a reliable message part by part, acknowledging each part. */
	private void receivePart(int node, RMsg m) {
		if (node >= nodes)
			return;
		String key = node + "/" + m.get_replyAddr() + "/" + m.get_am();
		int start = (int) m.get_startAddr(), size = (int) m.get_size();
		int n = Math.min(RMsg.numElements_data(), size - start);
		byte[] buf = start == 0 ? new byte[size] : buffers.get(key);
		if (buf == null || n < 0)
			return;
		for (int i = 0; i < n; i++)
			buf[start + i] = (byte) m.getElement_data(i);
		buffers.put(key, buf);
		RAckMsg ack = new RAckMsg();
		ack.set_result(1);
		ack.set_startAddr(start);
		ack.set_am(m.get_am());
		send(m.get_replyAddr(), node, ack);
		if (start + n == size) {
			buffers.remove(key);
			if (m.get_am() == SCRIPT_AM)
				out.println("node " + node + " got script id " + ByteUtils.getUint16(buf, 0)
						+ ": code " + ByteUtils.getUint16(buf, 9) + " bytes, specs "
						+ ByteUtils.getUint16(buf, 11) + " bytes, stack " + ByteUtils.getUint16(buf, 13) + " bytes");
			else
				out.println("node " + node + " got data (am=" + m.get_am() + "): " + ArrayToHexString.toString(buf));
		}
	}

	private void sendToPC(int src, Message m) {
		send(PC_ADDR, src, m);
	}

	private void send(int dest, int src, Message m) {
		byte[] packet = PacketSource.frame(dest, src, m.amType(), m.dataGet());
		for (PacketSource ps : new Vector<PacketSource>(clients)) {
			try {
				ps.writePacket(packet);
			}
			catch (IOException e) {
				clients.remove(ps);
			}
		}
	}

	/** Sends data from a node to the PC as a reliable message, each part awaiting its ack. */
	private void sendData(int node, byte[] data) throws InterruptedException {
		for (int start = 0; start < data.length; start += RMsg.numElements_data()) {
			RMsg m = new RMsg();
			m.set_replyAddr(node);
			m.set_startAddr(start);
			m.set_size(data.length);
			m.set_am(DATA_AM);
			for (int i = start; i < Math.min(data.length, start + RMsg.numElements_data()); i++)
				m.setElement_data(i - start, (short) (data[i] & 0xFF));
			synchronized (ackLock) {
				lastAck = null;
				sendToPC(node, m);
				long deadline = System.currentTimeMillis() + 1000;
				while ((lastAck == null || lastAck.get_startAddr() != start) && System.currentTimeMillis() < deadline)
					ackLock.wait(100);
				if (lastAck == null || lastAck.get_startAddr() != start || lastAck.get_result() != 1) {
					out.println("node " + node + ": no ack from the PC");
					return;
				}
			}
		}
		out.println("node " + node + " sent " + data.length + " bytes to the PC");
	}

	/** Carries out one line of the standard input. */
	public void command(String line) throws InterruptedException {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("send") && words.length > 2) {
			byte[] data = new byte[words.length - 2];
			for (int i = 0; i < data.length; i++)
				data[i] = (byte) Integer.decode(words[i + 2]).intValue();
			sendData(Integer.parseInt(words[1]), data);
		}
		else if (words[0].equals("error") && words.length == 3) {
			ErrorMsg em = new ErrorMsg();
			em.set_src(Integer.parseInt(words[1]));
			em.set_cause(Integer.parseInt(words[2]));
			sendToPC(em.get_src(), em);
		}
		else {
			out.println("unknown command: " + line);
		}
	}

	public static void main(String[] args) throws Exception {
		MoteNetwork net = new MoteNetwork(args.length > 0 ? Integer.parseInt(args[0]) : 9001,
				args.length > 1 ? Integer.parseInt(args[1]) : 4, System.out);
		System.out.println("Mote network stand-in: " + net.nodes + " nodes on localhost:" + net.port());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
			net.command(line);
		while (true)
			Thread.sleep(60000);
	}
}
