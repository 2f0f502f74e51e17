package sydavio.subgraph;

import diva.graph.model.BasicEdge;
import diva.graph.model.BasicNode;
import diva.util.BasicPropertyContainer;

import java.util.Iterator;

/**
 * This class represents an edge that is part of a 
 * subgraph.
 *
 */
public class SubgraphEdge extends BasicEdge
{
    /**
     * The edge from the original graph. 
     */
    protected BasicEdge _originalEdge = null;
    
    /**
     * Constructor.
     */
    public SubgraphEdge(BasicEdge originalEdge)
    {
        super(null);
        
        setOriginalEdge(originalEdge);
    }
    
    /**
     * Constructor.
     */
    public SubgraphEdge(BasicEdge originalEdge,
        Object semanticObject)
    {
        // use the super constructor with a null tail and head
        super(semanticObject, null, null);
        
        setOriginalEdge(originalEdge);
    }
    
    /**
     * Constructor.
     */
    public SubgraphEdge(BasicEdge originalEdge,
        BasicNode tail, BasicNode head)
    {
        super(null, tail, head);
        
        setOriginalEdge(originalEdge);
    }
    
    /**
     * Constructor.
     */
    public SubgraphEdge(BasicEdge originalEdge, Object semanticObject,
        BasicNode tail, BasicNode head)
    {
        super(semanticObject, tail, head);
        
        setOriginalEdge(originalEdge);
    }
    
    /**
     * Get the original edge for this subgraph edge.
     * @return the original edge for this subgraph edge.
     */
    public BasicEdge getOriginalEdge()
    {
        return _originalEdge;
    }
    
    /**
     * Get the named property. If the name is "controlPts",
     * then the property is returned from the parent's getProperty
     * method. For all other names, the property is returned from
     * the original edge.
     *
     * @return the property
     */
    public Object getProperty(String name)
    {
        // "controlPts" is kept on this edge itself, so each subgraph edge holds its own value;
        // every other name reads through to the original edge, so a change made through either
        // edge is seen from both. A null name throws NullPointerException.
        Object property = null;
        
        // test the name
        if(name.equals("controlPts"))
        {
            // acquire the property
            property = super.getProperty(name);
        }
        else
        {
            // acquire the property from the original edge
            property = ((BasicPropertyContainer)_originalEdge).getProperty(name);
        }
        
        return property;
    }
    
    /**
     * Get the semantic object given to the constructor, or else that of the original edge.
     */
    public Object getSemanticObject()
    {
        if(super.getSemanticObject() != null)
        {
            return super.getSemanticObject();
        }
        return _originalEdge.getSemanticObject();
    }
    
    /**
     * Get an iterator over all the properties that are defined
     * on the original edge.
     *
     * @return an iterator over all of the defined properties
     */
    public Iterator properties()
    {
        // Lists only the original edge's properties, so a "controlPts" value held here is not
        // included; likewise removeAllProperties clears the original edge and leaves that value in
        // place.
        return ((BasicPropertyContainer)_originalEdge).properties();
    }
    
    /**
     * Remove all the properties from the original edge.
     */
    public void removeAllProperties()
    {
        ((BasicPropertyContainer)_originalEdge).removeAllProperties();
    }
    
    /**
     * Set the given property. If the name is "controlPts",
     * then the property is stored on the parent.
     * For any other name, the property is set on the original edge.
     *
     * @param name the property name
     * @param property the property
     */
    public void setProperty(String name, Object property)
    {
        // test the name
        if(name.equals("controlPts"))
        {
            // set the property on the parent
            super.setProperty(name, property);
        }
        else
        {
            // set the property on the original edge
            ((BasicPropertyContainer)_originalEdge).setProperty(name, property);
        }
    }
   
    /**
     * Set the original edge.
     *
     * @param originalEdge the edge from the original graph
     */
    public void setOriginalEdge(BasicEdge originalEdge)
    {
        // With a null original edge every delegating method except the "controlPts" cases throws
        // NullPointerException.
        _originalEdge = originalEdge;
    }

}
