package sydavio.attributes;

import sydavio.view.EdgeFigure;
import sydavio.view.NodeFigure;

import java.awt.Color;

/**
 * A color for some object.
 */
public final class ColorValue
        implements VisualAttributeValue, EdgeVisualAttributeValue, NodeVisualAttributeValue {

    /**
     * The color represented by this object.
     */
    private final Color _color;
    /**
     * The String representation of this object.
     */
    private String _string = null;

    /**
     * Create a ColorValue that is black.
     */
    public ColorValue() {
        _color = Color.black;
        calculateString();
    }

    /**
     * Create a ColorValue of the given color.
     *
     * @param color The color.
     */
    public ColorValue(Color color) {
        // Rebuilt from its four components, so the stored value is a plain Color whatever subclass
        // was passed. A null color throws NullPointerException.
        _color = new Color(color.getRed(), color.getGreen(), color.getBlue(),
                color.getAlpha());
        calculateString();
    }

    /**
     * Create a ColorValue with the given String representation
     *
     * @param in A String representation of the color.
     */
    public ColorValue(String in) {
        float red = 0, green = 0, blue = 0;

        // ColorAttribute uses brackets as delimeters, but ColorFactory doesn't
        if (in.startsWith("[")) {
            int index0 = 0;
            int index1 = 0;
            index0 = in.indexOf(',');
            red = Float.parseFloat(in.substring(1, index0).trim());
            index1 = in.indexOf(',', index0 + 1);
            green = Float.parseFloat(in.substring(index0 + 1, index1).trim());
            // The last character is dropped as the closing bracket.
            blue = Float.parseFloat(in.substring(index1 + 1, in.length() - 1).trim());

            _color = new Color(red, green, blue);
        }
        else {
            // not in style that ColorAttribute uses... so use ColorFactory
            _color = ColorFactory.getInstance().getColor(in);
        }
        // A null result from the name lookup is rejected here.
        if (_color == null) {
            throw new IllegalArgumentException(in + " is not a valid color String");
        }
        calculateString();
    }

    /**
     * Return true if the given object is equivalent to this one.
     *
     * @param in A Object.
     * @return True if the object is equivalent; False otherwise.
     */
    public boolean equals(Object in) {
        if (in == this)
            return true;
        if (!(in instanceof ColorValue))
            return false;

        ColorValue value = (ColorValue) in;

        // Color equality covers alpha as well as red, green and blue.
        return _color.equals(value.getColor());
    }

    /**
     * Retutn the attribute which this value uses.
     *
     * @return An attribute.
     */
    public VisualAttribute getAttribute() {
        return ColorAttribute.getInstance();
    }

    /**
     * Return the color represented by this object.
     *
     * @return A color.
     */
    public Color getColor() {
        return _color;
    }

    /**
     * Return the hash code of this object.
     *
     * @return A hash code.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + _color.hashCode();
        return result;
    }

    /**
     * Set the color of the given figure with this color.
     *
     * @param figure The figure.
     */
    public void setEdgeValue(EdgeFigure figure) {
        // Edges take the color as outline paint, while nodes set it as stroke paint.
        figure.getFigure().outlinePaint = _color;
    }

    /**
     * Set the color of the given figure with this value.
     *
     * @param figure The figure.
     */
    public void setNodeValue(NodeFigure figure) {
        figure.getFigure().setStrokePaint(_color);
    }

    /**
     * Set the color of the given figure with this color.
     *
     * @param figure The edge figure.
     */
    public void setPermanentEdgeValue(EdgeFigure figure) {
        figure.getPermanentFigure().outlinePaint = _color;
    }

    /**
     * Set the color of the given figure with this color.
     *
     * @param figure The figure.
     */
    public void setPermanentNodeValue(NodeFigure figure) {
        figure.getPermanentFigure().setStrokePaint(_color);
    }

    /**
     * Return the String representation of this object.
     *
     * @return A String.
     */
    public String toString() {
        return _string;
    }

    /**
     * Create a new ColorValue with the given String value.
     *
     * @param value String representation of a color.
     */
    public static ColorValue valueOf(String value) {
        return new ColorValue(value);
    }

    /**
     * Calculate the String representation of this object.
     */
    private void calculateString() {
        // Alpha is left out, so a value read back from this string is always opaque. For example,
        // Color.white gives "[1.0,1.0,1.0]".
        float[] rgb = _color.getRGBComponents(null);

        _string = "[" + rgb[0] + "," + rgb[1] + "," + rgb[2] + "]";
    }
}
