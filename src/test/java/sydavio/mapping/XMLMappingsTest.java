package sydavio.mapping;

import static org.junit.Assert.assertEquals;

import diva.graph.model.Edge;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.SydaVio;
import sydavio.TestSupport;
import sydavio.view.EdgeFigure;
import sydavio.view.NodeFigure;
import sydavio.view.figures.EllipseNodeShape;

import java.awt.Color;
import java.util.Iterator;

import org.junit.Test;

/**
 * Opening a graph file with its mappings (graphs/sample.xml: a node fill, a node shape and an
 * edge colour for "kind = activate or kind = binds to") styles the new graph's figures.
 */
public class XMLMappingsTest {

    @Test
    public void readMappingsStyleTheFigures() throws Exception {
        SydaVio app = new SydaVio();
        // The last argument true reads the file's mappings along with the graph, as the counts
        // below show.
        TestSupport.read(app, "graphs/sample.xml", false, true);

        assertEquals(2, app.getNodeMappings().size());
        assertEquals(1, app.getEdgeMappings().size());
        EdgeMapping edgeMapping = (EdgeMapping) app.getEdgeMappings().iterator().next();
        assertEquals("[(kind = activate) or (kind = binds to)] maps to (color = [0.0,0.0,1.0])",
                     edgeMapping.toString());

        for (Iterator i = app.getGraph().nodes(); i.hasNext();) {
            Node n = (Node) i.next();
            String id = (String) ((SemanticObjectContainer) n).getSemanticObject();
            NodeFigure figure = (NodeFigure) app.getGraphView().getNodeFigure(n);
            // A is the gene, B and C the proteins
            assertEquals(id.equals("A") ? Color.red : Color.white,
                         figure.getFigure().getFillPaint());
            // The shape mapping gives ellipses to B and C only.
            assertEquals(!id.equals("A"), figure.getNodeShape() instanceof EllipseNodeShape);

            // Every node of sample.xml has an out edge; next() would throw NoSuchElementException
            // on one without.
            Edge e = (Edge) n.outEdges().next();
            EdgeFigure edgeFigure = (EdgeFigure) app.getGraphView().getEdgeFigure(e);
            // e1 (from A, activate) and e2 (from B, binds to) match, e3 (from C, inhibit) not
            assertEquals(id.equals("C") ? Color.black : Color.blue,
                         edgeFigure.getFigure().outlinePaint);
        }
    }
}
