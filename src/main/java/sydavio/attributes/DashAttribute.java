package sydavio.attributes;

/**
 * An attribute that describes a line dash.
 */
public final class DashAttribute implements VisualAttribute {

    /**
     * The singleton instance of this class.
     */
    private static final DashAttribute _instance = new DashAttribute();
    /**
     * The String representation of this class.
     */
    private static final String _string = "dash";

    /**
     * Create a DashAttribute.  Private because this is a singleton class.
     */
    private DashAttribute() {
    }

    /**
     * Return a visual editor that lets users select dash values.
     *
     * @return A value editor.
     */
    public VisualAttributeEditor getEditor() {
        // A fresh editor is made on each call, so text typed in one dialog does not appear in the
        // next.
        return new DashEditor();
    }

    /**
     * Return the singleton instance of DashAttribute.
     *
     * @return The singleton instance.
     */
    public static DashAttribute getInstance() {
        return _instance;
    }

    /**
     * Create a new dash value with the given String representation.
     *
     * @param in A String representation of a dash value.
     * @return The value.
     */
    public VisualAttributeValue getValue(String in) {
        // Expects "[on,off]", for example "[4.0,2.0]". A string without a comma or with
        // non-numeric parts throws.
        return new DashValue(in);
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
