/*
 * A process-wide singleton that maps names to byte ids taken from a shared counter starting at 0.
 * get returns a name's id and assigns the next one the first time that name is seen.
 */
package zensavik.service.tree;

import java.util.Hashtable;

public class ServiceSpecNameTable {

	private static final ServiceSpecNameTable nameTable = new ServiceSpecNameTable();

	private Hashtable<String, Byte> table = new Hashtable<String, Byte>();

	private static byte counter = 0;

	private ServiceSpecNameTable(){}

	public static final ServiceSpecNameTable getTable() {
		return nameTable;
	}

	public byte addName(String name) {
		// Always takes a fresh id, even for a name already present, replacing the old one; after
		// 128 ids the byte counter wraps from 127 to -128.
		table.put(name, counter++);
		return table.get(name);
	}

	public byte get(String name) {
		if(table.containsKey(name)) {
			return table.get(name);
		} else {
			return addName(name);
		}
	}
}
