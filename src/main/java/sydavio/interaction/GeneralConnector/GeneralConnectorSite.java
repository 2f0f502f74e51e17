package sydavio.interaction.GeneralConnector;

import diva.canvas.AbstractSite;
import diva.canvas.Figure;
import diva.canvas.Site;

/**
 * A class implementing sites for a general connector.  Each site is
 * at a vertex in the general connector shape, and the shape is
 * created from the sites.
 */
public class GeneralConnectorSite extends AbstractSite {

    /**
     * The identifier of this site 
     */
    protected int _id = 0;

    /**
     * The position of the site
     */
    protected double _x = 0;
    /**
     * The position is stored here and is never derived from the attached figure. Moving the figure
     * does not move the site.
     */
    protected double _y = 0;

    /**
     * The figure that the site is attached to. This field 
     * is normally set by way of setFigure.  The figure might not
     * always be known, so it might be null.
     */
    protected Figure _figure = null;

    /**
     * Create a new site.
     */
    public GeneralConnectorSite() {
    }

    /**
     * Create a new site with the specified vertex id. 
     */
    public GeneralConnectorSite(int id) {
	// The id is only stored. Nothing in this class uses it for ordering.
	_id = id;
    }

    /**
     * Create a new site at the specified x and y location with the
     * specified vertex id.
     */
    public GeneralConnectorSite(double x, double y, int id) {
	_x = x;
	_y = y;
	_id = id;
    }

    /**
     * Create a new site with the same position and same associated 
     * figure as has the specified site.
     */
    public GeneralConnectorSite(Site site) {
	_x = site.getX();
	_y = site.getY();
	if (site instanceof GeneralConnectorSite) {
	    // Only GeneralConnectorSite sources carry an id. Other sites leave _id at 0.
	    _id = ((GeneralConnectorSite)site).getID();
	}
	// The figure reference is shared, not copied.
	_figure = site.getFigure();
    }

    //////////////////////////////////////////////////////////////////////////
    ////                         public methods                           ////

    /** Return the figure that this site is attached to, or null.
     */
    public Figure getFigure() {
		return _figure;
    }

    /** 
     * Return the vertex id of the site. 
     */
    public int getID() {
		return _id;
	}

    /** Return the x coordinate of this site.
     */
    public double getX() {
		return _x;
    }

    /** Return the y coordinate of this site.
     */
    public double getY() {
		return _y;
    }


    /** Move the site to a specific coordinate. 
     */
    public void moveTo(double x, double y) {
		// This sets an absolute position, while translate adds an offset. Neither call repaints or
		// reroutes the connector.
		_x = x;
		_y = y;
    }

    /** Attach this site to a figure.
     */
    public void setFigure(Figure figure) {
		// GeneralConnectorGrabHandle.setSite stores its handle here. Painting handles depends on
		// that link.
		_figure = figure;
    }

    /**
     * Set the vertex id of the site. 
     */
    public void setID(int vertex) {
		_id = vertex;
	}

    /** Translate the site.  Movement of this site will not
     * be restricted to a particular geometric path.
     */
    public void translate(double dx, double dy) {
		_x += dx;
		_y += dy;
    }

}
