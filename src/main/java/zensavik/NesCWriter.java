package zensavik;

import java.util.StringTokenizer;

/**
 * Some utilities to write some NesC code.
 *
 */
public class NesCWriter
{
	/**
	 * Insert array given in Hexadecimal notation bas (eg. "CA FF 00 02 03 04...")
	 * into a NesC array template with name arrayName:
	 *
	 * uint8_t <arrayname>[] = {
	 * 0xAF, 0xCF, ...
	 * };
	 */
	public static String byteArray (String bas, String arrayName)
	{
		StringTokenizer st = new StringTokenizer(bas);
		StringBuffer result = new StringBuffer();

		result.append("uint8_t " + arrayName + "[] = {\n\t");
		int count = 0;
		while (st.hasMoreTokens()) {
			result.append(st.nextToken());
			if (st.hasMoreTokens()) {
				result.append(", ");
				// count only advances between values, so a line break follows every tenth value;
				// e.g. 25 values give lines of 10, 10 and 5. There is no comma after the last
				// value, and empty input yields an empty initializer.
				if (count++ == 9) {
					result.append("\n\t");
					count = 0;
				}
			}
		}
		result.append("\n};");

		return result.toString();
	}

}
