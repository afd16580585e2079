/*
 * Wraps the tuple that a spec gives as its input and exposes it through value(). It serializes as
 * exactly the tuple's bytes, with nothing added before or after.
 */
package zensavik.service.tree;

import java.util.Vector;

public class InputProperty implements Property {

    Tuple tuple;
    
    public InputProperty(Tuple tuple) {
        this.tuple = tuple;
    }
    
    /**
     * @return the tuple
     */
    public Tuple value() {
        return tuple;
    }
    
    public PropertyType type() {
        return PropertyType.INPUT;
    }

    /**
     * Returns a new vector, so appending to the result never alters whatever the tuple returned.
     */
    public Vector<Byte> toByteVector() {
        Vector<Byte> bv = new Vector<Byte>();
        
        bv.addAll(tuple.toByteVector());
        
        return bv;
    }
    
    public String toString() {
        return type() + " = " + value();
    }
}
