package sydavio.attributes;

/**
 * Shared through getInstance. DefaultEdgeValues tests the type with instanceof, so any instance of
 * this class maps to the same default.
 */
public class ConnectorEndAttribute implements VisualAttribute {

    private static final ConnectorEndAttribute _instance = new ConnectorEndAttribute();
    private static final String _string = "connector end";

    /**
     * Return a visual editor that lets users select connector end values.
     *
     * @return A value editor.
     */
    public VisualAttributeEditor getEditor() {
        return new ConnectorEndEditor();
    }


    /**
     * Return the singleton instance of ConnectorEndAttribute.
     *
     * @return The singleton instance.
     */
    public static ConnectorEndAttribute getInstance() {
        return _instance;
    }

    /**
     * Create a new connector end value with the given String representation.
     *
     * @param in A String representation of a connector end value.
     * @return The value.
     */
    public VisualAttributeValue getValue(String in) {
        // Accepts only the four head names that ConnectorEndValue lists; any other name throws
        // IllegalArgumentException.
        return new ConnectorEndValue(in);
    }


    /**
     * Return the String representation of this object.
     *
     * @return A String representation of the object.
     */
    public String toString() {
        return _string;
    }

}
