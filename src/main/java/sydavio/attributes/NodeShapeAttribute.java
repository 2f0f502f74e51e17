package sydavio.attributes;

/**
 * This class implements the visual attribute node shape.
 */
public final class NodeShapeAttribute implements VisualAttribute {

    /**
     * Singleton. The private constructor means callers must use getInstance.
     */
    private static final NodeShapeAttribute _instance =
        new NodeShapeAttribute();

    /**
     * The factory uses this text as the key for the attribute.
     */
    private static final String _string = "node shape";

    /**
     * Creates a new instance of NodeShapeAttribute.
     */
    private NodeShapeAttribute() {
    }

    /**
     * Return an editor with which this attribute can be edited.
     */
    public VisualAttributeEditor getEditor() {
        // Each call builds a new editor with its own buttons and shape instances.
        return new NodeShapeEditor();
    }

    /**
     * Returns the singleton instance of NodeShapeAttribute.
     * 
     * @return the singleton instance of NodeShapeAttribute
     */
    public static NodeShapeAttribute getInstance() {
        return _instance;
    }

    /**
     * Return a value for this attribute.
     */
    public VisualAttributeValue getValue(String value) {
        // Names it does not know throw IllegalArgumentException.
        return new NodeShapeValue(value);
    }

    /**
     * Return the string for this NodeShapeAttribute.
     */
    public String toString() {
        return _string;
    }
}
