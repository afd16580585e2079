package zensavik.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

public class CompileErrorUtils {

	public static String getErrorLine(String text, int lineno, int charno) {
		String result = "[ERROR: Unable to get error line]";
		try {
			BufferedReader br = new BufferedReader(new StringReader(text));
			int numChars = 0;
			String cLine = "";
			// lineno is 1-based. readLine drops line terminators, which charno counts, so one is
			// added for each earlier line. If text has fewer than lineno lines, cLine becomes null
			// and the length call throws, which is not caught.
			for (int numLines = 0; numLines < lineno; numLines++) {
				cLine = br.readLine();
				if (numLines < lineno - 1) numChars += cLine.length() + 1;
			}
			
			// Figure out how many tabs and spaces to print to put hat in right position
			// NOTE: spaces must match tabs in input stream
			
			byte[] ba = text.getBytes();
			int numTabs = 0;
			for (int i = numChars; i < charno; i++) {
				if (ba[i] == '\t') numTabs++;
			}
			int numSpaces = charno - numChars - numTabs;
			
			String spaces = "";
			for (int i = 0; i < numSpaces; i++) spaces += " ";
			for (int i = 0; i < numTabs; i++) spaces += "\t";
			
			result = cLine + "\n" + spaces + "^";
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
