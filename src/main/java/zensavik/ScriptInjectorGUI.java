/*
 * Declares the two link-status calls Main makes on connect and disconnect.
 */
package zensavik;

public interface ScriptInjectorGUI {

	public void setSFStatusConnected (String source);
	public void setSFStatusDisconnected ();

}
