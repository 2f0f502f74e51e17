package sydavio.subgraph;

import diva.graph.model.BasicGraph;
import diva.graph.model.BasicNode;
import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This singleton class can be used to create Graph objects that
 * represent subgraphs of other graphs. The subgraphs will use 
 * instances of the SubgraphImpl, SubgraphNode and SubgraphEdge classes.
 *
 */
public class SubgraphFactory
{
    /**
     * The instance of the SubgraphFactory. 
     * This class is a singleton.
     */
    private static SubgraphFactory _instance = null;
    
    /** 
     * Constructor.
     */
    private SubgraphFactory()
    {
        // constructor to force the use of the singleton pattern
    }
    
    /** 
     * Create a subgraph from a set of edges. All of the 
     * nodes that are connected to the edges in the list will
     * be part of the subgraph.
     *
     * @param edges the edges that will form the subgraph
     * @exception NullPointerException if the edges 
     * collection is null
     * @return a Graph representing the subgraph
     */
    public GraphModel createFromEdges(Collection edges)
    {
        // Builds one subgraph edge per element of edges, and creates a subgraph node for a tail or
        // head only the first time that original node is seen, so nodes shared by several edges
        // appear once. The same edge listed twice gives two parallel subgraph edges. The original
        // graph is reset for every edge from its tail's parent; an empty collection leaves it
        // null. The casts rely on the model built on SubgraphImpl returning SubgraphNode and
        // SubgraphEdge, otherwise they throw ClassCastException.
        GraphModel graphModel = null;
        
        SubgraphEdge subgraphEdge = null;
        Edge originalEdge = null;
        
        SubgraphNode tail = null;
        SubgraphNode head = null;
        
        Node originalTail = null;
        Node originalHead = null;
        
        // create a new graph model that wraps a subgraph
        graphModel = new GraphModel(new SubgraphImpl());
        
        // get an iterator over the edges
        Iterator edgeIter = edges.iterator();
        
        // while we have edges to process
        while(edgeIter.hasNext())
        {
            // get the original edge
            originalEdge = (Edge)edgeIter.next();
            
            // get tail from original edge
            originalTail = originalEdge.getTail();
            
            // get head from original edge
            originalHead = originalEdge.getHead();
            
            // FIXME: this may not be the appropriate subgraph for the nodes
            // set the original graph
            ((Subgraph)graphModel.getGraph()).
                setOriginalGraph((BasicGraph)originalTail.getParent());
                
            // try to get the existing tail from the subgraph
            tail = ((Subgraph)graphModel.getGraph()).
                getNode((BasicNode)originalTail);
            
            // if the tail is null
            if(tail == null)
            {
                // create a node
                tail = (SubgraphNode)graphModel.createNode(originalTail);
                
                // add the tail node to the graph
                graphModel.addNode(tail);
            }
            
            // try to get the existing head from the subgraph
            head = ((Subgraph)graphModel.getGraph()).
                getNode((BasicNode)originalHead);
            
            // if the head is null
            if(head == null)
            {
                // create a node
                head = (SubgraphNode)graphModel.createNode(originalHead);
                
                // add the head node to the graph
                graphModel.addNode(head);
            }
            
            // create a subgraph edge
            subgraphEdge = (SubgraphEdge)graphModel.createEdge(originalEdge);
        
            // connect the subgraph edge and its nodes
            graphModel.connectEdge(subgraphEdge, tail, head);
        }
        
        // return the graph model
        return graphModel;
    }
    
    /** 
     * Create a subgraph from a set of nodes and a set of edges. 
     *
     * @param edges the edges that will form the subgraph
     * @param nodes the nodes that will form the subgraph
     * @return a Subgraph representing the subgraph
     */
    public GraphModel createFromEdgesAndNodes(Collection edges, Collection nodes)
    {
        // throw unsupported operation
        throw new UnsupportedOperationException
            ("SubgraphFactory.createFromEdgesAndNodes() not supported");
    }
    
