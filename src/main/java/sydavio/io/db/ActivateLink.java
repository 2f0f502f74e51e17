package sydavio.io.db;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import java.util.Map;

public class ActivateLink extends AbstractLink {

	private Node _tail = null;
	private Node _head = null;
	private Edge _edge = null;

	/**
	 * construct an ActivateLink
	 * @param properties map containing Link information
	 * @param model GraphModel
	 */
	public ActivateLink(Map properties, GraphModel model) {
		super(properties, model);
	}

	/**
	 * add a piece to an ActivateLink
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

		// Nodes are shared through the nodes map, keyed by label, so a label seen in an earlier
		// link reuses its node instead of adding a second one.
		if (role.equals("from")) {
			localNode = (Node)nodes.get(nodeLabel);
			if (localNode == null) {
				localNode = _graphModel.createNode(nodeLabel);
				_graphModel.addNode(localNode);
				nodes.put(nodeLabel, localNode);
			}
			_tail = localNode;
		} else if (role.equals("to")) {
			localNode = (Node)nodes.get(nodeLabel);
			if (localNode == null) {
				localNode = _graphModel.createNode(nodeLabel);
				_graphModel.addNode(localNode);
				nodes.put(nodeLabel, localNode);
			}
			_head = localNode;
		} else {
			// Only 'from' and 'to' are accepted; any other role throws before the edge check.
			throw new IllegalArgumentException(
				"link piece role "
					+ role
					+ " not supported");
		}

		// The edge is created once both ends are set, so 'from' and 'to' may arrive in either
		// order.
		if (_tail != null && _head != null) {
			_edge = _graphModel.createEdge(_properties.get("linkID"));
			_edge.setDirected(true);
			_graphModel.connectEdge(_edge, _tail, _head);
		}
	}
}
