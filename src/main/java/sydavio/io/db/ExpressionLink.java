package sydavio.io.db;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import java.util.Map;

public class ExpressionLink extends AbstractLink {

	private Node _tail = null;
	private Node _head = null;
	private Edge _edge = null;

	/**
	 * construct an ExpressionLink
	 * @param properties map containing Link information
	 * @param model GraphModel
	 */
	public ExpressionLink(Map properties, GraphModel model) {
		super(properties, model);
	}

	/**
	 * add a piece to an ExpressionLink
	 * @param role role of piece - either 'from' or 'to'
	 * @param pieceProperties map containing LinkPieces information relevant to
	 * constructing a particular node
	 * @param nodes map containing previously created piece nodes
	 */
	
	public void addLinkPiece(String role, Map pieceProperties,Map nodes) 
	{

		Node localNode = null;
		String nodeLabel = (String) pieceProperties.get("label");

		// The nodes map is keyed by label and shared across links, so an earlier node with the
		// same label is reused rather than duplicated.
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
			// Roles other than 'from' and 'to' throw before any edge is built.
			throw new IllegalArgumentException(
				"link piece role "
					+ role
					+ " not supported");
		}

		// The edge is connected only after both tail and head are set, so 'from' and 'to' may come
		// in either order.
		if (_tail != null && _head != null) {
			_edge = _graphModel.createEdge(_properties.get("linkID"));
			_edge.setDirected(true);
			_graphModel.connectEdge(_edge, _tail, _head);
		}
	}

}
