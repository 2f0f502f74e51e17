package sydavio.io.db;

import java.util.Map;

/**
 * a Link has an optional set of properties and is built from pieces
 */
public interface Link {

	/**
	 * add a piece to a Link
	 * @param role a String describing the role of the piece
	 * @param pieceProperties a map containing properties describing the Link piece
	 * @param nodes a map containing previously created nodes
	 */
	public void addLinkPiece(
		String role,
		Map pieceProperties,
		Map nodes);
}
