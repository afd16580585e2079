/*
 * Holds an ordered list of Field objects and encodes the list as a byte header: one count byte,
 * then a type byte and a dimension byte for each field.
 */
package zensavik.service.tree;

import java.util.Vector;

/**
 * <p>Class models tuple structure.</p>
 */

public class Tuple {
	
	private Vector<Field>		tuple;
	
	public Tuple() {
		tuple = new Vector<Field>();
	}

	public void add(Field f) {
		tuple.add(f);
	}
	
	public void addAll(Vector<Field> fields) {
		tuple.addAll(fields);
	}
	
	public int size() {
		return tuple.size();
	}
	
	public Field getField(int index) {
		return tuple.get(index);
	}
	
	public void remove(int indx) {
		tuple.remove(indx);
	}
	
	public Vector<Byte> toByteVector() {
		Vector<Byte> bv = new Vector<Byte>();
		// The count comes first, so two fields give five bytes: the count 0x02, then a type and
		// dimension pair for each field.
		bv.add((byte)size());
		for (int i = 0; i < size(); i++) {
			bv.add(tuple.get(i).type().value());
			bv.add((byte)tuple.get(i).numDim());
		}
		return bv;
	}
	
	public String toString() {
		String result = "{";
		for (int i = 0; i < size(); i++) {
			result += tuple.get(i);
			if (i < size() - 1)
				result += ", ";
		}
		
		return result + "}";
	}
	
}
