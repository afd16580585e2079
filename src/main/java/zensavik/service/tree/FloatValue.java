/*
 * Wraps a float as a spec value of type FLOAT. toByteVector writes it through ByteUtils.saveBytes4
 * with no type tag, so a reader must already know the type.
 */
package zensavik.service.tree;

import java.util.Vector;

import zensavik.util.ArrayToHexString;
import zensavik.util.ByteUtils;

public class FloatValue extends Value {

    /**
     * Package-private, so classes in this package can read it directly as well as through value().
     */
    float value;
    
    public FloatValue(float value) {
        this.value = value;
    }
    
    /**
     * @return the value
     */
    public float value() {
        return value;
    }
    
    @Override
    public DataType type() {
        return DataType.FLOAT;
    }

    @Override
    public Vector<Byte> toByteVector() {
        // The value alone, little endian, with no type byte.
        Vector<Byte> bv = new Vector<Byte>();
        ByteUtils.saveBytes4(bv, value);
        return bv;
    }
    
    public String toString() {
        // Uses Java's default float formatting, so 0.5f prints as 0.5 and 1e10f as 1.0E10.
        return "" + value;
    }
    
    /**
     * Demo entry point printing the hex bytes of three sample floats through toByteArray, which is
     * inherited from Value.
     */
    public static void main(String[] args) {
        System.out.println("FloatValue: 0.25");
        FloatValue fv = new FloatValue(0.25f);
        System.out.println(ArrayToHexString.toString(fv.toByteArray()) + "\n");
        
        System.out.println("FloatValue: 0.5");
        fv = new FloatValue(0.5f);
        System.out.println(ArrayToHexString.toString(fv.toByteArray())+ "\n");
        
        System.out.println("FloatValue: 3.5");
        fv = new FloatValue(3.5f);
        System.out.println(ArrayToHexString.toString(fv.toByteArray())+ "\n");
    }

}
