// Stand-in for the TinyOS Java SDK's MessageListener interface.
package net.tinyos.message;

public interface MessageListener {
	/** Called with the packet's destination and the message rebuilt as its template's class. */
	public void messageReceived(int to, Message m);
}
