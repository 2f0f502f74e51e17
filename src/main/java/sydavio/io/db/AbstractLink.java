package sydavio.io.db;

import diva.graph.model.GraphModel;

import java.util.Map;

/**
 * Base for links built piece by piece into one GraphModel. The model is required, but the
 * properties map may be null.
 */
public abstract class AbstractLink implements Link {

	protected Map _properties = null;
	protected GraphModel _graphModel = null;

	/**
	 * construct a Link
	 * @param properties map containing Link information
	 * @param model GraphModel
	 */
	public AbstractLink(Map properties, GraphModel model) {
		super();

		if (model == null) {
			throw new IllegalArgumentException("GraphModel parameter must not be null");
		}

		_properties = properties;
		_graphModel = model;
	}

	public abstract void addLinkPiece(String role, Map properties, Map nodes);
}
