package sydavio.attributes;

import java.awt.Color;

/**
 * The default values for edge visual attributes.
 */
public final class DefaultEdgeValues {

    /**
     * Prevent the creation of a DefaultEdgeValues.
     */
    private DefaultEdgeValues() {
    }

    public static ColorValue getColor() {
        return new ColorValue(Color.black);
    }

    public static DashValue getDash() {
        // 0,0 means no dash, which gives a solid line.
        return new DashValue(new float[]{0, 0});
    }

    public static ConnectorEndValue getConnectorEnd() {

        // Must match one of the names ConnectorEndValue(String) accepts, or this call throws.
        return new ConnectorEndValue("arrowhead");

    }

    /**
     * Return the default value for the given edge attribute.
     *
     * @param attribute The attribute.
     * @return The default value.
     */
    public static EdgeVisualAttributeValue getDefault(VisualAttribute attribute) {
        // Each call returns a new value. Only color, dash, line width and connector end are edge
        // attributes; fill and node shape fall through and throw.
        if (attribute instanceof ColorAttribute) {
            return getColor();
        }
        else if (attribute instanceof DashAttribute) {
            return getDash();
        }
        else if (attribute instanceof LineWidthAttribute) {
            return getLineWidth();
        }
        else if (attribute instanceof ConnectorEndAttribute) {
            return getConnectorEnd();
        }
        else {
            throw new IllegalArgumentException
                    ("attribute is not an edge visual attribute: " + attribute);
        }
    }

    /**
     * Return the default value for the given edge attribute.
     *
     * @param value The attribute value.
     * @return The default value.
     */
    public static EdgeVisualAttributeValue getDefault(VisualAttributeValue value) {
        // The value must not be null.
        return getDefault(value.getAttribute());
    }

    public static LineWidthValue getLineWidth() {
        return new LineWidthValue(1.0f);
    }
}
