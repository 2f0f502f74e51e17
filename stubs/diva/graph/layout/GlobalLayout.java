/* Stand-in for the diva graph library's GlobalLayout (diva is served by no registry):
   a layout of a whole graph, implemented by the project's layouts. */
package diva.graph.layout;

import diva.graph.model.Graph;

/**
 * A layout that places every node of a graph.
 */
public interface GlobalLayout {
    /**
     * Lay out the graph on the target.
     */
    public void layout(LayoutTarget target, Graph g);
}
