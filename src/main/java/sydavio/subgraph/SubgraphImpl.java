package sydavio.subgraph;

import diva.graph.model.BasicEdge;
import diva.graph.model.BasicGraph;
import diva.graph.model.BasicNode;
import diva.graph.model.CompositeNode;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.GraphException;
import diva.graph.model.GraphImpl;
import diva.graph.model.Node;

/**
 * An implementation of GraphImpl that creates Subgraph classes and
 * SubgraphNode classes. This class is needed because the default
 * GraphImpl constructs BasicGraph objects, which have no knowledge
 * of their origins. This class, and associated Subgraph and SubgraphNode
 * classes are used for the subgraph construction process.
 *
 */
public class SubgraphImpl implements GraphImpl {

    /**
     * Add the given node to the given graph, if the node's original
     * node belongs to the graph's original graph.
     */
    public void addNode(Node node, Graph g) {
        // Every node and graph passed here must have been made by this class. Any other type
        // throws ClassCastException.
        SubgraphNode sNode = (SubgraphNode)node;
        Subgraph sGraph = (Subgraph)g;

        // makes sure that the original node is avaliable
        // before adding to _nodes Collection
        if ( sGraph.getOriginalGraph().contains(sNode.getOriginalNode())) {
            // If the original node is not in the original graph, the node is silently not added
            // and no exception is raised.
            sGraph.add(sNode);
        }
    }

    /**
     * Construct a new node with the given semantic object.
     * This method is not supported in this implementation,
     * and will print a message if used.
     */
    public CompositeNode createCompositeNode(Object semanticObject) {
        // Always returns null, so callers must not use the result.
        System.out.println("SubgraphImpl doesn't support CompositeNode's");
        return null;
    }

    /**
     * Construct a new edge with the given semantic object.
     */
    public Edge createEdge(Object semanticObject) {
        SubgraphEdge result = null;

        // Anything that is not a BasicEdge gives null after the message, not an exception.
        if (semanticObject instanceof BasicEdge) {
            result = new SubgraphEdge((BasicEdge)semanticObject);
        } else {
            System.out.println("can't create SubgraphEdge without a BasicEdge");
        }

        return result;
    }

    /**
     * Construct a new graph with the given semantic object.
     */
    public Graph createGraph(Object semanticObject) {
        Subgraph result = null;

        if (semanticObject instanceof BasicGraph) {
            result = new Subgraph((BasicGraph)semanticObject);
        } else if (semanticObject == null) {
            // A null semantic object is accepted and gives a Subgraph with no original graph.
            result = new Subgraph(null);
        } else {
            System.out.println("can't create Subgraph without a BasicGraph");
        }

        return result;
    }

    /**
     * Construct a new node with the given semantic object.
     */
    public Node createNode(Object semanticObject) {
        SubgraphNode result = null;

        if (semanticObject instanceof BasicNode) {
            result = new SubgraphNode((BasicNode)semanticObject);
        } else {
            System.out.println("can't create SubgraphNode without a BasicNode");
        }

        return result;
    }

    /**
     * Remove the given node from its parent.
     */
    public void removeNode(Node node) {
        // Casting a null parent succeeds, so an orphan node reaches the check below. A parent that
        // is not a Subgraph throws ClassCastException instead.
        BasicNode bn = (SubgraphNode)node;
        BasicGraph parent = (Subgraph)bn.getParent();

        if (parent == null) {
            throw new GraphException("Trying to remove node with no parent");
        }

        parent.delete(bn);
    }

    /**
     * Change the head of the given edge.
     */
    public void setEdgeHead(Edge e, Node head) {
        SubgraphEdge edge     = (SubgraphEdge)e;
        SubgraphNode nodeHead = (SubgraphNode)head;

        // can't set an edge to use a head SubgraphNode that doesn't
        // correspond to the originalEdge's original head node
        if (edge.getOriginalEdge().getHead() ==
            nodeHead.getOriginalNode() ) {
            ((BasicEdge)edge).setHead(nodeHead);
        } else {
            System.out.println("originalEdge of SubgraphEdge did not have same "
                               + "head as SubgraphNode's originalNode");
        }
    }

    /**
     * Change the tail of the given edge.
     */
    public void setEdgeTail(Edge e, Node tail) {
        SubgraphEdge edge     = (SubgraphEdge)e;
        SubgraphNode nodeTail = (SubgraphNode)tail;

        // can't set an edge to use a tail SubgraphNode that doesn't
        // correspond to the originalEdge's original tail node
        if (edge.getOriginalEdge().getTail() ==
            nodeTail.getOriginalNode() ) {
            ((BasicEdge)edge).setTail(nodeTail);
        } else {
            System.out.println("originalEdge of SubgraphEdge did not have same "
                               + "tail as SubgraphNode's originalNode");
        }
    }
}
