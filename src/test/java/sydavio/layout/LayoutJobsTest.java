/*
 * Checks the layout actions on the three-node sample graph, and the dot and rank/cluster readers
 * behind them. @Before gives each test a fresh frame with the sample read, and @After disposes it.
 * Layout actions are fired through TestSupport. Node positions are then taken from the centres of
 * the node figures' bounds, and edge shapes from the connectors' vertices. The GEM tests run the
 * three GEM actions in turn on one graph, so each starts from the positions the last one left.
 * assertFits ties the canvas's preferred size to the lowest and rightmost node figure.
 */
package sydavio.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import diva.canvas.Figure;
import diva.canvas.Site;
import diva.canvas.toolbox.LabelFigure;
import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.SydaVio;
import sydavio.SydaVioFrame;
import sydavio.TestSupport;
import sydavio.actions.AGEMLayoutAction;
import sydavio.actions.FastGEMLayoutAction;
import sydavio.actions.GEMLayoutAction;
import sydavio.actions.SimpleDotLayoutAction;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.io.dot.DotGraphReader;
import sydavio.io.dot.DotUtilities;
import sydavio.io.dot.RankClusterDotWriter;
import sydavio.io.dot.RankClusterReader;
import sydavio.io.dot.SimpleDotHandler;
import sydavio.io.dot.SimpleDotWriter;
import sydavio.mapping.Sentence;
import sydavio.view.BezierEdgeFigure;
import sydavio.view.ClusterFigure;
import sydavio.view.NodeFigure;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The layout menu's jobs on graphs/sample.xml (A -> B -> C -> A), run as the menu runs them, and
 * the readers they rest on: the dot reply reader and the rank/cluster spec reader.
 */
public class LayoutJobsTest {
    /**
     * The three GEM layout action classes, run one after another by the GEM tests.
     */
    private static final Class[] GEMS = {GEMLayoutAction.class, AGEMLayoutAction.class,
                                         FastGEMLayoutAction.class};
    private SydaVioFrame _frame;
    private SydaVio _sydavio;

    @Before
    public void openSampleGraph() throws Exception {
        _frame = TestSupport.frame();
        _sydavio = _frame.getSydaVio();
        TestSupport.read(_sydavio, "graphs/sample.xml", false, false);
    }

    @After
    public void closeWindow() {
        _frame.dispose();
    }

    @Test
    public void dotLayoutPlacesNodesAndSplinesAndFitsTheCanvas() throws Exception {
        // Runs the dot layout as the menu does. The checks rely only on relative order, not on
        // exact dot coordinates.
        TestSupport.fire(TestSupport.action(_sydavio, SimpleDotLayoutAction.class), _sydavio);

        // dot ranks A, B, C top down; C -> A comes back up in a spline of several segments
        assertTrue(centre("A").getY() < centre("B").getY());
        assertTrue(centre("B").getY() < centre("C").getY());
        List back = ((GeneralConnector) figure(edge("C"))).getVertices();
        // A cubic spline of n segments has 3n + 1 points, so the size is 1 mod 3. More than 4
        // means at least two segments, for example 7 points for two.
        assertTrue(back.size() > 4 && back.size() % 3 == 1);
        assertFits();
    }

