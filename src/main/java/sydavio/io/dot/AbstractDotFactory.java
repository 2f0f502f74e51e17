package sydavio.io.dot;

import diva.graph.GraphView;

/**
 * A DotFactory provides factory methods to get a DotWriter and/or
 * DotHandler. This is a simple abstract base class to implement such a
 * factory.
 *
 */
public abstract class AbstractDotFactory {

    /**
     * Return a DotGraphHandler.
     */
    public abstract DotGraphHandler createDotHandler(GraphView view);

    /**
     * Return a graph writer for Dot.
     */
    public abstract DotGraphWriter createDotWriter();
}
