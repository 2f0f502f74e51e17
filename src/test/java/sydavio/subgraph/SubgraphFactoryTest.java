package sydavio.subgraph;

import static org.junit.Assert.assertEquals;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

/**
 * The four algorithms of the "Subgraph Algorithm Selection" dialog, on a -> b -> c -> d and a
 * node e with no edges.
 */
public class SubgraphFactoryTest {
    private final GraphModel _model = new GraphModel();
    private final Node _a = node("a"), _b = node("b"), _c = node("c"), _d = node("d"), _e = node("e");
    private final Edge _ab = edge(_a, _b), _bc = edge(_b, _c), _cd = edge(_c, _d);
    private final SubgraphFactory _factory = SubgraphFactory.getInstance();

    @Test
    public void nodesKeepOnlyTheEdgesBetweenThemAndDropLoneNodes() {
        assertEquals("[a, ab, b]", names(_factory.createFromNodes(Arrays.asList(new Object[] {_a, _b, _e}))));
    }

    @Test
    public void neighbourhoodFollowsOutEdgesToDepth() {
        assertEquals("[b, bc, c, cd, d]", names(_factory.createFromNodes(Collections.singleton(_b), 2)));
    }

    @Test
    public void edgesBringBothTheirEnds() {
        assertEquals("[a, ab, b, c, cd, d]", names(_factory.createFromEdges(Arrays.asList(new Object[] {_ab, _cd}))));
    }

    @Test
    public void nodesAndEdgesKeepLoneNodesAndSkipEdgesLeavingThem() {
        assertEquals("[a, ab, b, e]", names(_factory.createFromNodesAndEdges(
            Arrays.asList(new Object[] {_a, _b, _e}), Arrays.asList(new Object[] {_ab, _bc}))));
    }

    private static String names(GraphModel model) {
        Set names = new TreeSet();
        for (Iterator i = model.getGraph().nodes(); i.hasNext(); ) {
            Node node = (Node) i.next();
            names.add(node.getSemanticObject());
            for (Iterator j = node.outEdges(); j.hasNext(); ) {
                names.add(((SemanticObjectContainer) j.next()).getSemanticObject());
            }
        }
        return names.toString();
    }

    private Node node(String id) {
        Node node = _model.createNode(id);
        _model.addNode(node);
        return node;
    }

    private Edge edge(Node tail, Node head) {
        Edge edge = _model.createEdge(tail.getSemanticObject() + "" + head.getSemanticObject());
        _model.connectEdge(edge, tail, head);
        return edge;
    }
}
