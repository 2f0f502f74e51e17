package sydavio.attributes;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A VisualAttributeFactory allows to retrieve visual attributes based on
 * their String representations.
 */
public final class VisualAttributeFactory {

    /**
     * Created when the class loads. Its constructor calls each attribute's getInstance.
     */
    private static final VisualAttributeFactory _instance =
        new VisualAttributeFactory();

    private final Map _attributes;

    private final Map _nodeAttributes;

    private final Map _edgeAttributes;

    /**
     * Create a new VisualAttributeFactory.
     */
    private VisualAttributeFactory() {
        // create instances
        ColorAttribute color = ColorAttribute.getInstance();

        DashAttribute dash = DashAttribute.getInstance();

        FillAttribute fill = FillAttribute.getInstance();

        LineWidthAttribute lineWidth = LineWidthAttribute.getInstance();

        NodeShapeAttribute nodeShape = NodeShapeAttribute.getInstance();

        ConnectorEndAttribute connectorEnd =
            ConnectorEndAttribute.getInstance();

        // Every map is keyed by the attribute's toString text. Renaming an attribute changes the
        // key getAttribute expects, and two attributes with the same text would overwrite each
        // other.
        _attributes = new HashMap();
        // put them into the general _attributes Map
        _attributes.put(color.toString(), color);
        _attributes.put(dash.toString(), dash);
        _attributes.put(fill.toString(), fill);
        _attributes.put(lineWidth.toString(), lineWidth);
        _attributes.put(nodeShape.toString(), nodeShape);
        _attributes.put(connectorEnd.toString(), connectorEnd);

        // create the _nodeAttributes Map
        _nodeAttributes = new HashMap();
        // put in the visual attributes that hold for nodes
        _nodeAttributes.put(color.toString(), color);
        // Nodes use color, fill and node shape. Color also appears in the edge map.
        _nodeAttributes.put(fill.toString(), fill);
        _nodeAttributes.put(nodeShape.toString(), nodeShape);

        // create the _edgeAttributes Map
        _edgeAttributes = new HashMap();
        // put in the visual attributes that hold for edges
        _edgeAttributes.put(color.toString(), color);
        // Edges use color, dash, line width and connector end.
        _edgeAttributes.put(dash.toString(), dash);
        _edgeAttributes.put(lineWidth.toString(), lineWidth);
        _edgeAttributes.put(connectorEnd.toString(), connectorEnd);
    }

    /**
     * Return the attribute that corresponds to the specified String.
     * 
     * @param s
     *            a String representation of a VisualAttribute
     */
    public VisualAttribute getAttribute(String s) {
        // An unknown name returns null, not an exception.
        return (VisualAttribute) _attributes.get(s);
    }

    /**
     * Return a Collection of all <code>VisualAttributes</code> that
     * correspond to edges.
     */
    public Collection getEdgeAttributes() {
        // values() is a live view of the map. Its order is whatever the HashMap gives, which is
        // not defined.
        return _edgeAttributes.values();
    }

    /**
     * Returns the singleton instance of VisualAttributeFactory.
     * 
     * @return the singleton instance of VisualAttributeFactory
     */
    public static VisualAttributeFactory getInstance() {
        return _instance;
    }

    /**
     * Return a Collection of all <code>VisualAttributes</code> that
     * correspond to nodes.
     */
    public Collection getNodeAttributes() {
        return _nodeAttributes.values();
    }

    /**
     * Return a Collection of all <code>VisualAttributes</code>.
     */
    public Collection getVisualAttributes() {
        // Holds all six attributes, including the one shared by nodes and edges, once each.
        return _attributes.values();
    }
}
