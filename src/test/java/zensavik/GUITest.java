/*
 * Drives the script injector window and the mote error dialogs of a Main that is connected to a
 * MoteNetwork on a free loopback port, and skips the whole class when the JVM has no display.
 * setUp starts a four-node network that prints into the shared printed buffer, starts Main against
 * it, and finds the injector window among the open windows. All tests share that window, network
 * and buffer. Each test sets text and clicks buttons on the Swing event thread, then polls with
 * waitFor for a line in the network's output or for a dialog to show.
 */
package zensavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeFalse;
import static zensavik.TestUtil.waitFor;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import motes.MoteNetwork;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import zensavik.compiler.ZensavikScriptC;

/** The script injector window and the mote error dialogs, under a (virtual) display. */
public class GUITest {
	/**
	 * Output from every test accumulates here and is never cleared, so tests match patterns
	 * anywhere in it or compare snapshots, and never expect it to be empty.
	 */
	private static ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private static MoteNetwork net;
	private static Main main;
	private static SwingScriptInjectorGUI gui;

	@BeforeClass
	public static void setUp() throws Exception {
		// A failed assumption marks the class skipped rather than failed; the static fields then
		// stay null, which tearDown checks.
		assumeFalse("no display", GraphicsEnvironment.isHeadless());
		// With port 0 the server socket picks a free port, which net.port() then reports for the
		// connection string.
		net = new MoteNetwork(0, 4, new PrintStream(printed, true));
		main = new Main("sf@localhost:" + net.port(), true, new ZensavikScriptC());
		for (Window w : Window.getWindows())
			if (w instanceof SwingScriptInjectorGUI)
				gui = (SwingScriptInjectorGUI) w;
	}

	@AfterClass
	public static void tearDown() throws IOException {
		// main is null when the assumption skipped setUp, so nothing is torn down then.
		if (main != null) {
			main.disconnect();
			net.close();
			gui.dispose();
		}
	}

	/**
	 * Walks the tree depth first, testing each child and then searching it, so results come parent
	 * before descendants in component order.
	 */
	private static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				result.add(type.cast(child));
			if (child instanceof Container)
				result.addAll(all((Container) child, type));
		}
		return result;
	}

	/**
	 * Text must match exactly; the AssertionError fails the test and names the missing button.
	 */
	private static AbstractButton button(String text) {
		for (AbstractButton b : all(gui, AbstractButton.class))
			if (b.getText().equals(text))
				return b;
		throw new AssertionError("no button " + text);
	}

	/**
	 * The script goes in the first text area and the address in the second text field, in tree
	 * order; invokeAndWait makes both settled before the caller clicks.
	 */
	private static void type(String script, String addr) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			all(gui, JTextArea.class).get(0).setText(script);
			all(gui, JTextField.class).get(1).setText(addr);
		});
	}

	/** The visible dialog whose labels hold the text, or null. */
	private static JDialog dialog(String text) {
		// Only showing JDialogs count. Labels are searched first, then JOptionPane messages
		// through String.valueOf, so a non-string message is compared by its string form.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				for (JLabel l : all((JDialog) w, JLabel.class))
					if (l.getText() != null && l.getText().contains(text))
						return (JDialog) w;
				for (JOptionPane p : all((JDialog) w, JOptionPane.class))
					if (String.valueOf(p.getMessage()).contains(text))
						return (JDialog) w;
			}
		}
		return null;
	}

	@Test
	public void windowShowsItsConnection() throws Exception {
		waitFor("the status", () -> all(gui, JLabel.class).stream()
				.anyMatch(l -> l.getText().equals("Connected to sf@localhost:" + net.port())));
		assertEquals("Disconnect", button("Disconnect").getText());
	}

	@Test
	public void injectSendsTheWindowsScriptToItsAddress() throws Exception {
		// The script's one float local should make the network report a 4-byte stack; (?s) lets .*
		// span the lines printed around it.
		type("int main() {\n  float f = 1.5;\n  return 0;\n}\n", "3");
		SwingUtilities.invokeAndWait(() -> button("Inject").doClick());
		waitFor("the script", () -> printed.toString().matches("(?s).*node 3 got script id \\d+: .* stack 4 bytes\n.*"));
	}

	@Test
	public void syntaxErrorOrBadAddressIsShownAndNothingSent() throws Exception {
		// Each case holds a script, an address and text the error dialog must contain: the first
		// script lacks the semicolon after return 0, and the second case has an empty address.
		String[][] cases = { { "int main() { return 0 }\n", "1", "Unable to compile script" },
				{ "int main() {\n  return 0;\n}\n", "", "The address \"\" is not a number." } };
		for (String[] c : cases) {
			type(c[0], c[1]);
			// Heartbeat lines keep arriving regardless of the click, so they are stripped from
			// both snapshots before comparing.
			String before = printed.toString().replaceAll("heartbeats.*\n", "");
			// invokeLater leaves the test thread free to poll for and close the dialog, whereas
			// invokeAndWait would not return until the click's handler finished.
			SwingUtilities.invokeLater(() -> button("Inject").doClick());
			waitFor("the error", () -> dialog(c[2]) != null);
			SwingUtilities.invokeAndWait(() -> dialog(c[2]).dispose());
			// Gives a wrongly sent script time to appear in the buffer before the comparison.
			Thread.sleep(300);
			assertEquals(before, printed.toString().replaceAll("heartbeats.*\n", ""));
		}
	}

	@Test
	public void moteErrorDialogIsReplacedWhereItStood() throws Exception {
		net.command("error 2 " + ErrorCodes.JUMP_ERROR.value());
		waitFor("the first dialog", () -> dialog("node 2: JUMP_ERROR") != null);
		JDialog first = dialog("node 2: JUMP_ERROR");
		// Moved until it stays: the display may still report where it first showed the dialog.
		waitFor("the first dialog to move", () -> {
			SwingUtilities.invokeAndWait(() -> first.setLocation(new Point(130, 170)));
			Thread.sleep(200);
			return first.getLocation().equals(new Point(130, 170));
		});
		// A second report must open its dialog where the first was moved to, and the first must
		// have been disposed.
		net.command("error 3 " + ErrorCodes.TYPE_CHECK.value());
		waitFor("the second dialog", () -> dialog("node 3: TYPE_CHECK") != null);
		assertEquals(new Point(130, 170), dialog("node 3: TYPE_CHECK").getLocation());
		assertFalse(first.isDisplayable());
	}
}
