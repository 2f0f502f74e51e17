package sydavio.io.dot;

import diva.graph.model.Graph;

import sydavio.SydaVio;

import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * The abstract superclass for all MapWriters.  A MapWriter is responsible for
 * emitting a description of the current state of a graphical representation of
 * a graph. This provides dynamic properties for such mappings.
 *
 */
public abstract class AbstractDotWriter implements DotGraphWriter {

    /**
     * A mapping from nodes to semantic objects.
     */
    protected Map _nodeMap = null;

    /**
     * A mapping from edges to semantic objects.
     */
    protected Map _edgeMap = null;

    /**
     * Create an abstract DotWriter.
     */
    public AbstractDotWriter() {
	// Both maps start empty and are never null, so callers can fill them through the getters
	// before writing.
	_nodeMap = new HashMap();
	_edgeMap = new HashMap();
    }
    
    /**
     * Return the Map from edges to semantic objects.
     */
    public Map getEdgeMap() {
	// Returns the live map, not a copy; entries the caller adds are the ones this writer sees.
	return _edgeMap;
    }

    /**
     * Return the Map from nodes to semantic objects.
     */
    public Map getNodeMap() {
	return _nodeMap;
    }

    public abstract void writeGraph(OutputStream out, Graph graph);

    public abstract void writeTopology(boolean topology);

    public abstract void writeMappings(boolean mappings);

    public abstract void writeGraph(SydaVio modeler, Writer writer);

    public abstract void writeCoordinates(boolean coordinates);

    public abstract boolean isWritingTopology();

    public abstract boolean isWritingMappings();

    public abstract boolean isWritingCoordinates();


}
