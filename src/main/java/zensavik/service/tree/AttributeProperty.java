/*
 * Holds one attribute constraint of a service spec: a name, a comparison relation and a typed
 * value. Its bytes are the name's bytes, then the relation's single byte, then the value's bytes,
 * with no type byte in front.
 */
package zensavik.service.tree;

import java.util.Vector;

public class AttributeProperty implements Property {

    StringValue name;
    
    Relation relation;
    
    Value value;
    
    public AttributeProperty(StringValue name, Relation relation, Value value) {
        this.name = name;
        this.relation = relation;
        this.value = value;
    }
    
    public PropertyType type() {
        return PropertyType.ATTRIBUTE;
    }
    
    /**
     * @return the relation
     */
    public Relation relation() {
        return relation;
    }
    
    /**
     * @return the value
     */
    public Value value() {
        return value;
    }

    public Vector<Byte> toByteVector() {
        Vector<Byte> bv = new Vector<Byte>();
        
        // The name comes from StringValue, so it ends in a zero byte just before the relation
        // byte.
        bv.addAll(name.toByteVector());
        bv.add(relation.value());
        bv.addAll(value.toByteVector());
        
        return bv;
    }
    
    public String toString() {
        // Shows the relation by its math symbol rather than its byte value.
        return type() + " " + name + " " + relation.mathSymbol() + " " + value;
    }
    
    /**
     * Demo entry point that prints one sample attribute built from a float value.
     */
    public static void main(String[] args) {
        AttributeProperty ap = new AttributeProperty(new StringValue("Reliability"),
                Relation.GT, new FloatValue(0.99f));
        
        System.out.println(ap.toString());
    }

}
