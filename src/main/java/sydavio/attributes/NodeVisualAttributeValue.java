package sydavio.attributes;

import sydavio.view.NodeFigure;

/**
 * This interface defines the methods that all
 * <code>NodeVisualAttributeValues</code> must implement.
 */
public interface NodeVisualAttributeValue {

    /**
     * Set the value of this attribute for the specified NodeFigure.
     */
    public void setNodeValue(NodeFigure n);

    /**
     * Set the permanent value of this attribute for the specified
     * NodeFigure.
     */
    public void setPermanentNodeValue(NodeFigure n);
}
