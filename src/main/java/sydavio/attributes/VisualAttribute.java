package sydavio.attributes;

/**
 * This interface defines the methods that all
 * <code>VisualAttribute</code> classes must implement.
 */
public interface VisualAttribute {

    /**
     * Return an editor with which this attribute can be edited.
     */
    public VisualAttributeEditor getEditor();

    /**
     * Parse the specified String and return a value for this attribute.
     */
    public VisualAttributeValue getValue(String value);

    /**
     * Return a String representation of this attribute.
     */
    public String toString();
}
