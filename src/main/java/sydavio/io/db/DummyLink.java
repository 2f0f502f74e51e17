package sydavio.io.db;

import diva.graph.model.GraphModel;

import java.util.Map;

/**
 * Used for link types the factory does not know. It prints each piece it gets and adds no nodes or
 * edges to the model.
 */
public class DummyLink extends AbstractLink {

	/**
	 * construct a DummyLink
	 * @param properties map containing Link information
	 * @param model GraphModel
	 */
	public DummyLink(Map properties, GraphModel model) {
		super(properties, model);
	}

	/**
	 * add a piece to a DummyLink
	 * @param role role of piece - either 'from' or 'to'
	 * @param pieceProperties map containing LinkPieces information relevant to
	 * constructing a LinkPiece
	 * @param nodes map containing previously created piece nodes
	 */
	public void addLinkPiece(
		String role,
		Map pieceProperties,
		Map nodes) {
		System.out.println("link piece added to DummyLink");
		System.out.println("-role = " + role);
		System.out.println("-properties = " + pieceProperties);
		System.out.println();
	}
}
