/*
 * Drives the tool from the command line and holds the live link to the motes. main reads the
 * options and then does one of several things: it scans or compiles a .service file, scans a
 * script's service references, prints a compiled script as NesC arrays, or builds a Main and
 * injects the script. Building a Main creates one SNI, optionally a GUI, and opens the link
 * through connect. It then attaches the reliable sender, script sender, neighbour querier, data
 * receiver, error display and heartbeat to that same SNI.
 */
package zensavik;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Vector;

import net.tinyos.message.MoteIF;
import net.tinyos.packet.BuildSource;
import net.tinyos.packet.PhoenixSource;
import net.tinyos.util.PrintStreamMessenger;

import org.apache.commons.lang.ArrayUtils;

import zensavik.compiler.ZensavikScriptC;
import zensavik.compiler.tree.AssemblerException;
import zensavik.compiler.tree.CodeWriter;
import zensavik.compiler.tree.ServiceDecl;
import zensavik.msgs.ResetMsgJ;
import zensavik.network.RMsgRcvr;
import zensavik.network.RSNI;
import zensavik.network.SNI;
import zensavik.service.ServiceSpecC;
import zensavik.service.tree.ServiceSpec;
import zensavik.service.tree.SpecCompilerException;
import zensavik.util.ArrayToHexString;
import zensavik.util.Debugger;

/**
 * The Java control point for our Zensavik motes.
 * Includes a SerialForwarder connection.
 *
 */
public class Main implements ZensavikConstants
{
	/**
	 * Non-null exactly while connected: connect refuses to run when it is set, disconnect clears
	 * it, and isConnected tests it.
	 */
	private MoteIF moteIF;
	private SNI sni;
	private RSNI rsni;
	private ScriptSndr scriptSender;
	private String source;
	/**
	 * Built by connect for every source except tossim-serial; disconnect shuts it down when
	 * present.
	 */
	private PhoenixSource psource;
	/**
	 * Null when no GUI was asked for or when its reflective creation failed; status calls and
	 * showGUI check it first.
	 */
	private ScriptInjectorGUI gui;
	private NeighborListQuerier nlq;
	private ZensavikScriptC scriptCompiler;

	/**
	 * Create the Java control point.
	 */
	public Main(String source, boolean createGUI,
			ZensavikScriptC scriptCompiler) throws Exception
	{
		this.scriptCompiler = scriptCompiler;
		// Created before connect because connect hands the new MoteIF to it, and every helper
		// below registers on or sends through it.
		this.sni = new SNI();
		// The GUI comes first so that connect can set its status.
		if (createGUI)
			this.gui = createSwingGUI(this);
		// The return value is ignored; moteIF is still null here, so this call either opens a link
		// or throws.
		connect(source);
		this.rsni = new RSNI(sni);
		this.scriptSender = new ScriptSndr(rsni);
		this.nlq = new NeighborListQuerier(sni);
		RMsgRcvr rmsgRcvr = new RMsgRcvr(sni);
		rmsgRcvr.addMsgListener(DATA_AM, new SendDataRcvr());
		// Error dialogs are only wired up when a GUI exists, since ErrorDisplayer opens Swing
		// windows.
		if (showGUI())
			new ErrorDisplayer(sni);
		// Starts a thread that broadcasts a GWMsgJ to 65535 every five seconds and never stops.
		new HeartBeat(sni);
	}

