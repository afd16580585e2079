/*
 * Represents a GWMsg that carries no data: the message's dummy field is never read or written.
 * toTOSMsg returns a fresh default GWMsg.
 */
package zensavik.msgs;

public class GWMsgJ implements zensavik.network.MessageJ {
    
    public GWMsgJ() { }

	public GWMsgJ(GWMsg rm) { }

	public zensavik.network.MessageJ clone(net.tinyos.message.Message msg) {
		return new GWMsgJ((GWMsg)msg);
	}

	public int getType() {
		return GWMsg.AM_TYPE;
	}

	public net.tinyos.message.Message toTOSMsg() {
		return new GWMsg();
	}

	public String toString() {
		return "(GWMsgJ )";
	}

}
