/* Stand-in for the jsomap library's Model (jsomap is served by no registry): the prototype pattern
 * that one map node holds. Written from SydaVio's callers. */
package jsomap.map;

import jsomap.data.Pattern;

/**
 * The model (prototype) held by one node of a map.
 */
public interface Model {

    /**
     * Returns the model's pattern.
     */
    public Pattern getPattern();

    /**
     * Replaces the model's pattern.
     */
    public void setPattern(Pattern pattern);

    /**
     * Returns the node holding this model, or null before the model is added to a map.
     */
    public Node getNode();

    /**
     * Sets the node holding this model; BasicMap.add calls it.
     */
    public void setNode(Node node);
}
