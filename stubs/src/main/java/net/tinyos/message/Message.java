// Stand-in for the TinyOS Java SDK's Message class: the members Zensavik calls, over a byte array.
package net.tinyos.message;

/**
 * A message's bytes, a window of a backing array, and its AM type. Bit fields are read and written
 * least significant bit first: bit n of the message is bit n % 8 of byte n / 8.
 */
public class Message {
	private byte[] data;
	private int baseOffset;
	private int dataLength;
	private int amType;

	public Message(int data_length) {
		this(new byte[data_length], 0, data_length);
	}

	public Message(int data_length, int base_offset) {
		this(new byte[base_offset + data_length], base_offset, data_length);
	}

	public Message(byte[] data) {
		this(data, 0, data.length);
	}

	public Message(byte[] data, int base_offset) {
		this(data, base_offset, data.length - base_offset);
	}

	public Message(byte[] data, int base_offset, int data_length) {
		this.data = data;
		this.baseOffset = base_offset;
		this.dataLength = data_length;
	}

	public Message(Message msg, int base_offset, int data_length) {
		this(msg.data, msg.baseOffset + base_offset, data_length);
	}

	public void amTypeSet(int type) {
		this.amType = type;
	}

	public int amType() {
		return amType;
	}

	/** A copy of the message's bytes. */
	public byte[] dataGet() {
		byte[] result = new byte[dataLength];
		System.arraycopy(data, baseOffset, result, 0, dataLength);
		return result;
	}

	private int bitIndex(int offsetBits, int lengthBits) {
		if (offsetBits < 0 || lengthBits < 0 || offsetBits + lengthBits > dataLength * 8)
			throw new ArrayIndexOutOfBoundsException("Field at bit " + offsetBits + " of length "
					+ lengthBits + " lies outside a message of " + dataLength + " bytes");
		return baseOffset * 8 + offsetBits;
	}

	public long getUIntElement(int offsetBits, int lengthBits) {
		int start = bitIndex(offsetBits, lengthBits);
		long value = 0;
		for (int i = 0; i < lengthBits; i++) {
			int bit = start + i;
			if (((data[bit / 8] >> (bit % 8)) & 1) != 0)
				value |= 1L << i;
		}
		return value;
	}

	public void setUIntElement(int offsetBits, int lengthBits, long value) {
		int start = bitIndex(offsetBits, lengthBits);
		for (int i = 0; i < lengthBits; i++) {
			int bit = start + i;
			if (((value >> i) & 1) != 0)
				data[bit / 8] |= (byte) (1 << (bit % 8));
			else
				data[bit / 8] &= (byte) ~(1 << (bit % 8));
		}
	}
}
