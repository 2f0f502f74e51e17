/* Stand-in for the diva graph library's GraphImpl (diva is served by no registry):
   the factory and structure operations a GraphModel goes through. */
package diva.graph.model;

/**
 * Creates the graph objects of a model and changes their structure.
 */
public interface GraphImpl {
    /**
     * Create a node with the given semantic object; it is not added anywhere.
     */
    public Node createNode(Object semanticObject);

    /**
     * Create an edge with the given semantic object; it is not connected.
     */
    public Edge createEdge(Object semanticObject);

    /**
     * Create a graph with the given semantic object.
     */
    public Graph createGraph(Object semanticObject);

    /**
     * Create a composite node with the given semantic object.
     */
    public CompositeNode createCompositeNode(Object semanticObject);

    /**
     * Add the node to the graph.
     */
    public void addNode(Node node, Graph g);

    /**
     * Remove the node from its parent graph.
     */
    public void removeNode(Node node);

    /**
     * Set the head of the edge.
     */
    public void setEdgeHead(Edge e, Node head);

    /**
     * Set the tail of the edge.
     */
    public void setEdgeTail(Edge e, Node tail);
}
