/*
 * Exercises a connected Main end to end against one MoteNetwork started for the whole class. What
 * reaches the nodes is checked by matching the network's printed log. Tests share that connection
 * and log, so each one waits with waitFor for its own line rather than checking exact contents.
 * Tests that need isolation build their own SNI, RMsgRcvr or process.
 */
package zensavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static zensavik.TestUtil.capture;
import static zensavik.TestUtil.waitFor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import motes.MoteNetwork;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import zensavik.compiler.CompileException;
import zensavik.compiler.ZensavikScriptC;
import zensavik.network.RMsgJ;
import zensavik.network.RMsgRcvr;
import zensavik.network.SNI;

/** The control point against the mote-network stand-in. */
public class ControlPointTest {
	/**
	 * The autoflushing stream given to the network collects everything it prints. printed(String)
	 * and the waits search it as it grows.
	 */
	private static ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private static MoteNetwork net;
	private static Main main;

	@BeforeClass
	public static void setUp() throws Exception {
		net = new MoteNetwork(0, 4, new PrintStream(printed, true));
		// Main connects in its constructor, which is why sourceNothingListensOnIsIOException
		// expects the constructor itself to throw.
		main = new Main("sf@localhost:" + net.port(), false, new ZensavikScriptC());
	}

	@AfterClass
	public static void tearDown() throws IOException {
		main.disconnect();
		net.close();
	}

	private static boolean printed(String text) {
		return printed.toString().contains(text);
	}

	@Test
	public void injectedScriptArrivesWholeAtNode() throws Exception {
		main.inject(2, "a.zs", "int main() {\n  int i = 0;\n  while (i < 5) { i++; }\n  return i;\n}\n");
		// The pattern accepts any id and code size but fixes specs at 0 bytes, since the script
		// declares no service, and the stack at 4 bytes. The (?s) flag lets .* span the other log
		// lines.
		waitFor("the script", () -> printed.toString()
				.matches("(?s).*node 2 got script id \\d+: code \\d+ bytes, specs 0 bytes, stack 4 bytes\n.*"));
	}

	@Test
	public void resetReachesOneNodeAndAll() throws Exception {
		main.reset(3);
		waitFor("node 3 reset", () -> printed("node 3 reset\n"));
		// Resetting with no address is logged once for all nodes, not once per node.
		main.reset();
		waitFor("all reset", () -> printed("all nodes reset\n"));
	}

	@Test
	public void neighbourQueryListsNeighboursWithHops() {
		Vector<Address> nbrs = main.nbrListQuerier().queryNbrList(1);
		// The expected text fixes both the order of node 1's neighbours and their hop counts.
		assertEquals("[(Address 0, hopsToGW: 0), (Address 2, hopsToGW: 2)]", nbrs.toString());
	}

	@Test
	public void neighbourQueryToMissingNodeIsEmpty() {
		// An unreachable node yields an empty vector rather than an exception.
		assertTrue(main.nbrListQuerier().queryNbrList(9).isEmpty());
	}

