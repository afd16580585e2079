/*
 * Holds the addr and dist of a BeaconMsg as plain ints and converts in both directions. One
 * constructor reads them from a received message and clone uses it; toTOSMsg writes them into a
 * fresh default-size message.
 */
package zensavik.msgs;

public class BeaconMsgJ implements zensavik.network.MessageJ {
    int addr, dist;

    public BeaconMsgJ() {
    }

	public BeaconMsgJ(BeaconMsg rm) {
		this.addr = rm.get_addr();
		this.dist = rm.get_dist();
	}

	/**
	 * Casts msg to BeaconMsg, so any other message type raises ClassCastException.
	 */
	public zensavik.network.MessageJ clone(net.tinyos.message.Message msg) {
		return new BeaconMsgJ((BeaconMsg)msg);
	}

	public int getType() {
		return BeaconMsg.AM_TYPE;
	}

	public net.tinyos.message.Message toTOSMsg() {
		BeaconMsg m = new BeaconMsg();
		m.set_addr(addr);
        m.set_dist(dist);

        return m;
	}

    public int addr() {
        return this.addr;
    }

    public int dist() {
        return this.dist;
    }

	public String toString() {
		return "(BeaconMsgJ: "
			+ "addr=" + this.addr
			+ ", dist=" + this.dist
			+ ")";
	}

}