	/**
	 * Opens a link only when none is open; otherwise it returns false and leaves source unchanged.
	 * Exactly tossim-serial gives a MoteIF with no packet source, and a prefix of sf is read as a
	 * packet-source spec. Anything else is treated as serial arguments, so the default
	 * sf@localhost:9001 takes the middle branch. A null source throws NullPointerException.
	 */
	public boolean connect (String source) throws Exception
	{
		if (this.moteIF == null) {
			if (source.equals("tossim-serial")) {
				this.moteIF = new MoteIF(PrintStreamMessenger.err);
			}
			else if (source.startsWith("sf")) {
				this.psource = BuildSource.makePhoenix(BuildSource
						.makePacketSource(source), PrintStreamMessenger.err);
				this.moteIF = new MoteIF(psource);
			}
			else {
				this.psource = BuildSource.makePhoenix(BuildSource
						.makeArgsSerial(source), PrintStreamMessenger.err);
				this.moteIF = new MoteIF(psource);
			}
			if (gui != null)
				this.gui.setSFStatusConnected(source);
			this.source = source;

			log("Created MoteIF: " + source);
			// Hands the link to the shared SNI that every helper built in the constructor uses.
			this.sni.setMoteIF(this.moteIF);
			return true;
		}
		else
			return false;
	}

	/**
	 * Does nothing when no link is open; otherwise it stops the link and clears moteIF so a later
	 * connect can open a new one, while source keeps the old name.
	 */
	public void disconnect ()
	{
		if (this.moteIF != null) {
			// tossim-serial connects through MoteIF alone, with no packet source of ours.
			if (psource != null)
				psource.shutdown();
			this.sni.disconnect();
			this.moteIF = null;
			if (gui != null)
				gui.setSFStatusDisconnected();
		}
	}

	public boolean showGUI ()
	{
		if (this.gui != null)
			return true;
		else
			return false;
	}

