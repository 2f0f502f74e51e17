package sydavio.attributes;

import sydavio.view.NodeFigure;

import java.awt.Color;

/**
 * This class implements a FillValue that represents and stores the fill color
 * value for a node in the graph.
 */
public final class FillValue
    implements VisualAttributeValue, NodeVisualAttributeValue {

    private final Color _color;

    /**
     * Set once by every constructor, because the color can never change afterwards.
     */
    private String _string = null;

    /**
     * Creates a new instance of FillValue
     */
    public FillValue() {
        _color = Color.white;

        calculateString();
    }

    /**
     * Creates a new instance of FillValue with the specified color
     * 
     * @param c
     *            Color for this FillValue
     */
    public FillValue(Color c) {
        // The color is rebuilt from its red, green, blue and alpha components, so the stored
        // object is always a plain Color.
        _color = new Color(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());

        calculateString();
    }

    /**
     * Creates a new instance of FillValue based on the specified string
     * 
     * @param s
     *            a String that describes this FillValue
     */
    public FillValue(String s) {
        float red = 0F, green = 0F, blue = 0F;
        int firstComma = 0, secondComma = 0;

        // if this String starts with "[" we expect an RGB String
        if (s.startsWith("[")) {
            firstComma = s.indexOf(',');
            red = Float.parseFloat(s.substring(1, firstComma).trim());

            secondComma = s.indexOf(',', firstComma + 1);
            green = Float.parseFloat(s.substring(firstComma + 1, secondComma)
                    .trim());

            // The last character is dropped as the closing bracket without being checked.
            blue = Float.parseFloat(s.substring(secondComma + 1, s.length() - 1)
                    .trim());

            // Colors parsed from RGB text are always opaque.
            _color = new Color(red, green, blue);
        } else {
            // this String is not an RGB string. We try to find a color with

            // the specified name
            _color = ColorFactory.getInstance().getColor(s);
        }

        // if we could not find a color we throw an IllegalArgumentException

        if (_color == null) {
            throw new IllegalArgumentException(s + " is not a valid color String");
        }

        calculateString();
    }

    private void calculateString() {
        // The returned array holds red, green, blue and alpha. Alpha is not written, so a
        // translucent color comes back opaque when its string is parsed again.
        float[] rgb = _color.getRGBComponents(null);

        _string = "[" + rgb[0] + "," + rgb[1] + "," + rgb[2] + "]";
    }

    /**
     * @see Object#equals(Object)
     */

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // obj must be a fill value
        if (!(o instanceof FillValue)) {
            return false;
        }

        // cast it to a fill value
        FillValue that = (FillValue) o;

        // they are equal if and only if their colors are equal
        return _color.equals(that.getColor());
    }

    /**
     * Return the fill attribute for this value.
     */
    public VisualAttribute getAttribute() {
        return FillAttribute.getInstance();
    }

    /**
     * Get the color.
     * 
     * @return the Color that is stored in this FillValue
     */
    public Color getColor() {
        return _color;
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        final int prime = 37;
        int hashcode = 17;

        // The hash uses only the color, as equals does. Equal values therefore hash alike.
        hashcode = prime * hashcode + _color.hashCode();

        return hashcode;
    }

    /**
     * Set the color of the specified NodeFigure.
     */
    public void setNodeValue(NodeFigure n) {
        n.getFigure().setFillPaint(_color);
    }

    /**
     * Set the permanent color of the specified NodeFigure.
     */
    public void setPermanentNodeValue(NodeFigure n) {
        n.getPermanentFigure().setFillPaint(_color);
    }

    /**
     * @return a String representation of this FillValue
     */
    public String toString() {
        return _string;
    }

    /**
     * Return a FillValue with the specified color.
     * 
     * @param s
     *            a String for a color (format "[r,g,b]" or a color name)
     */
    public static FillValue valueOf(String s) {
        return new FillValue(s);
    }
}