    @Test
    public void rankClusterLayoutRowsTheRanksAndBoxesTheCluster() throws Exception {
        Action action = TestSupport.item(_frame, "dot rank-cluster layout").getAction();
        // Fires the action with the sample rank/cluster spec handed to its file chooser.
        TestSupport.fireWithChooser(action, _sydavio, new File("graphs/sample-rankcluster.xml"));

        // rank "top" holds A, rank "bottom" holds C, and the cluster "complex" holds B
        assertTrue(centre("A").getY() < centre("B").getY());
        assertTrue(centre("B").getY() < centre("C").getY());
        ClusterFigure cluster = null;
        TreeMap ranks = new TreeMap();
        BezierEdgeFigure chain = null;
        // One pass over the foreground layer keeps the last cluster and Bezier edge figure seen
        // and collects rank figures keyed by centre y.
        for (Iterator i = _sydavio.getGraphView().getGraphicsPane().getForegroundLayer().figures();
             i.hasNext();) {
            Object f = i.next();
            cluster = (f instanceof ClusterFigure) ? (ClusterFigure) f : cluster;
            chain = (f instanceof BezierEdgeFigure) ? (BezierEdgeFigure) f : chain;
            // A node figure with no user object is a rank label rather than a graph node. Keying
            // by centre y in a TreeMap sorts the ranks top to bottom.
            if (f instanceof NodeFigure && ((NodeFigure) f).getUserObject() == null) {
                ranks.put(new Double(((Figure) f).getBounds().getCenterY()), ((Figure) f).getBounds());
            }
        }
        // each rank's label stands at its row, and the chain runs from top down into bottom
        assertEquals(2, ranks.size());
        Rectangle2D top = (Rectangle2D) ranks.get(ranks.firstKey());
        Rectangle2D bottom = (Rectangle2D) ranks.get(ranks.lastKey());
        assertEquals(centre("A").getY(), top.getCenterY(), 1);
        assertEquals(centre("C").getY(), bottom.getCenterY(), 1);
        // The chain's arrowhead ends where the bottom rank's figure begins, within a pixel.
        assertEquals(bottom.getMinY(), chain.getHeadEnd().getBounds().getMaxY(), 1);
        // A 4 by 4 box, 10 pixels below the top rank figure and centred under it, must cross the
        // chain, so the chain leaves the top rank going down.
        assertTrue(chain.getShape().intersects(top.getCenterX() - 2, top.getMaxY() + 10, 4, 4));
        assertTrue(cluster.getShape().contains(centre("B")));
        assertFalse(cluster.getShape().contains(centre("C")));
        // The cluster label's width must match "complex" set in italic Serif 16.
        LabelFigure complex = new LabelFigure("complex");
        complex.setFont(new Font("Serif", Font.ITALIC, 16));
        assertEquals(complex.getBounds().getWidth(), cluster.getLabel().getBounds().getWidth(), 0.01);
    }

    @Test
    public void gemLayoutsMoveTheNodesOffTheMarginAndFitTheCanvas() throws Exception {
        for (int g = 0; g < GEMS.length; g++) {
            // Each GEM action starts from the positions the previous one left.
            TestSupport.fire(TestSupport.action(_sydavio, GEMS[g]), _sydavio);

            // the leftmost node is put at x 30 and the topmost at y 20
            double left = Math.min(centre("A").getX(), Math.min(centre("B").getX(), centre("C").getX()));
            double top = Math.min(centre("A").getY(), Math.min(centre("B").getY(), centre("C").getY()));
            // The class name is the failure message, naming which GEM run broke.
            assertEquals(GEMS[g].getName(), 30, left, 0.01);
            assertEquals(GEMS[g].getName(), 20, top, 0.01);
            assertFits();
        }
    }

