package sydavio.io.db;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import java.util.Map;

public class InhibitLink extends AbstractLink {

	private Node _tail = null;
	private Node _head = null;
	private Edge _edge = null;

	/**
	 * construct an InhibitLink
	 * @param properties map containing Link information
	 * @param model GraphModel
	 */
	public InhibitLink(Map properties, GraphModel model) {
		super(properties, model);
	}

	/**
	 * add a piece to an InhibitLink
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

		// Nodes are looked up by label in the shared map first, so a label used by another link
		// keeps a single node in the model.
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
			// Any role other than 'from' or 'to' throws here, before the edge check.
			throw new IllegalArgumentException(
				"link piece role "
					+ role
					+ " not supported");
		}

		// The edge is made once both ends exist, so piece order between 'from' and 'to' does not
		// matter.
		if (_tail != null && _head != null) {
			_edge = _graphModel.createEdge(_properties.get("linkID"));
			_edge.setDirected(true);
			_graphModel.connectEdge(_edge, _tail, _head);
		}
	}
}
