package zensavik;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Helpers shared by the tests: files, captured output, a Main in a JVM of its own. */
public class TestUtil {

	public interface Job {
		void run() throws Exception;
	}

	public static String write(File dir, String name, String text) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes());
		return f.getPath();
	}

	/** What the job prints on System.out and System.err, in that order. */
	public static String[] capture(Job job) throws Exception {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		System.setOut(new PrintStream(o, true));
		System.setErr(new PrintStream(e, true));
		try {
			job.run();
		}
		finally {
			System.setOut(out);
			System.setErr(err);
		}
		return new String[] { o.toString(), e.toString() };
	}

	/** Runs Main with the arguments in a new JVM: its exit code, then its output. */
	public static Object[] runMain(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "zensavik.Main"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String output = new String(readAll(p.getInputStream()));
		return new Object[] { p.waitFor(), output };
	}

	private static byte[] readAll(java.io.InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n = in.read(buf); n > 0; n = in.read(buf))
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	/** Waits up to ten seconds for the condition. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
			Thread.sleep(50);
		}
	}
}
