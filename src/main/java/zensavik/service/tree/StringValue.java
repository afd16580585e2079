/*
 * Wraps a string as a STRING spec value, serialized as the string's bytes followed by a single
 * zero byte.
 */
package zensavik.service.tree;

import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

import zensavik.util.ArrayToHexString;

public class StringValue extends Value {

    String value;
    
    public StringValue(String value) {
        this.value = value;
    }
    
    /**
     * @return the value
     */
    public String value() {
        return value;
    }
    
    @Override
    public DataType type() {
        return DataType.STRING;
    }

    @Override
    public Vector<Byte> toByteVector() {
        Vector<Byte> bv = new Vector<Byte>();
        
        // getBytes() uses the platform default charset, so non-ASCII text may encode to different
        // bytes on different machines.
        Byte[] nameBytes = ArrayUtils.toObject(value.getBytes());
        bv.addAll(Arrays.asList(nameBytes));
        // Null terminator
        bv.add((byte)0);
        
        return bv;
    }
    
    public String toString() {
        return value;
    }
    
    /**
     * Demo entry point: with an ASCII-compatible default charset, "abc" gives the four bytes 0x61
     * 0x62 0x63 0x00.
     */
    public static void main(String[] args) throws Exception {
        String s = "abc";
        System.out.println("StringValue: = \"" + s + "\"");
        StringValue sv1 = new StringValue(s);
        System.out.println(ArrayToHexString.toString(sv1.toByteArray()) + "\n");
    }

}
