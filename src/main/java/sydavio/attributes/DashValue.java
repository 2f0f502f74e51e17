package sydavio.attributes;

import sydavio.view.EdgeFigure;

import java.awt.BasicStroke;

/**
 * A dash for some line.
 */
public final class DashValue implements VisualAttributeValue, EdgeVisualAttributeValue {

    /**
     * The dash  represented by this object.
     */
    private final float[] _dash;
    /**
     * The String representation of this object.
     */
    private String _string = null;

    /**
     * Create a DashValue with equal on and off lengths of 2.
     */
    public DashValue() {
        _dash = new float[]{2.0f, 2.0f};
        calculateString();
    }

    /**
     * Create a DashValue of the given dash.
     *
     * @param in The dash.
     */
    public DashValue(float[] in) {
        // so that _dash does not point to same object as in (that would allow change from outside without going through checks)
        _dash = new float[]{in[0], in[1]};
        // Only the first two entries are used. An array with fewer entries throws
        // ArrayIndexOutOfBoundsException.
        calculateString();
    }

    /**
     * Create a DashValue with the given String representation
     *
     * @param in A String representation of the line dash.
     */
    public DashValue(String in) {

        float onLength = 0;
        float offLength = 0;

        int index=0;
        index = in.indexOf(',');
        // The format is "[on,off]": the first and last characters are dropped as brackets. For
        // example, "[4.0,2.0]" gives on 4 and off 2. Without a comma, substring throws
        // StringIndexOutOfBoundsException.
        onLength = Float.parseFloat(in.substring(1, index).trim());
        offLength = Float.parseFloat(in.substring(index+1, in.length()-1).trim());

        _dash=new float[]{onLength, offLength};

        calculateString();
    }

    /**
     * Return true if the give object is equivalent to this one.
     *
     * @param in A Object.
     * @return True if the object is equivalent; False otherwise.
     */
    public boolean equals(Object in) {
        if (in == this)
            return true;
        if (!(in instanceof DashValue))
            return false;

        float[] dash = ((DashValue) in).getDash();

        return (_dash[0] == dash[0] &&
                _dash[1] == dash[1]);
    }

    /**
     * Return the attribute which this edge value uses.
     *
     * @return An attribute.
     */
    public VisualAttribute getAttribute() {
        return DashAttribute.getInstance();
    }

    /**
     * Return the dash value represented by this object.
     *
     * @return A float array (on length, off length).
     */
    public float[] getDash() {
        // Returns the internal array, not a copy, so callers must not change it.
        return _dash;
    }

    /**
     * Return the hash code of this object.
     *
     * @return A hash code.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + Float.floatToIntBits(_dash[0]);
        result = 37 * result + Float.floatToIntBits(_dash[1]);
        return result;
    }

    /**
     * Set the dash of the given edge figure with this dash.
     *
     * @param figure The edge figure.
     */
    public void setEdgeValue(EdgeFigure figure) {
        // 0,0 means a solid line. BasicStroke rejects a dash array whose lengths are all zero, so
        // the stroke is rebuilt without a dash, keeping its width, cap, join and miter limit. The
        // figure's stroke must be a BasicStroke.
        if ((_dash[0] == 0) && (_dash[1] == 0)) {
            // we want the dash to go away entirely, so create a whole new line object
            BasicStroke oldTemplate = (BasicStroke) figure.getFigure().getStroke();
            BasicStroke newTemplate = new BasicStroke(oldTemplate.getLineWidth(),
                    oldTemplate.getEndCap(),
                    oldTemplate.getLineJoin(),
                    oldTemplate.getMiterLimit());
            figure.getFigure().setStroke(newTemplate);
        }
        else {
            // The internal array is passed as it is.
            figure.getFigure().setDashArray(_dash);
        }
    }

    /**
     * Set the dash of the given edge figure with this dash.
     *
     * @param figure The edge figure.
     */
    public void setPermanentEdgeValue(EdgeFigure figure) {
        // Same rule as setEdgeValue, applied to the permanent figure.
        if ((_dash[0] == 0) && (_dash[1] == 0)) {
            // we want the dash to go away entirely, so create a whole new line object
            BasicStroke oldTemplate = (BasicStroke) figure.getPermanentFigure().getStroke();
            BasicStroke newTemplate = new BasicStroke(oldTemplate.getLineWidth(),
                    oldTemplate.getEndCap(),
                    oldTemplate.getLineJoin(),
                    oldTemplate.getMiterLimit());
            figure.getPermanentFigure().setStroke(newTemplate);
        }
        else {
            figure.getPermanentFigure().setDashArray(_dash);
        }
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
     * Create a new DashValue with the given String value.
     *
     * @param value String representation of a line dash.
     */
    public static DashValue valueOf(String value) {
        return new DashValue(value);
    }

    /**
     * Calculate the String representation of this object.
     */
    private void calculateString() {
        // Writes the form the String constructor reads, for example "[2.0,2.0]".
        _string = "[" + _dash[0] + "," + _dash[1] + "]";
    }
}
