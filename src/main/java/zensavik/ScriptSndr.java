package zensavik;

import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

import zensavik.network.DataMsg;
import zensavik.network.RSNI;
import zensavik.util.ByteUtils;
import zensavik.util.Debugger;

/**
 * Sends a script to a node as one data message of type SCRIPT_AM. Its layout, little endian:
 * <pre>
 *   id (2) pc (2) cond (1) fp (2) init_sp (2)
 *   code length (2) specs length (2) stack length (2)
 *   code, then the service specs, then the stack
 * </pre>
 */
public class ScriptSndr implements ZensavikConstants {

	private RSNI rsni;

	public ScriptSndr(RSNI rsni) {
		this.rsni = rsni;
	}

	public void send(int dest, Script script) {
		try {
			byte[] code = script.byteCode();
			byte[] specs = script.specBytes();
			Vector<Byte> stack = script.stack().toByteVector();
			Vector<Byte> v = new Vector<Byte>();
			ByteUtils.saveBytes2(v, script.id());
			ByteUtils.saveBytes2(v, (int) script.pc());
			ByteUtils.saveBytes1(v, (short) script.cond());
			ByteUtils.saveBytes2(v, (int) script.fp());
			ByteUtils.saveBytes2(v, (int) script.init_sp());
			ByteUtils.saveBytes2(v, code.length);
			ByteUtils.saveBytes2(v, specs.length);
			ByteUtils.saveBytes2(v, stack.size());
			v.addAll(Arrays.asList(ArrayUtils.toObject(code)));
			v.addAll(Arrays.asList(ArrayUtils.toObject(specs)));
			v.addAll(stack);
			DataMsg dm = new DataMsg(dest, SCRIPT_AM, ArrayUtils.toPrimitive(v.toArray(new Byte[0])));
			if (rsni.send(dm))
				Debugger.log("ScriptSndr", "Injected script " + script.id() + " into node " + dest);
			else
				Debugger.log("ScriptSndr", "ERROR: Failed to inject script " + script.id() + " into node " + dest);
		}
		catch (Exception e) {
			Debugger.log("ScriptSndr", "ERROR: Cannot send script " + script.id() + ": " + e.getMessage());
		}
	}
}
