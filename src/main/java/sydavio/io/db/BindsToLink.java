package sydavio.io.db;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import java.util.Map;

public class BindsToLink extends AbstractLink {

	private Node _tail = null;
	private Node _head = null;
	private Edge _edge = null;

	/**
	 * construct an BindsToLink
	 * @param properties map containing Link information
	 * @param model GraphModel
	 */
	public BindsToLink(Map properties, GraphModel model) {
		super(properties, model);
	}

	/**
	 * add a piece to an BindsToLink
	 * @param role role of piece - either 'from' or 'to'
	 * @param pieceProperties map containing LinkPieces information relevant to
	 * constructing a particular node
	 * @param nodes map containing previously created piece nodes
	 */
	public void addLinkPiece(
		String role,
		Map pieceProperties,
		Map nodes) {
		Node localNode = null;
		String nodeLabel = (String) pieceProperties.get("label");

		// The nodes map is keyed by label and shared across links, so a label already read reuses
		// its existing node instead of adding another.
		if (role.equals("from")) {
			localNode = (Node) nodes.get(nodeLabel);
			if (localNode == null) {
				localNode = _graphModel.createNode(nodeLabel);
				_graphModel.addNode(localNode);
				nodes.put(nodeLabel, localNode);
			}
			_tail = localNode;
		} else if (role.equals("to")) {
			localNode = (Node) nodes.get(nodeLabel);
			if (localNode == null) {
				localNode = _graphModel.createNode(nodeLabel);
				_graphModel.addNode(localNode);
				nodes.put(nodeLabel, localNode);
			}
			_head = localNode;
		} else {
			// Roles other than 'from' and 'to' are rejected with an exception before the edge
			// check.
			throw new IllegalArgumentException(
				"link piece role " + role + " not supported");
		}

		// The edge is built only when both tail and head are known, so the two pieces may come in
		// any order.
		if (_tail != null && _head != null) {
			_edge = _graphModel.createEdge(_properties.get("linkID"));
			_edge.setDirected(true);
			_graphModel.connectEdge(_edge, _tail, _head);
		}
	}
}
