package sydavio.attributes;

import sydavio.view.EdgeFigure;

/**
 * This class implements a LineWidthValue which represents and stores the line
 * width for an edge in the graph.
 */
public final class LineWidthValue
    implements VisualAttributeValue, EdgeVisualAttributeValue {

    /**
     * Defaults to 1.0 when no width is given.
     */
    private final float _width;

    /**
     * Creates a new instance of LineWidthValue
     */
    public LineWidthValue() {
        _width = 1.0F;
    }

    /**
     * Creates a new instance of LineWidthValue with the specified width
     * 
     * @param w
     *            the width for this LineWidthValue
     */
    public LineWidthValue(float w) {
        _width = w;
    }

    /**
     * Creates a new instance of LineWidthValue with the specified String.
     */
    public LineWidthValue(String value) {
        // Float.parseFloat ignores surrounding whitespace. Empty text throws
        // NumberFormatException, and null throws NullPointerException.
        _width = Float.parseFloat(value);
    }

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // o must be a line width value
        if (!(o instanceof LineWidthValue)) {
            return false;
        }

        // cast it to a line width value
        LineWidthValue that = (LineWidthValue) o;

        // they are equal if and only if their line widths are equal
        return _width == that.getLineWidth();
    }

    /**
     * Return the line width attribute for this value.
     */
    public VisualAttribute getAttribute() {
        return LineWidthAttribute.getInstance();
    }

    /**
     * Get the line width.
     * 
     * @return the float that is stored in this LineWidthValue
     */
    public float getLineWidth() {
        return _width;
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        final int prime = 37;
        int hashcode = 17;

        // Example: 1.0F has the bit pattern 0x3F800000 (1065353216), so the hash is 37 * 17 +
        // 1065353216 = 1065353845.
        hashcode = prime * hashcode + Float.floatToIntBits(_width);

        return hashcode;
    }

    /**
     * Set the width of the specified EdgeFigure.
     */
    public void setEdgeValue(EdgeFigure e) {
        // Changes only the figure's current line width. The permanent figure is left untouched.
        e.getFigure().setLineWidth(_width);
    }

    /**
     * Set the permanent width of the specified EdgeFigure.
     */
    public void setPermanentEdgeValue(EdgeFigure e) {
        e.getPermanentFigure().setLineWidth(_width);
    }

    /**
     * @return a String representation of this LineWidthValue
     */
    public String toString() {
        // Example: 2.0F gives "2.0", which the String constructor reads back as the same width.
        return "" + _width;
    }

    /**
     * Return a LineWidthValue with the specified String.
     */
    public static LineWidthValue valueOf(String s) {
        return new LineWidthValue(s);
    }
}
