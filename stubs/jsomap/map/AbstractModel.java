/* Stand-in for the jsomap library's AbstractModel (jsomap is served by no registry): the node link
 * of a model, leaving the pattern to subclasses such as SydaVio's WGModel. Written from SydaVio's
 * callers. */
package jsomap.map;

import jsomap.data.Pattern;

/**
 * A model that keeps its node; subclasses keep the pattern.
 */
public abstract class AbstractModel implements Model {
    private Node _node = null;

    /**
     * Creates a model not yet held by a node.
     *
     * @throws NullPointerException if pattern is null
     */
    public AbstractModel(Pattern pattern) {
        if (pattern == null) throw new NullPointerException("pattern was null");
    }

    /**
     * Creates a model held by the given node.
     *
     * @throws NullPointerException if any argument is null
     */
    public AbstractModel(Pattern pattern, Node node) {
        this(pattern);
        if (node == null) throw new NullPointerException("node was null");
        _node = node;
    }

    public Node getNode() {
        return _node;
    }

    public void setNode(Node node) {
        _node = node;
    }
}
