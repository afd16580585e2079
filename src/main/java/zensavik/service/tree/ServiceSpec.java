/*
 * Collects the properties parsed from one spec file and serializes them in a fixed layout. If a
 * handle is set, it comes first as two bytes, low byte first, followed by seven zero bytes. Then
 * come the name, input and output properties, a one-byte attribute count, and each attribute in
 * the order it was added. addProperty allows NAME, INPUT and OUTPUT at most once each, but any
 * number of attributes. toByteVector throws if name, input or output is missing, or if there are
 * more than 255 attributes.
 */
package zensavik.service.tree;

import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

import zensavik.ZensavikConstants;

public class ServiceSpec implements ZensavikConstants {

    String fileName;
    
    /**
     * -1 means no handle; hasHandle tests only for this value, so setHandle(-1) clears it.
     */
    int handle = -1;
    
    /**
     * Kept in insertion order, which fixes the order in which attributes are written.
     */
    Vector<Property> properties = new Vector<Property>();
    
    public ServiceSpec(String fileName) {
        this.fileName = fileName;
    }
    
    private boolean containsType(PropertyType type) {
        for(int i = 0; i < properties.size(); i++) {
            if(properties.get(i).type() == type) {
                return true;
            }
        }
        return false;
    }
    
    public int numAttributes() {
        int result = 0;
        for(int i = 0; i < properties.size(); i++) {
            if(properties.get(i).type() == PropertyType.ATTRIBUTE) { result++; }
        }
        return result;
    }
    
    /**
     * Returns the count-th (zero-based) property of type pt, decrementing count on each match; for
     * example, count 2 skips two matching attributes and returns the third.
     */
    private Property getProperty(PropertyType pt, int count) throws SpecCompilerException {
        int origCount = count;
        for(int i = 0; i < properties.size(); i++) {
            Property cp = properties.get(i);
            // count-- runs only after the type matches, so non-matching entries never use up the
            // count.
            if(cp.type() == pt && count-- == 0) { return cp; }
        }
        String error = null;
        // Distinguishes a type that is entirely absent from a request past the last matching
        // entry.
        if(origCount == 0) {
            error = "Spec " + fileName + " does not have a property of type " + pt;
        } else {
            error = "Spec " + fileName + " does not have " + origCount + " properties of type " + pt;
        }
        throw new SpecCompilerException(error);
    }
    
    public NameProperty getNameProperty() throws SpecCompilerException {
        return (NameProperty) getProperty(PropertyType.NAME, 0);
    }
    
    public InputProperty getInputProperty() throws SpecCompilerException {
        return (InputProperty) getProperty(PropertyType.INPUT, 0);
    }
    
    public OutputProperty getOutputProperty() throws SpecCompilerException {
        return (OutputProperty) getProperty(PropertyType.OUTPUT, 0);
    }
    
	public AttributeProperty getAttributeProperty(int count) throws SpecCompilerException {
	    return (AttributeProperty) getProperty(PropertyType.ATTRIBUTE, count);
	}
    
	public void addProperty(Property prop) throws SpecCompilerException {
		// Attributes may repeat; any other type is rejected once one of that type is stored.
		// OutputProperty extends InputProperty but reports OUTPUT, so an input and an output never
		// collide.
		if(prop.type() != PropertyType.ATTRIBUTE && 
				containsType(prop.type())) {
			throw new SpecCompilerException("Error: Attempted to add two " + 
					prop.type() + " properties.");
		} else {
			properties.add(prop);
		}
	}
	
    public void setHandle(int handle) {
        this.handle = handle;
    }
    
    public boolean hasHandle() {
        if(handle == -1) { return false; }
        else { return true; }
    }
    
    public int handle() {
        return handle;
    }
    
    public Vector<Byte> toByteVector() throws SpecCompilerException {
        Vector<Byte> bv = new Vector<Byte>();
        
        if(hasHandle()) {
            // Low byte first: handle 300 (0x012C) writes 0x2C and then 0x01; bits above the lowest
            // 16 are dropped.
            bv.add((byte) (handle & 0xFF));
            bv.add((byte) ((handle>>8) & 0xFF));
            
            // Padding after the handle
            for(int i = 0; i < 7; i++) {
                bv.add((byte)0);
            }
        }
        
        // Each getter throws SpecCompilerException if its property is absent, which aborts
        // serialization before any bytes are returned.
        bv.addAll(getNameProperty().toByteVector());
        bv.addAll(getInputProperty().toByteVector());
        bv.addAll(getOutputProperty().toByteVector());
        int numAttr = numAttributes();
        // The count is written as one byte, so it must fit 0..255; 255 is stored as (byte)0xFF,
        // which is -1 as a Java byte.
        if(numAttr > 255) {
            throw new SpecCompilerException("ERROR: " + fileName + " has too many " +
                    "attributes (" + numAttr + ")");
        }
        bv.add((byte)numAttr);
        // Attributes are written in the order they were added, each found by rescanning the list.
        for(int i = 0; i < numAttr; i++) {
            bv.addAll(getAttributeProperty(i).toByteVector());
        }
        
        return bv;
    }
    
    public byte[] toByteArray() throws SpecCompilerException {
        // Unboxes the Byte vector into a primitive array using Commons Lang.
        return ArrayUtils.toPrimitive(toByteVector().toArray(new Byte[0]));
    }
    
    public String toString() {
        String result = fileName;
        if(hasHandle()) { result += " (handle=" + handle + ")"; } 
        else { result += " (No Handle)"; }
        for(int i = 0; i < properties.size(); i++) {
            result += "\n\t" + properties.get(i);
        }
        return result;
    }
}
