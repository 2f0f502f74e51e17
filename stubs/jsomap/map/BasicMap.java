/* Stand-in for the jsomap library's BasicMap (jsomap is served by no registry): a map filled node by
 * node, with each node's set of connected nodes. Written from SydaVio's callers. */
package jsomap.map;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A map whose nodes are added one by one, each with its model, at the next index.
 */
public class BasicMap implements Map {
    private List _nodes = new ArrayList();
    private List _models = new ArrayList();
    /**
     * One Set of connected Nodes per node, empty until setConnectedNodes.
     */
    private List _connectedNodes = new ArrayList();

    /**
     * Creates an empty map.
     */
    public BasicMap() {
    }

    /**
     * Adds node at the next index, holding model.
     */
    public void add(Node node, Model model) {
        _nodes.add(node);
        _models.add(model);
        _connectedNodes.add(new HashSet());
        model.setNode(node);
    }

    public int count() {
        return _nodes.size();
    }

    public Model getModel(int index) {
        return (Model) _models.get(index);
    }

    public Node getNode(int index) {
        return (Node) _nodes.get(index);
    }

    public int getIndex(Model model) {
        return _models.indexOf(model);
    }

    /**
     * Returns the nodes connected to node index.
     */
    public Set getConnectedNodes(int index) {
        return (Set) _connectedNodes.get(index);
    }

    /**
     * Sets the nodes connected to node index.
     */
    public void setConnectedNodes(int index, Set nodes) {
        _connectedNodes.set(index, nodes);
    }
}