    @Test
    public void gemLayoutsOfAGraphWithEveryNodeRemovedFitAnEmptyCanvas() throws Exception {
        // All three nodes are removed on the event thread before the layouts run. With no nodes,
        // assertFits expects a preferred size within 5 of 0 by 0.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                String[] ids = {"A", "B", "C"};
                for (int i = 0; i < ids.length; i++) {
                    _sydavio.getGraphView().getGraphModel().removeNode(node(ids[i]));
                }
            }
        });
        for (int g = 0; g < GEMS.length; g++) {
            TestSupport.fire(TestSupport.action(_sydavio, GEMS[g]), _sydavio);
            assertFits();
        }
    }

    @Test
    public void gemRerunHoldsEachNodeOnceCentresOnTheHubAndRefinesEachInsert() throws Exception {
        final int[] moves = {0};
        // the arrangement is left out, so only the insert's moves are counted
        final GEMLayout gem = new GEMLayout(_sydavio, 0) {
            public void displace(int inode, Point imp) {
                moves[0]++;
                // super.displace still runs, so each counted move takes effect as in a normal run.
                super.displace(inode, imp);
            }

            public void arrange(int layoutType) {
            }
        };
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // D hangs off C, so C is one step from every other node
                GraphModel model = _sydavio.getGraphView().getGraphModel();
                // Adds D with the edge C -> D, making four nodes.
                TestSupport.newEdge(model, node("C"), TestSupport.newNode(model, "D"));
                gem.layout();
                // Two runs on the same instance test that the node list is rebuilt, not appended
                // to.
                gem.layout();
            }
        });
        // Four nodes held once despite two runs; two runs of four inserts give the bound of 8
        // checked next.
        assertEquals(4, gem._nodes.size());
        // each of the two runs moves every node it inserts at least once
        assertTrue(moves[0] >= 8);
        // The node _nodes holds under graphCenter() must be C, the hub.
        assertEquals(node("C"), gem._nodes.get(gem.graphCenter()));
    }

    /** the dot reply of jobs-and-formats.md 4.2 (b), node and edge lists over several lines. */
    @Test
    public void dotReplyReaderTakesPositionsAndSplinesWithYFlipped() throws Exception {
        // The bounding box is 0,0 to 53.955,201, and the reader flips y against the height 201.
        // For example, A's pos 37.978,179.5 lands at y 201 - 179.5 = 21.5.
        String reply = "digraph G {\n"
            + "\tgraph [bb=\"0,0,53.955,201\"];\n"
            + "\tnode [height=0.6,\n\t\tlabel=\"\\N\",\n\t\twidth=0.3125\n\t];\n"
            + "\tA\t[height=0.59722,\n\t\tpos=\"37.978,179.5\",\n\t\twidth=0.42739];\n"
            + "\tB\t[height=0.59722,\n\t\tpos=\"15.978,100.5\",\n\t\twidth=0.44383];\n"
            + "\tA -> B\t[pos=\"e,21.527,120.92 32.426,159.07 29.977,150.5 27.046,140.24 24.341,130.77\"];\n"
            + "\tC\t[height=0.59722,\n\t\tpos=\"37.978,21.5\",\n\t\twidth=0.44383];\n"
            + "\tB -> C\t[pos=\"e,32.428,41.924 21.529,80.07 23.978,71.498 26.91,61.238 29.615,51.77\"];\n"
            + "\tC -> A\t[pos=\"e,39.338,157.85 39.338,43.153 39.975,53.846 40.663,67.119 40.978,79 "
            + "41.485,98.104 41.485,102.9 40.978,122 40.756,130.35 40.35,139.4 \\\n39.908,147.75\"];\n"
            + "}\n";
        // Writing the sample first fills the writer's node and edge maps, which the handler uses
        // to match dot names in the reply to the graph's nodes and edges. The written text itself
        // is discarded.
        SimpleDotWriter writer = new SimpleDotWriter();
        writer.writeTopology(true);
        writer.writeGraph(_sydavio, new StringWriter());
        DotGraphReader reader = new DotGraphReader(new SimpleDotHandler(_sydavio.getGraphView()));
        reader.getHandler().setNodeMap(writer.getNodeMap());
        reader.getHandler().setEdgeMap(writer.getEdgeMap());
        reader.readGraph(new StringReader(reply));
        // Applies what was read to the SydaVio instance, after which the figures are checked.
        reader.configure(_sydavio);

        assertEquals(0, centre("A").distance(37.978, 201 - 179.5), 1e-9);
        assertEquals(0, centre("C").distance(37.978, 201 - 21.5), 1e-9);
        // all ten points of C -> A are read, the one after the line continuation too
        List back = ((GeneralConnector) figure(edge("C"))).getVertices();
        // After its e end point, C -> A's pos holds ten spline points, the last one after a
        // backslash-newline. All ten are expected as vertices, 3 times 3 plus 1.
        assertEquals(10, back.size());
        // Index 8 is the ninth spline point, 40.35,139.4, which flipped becomes y 201 - 139.4 =
        // 61.6.
        Site control = (Site) back.get(8);
        assertEquals(0, Point2D.distance(40.35, 201 - 139.4, control.getX(), control.getY()), 1e-9);
        // an edge without an arrowhead has no e or s end point; every point is kept
        assertEquals(4, DotUtilities.getEdgeCoordinates("35,159 32,150 29,140 26,130").size());
    }

    @Test
    public void rankChainQuotesLabelsAsTheRowsAndABrokenSpecIsRefused() throws Exception {
        // Two ranks whose labels hold a space and a dot, so both need quoting in dot.
        RankClusterDotWriter writer = new RankClusterDotWriter(new StringReader(
            "<spec><rank label=\"top row\"/><rank label=\"low.row\"/></spec>"));
        writer.writeTopology(true);
        StringWriter dot = new StringWriter();
        writer.writeGraph(_sydavio, dot);
        // The labels are chained top to low on one line, and the second rank gets its own
        // same-rank group.
        assertTrue(dot.toString(), dot.toString().contains("\n\"top row\" -> \"low.row\";\n"));
        assertTrue(dot.toString(), dot.toString().contains("{ rank = same; \"low.row\"; }"));

        try {
            // An unclosed spec must make the constructor throw IllegalStateException; the empty
            // catch is the passing path.
            new RankClusterReader(new StringReader("<spec><rank label=\"top\">"));
            fail("a spec cut short is read");
        } catch (IllegalStateException e) {
        }
    }

    @Test
    public void specReaderKeepsRankOrderSentencesAndNestedClusters() {
        // Rank top matches type gene, rank low matches name B or C, and cluster outer matches name
        // B and nests cluster inner, which matches name C.
        RankClusterReader spec = new RankClusterReader(new StringReader(
            "<spec><rank label=\"top\"><atom property=\"type\" value=\"gene\"/></rank>"
            + "<rank label=\"low\"><composite><atom property=\"name\" value=\"B\"/>"
            + "<connective type=\"or\"/><atom property=\"name\" value=\"C\"/></composite></rank>"
            + "<cluster label=\"outer\"><atom property=\"name\" value=\"B\"/>"
            + "<cluster label=\"inner\"><atom property=\"name\" value=\"C\"/></cluster></cluster>"
            + "</spec>"));

        assertEquals("top", ((Rank) spec.getRanks().get(0)).getLabel());
        // Truths for A, B, C: B and C satisfy the or-composite and A does not.
        assertEquals("[false, true, true]", truths(((Rank) spec.getRanks().get(1)).getSentences()));
        assertEquals(1, spec.getClusters().size());
        Cluster outer = (Cluster) spec.getClusters().get(0);
        // the nested cluster's sentence is its own, not the outer one's
        assertEquals("[false, true, false]", truths(outer.getSentences()));
        assertEquals("inner", ((Cluster) outer.getSubclusters().get(0)).getLabel());
    }

    /** whether the one sentence of the set holds for A, B and C. */
    private String truths(java.util.Set sentences) {
        // Each rank or cluster here has exactly one sentence, which is evaluated against A, B and
        // C in that order.
        assertEquals(1, sentences.size());
        Sentence s = (Sentence) sentences.iterator().next();
        return "[" + s.evaluate((PropertyContainer) node("A")) + ", "
            + s.evaluate((PropertyContainer) node("B")) + ", "
            + s.evaluate((PropertyContainer) node("C")) + "]";
    }

    /** the canvas reaches every node figure and ends within a few pixels of the lowest, rightmost. */
    private void assertFits() {
        // The scrollable component's preferred size is compared, within 5 pixels, with the
        // furthest right and bottom edges of the node figures.
        Dimension size = _sydavio.getScrollableJGraph().getPreferredSize();
        // Both start at 0, so with no nodes the expected size is 0 by 0.
        double right = 0;
        double bottom = 0;
        for (Iterator i = _sydavio.getGraph().nodes(); i.hasNext();) {
            Rectangle2D b = ((Figure) _sydavio.getGraphView().getNodeFigure((Node) i.next())).getBounds();
            right = Math.max(right, b.getMaxX());
            bottom = Math.max(bottom, b.getMaxY());
        }
        assertEquals(right, size.getWidth(), 5);
        assertEquals(bottom, size.getHeight(), 5);
    }

    private Node node(String id) {
        return TestSupport.node(_sydavio, id);
    }

    /** the edge leaving the node. */
    private Edge edge(String tail) {
        return (Edge) node(tail).outEdges().next();
    }

    private Figure figure(Edge e) {
        return (Figure) _sydavio.getGraphView().getEdgeFigure(e);
    }

    private Point2D centre(String id) {
        // The centre of the node figure's bounds is the measure every position check here uses.
        Rectangle2D b = TestSupport.figure(_sydavio, id).getBounds();
        return new Point2D.Double(b.getCenterX(), b.getCenterY());
    }
}
