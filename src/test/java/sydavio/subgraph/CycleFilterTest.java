/*
 * Builds two cycles in one graph model: a and b, both red, and b and c, one red and one blue. It
 * checks that the retain filter and the remove filter, both with the sentence color = red and a
 * count of 2, split these cycles in opposite ways.
 */
package sydavio.subgraph;

import static org.junit.Assert.assertEquals;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import sydavio.TestSupport;
import sydavio.mapping.AtomicSentence;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The cycle filters FilterDialog builds, keeping or removing the cycles with at least count
 * matching nodes.
 */
public class CycleFilterTest {
    /**
     * Field initialisers run in declaration order, so the model exists before node() uses it, and
     * the nodes exist before the edges and cycles that refer to them.
     */
    private final GraphModel _model = new GraphModel();
    private final Node _a = node("a", "red"), _b = node("b", "red"), _c = node("c", "blue");
    /** Two red nodes. */
    private final Cycle _redRed = new Cycle(Arrays.asList(new Object[] {
        _a, edge(_a, _b), _b, edge(_b, _a), _a}));
    /** One red node. */
    private final Cycle _redBlue = new Cycle(Arrays.asList(new Object[] {
        _b, edge(_b, _c), _c, edge(_c, _b), _b}));
    /**
     * The filters' results are compared with singletons through Set equality.
     */
    private final Set _cycles = new HashSet(Arrays.asList(new Object[] {_redRed, _redBlue}));
    private final AtomicSentence _red = new AtomicSentence("color", "red");

    /**
     * Only _redRed has two distinct red nodes, so it alone is kept.
     */
    @Test
    public void retainKeepsCyclesWithCountMatches() {
        assertEquals(Collections.singleton(_redRed),
            new RetainCycleFilter(_red, 2, true).filter(_cycles));
    }

    /**
     * The same test with the remove filter drops _redRed and leaves _redBlue.
     */
    @Test
    public void removeDropsCyclesWithCountMatches() {
        assertEquals(Collections.singleton(_redBlue),
            new RemoveCycleFilter(_red, 2, true).filter(_cycles));
    }

    private Node node(String id, String color) {
        Node node = TestSupport.newNode(_model, id);
        // This sets the property that the _red sentence tests.
        node.setProperty("color", color);
        return node;
    }

    private Edge edge(Node tail, Node head) {
        return TestSupport.newEdge(_model, tail, head);
    }
}
