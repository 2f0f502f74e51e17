package sydavio.io.dot;

import sydavio.SydaVio;

import java.awt.geom.Rectangle2D;
import java.util.Map;

/**
 * The abstract superclass for all MapReaders.  A MapReader is
 * responsible for creating a graphical representation of the a graph
 * as used in sydavio. This provides dynamic mappings for such a translation.
 */
public interface DotGraphHandler {

    /**
     *  Handle the attributes for an edge.  This could be used to selectively change properties of the edges.
     */
    public void edgeAttribute(Map attrMap );

    /**
     * Handle the definition of a single edge.
     */
    public void edgeDefinition(String tail, String head, Map attrMap );

    /**
     * Return the bounding box.
     */
    public Rectangle2D getBoundingBox();

    /**
     *  Handle the attributes for a single node.  This could be used to selectively change properties of the node.
     */
    public void nodeAttribute( Map attrMap );

    /**
     * Handle the definition of a single node.
     */
    public void nodeDefinition( String name, Map attrMap );

    /**
     * Set the mapping representing the edges in the graph.
     */
    public void setEdgeMap(Map edgeMap);

    /**
     * Set the mapping representing the nodes in the graph.
     */
    public void setNodeMap(Map nodeMap);

    /**
     *  Handle the attributes for a subgraph.  This could be used to selectively change properties of the graph.
     */
    public void subgraphAttribute(Map attrMap );

    /**
     * Handle the start of a subgraph definition.  This must create any new (sub)graphs.
     */
    public void subgraphDefinition(String name );

    /**
     * Handle the end of a subgraph
     */
    public void subgraphTermination( String name );

    /**
     * Do whatever you need to do with the modeler. For instance,
     * this type of mapper might set the graph model for the
     * modeler.
     */
    public void configure( SydaVio modeler );

}
