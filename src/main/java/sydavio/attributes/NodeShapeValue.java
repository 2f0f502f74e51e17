package sydavio.attributes;

import sydavio.view.NodeFigure;
import sydavio.view.figures.DiamondNodeShape;
import sydavio.view.figures.EllipseNodeShape;
import sydavio.view.figures.NodeShape;
import sydavio.view.figures.RectangleNodeShape;
import sydavio.view.figures.RoundRectangleNodeShape;
import sydavio.view.figures.TestNodeShape;
import sydavio.view.figures.TinyRectangleNodeShape;

/**
 * This class implements a NodeShapeValue which represents and stores the
 * shape of a node in the graph.
 */
public final class NodeShapeValue
    implements VisualAttributeValue, NodeVisualAttributeValue {

    /**
     * The constructors and both setters copy shapes. getNodeShape, however, returns this instance
     * itself.
     */
    private final NodeShape _nodeShape;

    /**
     * Creates a new instance of NodeShapeValue
     */
    public NodeShapeValue() {
        _nodeShape = new RectangleNodeShape();
    }

    /**
     * Creates a new instance of NodeShapeValue with the specified
     * NodeShape.
     * 
     * @param s
     *            the NodeShape for this NodeShapeValue
     */
    public NodeShapeValue(NodeShape s) {

        // we do a defensive copy of the NodeShape s
        try {
            // The clone keeps later changes to the caller's shape, such as the editor's shared
            // instance, out of this value. A failed clone is rethrown as an unchecked exception.
            _nodeShape = (NodeShape) s.clone();
        } catch (CloneNotSupportedException e) {
            throw new UnsupportedOperationException(s
                + " does not support the clone method "
                + "- BUT IT SHOULD!!!");
        }
    }

    /**
     * Creates a new instance of NodeShapeValue with the specified String.
     */
    public NodeShapeValue(String s) {
        // check for the rectangle
        if (s.equals("rectangle")) {
            // Names must match exactly, including case. Accepted names are rectangle, round
            // rectangle, ellipse, tiny rectangle, test and diamond. A null string throws
            // NullPointerException.
            _nodeShape = new RectangleNodeShape();
        }

        // check for the round rectangle
        else if (s.equals("round rectangle")) {
            _nodeShape = new RoundRectangleNodeShape();
        }

        // check for the ellipse
        else if (s.equals("ellipse")) {
            _nodeShape = new EllipseNodeShape();
        }

        // check for the tiny rectangle
        else if (s.equals("tiny rectangle")) {
            _nodeShape = new TinyRectangleNodeShape();
        }

        // check for the test shape
        else if (s.equals("test")) {
            _nodeShape = new TestNodeShape();
        }

        // check for the diamond
        else if (s.equals("diamond")) {
            _nodeShape = new DiamondNodeShape();
        }

        else {
            // Any other name is rejected here, so a value is never left without a shape.
            throw new IllegalArgumentException(s
                + " is not a valid node shape");
        }
    }

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // obj must be a NodeShapeValue
        if (!(o instanceof NodeShapeValue)) {
            return false;
        }

        // cast it to a NodeShapeValue
        NodeShapeValue that = (NodeShapeValue) o;

        // they are equal if and only if their NodeShapes have the same name: each value holds its
        // own copy of the shape, and setNodeValue resizes it around the label anyway
        return _nodeShape.toString().equals(that.getNodeShape().toString());
    }

    /**
     * Return the node shape attribute for this value.
     */
    public VisualAttribute getAttribute() {
        return NodeShapeAttribute.getInstance();
    }

    /**
     * Get the NodeShape.
     * 
     * @return the NodeShape of this NodeShapeValue
     */
    public NodeShape getNodeShape() {
        return _nodeShape;
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        final int prime = 37;
        int hashcode = 17;

        // The hash uses only the shape's name, as equals does.
        hashcode = prime * hashcode + _nodeShape.toString().hashCode();

        return hashcode;
    }

    /**
     * Set the shape of the specified NodeFigure.
     */
    public void setNodeValue(NodeFigure n) {
        // like above we only give away a clone of the _nodeShape

        NodeShape shape = null;

        try {
            // Each figure gets its own clone, so figures never share one shape instance or this
            // value's shape.
            shape = (NodeShape) _nodeShape.clone();
        } catch (CloneNotSupportedException e) {
            throw new UnsupportedOperationException(_nodeShape
                + " does not support the clone method "
                + "- BUT IT SHOULD!!!");
        }

        n.setNodeShape(shape);
    }

    /**
     * Set the permanent shape of the specified NodeFigure.
     */
    public void setPermanentNodeValue(NodeFigure n) {
        // like above we only give away a clone of the _nodeShape

        NodeShape shape = null;

        try {
            // The permanent shape gets a separate clone from the one setNodeValue hands out.
            shape = (NodeShape) _nodeShape.clone();
        } catch (CloneNotSupportedException e) {
            throw new UnsupportedOperationException(_nodeShape
                + " does not support the clone method "
                + "- BUT IT SHOULD!!!");
        }

        n.setPermanentNodeShape(shape);
    }

    /**
     * @return a String representation of this NodeShapeValue
     */
    public String toString() {
        // The text is whatever the shape's toString returns. valueOf accepts only the six names
        // listed in the String constructor.
        return _nodeShape.toString();
    }

    /**
     * Return a NodeShapeValue with the specified String.
     */
    public static NodeShapeValue valueOf(String s) {
        return new NodeShapeValue(s);
    }
}
