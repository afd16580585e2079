/*
 * Contract for every spec entry: report its PropertyType and serialize itself to bytes.
 */
package zensavik.service.tree;

import java.util.Vector;

public interface Property {

    public PropertyType type();
    public Vector<Byte> toByteVector();
}
