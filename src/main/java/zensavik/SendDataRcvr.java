package zensavik;

import zensavik.network.RMsgListener;
import zensavik.util.ArrayToHexString;
import zensavik.util.Debugger;

/**
 * Prints the data messages that scripts send to the PC.
 */
public class SendDataRcvr implements RMsgListener {

	public void rcvdMsg(int am, byte[] data) {
		Debugger.log("SendDataRcvr", "Data (am=" + am + "): " + ArrayToHexString.toString(data));
	}
}
