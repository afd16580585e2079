package zensavik;

import zensavik.msgs.ErrorMsgJ;
import zensavik.network.MessageJ;
import zensavik.network.MessageListenerJ;
import zensavik.network.SNI;
import zensavik.util.Debugger;

/**
 * An object that listens for error messages from motes and
 * reports them via the GUI.
 *
 */
public class ErrorDisplayer implements ZensavikConstants, MessageListenerJ {

	private ErrorDialog dialog;

	public ErrorDisplayer (SNI sni) {
		sni.registerListener(new ErrorMsgJ(), this);
	}

	/**
	 * Shows the error in a new dialog, where the previous one stood.
	 */
	public void messageReceived (int to, MessageJ m) {
		ErrorMsgJ em = (ErrorMsgJ) m;
		String text = "node " + em.src() + ": " + ErrorCodes.getName(em.cause());
		Debugger.log("ErrorDisplayer", text);
		ErrorDialog previous = dialog;
		dialog = new SwingErrorDialog(text);
		if (previous != null) {
			dialog.setLocation(previous.getLocation());
			previous.dispose();
		}
		dialog.show();
	}

}
