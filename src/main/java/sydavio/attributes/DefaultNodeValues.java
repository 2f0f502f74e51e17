package sydavio.attributes;

import sydavio.view.figures.RectangleNodeShape;

import java.awt.Color;

/**
 * The default values for node visual attributes.
 */
public final class DefaultNodeValues {

    /**
     * Prevent the creation of a DefaultNodeValues.
     */
    private DefaultNodeValues() {
    }

    public static ColorValue getColor() {
        // The same black as the edge default; nodes use it as stroke paint.
        return new ColorValue(Color.black);
    }

    public static FillValue getFill() {
        return new FillValue(Color.white);
    }

    /**
     * Return the default value for the given node attribute.
     *
     * @param attribute The attribute.
     * @return The default value.
     */
    public static NodeVisualAttributeValue getDefault(VisualAttribute attribute) {
        // Each call returns a new value. Dash, line width and connector end are edge-only and fall
        // through to the exception.
        if (attribute instanceof ColorAttribute) {
            return getColor();
        }
        else if (attribute instanceof FillAttribute) {
            return getFill();
        }
        else if (attribute instanceof NodeShapeAttribute) {
            return getNodeShape();
        }
        else {
            throw new IllegalArgumentException
                    ("attribute is not a node visual attribute: " + attribute);
        }
    }

    /**
     * Return the default value for the given node attribute.
     *
     * @param value The attribute value.
     * @return The default value.
     */
    public static NodeVisualAttributeValue getDefault(VisualAttributeValue value) {
        return getDefault(value.getAttribute());
    }

    public static NodeShapeValue getNodeShape() {
        // A new shape is made on each call, so defaults never share one shape object.
        return new NodeShapeValue(new RectangleNodeShape());
    }
}
