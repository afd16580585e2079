package zensavik;

import zensavik.network.MessageJ;
import zensavik.network.MessageListenerJ;
import zensavik.network.SNI;

/**
 * An object that listens for error messages from motes and
 * reports them via the GUI.
 *
 */
public class ErrorDisplayer implements ZensavikConstants, MessageListenerJ {

	private ErrorDialog dialog;

	public ErrorDisplayer (SNI sni) {
		throw new Error("Unresolved compilation problems: \n\tZensavikErrorMsgJ cannot be resolved to a type\n\tZensavikErrorMsgJ cannot be resolved to a type\n\tZensavikErrorMsgJ cannot be resolved to a type\n\tZensavikErrorMsgJ cannot be resolved to a type\n\tmsg cannot be resolved or is not a field\n\tmsg cannot be resolved or is not a field\n\tmsg cannot be resolved or is not a field\n\tZensavikErrorMsg cannot be resolved\n\tZensavikErrorMsgJ cannot be resolved to a type\n");
	}

	public void messageReceived (int to, MessageJ m) {
		throw new Error("Unresolved compilation problems: \n\tZensavikErrorMsg cannot be resolved\n\tZensavikErrorMsgJ cannot be resolved to a type\n");
	}

}
