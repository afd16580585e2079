package zensavik;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

import zensavik.util.ArrayToHexString;

/**
 * A script's stack: its bytes and its stack pointer.
 */
public class Stack implements Serializable {

	private static final long serialVersionUID = 2815338419626416735L;
	private byte[] bytes;
	private long sp;

	/** The initial stack of a script: init_sp bytes of zeros, with sp at init_sp. */
	public Stack(long init_sp) {
		this.bytes = new byte[(int) init_sp];
		this.sp = init_sp;
	}

	public long sp() {
		return sp;
	}

	public Vector<Byte> toByteVector() {
		return new Vector<Byte>(Arrays.asList(ArrayUtils.toObject(bytes)));
	}

	public String toString() {
		return "stack: sp=" + sp + " [" + ArrayToHexString.toString(bytes) + "]";
	}
}
