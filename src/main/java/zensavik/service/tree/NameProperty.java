/*
 * Holds a spec's name as a StringValue. Its bytes are the name's bytes plus the zero terminator
 * that StringValue appends, with no type byte in front.
 */
package zensavik.service.tree;

import java.util.Vector;

public class NameProperty implements Property {

    StringValue name;
    
    public NameProperty(StringValue name) {
        this.name = name;
    }
    
    /**
     * @return the name
     */
    public StringValue name() {
        return name;
    }
    
    public PropertyType type() {
        return PropertyType.NAME;
    }

    public Vector<Byte> toByteVector() {
        Vector<Byte> bv = new Vector<Byte>();
        
        bv.addAll(name.toByteVector());
        
        return bv;
    }
    
    /**
     * Prints as, for example, "NAME = Reliability".
     */
    public String toString() {
        return type() + " = " + name();
    }
}
