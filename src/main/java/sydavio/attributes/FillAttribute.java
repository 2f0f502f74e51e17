package sydavio.attributes;

/**
 * An attribute that describes a node fill color.
 */
public final class FillAttribute implements VisualAttribute {

    /**
     * The singleton instance of this class.
     */
    private static final FillAttribute _instance = new FillAttribute();
    /**
     * The String representation of this class.
     */
    private static final String _string = "fill";

    /**
     * Create a FillAttribute.  Private because this is a 
     * singleton class.
     */
    private FillAttribute() {
    }

    /**
     * Return a visual editor that lets users select fill values.
     *
     * @return A value editor.
     */
    public VisualAttributeEditor getEditor() {
        // A fresh editor is made on each call, so one dialog's state does not carry into the next.
        return new FillEditor();
    }

    /**
     * Return the singleton instance of FillAttribute.
     *
     * @return The singleton instance.
     */
    public static FillAttribute getInstance() {
        // Shared instance. DefaultNodeValues identifies this attribute with instanceof.
        return _instance;
    }

    /**
     * Create a new node visual attribute value with the given String 
     * representation.
     *
     * @param in A String representation of a node visual attribute value.
     * @return The value.
     */
    public VisualAttributeValue getValue(String in) {
        // Parsing is left to FillValue; DefaultNodeValues gives white as the default node fill.
        return new FillValue(in);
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