    /** 
     * Create a subgraph from a set of nodes. Edges connecting the
     * nodes will be included in the subgraph.
     *
     * @param nodes the nodes that will form the subgraph
     * @return a Graph representing the subgraph
     */
    public GraphModel createFromNodes(Collection nodes)
    {
        // Walks each node's out-edges and keeps those whose head is also in nodes. Nodes are
        // created only when such an edge is found, so a member with no edge to or from another
        // member is left out of the subgraph. A self-loop reuses the node just created, since
        // getNode finds it. nodes.contains runs once per out-edge, so a HashSet keeps this cheap
        // while a List makes each call linear.
        GraphModel graphModel = null;
        Node originalNode = null;
        
        SubgraphNode fromSubgraphNode = null;
        SubgraphNode toSubgraphNode = null;
        
        SubgraphEdge subgraphEdge = null;
        
        // create a new graph model that wraps a subgraph
        graphModel = new GraphModel(new SubgraphImpl());
        
        // get an iterator over the nodes
        Iterator nodeIter = nodes.iterator();
        
        // while we have nodes to process
        while(nodeIter.hasNext())
        {
            // get the original node
            originalNode = (Node)nodeIter.next();

            // set the original graph on the subgraph 
            // of the newly created graph model
            ((Subgraph)graphModel.getGraph()).setOriginalGraph
                ((BasicGraph)originalNode.getParent());
            
            // get the original node's outedges
            Iterator edgeIter = originalNode.outEdges();
            
            // while we have outedges
            while(edgeIter.hasNext())
            {
                // the outedge
                Edge outEdge = (Edge)edgeIter.next();
                
                // the head of the edge
                Node head = outEdge.getHead();
                
                // if the head is in the set of nodes
                if(nodes.contains(head))
                {
                    // reset the from node so we can see if 
                    // we already have one in the subgraph
                    fromSubgraphNode = ((Subgraph)graphModel.getGraph()).
                        getNode((BasicNode)originalNode);
                    
                    // if from node is null
                    if(fromSubgraphNode == null)
                    {
                        // create a node
                        fromSubgraphNode = (SubgraphNode)
                            graphModel.createNode(originalNode);

                        // add the subgraph node to the graph
                        graphModel.addNode(fromSubgraphNode);
                    }
                    
                    // reset the to node so we can see if 
                    // we already have one in the subgraph
                    toSubgraphNode = ((Subgraph)graphModel.getGraph()).
                        getNode((BasicNode)head);
                    
                    // if to node is null
                    if(toSubgraphNode == null)
                    {
                        // create a node
                        toSubgraphNode = (SubgraphNode)
                            graphModel.createNode(head);
                    
                        // add the subgraph node to the graph
                        graphModel.addNode(toSubgraphNode);
                    }
                    
                    // create a subgraph edge
                    subgraphEdge = 
                        (SubgraphEdge)graphModel.createEdge(outEdge);
                    
                    // connect the subgraph edge and its nodes
                    graphModel.connectEdge(subgraphEdge, 
                        fromSubgraphNode, toSubgraphNode);
                }
            }
        }
        
        // return the graph model
        return graphModel;
    }
    
    /** 
     * Create a subgraph from a set of nodes. Edges connecting the
     * nodes will be included in the subgraph.
     *
     * @param nodes the nodes that will form the subgraph
     * @param depth the depth to go out from the nodes
     * @return a Graph representing the subgraph
     */
    public GraphModel createFromNodes(Collection nodes, int depth)
    {
        // create a new set to hold all the nodes in the subgraph
        Collection eventNodes = new HashSet(nodes);
        
        // create the current set of accept nodes and 
        // initialize it to the specified collection of nodes
        Collection acceptNodes = new HashSet(nodes);
        
        // the next set of nodes that will be used to 
        // search the next level of nodes
        Collection nextNodes = new HashSet();
        
        // the outedges of the current node
        Iterator edgeIter = null;
        
        // the destination node of the out edge
        Node destinationNode = null;
        
        // loop depth times
        for(int i = 0; i < depth; i++)
        {
            // for all of the nodes
            for(Iterator acceptNodeIter = acceptNodes.iterator();
                acceptNodeIter.hasNext();)
            {
                // the current node
                Node currentNode = (Node)acceptNodeIter.next();
                
                // get the outedges of node
                edgeIter = currentNode.outEdges();
                
                // while we have out edges
                while(edgeIter.hasNext())
                {
                    // the destination node of the out edge
                    destinationNode = ((Edge)edgeIter.next()).getHead();
                    
                    // eventNodes also serves as the visited set, so each node joins the next
                    // frontier at most once and the walk stops growing once no new heads are
                    // found. Only out-edges are followed. Example: with a->b, b->c, c->d, depth 2
                    // from {a} gives {a, b, c}; depth 0 or less adds nothing.
                    if(!eventNodes.contains(destinationNode))
                    {
                        // add the destination node to the event nodes
                        eventNodes.add(destinationNode);
                    
                        // add the destination node to the next nodes
                        nextNodes.add(destinationNode);
                    }
                }
            }
            
            // clear the current set of accept nodes
            acceptNodes.clear();
            
            // set the accept nodes to the value of the next nodes
            acceptNodes.addAll(nextNodes);
            
            // clear nextNodes
            nextNodes.clear();
        }
        
        // call createFromNodes()
        return createFromNodes(eventNodes);
    }
    
