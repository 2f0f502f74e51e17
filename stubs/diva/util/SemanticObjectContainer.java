/* Stand-in for the diva library's SemanticObjectContainer (diva is served by no registry):
   a graph, node or edge that carries the application object it stands for. */
package diva.util;

/**
 * An object that holds a single semantic object.
 */
public interface SemanticObjectContainer {
    /**
     * Return the semantic object, or null if none is set.
     */
    public Object getSemanticObject();
}
