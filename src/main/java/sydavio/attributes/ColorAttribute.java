package sydavio.attributes;

/**
 * An attribute that describes a color.
 */
public final class ColorAttribute implements VisualAttribute {

    /**
     * The singleton instance of this class.
     */
    private static final ColorAttribute _instance = new ColorAttribute();
    /**
     * The String representation of this class.
     */
    private static final String _string = "color";

    /**
     * Create a ColorAttribute.  Private because this is a singleton class.
     */
    private ColorAttribute() {
    }

    /**
     * Return a visual editor that lets users select color values.
     *
     * @return A value editor.
     */
    public VisualAttributeEditor getEditor() {
        // A fresh editor is made on each call, so one dialog's chooser state never carries into
        // the next.
        return new ColorEditor();
    }

    /**
     * Return the singleton instance of ColorAttribute.
     *
     * @return The singleton instance.
     */
    public static ColorAttribute getInstance() {
        return _instance;
    }

    /**
     * Create a new color value with the given String representation.
     *
     * @param in A String representation of a color value.
     * @return The value.
     */
    public VisualAttributeValue getValue(String in) {
        // Accepts "[r,g,b]" with components from 0 to 1, or a name ColorFactory resolves; anything
        // else throws IllegalArgumentException.
        return new ColorValue(in);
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
