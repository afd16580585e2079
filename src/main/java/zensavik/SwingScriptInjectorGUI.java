/*
 * Builds the injector window and passes each button to Main. The connect button toggles the
 * connection. Open loads a file into the text area and records its path. Inject, Reset and
 * Neighbours first parse the address field through withAddr and act only on a valid number. Inject
 * compiles whatever the text area holds, under the last opened file name, so edits made in the
 * window are what gets sent. The two status setters may be called from any thread because they
 * queue their changes on the Swing event thread.
 */
package zensavik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Vector;
import java.util.function.IntConsumer;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The script injector window: the packet source and its status, the script, and the buttons that
 * inject it, reset motes and query a node's neighbours.
 */
public class SwingScriptInjectorGUI extends JFrame implements ScriptInjectorGUI {

	private static final long serialVersionUID = 6064434963383613812L;

	private Main main;
	/**
	 * Until a file is opened, scripts are compiled and reported under the name "script".
	 */
	private String fileName = "script";
	private JTextField sourceField = new JTextField("sf@localhost:9001", 20);
	private JButton connectButton = new JButton("Connect");
	private JLabel statusLabel = new JLabel("Disconnected");
	private JTextArea scriptArea = new JTextArea(20, 60);
	private JTextField addrField = new JTextField("0", 5);

	public SwingScriptInjectorGUI(Main main) {
		super("Zensavik Script Injector");
		this.main = main;

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Source:"));
		top.add(sourceField);
		top.add(connectButton);
		top.add(statusLabel);
		connectButton.addActionListener(e -> toggleConnection());

		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton open = new JButton("Open");
		JButton inject = new JButton("Inject");
		JButton reset = new JButton("Reset");
		JButton neighbours = new JButton("Neighbours");
		bottom.add(open);
		bottom.add(new JLabel("Address:"));
		bottom.add(addrField);
		bottom.add(inject);
		bottom.add(reset);
		bottom.add(neighbours);
		open.addActionListener(e -> open());
		inject.addActionListener(e -> withAddr("Inject", this::inject));
		// Reset needs no handler of its own: main::reset takes the parsed address directly.
		reset.addActionListener(e -> withAddr("Reset", main::reset));
		neighbours.addActionListener(e -> withAddr("Neighbours", this::neighbours));

		add(top, BorderLayout.NORTH);
		add(new JScrollPane(scriptArea), BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		pack();
		setVisible(true);
	}

	public void setSFStatusConnected(String source) {
		// Swing components are changed only on the event dispatch thread, so invokeLater lets
		// callers on other threads report the connection state.
		SwingUtilities.invokeLater(() -> {
			sourceField.setText(source);
			statusLabel.setText("Connected to " + source);
			connectButton.setText("Disconnect");
		});
	}

	public void setSFStatusDisconnected() {
		SwingUtilities.invokeLater(() -> {
			statusLabel.setText("Disconnected");
			connectButton.setText("Connect");
		});
	}

	/**
	 * Runs the button's action with the address typed in; one that is not a number is said in a
	 * dialog, and nothing is sent.
	 */
	private void withAddr(String title, IntConsumer action) {
		int addr;
		try {
			// Trimming lets " 5 " pass. A blank field, or text such as "0x10", fails here because
			// parseInt reads decimal only.
			addr = Integer.parseInt(addrField.getText().trim());
		}
		catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "The address \"" + addrField.getText().trim() + "\" is not a number.",
					title, JOptionPane.ERROR_MESSAGE);
			return;
		}
		action.accept(addr);
	}

	private void toggleConnection() {
		try {
			// The choice follows Main's connection state rather than the button label, so a stale
			// label cannot pick the wrong action.
			if (main.isConnected())
				main.disconnect();
			else
				main.connect(sourceField.getText().trim());
		}
		catch (Exception e) {
			// Failures from connect or disconnect, such as a source that cannot be opened, are
			// shown to the user instead of escaping into the event thread.
			JOptionPane.showMessageDialog(this, e.getMessage(), "Connect", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void open() {
		JFileChooser chooser = new JFileChooser(new File("."));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			try {
				fileName = chooser.getSelectedFile().getPath();
				scriptArea.setText(ProgramReader.readProgram(fileName));
			}
			catch (Exception e) {
				JOptionPane.showMessageDialog(this, e.getMessage(), "Open", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void inject(int addr) {
		try {
			main.inject(addr, fileName, scriptArea.getText());
		}
		catch (Exception e) {
			// Every exception from inject is reported as a failure to compile the current file
			// name.
			JOptionPane.showMessageDialog(this, "Cannot compile " + fileName + ": " + e.getMessage(),
					"Inject", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void neighbours(int addr) {
		// A node that does not answer yields an empty vector, as the tests show for node 9. The
		// dialog then shows only its heading line.
		Vector<Address> nbrs = main.nbrListQuerier().queryNbrList(addr);
		StringBuilder text = new StringBuilder("Neighbours of node " + addr + ":");
		for (Address a : nbrs)
			text.append("\n").append(a);
		JOptionPane.showMessageDialog(this, text.toString(), "Neighbours", JOptionPane.INFORMATION_MESSAGE);
	}
}
