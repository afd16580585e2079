/*
 * Sends messages through an RSNI that wraps an SNI, which a MoteIF connects to a fresh four-node
 * MoteNetwork for each test, then checks the lines the network or RSNI prints.
 */
package zensavik.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import motes.MoteNetwork;
import net.tinyos.message.MoteIF;
import net.tinyos.packet.BuildSource;
import net.tinyos.util.PrintStreamMessenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zensavik.TestUtil;
import zensavik.msgs.ResetMsgJ;

/** The reliable send path through SNI and the MoteIF stand-in to the mote-network stand-in. */
public class RSNITest {
	/**
	 * Per-test buffer holding what the network prints.
	 */
	private ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private MoteNetwork net;
	private SNI sni = new SNI();
	private RSNI rsni;

	@Before
	public void setUp() throws Exception {
		net = new MoteNetwork(0, 4, new PrintStream(printed, true));
		rsni = new RSNI(sni);
		// The MoteIF reaches the network's free port through an sf@localhost address; source
		// errors go to System.err.
		sni.setMoteIF(new MoteIF(BuildSource.makePhoenix(
				BuildSource.makePacketSource("sf@localhost:" + net.port()), PrintStreamMessenger.err)));
	}

	@After
	public void tearDown() throws IOException {
		sni.disconnect();
		net.close();
	}

	@Test
	public void dataMessageOfSeveralPartsArrivesWhole() throws Exception {
		// 40 bytes, sent as several parts; values i*7 wrap in a byte, so i = 37 gives 259, stored
		// as 3.
		byte[] data = new byte[40];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 7);
		// AM type 0x21 appears in the network's output as am=33.
		assertTrue(rsni.send(new DataMsg(3, 0x21, data)));
		TestUtil.waitFor("the data", () -> printed.toString().contains("node 3 got data (am=33): "
				+ zensavik.util.ArrayToHexString.toString(data) + "\n"));
	}

	@Test
	public void sendToNodeTheNetworkLacksGivesUp() throws Exception {
		// Node 9 lies outside the four nodes, so the network acks none of its parts and send
		// returns false after three tries.
		String out = TestUtil.capture(() -> assertFalse(rsni.send(new DataMsg(9, 0x21, new byte[3]))))[0];
		assertTrue(out, out.contains("RSNI: Giving up on message to 9 after 3 tries of part 1 of 1"));
	}

	@Test
	public void sendWithoutMoteIFIsIOException() {
		SNI unconnected = new SNI();
		try {
			// An SNI with no MoteIF throws IOException naming the message it could not send.
			unconnected.send(1, new ResetMsgJ(1, 1));
			fail("sent");
		}
		catch (IOException e) {
			assertEquals("Not connected: cannot send (ResetMsgJ: from=1, dest=1)", e.getMessage());
		}
	}
}
