/*
 * Shows one error text in a dialog titled "Mote error", with a 20-pixel margin around the label
 * and the window sized by pack to fit it.
 */
package zensavik;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * A Swing dialog that shows a mote's error.
 */
public class SwingErrorDialog extends JDialog implements ErrorDialog {

	private static final long serialVersionUID = -2106398853462270384L;

	public SwingErrorDialog(String text) {
		setTitle("Mote error");
		JLabel label = new JLabel(text);
		label.setBorder(new EmptyBorder(20, 20, 20, 20));
		add(label);
		pack();
	}
}
