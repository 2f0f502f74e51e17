/*
 * Runs cycle finding and then the SOM action on a small graph, rebuilds a map from the cells of
 * the map view and projects the found cycles onto it, checking that each cycle lands on a model
 * containing all its nodes and edges. The other tests check the weighted-graph view, where a click
 * on a drawn edge selects it, the random model source, and the removal of a zero-weighted member
 * from a WeightedSet.
 */
package sydavio.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import diva.canvas.Site;

import sydavio.SydaVio;
import sydavio.TestSupport;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.jsomap.CycleWGData;
import sydavio.jsomap.Edge;
import sydavio.jsomap.EuclideanWGMetric;
import sydavio.jsomap.FileWGData;
import sydavio.jsomap.JWeightedGraph;
import sydavio.jsomap.MapPanel;
import sydavio.jsomap.Projector;
import sydavio.jsomap.RandomModels;
import sydavio.jsomap.WGModel;
import sydavio.jsomap.WeightedGraph;
import sydavio.jsomap.WeightedSet;
import sydavio.view.ScrollableJGraph;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JScrollPane;

import jsomap.map.BasicMap;
import jsomap.map.DoubleNode;

import org.junit.Test;

/**
 * "run som on cycles" after "find cycles" with "show results list" ticked, as the menu runs them,
 * and the weighted graphs its map view shows.
 */
public class SOMActionTest {

    @Test
    public void trainedMapHoldsEachCycleOnItsBestMatchingNode() throws Exception {
        // cycles A B A, B C B and A B C A
        File file = TestSupport.file(".xml", "<graphFile><graph><nodeProperties>\"name\"</nodeProperties>"
            + "<node id=\"A\">\"A\"</node><node id=\"B\">\"B\"</node><node id=\"C\">\"C\"</node>"
            + "<edgeProperties>\"kind\"</edgeProperties>" + TestSupport.edge("A", "B")
            + TestSupport.edge("B", "A") + TestSupport.edge("B", "C") + TestSupport.edge("C", "B")
            + TestSupport.edge("C", "A") + "</graph></graphFile>");
        SydaVio sydavio = TestSupport.frame().getSydaVio();
        TestSupport.read(sydavio, file.getPath(), false, false);

        FindCyclesAction find = (FindCyclesAction) TestSupport.action(sydavio, FindCyclesAction.class);
        find.setSaveInMemory(true);
        TestSupport.fireLater(find, sydavio);
        TestSupport.click(TestSupport.window(CSAConfigDialog.class, null), "ok");
        // The SOM action needs the found cycles, so the test waits for the window listing them
        // first.
        TestSupport.window(Frame.class, "cycles");

        TestSupport.fire(TestSupport.action(sydavio, SOMAction.class), sydavio);
        // The histogram window is awaited before the map view is looked up.
        TestSupport.window(Frame.class, "edge histogram");
        MapPanel panel = (MapPanel) TestSupport.find(TestSupport.window(Frame.class, "map view"),
                                                     MapPanel.class);

        // the map view's cells, one per map node, back in a map for the projector
        BasicMap map = new BasicMap();
        // Each cell is a scroll pane around a graph view of one weighted graph.
        Component[] cells = panel.getComponents();
        for (int i = 0; i < cells.length; i++) {
            ScrollableJGraph cell = (ScrollableJGraph) ((JScrollPane) cells[i]).getViewport().getView();
            map.add(new DoubleNode(null), new WGModel(((JWeightedGraph) cell.getSydaVio()).getWeightedGraph()));
        }
        // One cell per map node, 16 in all.
        assertEquals(16, map.count());
        CycleWGData data = new CycleWGData(find.getCycles());
        // Three cycles: A B A, B C B and A B C A.
        assertEquals(3, data.count());
        // For each map index the projection holds the set of cycles placed on that node.
        List projection = new Projector().project(data, map, new EuclideanWGMetric());
        for (int i = 0; i < projection.size(); i++) {
            WeightedGraph model = (WeightedGraph) map.getModel(i).getPattern();
            for (Iterator j = ((Set) projection.get(i)).iterator(); j.hasNext(); ) {
                WeightedGraph cycle = (WeightedGraph) j.next();
                // The model at that index must contain every node and edge of each cycle placed
                // there.
                assertTrue(cycle + " on " + model, model.getNodes().containsAll(cycle.getNodes())
                    && model.getEdges().containsAll(cycle.getEdges()));
            }
        }
    }

    @Test
    public void aClickOnAWeightedGraphsEdgeSelectsIt() throws Exception {
        WeightedGraph weighted = new WeightedGraph(new WeightedSet(Arrays.asList(new Object[] {"A", "B"})),
            new WeightedSet(Collections.singleton(new Edge("A", "B"))));
        JWeightedGraph graph = new JWeightedGraph(weighted, "dot");
        GeneralConnector edge = (GeneralConnector) graph.getGraphView().getEdgeFigure(
            (diva.graph.model.Edge) TestSupport.node(graph, "A").outEdges().next());
        // The edge is drawn five pixels wide.
        assertEquals(5, edge.getPermanentFigure().getLineWidth(), 1e-6);

        // a click halfway along the curve
        List v = edge.getVertices();
        double[] xy = new double[2];
        for (int i = 0; i < 4; i++) {
            // i % 3 == 0 gives the weights 1, 3, 3, 1 for the first four vertices, taken as the
            // control points of a cubic curve; dividing by 8 gives its point at t = 0.5, for
            // example x values 0, 8, 16, 24 give 12.
            xy[0] += (i % 3 == 0 ? 1 : 3) * ((Site) v.get(i)).getX() / 8;
            xy[1] += (i % 3 == 0 ? 1 : 3) * ((Site) v.get(i)).getY() / 8;
        }
        // The int cast truncates by less than a pixel, well inside the five-pixel line.
        TestSupport.mouse(graph, MouseEvent.BUTTON1, 0, new int[] {(int) xy[0], (int) xy[1]});
        assertTrue(TestSupport.selection(graph).containsSelection(edge));
    }

    @Test
    public void randomModelsComeFromGraphsWithoutEdges() {
        // One cycle made of a single node and no edges.
        FileWGData data = new FileWGData(new StringReader("<cycles><cycle><node id=\"A\"/></cycle></cycles>"));
        // Three models are made even though the data has no edges.
        assertEquals(3, new RandomModels(data, 3).size());
        // The same comes from a collection holding that one graph.
        assertEquals(3, new RandomModels(Collections.singleton(data.getWG(0)), 3).size());
    }

    @Test
    public void zeroWeightRemovesAMemberAfterAnUnequalComparison() {
        WeightedSet set = new WeightedSet(Arrays.asList(new Object[] {"A", "B"}));
        // An unequal comparison made first must leave the set free to change afterwards.
        assertFalse(new WeightedSet(Arrays.asList(new Object[] {"A", "C"})).equals(set));
        // Weight 0 takes A out, leaving only B.
        set.set("A", 0);
        assertFalse(set.contains("A"));
        assertEquals(1, set.size());
    }
}
