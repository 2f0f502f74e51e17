package sydavio.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import sydavio.SydaVio;
import sydavio.TestSupport;
import sydavio.jsomap.CycleWGData;
import sydavio.jsomap.EuclideanWGMetric;
import sydavio.jsomap.JWeightedGraph;
import sydavio.jsomap.MapPanel;
import sydavio.jsomap.Projector;
import sydavio.jsomap.WGModel;
import sydavio.jsomap.WeightedGraph;
import sydavio.view.ScrollableJGraph;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JScrollPane;

import jsomap.map.BasicMap;
import jsomap.map.DoubleNode;

import org.junit.Test;

/**
 * "run som on cycles" after "find cycles" with "show results list" ticked, as the menu runs them.
 */
public class SOMActionTest {

    @Test
    public void trainedMapHoldsEachCycleOnItsBestMatchingNode() throws Exception {
        // cycles A B A, B C B and A B C A
        File file = File.createTempFile("som", ".xml");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("<graphFile><graph><nodeProperties>\"name\"</nodeProperties>"
            + "<node id=\"A\">\"A\"</node><node id=\"B\">\"B\"</node><node id=\"C\">\"C\"</node>"
            + "<edgeProperties>\"kind\"</edgeProperties>" + edge("A", "B") + edge("B", "A")
            + edge("B", "C") + edge("C", "B") + edge("C", "A") + "</graph></graphFile>");
        writer.close();
        SydaVio sydavio = TestSupport.frame().getSydaVio();
        TestSupport.read(sydavio, file.getPath(), false, false);

        FindCyclesAction find = (FindCyclesAction) TestSupport.action(sydavio, FindCyclesAction.class);
        find.setSaveInMemory(true);
        TestSupport.fireLater(find, sydavio);
        TestSupport.click(TestSupport.window(CSAConfigDialog.class, null), "ok");
        TestSupport.window(Frame.class, "cycles");

        TestSupport.fire(TestSupport.action(sydavio, SOMAction.class), sydavio);
        TestSupport.window(Frame.class, "edge histogram");
        MapPanel panel = (MapPanel) TestSupport.find(TestSupport.window(Frame.class, "map view"),
                                                     MapPanel.class);

        // the map view's cells, one per map node, back in a map for the projector
        BasicMap map = new BasicMap();
        Component[] cells = panel.getComponents();
        for (int i = 0; i < cells.length; i++) {
            ScrollableJGraph cell = (ScrollableJGraph) ((JScrollPane) cells[i]).getViewport().getView();
            map.add(new DoubleNode(null), new WGModel(((JWeightedGraph) cell.getSydaVio()).getWeightedGraph()));
        }
        assertEquals(16, map.count());
        CycleWGData data = new CycleWGData(find.getCycles());
        assertEquals(3, data.count());
        List projection = new Projector().project(data, map, new EuclideanWGMetric());
        for (int i = 0; i < projection.size(); i++) {
            WeightedGraph model = (WeightedGraph) map.getModel(i).getPattern();
            for (Iterator j = ((Set) projection.get(i)).iterator(); j.hasNext(); ) {
                WeightedGraph cycle = (WeightedGraph) j.next();
                assertTrue(cycle + " on " + model, model.getNodes().containsAll(cycle.getNodes())
                    && model.getEdges().containsAll(cycle.getEdges()));
            }
        }
    }

    private static String edge(String tail, String head) {
        return "<edge id=\"" + tail + head + "\" tail=\"" + tail + "\" head=\"" + head
            + "\" directed=\"true\">\"x\"</edge>";
    }
}