	/**
	 * Loads the Swing GUI by class name and calls its constructor that takes a Main. Any failure,
	 * such as the class not being found, is printed and yields null, leaving Main without a GUI.
	 */
	private static ScriptInjectorGUI createSwingGUI (Main parent)
	{
		try {
			Class guiClass = Class.forName("zensavik.SwingScriptInjectorGUI");
			Constructor constructor = guiClass.getConstructor(new Class[] { Main.class });
			return (ScriptInjectorGUI) constructor.newInstance(new Object[] { parent });
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Null until the first successful connect, and still the last source after disconnect.
	 */
	public String source ()
	{
		return this.source;
	}

	public boolean isConnected ()
	{
		if (this.moteIF != null)
			return true;
		else
			return false;
	}

	public void reset ()
	{
		// 65535 is the TinyOS broadcast address, so the reset is addressed to every node.
		reset(65535);
	}

	public void reset (int addr)
	{
		// A send failure is only logged through Debugger.err, so callers get no sign of it.
		try {
			sni.send(addr, new ResetMsgJ(PC_ADDR, addr));
			log("Sent reset to " + addr);
		}
		catch (IOException e) {
			Debugger.err("zensavik.Main", "Cannot reset " + addr + ": " + e.getMessage());
		}
	}

	public void inject (int dest, Script script)
	{
		scriptSender.send(dest, script);
	}

	public void inject (int dest, String fileName, String programText)
			throws Exception
	{
		// Compile errors propagate to the caller; on success the Script constructor assigns the
		// next id from its shared counter.
		CodeWriter cw = scriptCompiler.compile(fileName, programText);
		this.inject(dest, new Script(fileName, cw));
	}

	public NeighborListQuerier nbrListQuerier ()
	{
		return nlq;
	}

	/**
	 * Get all of my command line arguments, if any have been passed, set some "global" variables that everyone uses,
	 * and then create a new instance of this class.
	 */
	public static void main(String[] args)
	{
		try {
			String fileName = null;
			// Defaults: the local serial forwarder on port 9001, optimisation on, destination 0,
			// no GUI.
			String source = "sf@localhost:9001";
			boolean compileOnly = false;
			boolean scanOnly = false;
			boolean launchGUI = false;
			boolean optimize = true;
			int addr = 0;

			// get all the options and arguments from the user
			if (args.length == 0) {
				// No arguments at all means no script and no options, so usage is printed and the
				// exit status is 1.
				System.err.println("ERROR: No script specified.");
				usage();
				System.exit(1);
			}
			// Options are read left to right, and -comm and -addr consume the next argument. A
			// trailing -comm or -addr therefore throws ArrayIndexOutOfBoundsException, which the
			// outer catch prints.
			for (int i = 0; i < args.length; i++) {
				String arg = args[i];
				if (arg.equals("-h") || arg.equals("--help")) {
					usage();
					System.exit(0);
				} else if (arg.equals("-comm")) {
					source = args[++i];
				} else if (arg.equals("-compile") || arg.equals("-c")) {
					compileOnly = true;
				} else if (arg.equals("-scan") || arg.equals("-s")) {
					scanOnly = true;
				} else if (arg.equals("-d")) {
					Debugger.debug = true;
				} else if (arg.equals("-no")) {
					optimize = false;
				} else if (arg.equals("-addr")) {
					addr = Integer.valueOf(args[++i]);
				} else if (arg.equals("-gui")) {
					launchGUI = true;
				} else if (i == args.length - 1) {
					fileName = args[args.length - 1];
				} else {
					usage();
					System.exit(1);
				}
			}
			// Compiling and scanning need a script.
			if ((compileOnly || scanOnly) && fileName == null) {
				System.err.println("ERROR: No script specified.");
				usage();
				System.exit(1);
			}

			// Check if we're dealing with a service
			if (fileName != null && fileName.endsWith(".service")) {
				// A .service file never reaches the script compiler: it is scanned, or compiled
				// and printed as an array named _desc, and then the program exits; -c changes
				// nothing here.
				if (scanOnly) {
					Debugger.log(null, "Scanning service description " +
							fileName + "\n");
					ServiceSpecC specC = new ServiceSpecC();
					specC.scan(fileName);
				}
				else {
					Debugger.log(null, "Compiling service description " +
							fileName + "\n");
					try {
						ServiceSpecC ssc = new ServiceSpecC();
						ServiceSpec ss = ssc.compile(fileName);
						printSpec(ss, "_desc");
					}
					catch (Exception e) {
						Debugger.log(null, "Error while compiling " +
								"service spec " + fileName + ": "
								+ e.getMessage());
						e.printStackTrace();
						System.exit(1);
					}
				}
				System.exit(0);
			}
			
			ZensavikScriptC scriptCompiler = new ZensavikScriptC(optimize);

			if (scanOnly) {
				scanScript(fileName);
				return;
			}

			Script script = null;
			// A missing script is only possible when neither -c nor -s was given; Main still
			// connects and runs with nothing injected.
			if (fileName != null) {
				System.out.println("// Compiling script " + fileName +
						", optimize=" + optimize);
				CodeWriter cw = scriptCompiler.compileFile(fileName);
				script = new Script(fileName, cw);
			}

			if (compileOnly) {
				printScript(script);
				return;
			}

			Main main = new Main(source, launchGUI, scriptCompiler);
			if (script != null) {
				main.inject(addr, script);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Output an assembled program to the terminal. */
	private static void printScript (Script script) throws Exception
	{
		// A tree that fails to assemble is reported as a stack trace, and the rest of the listing
		// still prints.
		try {
			System.out.println(script.parseTree());
		}
		catch (AssemblerException e) {
			e.printStackTrace();
		}
		System.out.println("// Script id=" + script.id()
				+ " pc=" + script.pc() + " cond=" + script.cond()
				+ " fp=" + script.fp()
				+ " sp=" + script.stack().sp()
				+ " init_sp=" + script.init_sp()
				);
		System.out.println("// ------------------------- Assembled Program -------------------------");
		System.out.println(script.asm());
		System.out.println("// ---------------------------------------------------------------------");
		System.out.println("// Bytecode in NesC:");
		System.out.println("// " + script.byteCode().length + " Bytes");
		// NesCWriter splits the hex text on whitespace and lays it out as a uint8_t array named
		// scriptCode, ten values to a line.
		System.out.println(NesCWriter.byteArray
				(ArrayToHexString.toString(script.byteCode()), "scriptCode"));
		System.out.println("\n// ---------------------------------------------------------------------");
		System.out.println("#define DEFAULT_SCRIPT_ID " + script.id());
		System.out.println("#define DEFAULT_SCRIPT_FP " + script.fp());
		System.out.println("#define DEFAULT_SCRIPT_INIT_SP " + script.init_sp());
		System.out.println("// Bytecode in NesC with Human-readable Instructions:");
		System.out.println("// " + script.byteCode().length + " Bytes");
		System.out.println(NesCWriter.byteArray
				(script.nesCCode(), "scriptCode"));
		System.out.println("\n// ---------------------------------------------------------------------");
		Vector<ServiceSpec> specs = script.specs();
		if (specs.size() != 0) {
			Enumeration<ServiceSpec> e = specs.elements();
			int numUsedServices = 0;
			while (e.hasMoreElements()) {
				ServiceSpec ss = e.nextElement();
				printSpec(ss,"specBytes");
				numUsedServices++;
			}
			if (numUsedServices == 0)
				System.out.println("// Script declared but did not use services.");
		}
		else {
			System.out.println("// Script required no services.");
		}
		System.out.println("\n//Here is the initial state of the stack.");
		byte[] stackBytes = ArrayUtils.toPrimitive
		(script.stack().toByteVector().toArray(new Byte[0]));
		System.out.println(NesCWriter.byteArray
				(ArrayToHexString.toString(stackBytes), "stackBytes"));
		System.out.println("// Done compiling " + script.fileName() + ".");
	}


	/** Print the bytecode prepared for NesC injection. */
	private static void printSpec (ServiceSpec ss, String name)
	throws SpecCompilerException
	{
		byte[] ba = ss.toByteArray();

		System.out.println("// Copy this into your service NesC component.");
		System.out.println("// The following specification was "
				+ "automatically generated by zensavik.Main.");
		System.out.println("// Size: " + ba.length + " bytes");
		// Prefixing every line with // keeps a multi-line description commented in the NesC
		// output; "a\nb" prints as "// a" then "//b".
		System.out.println(("// " + ss.toString()).replaceAll("\n", "\n//"));
		System.out.println(NesCWriter.byteArray
				(ArrayToHexString.toString(ba),name));
	}


	/** Search for service descriptions refered to in a script file. */
	private static void scanScript (String fileName) throws IOException
	{
		System.out.println("Scanning script " + fileName + "...");
		// A fresh compiler lists the services the script declares, and each one is then scanned by
		// its declared name.
		Vector<ServiceDecl> services = new ZensavikScriptC().scanFile(fileName);
		if (services.size() != 0) {
			ServiceSpecC serviceCompiler = new ServiceSpecC();
			Enumeration<ServiceDecl> e = services.elements();
			while (e.hasMoreElements()) {
				ServiceDecl s = e.nextElement();
				System.out.println("\nScanning required service " +
						s.name() + "...");
				serviceCompiler.scan(s.name());
			}
		}
		else {
			System.out.println("Script required no services.");
		}
		System.out.println("Done scanning " + fileName + ".");
	}


	/**
	 * Print some helpful messages to the user.
	 */
	private static void usage()
	{
		System.err.println("zensavik.Main compiles and injects an script into the network.");
		System.err.println("usage: zensavik.Main [options] [script file name]");
		System.err.println("\tValid [options]:");
		System.err.println("\t\t-h\t\tPrint this help message");
		System.err.println("\t\t-addr [addr]\tSpecify the destination address (default 0).");
		System.err.println("\t\t-comm <source>\t<source> is COMx:[platform] or tossim-serial (default: sf@localhost:9001)");
		System.err.println("\t\t-compile or -c\tCompile only, do not inject script");
		System.err.println("\t\t-gui\tDisplay the GUI (default false).");
		System.err.println("\t\t-scan or -s\t\tScan only, do not compile");
		System.err.println("\t\t-no\t\tDisable compiler optimizations.");
		System.err.println("\t\t-d\t\tEnable debug printouts.");
	}

	private void log (String msg)
	{
		Debugger.dbg("zensavik.Main", msg);
	}

}
