// Stand-in for the TinyOS Java SDK's BuildSource: opens the packet sources Zensavik names.
package net.tinyos.packet;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;

import net.tinyos.util.Messenger;

public class BuildSource {
	/** Opens "sf@host:port", a TCP connection to a serial forwarder. */
	public static PacketSource makePacketSource(String name) throws IOException {
		try {
			String address = name.substring(name.indexOf('@') + 1);
			int colon = address.lastIndexOf(':');
			Socket socket = new Socket(address.substring(0, colon),
					Integer.parseInt(address.substring(colon + 1)));
			return new PacketSource(name, socket.getInputStream(), socket.getOutputStream(), socket);
		}
		catch (IOException | RuntimeException e) {
			throw new IOException("Cannot open packet source " + name + ": " + e, e);
		}
	}

	/** Opens "device:platform": the device file, read and written with the same framing. */
	public static PacketSource makeArgsSerial(String args) throws IOException {
		String device = args.contains(":") ? args.substring(0, args.lastIndexOf(':')) : args;
		try {
			final FileInputStream in = new FileInputStream(device);
			final FileOutputStream out = new FileOutputStream(device);
			return new PacketSource(args, in, out, () -> { in.close(); out.close(); });
		}
		catch (IOException e) {
			throw new IOException("Cannot open serial source " + args + ": " + e, e);
		}
	}

	public static PhoenixSource makePhoenix(PacketSource source, Messenger messenger) {
		return new PhoenixSource(source, messenger);
	}
}