	@Test
	public void dataFromMoteIsPrinted() throws Exception {
		// The control point acks the last part before it prints the data, so its output is awaited.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// Node 1 sends 18 data bytes. The final 0xff checks that a byte above 127 is printed
			// as 0xff.
			net.command("send 1 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 0xff");
			waitFor("the data", () -> out.toString().contains("SendDataRcvr: Data (am=" + ZensavikConstants.DATA_AM
					+ "): 0x01 0x02 0x03 0x04 0x05 0x06 0x07 0x08 0x09 0x0a 0x0b 0x0c 0x0d 0x0e 0x0f 0x10 0x11 0xff\n"));
		}
		finally {
			// Restoring System.out in finally keeps later output out of this capture even when the
			// wait fails.
			System.setOut(stdout);
		}
	}

	@Test
	public void tossimSerialAndSerialDeviceSourcesConnect() throws Exception {
		File dir = Files.createTempDirectory("cp").toFile();
		String script = TestUtil.write(dir, "t.zs", "int main() {\n  return 0;\n}\n");
		// A separate JVM runs Main's command line on the same class path, so the tossim-serial
		// source is taken from MOTECOM in that process's environment.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "zensavik.Main", "-comm", "tossim-serial", "-addr", "1", script);
		pb.environment().put("MOTECOM", "sf@localhost:" + net.port());
		Process p = pb.redirectErrorStream(true).redirectOutput(new File(dir, "out")).start();
		try {
			waitFor("the script through MOTECOM", () -> printed.toString().contains("node 1 got script id"));
		}
		finally {
			p.destroy();
		}
		File pty = new File(dir, "mote");
		// socat links a pseudo-terminal to the network's TCP port, so a serial-device source of
		// the form path:telosb reaches the same nodes. socat must be installed for this test.
		Process socat = new ProcessBuilder("socat", "pty,link=" + pty + ",raw,echo=0", "tcp:localhost:" + net.port()).start();
		try {
			// The link exists only once socat has opened the terminal, so Main is not created
			// until then.
			waitFor("the pseudo-terminal", () -> pty.exists());
			Main serial = new Main(pty + ":telosb", false, new ZensavikScriptC());
			serial.inject(3, script, "int main() {\n  return 0;\n}\n");
			waitFor("the script through the device", () -> printed.toString().contains("node 3 got script id"));
			serial.disconnect();
		}
		finally {
			socat.destroy();
		}
	}

	@Test
	public void heartbeatReachesTheNetwork() throws Exception {
		waitFor("a heartbeat", () -> net.heartbeats() > 0);
	}

	@Test
	public void heartbeatWithoutConnectionWaitsItsBeat() throws Exception {
		// An SNI with no MoteIF, as after a disconnect: the first beat fails at once. Another
		// test's disconnected Main may fail one beat of its own in the same time.
		String err = capture(() -> {
			new HeartBeat(new SNI());
			Thread.sleep(2500);
		})[1];
		// Splitting with limit -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces.
		// For example, "a Not connected b" splits into 2 pieces, one failure.
		int failures = err.split("Not connected", -1).length - 1;
		assertTrue(err, failures >= 1 && failures <= 2);
	}

	@Test
	public void partReceivedAgainReplacesWhatTheMessageHeld() throws Exception {
		List<byte[]> received = new ArrayList<byte[]>();
		RMsgRcvr rcvr = new RMsgRcvr(new SNI());
		// The listener sees only completed messages, so received grows once per whole message.
		rcvr.addMsgListener(ZensavikConstants.DATA_AM, (am, bytes) -> received.add(bytes));
		byte[] whole = new byte[20];
		Vector<Short> data = new Vector<Short>();
		for (short i = 0; i < 20; i++) {
			whole[i] = (byte) i;
			data.add(i);
		}
		capture(() -> {
			// first carries bytes 0 to 14 of a 20-byte message. Sent twice and then followed by
			// bytes 15 to 19, it must yield one message of 0 to 19. Sent again, it starts a new
			// message, which the 3-byte message from node 1 replaces, giving {5, 6, 7}.
			RMsgJ first = new RMsgJ(1, 0, 20, ZensavikConstants.DATA_AM, new Vector<Short>(data.subList(0, 15)));
			rcvr.messageReceived(0, first);
			rcvr.messageReceived(0, first);
			rcvr.messageReceived(0, new RMsgJ(1, 15, 20, ZensavikConstants.DATA_AM, new Vector<Short>(data.subList(15, 20))));
			// Abandoned after its first part, then a 3-byte message from the same node.
			rcvr.messageReceived(0, first);
			rcvr.messageReceived(0, new RMsgJ(1, 0, 3, ZensavikConstants.DATA_AM, new Vector<Short>(data.subList(5, 8))));
		});
		assertEquals(2, received.size());
		assertArrayEquals(whole, received.get(0));
		assertArrayEquals(new byte[] { 5, 6, 7 }, received.get(1));
	}

	@Test
	public void sourceNothingListensOnIsIOException() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once leaves a port that nothing is listening
		// on.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		try {
			new Main("sf@localhost:" + port, false, new ZensavikScriptC());
			fail("connected");
		}
		catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot open packet source sf@localhost:" + port));
		}
	}

	@Test
	public void scriptWithSyntaxErrorSendsNothing() throws Exception {
		// Heartbeat lines keep arriving, so they are removed from both snapshots. The rest of the
		// log must stay unchanged.
		String before = printed.toString().replaceAll("heartbeats.*\n", "");
		try {
			capture(() -> main.inject(1, "bad.zs", "int main() { return 0 }\n"));
			fail("injected");
		}
		catch (CompileException e) {
			assertEquals("Unable to compile script bad.zs", e.getMessage());
		}
		// The pause gives any wrongly sent script time to show up in the log before the
		// comparison.
		Thread.sleep(300);
		assertEquals(before, printed.toString().replaceAll("heartbeats.*\n", ""));
	}
}
