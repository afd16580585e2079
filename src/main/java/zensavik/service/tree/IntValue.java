/*
 * Wraps an integer as a spec value of type INT. It is held as a long but written through
 * ByteUtils.saveBytes4 with no type tag.
 */
package zensavik.service.tree;

import java.util.Vector;

import zensavik.util.ArrayToHexString;
import zensavik.util.ByteUtils;

public class IntValue extends Value {

    /**
     * Being a long, it accepts values beyond the int range; how those are written depends on
     * saveBytes4.
     */
    long value;
    
    public IntValue(long value) {
        this.value = value;
    }
    
    /**
     * @return the value
     */
    public long value() {
        return value;
    }
    
    @Override
    public DataType type() {
        return DataType.INT;
    }

    @Override
    public Vector<Byte> toByteVector() {
        // The value alone, little endian, with no type byte.
        Vector<Byte> bv = new Vector<Byte>();
        ByteUtils.saveBytes4(bv, value);
        return bv;
    }
    
    public String toString() {
        // Decimal text, so -1 prints as "-1".
        return ""+value;
    }
    
    /**
     * Demo entry point printing hex bytes for small, negative and boundary samples. -32768 and
     * 32767 are the signed 16-bit limits, and 131071 is 2^17 - 1, which needs more than two bytes.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("IntValue: 6");
        IntValue iv = new IntValue(6);
        System.out.println(ArrayToHexString.toString(iv.toByteArray()) + "\n");
        
        System.out.println("IntValue: -1");
        iv = new IntValue(-1);
        System.out.println(ArrayToHexString.toString(iv.toByteArray())+ "\n");
        
        System.out.println("IntValue: -32768");
        iv = new IntValue(-32768);
        System.out.println(ArrayToHexString.toString(iv.toByteArray())+ "\n");
        
        System.out.println("IntValue: 32767");
        iv = new IntValue(32767);
        System.out.println(ArrayToHexString.toString(iv.toByteArray())+ "\n");

        System.out.println("IntValue: 131071");
        iv = new IntValue(131071);
        System.out.println(ArrayToHexString.toString(iv.toByteArray())+ "\n");
    }

}
