/*
 * Pairs a node address with its hop count to the gateway; neighbour queries build one per reply,
 * and neither value changes afterwards.
 */
package zensavik;

public class Address {
	private int addr;
	private int hopsToGW;
	
	public Address (int addr, int hopsToGW) {
		this.addr=addr;
		this.hopsToGW=hopsToGW;
	}
	
	public int addr() {
		return this.addr;
	}
	
	public int hopsToGW() {
		return hopsToGW;
	}
	
	public String toString () {
		return new StringBuilder()
			.append("(Address ")
			.append(this.addr) 
			.append(", hopsToGW: ")
			.append(this.hopsToGW)
			.append(")")
			.toString();
	}
}
