/* Stand-in for the default GraphImpl of the diva graph library (diva is served by no registry):
   builds BasicGraph, BasicNode and BasicEdge objects. */
package diva.graph.model;

/**
 * The default graph implementation, with basic graphs, nodes and edges.
 */
public class BasicGraphImpl implements GraphImpl {
    /**
     * Create a BasicNode.
     */
    public Node createNode(Object semanticObject) {
        return new BasicNode(semanticObject);
    }

    /**
     * Create a BasicEdge.
     */
    public Edge createEdge(Object semanticObject) {
        return new BasicEdge(semanticObject);
    }

    /**
     * Create a BasicGraph.
     */
    public Graph createGraph(Object semanticObject) {
        return new BasicGraph(semanticObject);
    }

    /**
     * Composite nodes are not supported; return null.
     */
    public CompositeNode createCompositeNode(Object semanticObject) {
        // Gives null in this stub, unlike diva's BasicGraphImpl, which builds a BasicCompositeNode
        // for the semantic object.
        return null;
    }

    /**
     * Add the node to the basic graph.
     */
    public void addNode(Node node, Graph g) {
        ((BasicGraph) g).add(node);
    }

    /**
     * Remove the node from its parent.
     */
    public void removeNode(Node node) {
        BasicGraph parent = (BasicGraph) node.getParent();
        if (parent == null) {
            throw new GraphException("Trying to remove node with no parent");
        }
        parent.delete(node);
    }

    /**
     * Set the head of the edge.
     */
    public void setEdgeHead(Edge e, Node head) {
        e.setHead(head);
    }

    /**
     * Set the tail of the edge.
     */
    public void setEdgeTail(Edge e, Node tail) {
        e.setTail(tail);
    }
}
