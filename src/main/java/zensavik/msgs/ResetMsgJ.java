/*
 * Holds a ResetMsg's from and dest as plain ints. They are set directly or copied from a received
 * message, and toTOSMsg writes them back into a new default-size ResetMsg.
 */
package zensavik.msgs;

public class ResetMsgJ implements zensavik.network.MessageJ {
    int from, dest;

    public ResetMsgJ() {
    }

    public ResetMsgJ(int from, int dest) {
        this.from = from;
        this.dest = dest;
    }

	public ResetMsgJ(ResetMsg rm) {
		this.from = rm.get_from();
		this.dest = rm.get_dest();
	}

	public zensavik.network.MessageJ clone(net.tinyos.message.Message msg) {
		return new ResetMsgJ((ResetMsg)msg);
	}

	public int getType() {
		return ResetMsg.AM_TYPE;
	}

	public net.tinyos.message.Message toTOSMsg() {
		ResetMsg rm = new ResetMsg(); 
		// from occupies bits 0 to 15 and dest occupies bits 16 to 31, so the order of these two
		// writes does not matter.
		rm.set_dest(dest);
		rm.set_from(from);

		return rm;
	}

    public int from() {
        return this.from;
    }

    public int dest() {
        return this.dest;
    }

	public String toString() {
		return "(ResetMsgJ: "
			+ "from=" + this.from
			+ ", dest=" + this.dest
			+ ")";
	}

}