    /** 
     * Create a subgraph from a set of nodes and a set of edges. 
     *
     * @param nodes the nodes that will form the subgraph
     * @param edges the edges that will form the subgraph
     * @return the graph
     */
    public GraphModel createFromNodesAndEdges(Collection nodes, Collection edges)
    {
        // Every element of nodes gets a subgraph node, even without edges, and nodes are added
        // before edges so getNode finds both ends. An edge is skipped unless both its tail and
        // head are in nodes. Duplicates in nodes create duplicate subgraph nodes, and getNode then
        // returns the last of them.
        GraphModel graphModel = null;
        SubgraphNode subgraphNode = null;
        Node originalNode = null;
        
        SubgraphNode tail = null;
        SubgraphNode head = null;
        
        Node originalTail = null;
        Node originalHead = null;
        
        SubgraphEdge subgraphEdge = null;
        Edge originalEdge = null;
        
        // create a new graph model that wraps a subgraph
        graphModel = new GraphModel(new SubgraphImpl());
        
        // get an iterator over the nodes
        Iterator nodeIter = nodes.iterator();
        
        // while we have nodes to process
        while(nodeIter.hasNext())
        {
            // get the original node
            originalNode = (Node)nodeIter.next();
            
            // FIXME: this may not be the appropriate subgraph for the nodes
            // set the original graph
            ((Subgraph)graphModel.getGraph()).
                setOriginalGraph((BasicGraph)originalNode.getParent());
                        
            // create a node
            subgraphNode = (SubgraphNode)graphModel.createNode(originalNode);

            // add the subgraph node to the graph
            graphModel.addNode(subgraphNode);
        }
        
        // get an iterator over the edges
        Iterator edgeIter = edges.iterator();
        
        // while we have edges to process
        while(edgeIter.hasNext())
        {
            // get the original edge
            originalEdge = (Edge)edgeIter.next();
            
            // get tail from original edge
            originalTail = originalEdge.getTail();
            
            // get head from original edge
            originalHead = originalEdge.getHead();
            
            // if the tail and head are not in the collection
            if(!(nodes.contains(originalTail) && 
                nodes.contains(originalHead)))
            {
                // continue
                continue;
            }
            
            // get the subgraph node that contains tail
            tail = ((Subgraph)graphModel.getGraph()).
                getNode((BasicNode)originalTail);
                        
            // get the subgraph node that contains head
            head = ((Subgraph)graphModel.getGraph()).
                getNode((BasicNode)originalHead);
        
            // create a subgraph edge
            subgraphEdge = (SubgraphEdge)graphModel.createEdge(originalEdge);
        
            // connect the subgraph edge and its nodes
            graphModel.connectEdge(subgraphEdge, tail, head);
        }
        
        // return the graph model
        return graphModel;
    }
    
    /** 
     * Get the singleton instance of the SubgraphFactory.
     *
     * @return the instance of the SubgraphFactory
     */
    public static SubgraphFactory getInstance()
    {
        // Created on the first call and reused afterwards.
        if(_instance == null)
        {
            _instance = new SubgraphFactory();
        }
        
        return _instance;
    }
}
