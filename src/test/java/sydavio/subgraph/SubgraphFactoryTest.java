/*
 * Runs the factory's four builders on the chain a -> b -> c -> d and the unconnected node e. Each
 * result's graph is reduced to a string of node and edge names, which is compared with the
 * expected set of elements.
 */
package sydavio.subgraph;

import static org.junit.Assert.assertEquals;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import sydavio.TestSupport;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The four algorithms of the "Subgraph Algorithm Selection" dialog, on a -> b -> c -> d and a
 * node e with no edges.
 */
public class SubgraphFactoryTest {
    private final GraphModel _model = new GraphModel();
    private final Node _a = TestSupport.newNode(_model, "a"), _b = TestSupport.newNode(_model, "b");
    private final Node _c = TestSupport.newNode(_model, "c"), _d = TestSupport.newNode(_model, "d");
    private final Node _e = TestSupport.newNode(_model, "e");
    /**
     * The edges are declared after the nodes they join, since the initialisers run in order.
     */
    private final Edge _ab = TestSupport.newEdge(_model, _a, _b), _bc = TestSupport.newEdge(_model, _b, _c);
    private final Edge _cd = TestSupport.newEdge(_model, _c, _d);
    private final SubgraphFactory _factory = SubgraphFactory.getInstance();

    @Test
    public void nodesKeepOnlyTheEdgesBetweenThemAndDropLoneNodes() {
        // Only ab joins two of the given nodes; e has no edge to them and is dropped.
        assertEquals("[a, ab, b]", names(_factory.createFromNodes(Arrays.asList(new Object[] {_a, _b, _e}))));
    }

    @Test
    public void neighbourhoodFollowsOutEdgesToDepth() {
        // Starting at b with depth 2, bc reaches c and then cd reaches d; a is absent because ab
        // comes into b rather than leaving it.
        assertEquals("[b, bc, c, cd, d]", names(_factory.createFromNodes(Collections.singleton(_b), 2)));
    }

    @Test
    public void edgesBringBothTheirEnds() {
        // Each edge brings its two ends; bc is not included even though b and c are.
        assertEquals("[a, ab, b, c, cd, d]", names(_factory.createFromEdges(Arrays.asList(new Object[] {_ab, _cd}))));
    }

    @Test
    public void nodesAndEdgesKeepLoneNodesAndSkipEdgesLeavingThem() {
        // bc is skipped because c is not among the given nodes, while the lone node e is kept.
        assertEquals("[a, ab, b, e]", names(_factory.createFromNodesAndEdges(
            Arrays.asList(new Object[] {_a, _b, _e}), Arrays.asList(new Object[] {_ab, _bc}))));
    }

    private static String names(GraphModel model) {
        return TestSupport.names(model.getGraph());
    }
}
