/* Stand-in for the jsomap library's Map (jsomap is served by no registry): the self-organising map,
 * its nodes and their models by index. Written from SydaVio's callers. */
package jsomap.map;

/**
 * A self-organising map: nodes and the models they hold, both by index.
 */
public interface Map {

    /**
     * Returns the number of nodes.
     */
    public int count();

    /**
     * Returns the model held by node index.
     */
    public Model getModel(int index);

    /**
     * Returns node index.
     */
    public Node getNode(int index);

    /**
     * Returns the index of the node holding model, or -1 if no node holds it.
     */
    public int getIndex(Model model);
}
