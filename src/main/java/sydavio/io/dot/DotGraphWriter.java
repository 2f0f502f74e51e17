package sydavio.io.dot;

import sydavio.io.GraphWriter;

import java.util.Map;

/**
 * The abstract superclass for all MapWriters.  A MapWriter is responsible for
 * emitting a description of the current state of a graphical representation of
 * a graph. This provides dynamic mappings for translation.
 *
 */
public interface DotGraphWriter extends GraphWriter {

    /**
     * Return the Map from edges to semantic objects.
     */
    public Map getEdgeMap();

    /**
     * Return the Map from nodes to semantic objects.
     */
    public Map getNodeMap();

}
