/*
 * Stores and serializes its tuple the same way as InputProperty; only the reported type, OUTPUT,
 * differs.
 */
package zensavik.service.tree;

public class OutputProperty extends InputProperty {

    public OutputProperty(Tuple tuple) {
        super(tuple);
    }

    public PropertyType type() {
        return PropertyType.OUTPUT;
    }
}
