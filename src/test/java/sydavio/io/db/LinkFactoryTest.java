/*
 * Exercises LinkFactory and its Link objects without a database. Each link is made from a type
 * name, an attribute map and the model. It is then fed its "from" and "to" pieces, each a map with
 * a label, together with the shared label-to-node map _nodes. The tests read nodes back from
 * _nodes and edges from the model. The model and map are fresh for each test, so labels do not
 * leak between tests.
 */
package sydavio.io.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * The link rules the database reader relies on: the link type picks the class, "from" is the
 * tail and "to" the head in either order, nodes are shared by label, other roles and types fail.
 */
public class LinkFactoryTest {

	private final GraphModel _model = new GraphModel();
	/**
	 * Label-to-node map shared by every link in a test; a label already present here reuses its
	 * node.
	 */
	private final Map _nodes = new HashMap();

	@Test
	public void eachTypeMakesADirectedEdgeFromTailToHead() {
		// Type names and expected classes are paired by index.
		String[] types = {"inhibit", "binds to", "activate", "expression"};
		Class[] classes = {InhibitLink.class, BindsToLink.class, ActivateLink.class, ExpressionLink.class};
		for (int i = 0; i < types.length; i++) {
			// The linkID attribute becomes the edge's semantic object, which is checked below
			// against i.
			Link link = LinkFactory.getInstance().createLink(types[i],
				Collections.singletonMap("linkID", new Integer(i)), _model);
			assertSame(classes[i], link.getClass());
			// 'to' before 'from': the edge is made once both ends are known.
			link.addLinkPiece("to", piece("head" + i), _nodes);
			link.addLinkPiece("from", piece("tail" + i), _nodes);

			// The edge is reached through the tail node's out edges, which confirms that "from"
			// became the tail.
			Edge edge = (Edge) ((Node) _nodes.get("tail" + i)).outEdges().next();
			assertEquals(new Integer(i), ((SemanticObjectContainer) edge).getSemanticObject());
			assertSame(_nodes.get("head" + i), edge.getHead());
			assertTrue(edge.isDirected());
		}
	}

	@Test
	public void aLabelSeenBeforeReusesItsNode() {
		link("activate", "A", "B");
		link("inhibit", "B", "C");

		// B appears in both links but yields one node: three nodes in all, with one edge into B
		// and one out of it.
		assertEquals(3, count(_model.getGraph().nodes()));
		Node b = (Node) _nodes.get("B");
		assertEquals(1, count(b.inEdges()));
		assertEquals(1, count(b.outEdges()));
	}

	@Test(expected = IllegalArgumentException.class)
	public void anotherRoleIsRejected() {
		// A role other than from or to throws IllegalArgumentException, which the expected
		// attribute catches.
		LinkFactory.getInstance().createLink("activate", new HashMap(), _model)
			.addLinkPiece("catalyst", piece("A"), _nodes);
	}

	@Test
	public void anUnknownTypeGivesADummyLinkThatAddsNothing() {
		// regulates is none of the four types; both pieces are still fed, and they must add no
		// node and no map entry.
		Link link = link("regulates", "A", "B");

		assertTrue(link instanceof DummyLink);
		assertEquals(0, count(_model.getGraph().nodes()));
		assertTrue(_nodes.isEmpty());
	}

	private Link link(String type, String from, String to) {
		Link link = LinkFactory.getInstance().createLink(type, new HashMap(), _model);
		link.addLinkPiece("from", piece(from), _nodes);
		link.addLinkPiece("to", piece(to), _nodes);
		return link;
	}

	private static Map piece(String label) {
		// A piece is a one-entry map from "label" to the node's label.
		return Collections.singletonMap("label", label);
	}

	private static int count(Iterator i) {
		int n = 0;
		// Counts by advancing the iterator, which is used up afterwards.
		for (; i.hasNext(); i.next()) {
			n++;
		}
		return n;
	}
}
