// Stand-in for the TinyOS Java SDK's Messenger interface.
package net.tinyos.util;

public interface Messenger {
	public void message(String s);
}
