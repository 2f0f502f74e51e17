/*
 * Checks that a mapping added to a window's node or edge mapping set restyles the matching figures
 * at once, in both their shown and their permanent look, and that removing it brings back the
 * default look. Each test starts from a freshly read sample graph, so a mapping added in one test
 * does not carry into the next. Node figures are looked up by node id, and edge figures through
 * the first out-edge of a named node.
 */
package sydavio.mapping;

import static org.junit.Assert.assertEquals;

import diva.graph.model.Edge;

import sydavio.SydaVio;
import sydavio.TestSupport;
import sydavio.attributes.ColorValue;
import sydavio.attributes.FillValue;
import sydavio.view.EdgeFigure;
import sydavio.view.NodeFigure;

import java.awt.Color;

import org.junit.Before;
import org.junit.Test;

/**
 * Mappings added to and removed from a window's mapping sets restyle the window's figures,
 * through the observers SydaVio.setGraphModel joins to the sets.
 */
public class MappingObserverTest {

    /**
     * Replaced before every test by openSampleGraph.
     */
    private SydaVio _app;

    @Before
    public void openSampleGraph() throws Exception {
        _app = new SydaVio();
        TestSupport.read(_app, "graphs/sample.xml", false, false);
    }

    private NodeFigure nodeFigure(String id) {
        return (NodeFigure) TestSupport.figure(_app, id);
    }

    /**
     * Takes the first out-edge of the named node, so that node must have at least one; on an empty
     * iterator next() throws NoSuchElementException.
     */
    private EdgeFigure edgeFigure(String tail) {
        Edge e = (Edge) TestSupport.node(_app, tail).outEdges().next();
        return (EdgeFigure) _app.getGraphView().getEdgeFigure(e);
    }

    @Test
    public void nodeMappingFillsMatchingNodesUntilRemoved() {
        NodeMapping protein = new NodeMapping(new AtomicSentence("type", "protein"),
                                              new FillValue(Color.red));
        _app.getNodeMappings().add(protein);

        // B and C carry type = protein and match; A does not, so it keeps the default white fill.
        assertEquals(Color.red, nodeFigure("B").getFigure().getFillPaint());
        assertEquals(Color.red, nodeFigure("C").getFigure().getFillPaint());
        assertEquals(Color.white, nodeFigure("A").getFigure().getFillPaint());
        // the mapping is the figure's permanent look, which a highlight reset keeps
        nodeFigure("B").usePermanents();
        assertEquals(Color.red, nodeFigure("B").getFigure().getFillPaint());

        // Removing the mapping must reset the permanent look as well, which is checked below after
        // usePermanents.
        _app.getNodeMappings().remove(protein);

        assertEquals(Color.white, nodeFigure("B").getFigure().getFillPaint());
        nodeFigure("B").usePermanents();
        assertEquals(Color.white, nodeFigure("B").getFigure().getFillPaint());
    }

    @Test
    public void edgeMappingColoursMatchingEdgesUntilRemoved() {
        EdgeMapping inhibit = new EdgeMapping(new AtomicSentence("kind", "inhibit"),
                                              new ColorValue(Color.blue));
        _app.getEdgeMappings().add(inhibit);

        // Only C's out-edge has kind = inhibit; A's edge stays at the default black, in both the
        // current and the permanent figure.
        assertEquals(Color.blue, edgeFigure("C").getFigure().outlinePaint);
        assertEquals(Color.blue, edgeFigure("C").getPermanentFigure().outlinePaint);
        assertEquals(Color.black, edgeFigure("A").getFigure().outlinePaint);

        _app.getEdgeMappings().remove(inhibit);

        assertEquals(Color.black, edgeFigure("C").getFigure().outlinePaint);
        assertEquals(Color.black, edgeFigure("C").getPermanentFigure().outlinePaint);
    }
}
