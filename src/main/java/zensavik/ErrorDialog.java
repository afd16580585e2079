package zensavik;

import java.awt.Point;

/**
 * This defines the interface for all GUI error dialogs.
 */
public interface ErrorDialog {

	/**
	 * Location is exposed so callers can read and move the dialog on screen.
	 */
	public Point getLocation();
	public void setLocation(Point p);

	/** Displays the error message. */
	public void show();

	/** Destroys the error dialog. */
	public void dispose();
}
