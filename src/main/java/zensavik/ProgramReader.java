package zensavik;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the text of a script or service description.
 */
public class ProgramReader {

	public static String readProgram(String fileName) throws IOException {
		return new String(Files.readAllBytes(Paths.get(fileName)));
	}
}
