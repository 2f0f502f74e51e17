package sydavio.attributes;

/**
 * This class implements the visual attribute line width.
 */
public final class LineWidthAttribute implements VisualAttribute {

    /**
     * Singleton. The private constructor means callers must use getInstance.
     */
    private static final LineWidthAttribute _instance =
        new LineWidthAttribute();

    /**
     * The factory uses this text as the key for the attribute.
     */
    private static final String _string = "line width";

    /**
     * Creates a new instance of LineWidthAttribute.
     */
    private LineWidthAttribute() {
    }

    /**
     * Return an editor with which this attribute can be edited.
     */
    public VisualAttributeEditor getEditor() {
        // Each call builds a new editor, so editors never share a text field.
        return new LineWidthEditor();
    }

    /**
     * Returns the singleton instance of LineWidthAttribute.
     * 
     * @return the singleton instance of LineWidthAttribute
     */
    public static LineWidthAttribute getInstance() {
        return _instance;
    }

    /**
     * Return a value for this attribute.
     */
    public VisualAttributeValue getValue(String value) {
        // Non-numeric text throws NumberFormatException.
        return new LineWidthValue(value);
    }

    /**
     * Return the string for this LineWidthAttribute.
     */
    public String toString() {
        return _string;
    }
}
