package sydavio.subgraph;

import diva.graph.model.BasicGraph;
import diva.graph.model.BasicNode;
import diva.util.BasicPropertyContainer;
import diva.util.SemanticObjectContainer;

import java.util.Iterator;

/**
 * This class is used to represent a subgraph
 * of a BasicGraph.
 *
 */
public class Subgraph extends BasicGraph
{
    /**
     * The original graph, if any
     */
    protected BasicGraph _originalGraph = null;
    
    /**
     * Constructor.
     */
    public Subgraph(BasicGraph originalGraph)
    {
        // Semantic object and properties are all delegated to _originalGraph, so whatever is
        // passed to super here is never returned by getSemanticObject.
        super(null);
        
        // store the originalGraph
        setOriginalGraph(originalGraph);
    }
    
    /**
     * Constructor.
     *
     * @param semanticObject the graph's semantic object
     */
    public Subgraph(BasicGraph originalGraph,
        Object semanticObject)
    {
        super(semanticObject);
        
        // store the originalGraph
        setOriginalGraph(originalGraph);
    }
    
    /**
     * Constructor.
     *
     * @param graphID the graph's id
     */
    public Subgraph(BasicGraph originalGraph, int graphID)
    {
        super(graphID);
        
        // store the originalGraph
        setOriginalGraph(originalGraph);
    }
    
    /**
     * Get the node that contains the original node. 
     *
     * @param orignalNode the node in the original graph
     * @return node the node that contains the original node or null
     */
    public SubgraphNode getNode(BasicNode orignalNode)
    {
        // the node for return
        SubgraphNode returnedNode = null;
        
        // get the subgraph node iterator of this subgraph
        for(Iterator subgraphNodes = nodes(); subgraphNodes.hasNext();)
        {
            // get the subgraph node
            SubgraphNode subgraphNode = (SubgraphNode)subgraphNodes.next();
            
            // if the original node
            if(subgraphNode.getOriginalNode() == orignalNode)
            {
                // No break: when several subgraph nodes wrap the same original node, the last one
                // in iteration order is returned. The match is by identity, and each call scans
                // every node, so looking up every node does quadratic work.
                returnedNode = subgraphNode;
            }
        }
        
        return returnedNode;
    }
    
    /**
     * Get the original graph for this subgraph.
     * @return the original graph for this subgraph.
     */
    public BasicGraph getOriginalGraph()
    {
        return _originalGraph;
    }
    
    /**
     * Get the property with the given name on
     * the original graph. The return value is null if
     * the property is not defined.
     *
     * @param name the property name
     * @return the property
     */
    public Object getProperty(String name)
    {
        // Every delegating method needs a non-null original graph that is a
        // BasicPropertyContainer; otherwise it throws NullPointerException or ClassCastException.
        return ((BasicPropertyContainer)_originalGraph).getProperty(name);
    }
    
    /**
     * Get the semantic object of the graph 
     * on the original graph.
     */
    public Object getSemanticObject()
    {
        // Overridden so the subgraph reports the original graph's semantic object.
        return _originalGraph.getSemanticObject();
    }

    /**
     * Get an iterator over all the properties that are defined
     * on the original graph.
     *
     * @return an iterator over all of the defined properties
     */
    public Iterator properties()
    {
        return ((BasicPropertyContainer)_originalGraph).properties();
    }
    
    /**
     * Remove all the properties from the original graph.
     */
    public void removeAllProperties()
    {
        ((BasicPropertyContainer)_originalGraph).removeAllProperties();
    }
    
    /**
     * Set the given property on the original graph.
     *
     * @param name the property name
     * @param property the property
     */
    public void setProperty(String name, Object property)
    {
        ((BasicPropertyContainer)_originalGraph).setProperty(name, property);
    }
    
    /**
     * Set the original graph.
     *
     * @param originalGraph the original graph
     */
    public void setOriginalGraph(BasicGraph originalGraph)
    {
        // SubgraphFactory calls this once per element, so the last element processed decides which
        // graph is stored.
        _originalGraph = originalGraph;
    }
    
    /**
     * The output form will have the form [2, 3, 5, 6]
     *
     */
    public String toString()
    {
        // create the output string
        String output = "[";
        
        // Each node must be a SemanticObjectContainer with a non-null semantic object; an empty
        // subgraph prints "[]".
        SemanticObjectContainer container = null;
        
        //
        // output the content
        //
        for(int i = 0; i < getNodeCount(); i++)
        {
            // FIXME: assuming all nodes are containers
            container = (SemanticObjectContainer)getNode(i);
            
            // add the name
            output += container.getSemanticObject().toString();

            // No separator after the last node.
            if(i < getNodeCount() - 1) output += ", ";
        }
        
        output += "]";
        
        // return the string
        return output;
    }
}
