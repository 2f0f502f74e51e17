package sydavio.interaction.GeneralConnector;

import diva.canvas.AbstractFigure;
import diva.canvas.Site;
import diva.canvas.manipulator.BasicGrabHandle;
import diva.canvas.manipulator.GrabHandle;
import diva.canvas.manipulator.GrabHandleFactory;
import diva.canvas.toolbox.BasicFigure;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * A figure that visually depicts a draggable vertex in an edge.
 */
public class GeneralConnectorGrabHandle extends AbstractFigure 
implements GrabHandle, GrabHandleFactory {
    /**
     * The shape of the grab handle.
     */
    protected BasicFigure _shape;

    /**
     * The site that this grab handle is attached to.
     */
    protected Site _site;

    /**
     * The size of the grab handle. Default is 8 pixels.
     */
    protected float _size = 8;

    /**
     * _x and _y record where the shape was last placed. relocate() moves it by the difference from
     * the site.
     */
    protected double _x = 0;

    protected double _y = 0;
    
    /**
     * Create a grab handle attached to a new GeneralConnectorSite.
     */
    public GeneralConnectorGrabHandle () {
	this(new GeneralConnectorSite());
    }

    /**
     * Create a grab handle attached to the given site.
     */
    public GeneralConnectorGrabHandle (Site site) {
	setSite(site);
    }

    //////////////////////////////////////////////////////////////////////////
    ////                   protected methods                           ////

    /**
     * Initialize the shape.  This is dependent on size and location.
     */
    protected void initShape() {
	GeneralPath path = new GeneralPath();
	// This builds a diamond with points size/2 from (_x, _y) along each axis. At the default size
	// of 8 it spans 8 by 8.
	path.moveTo ((float) _x, ((float) _y + _size / 2));
	path.lineTo (((float) _x + _size / 2), (float) _y);
	path.lineTo ((float) _x, ((float) _y - _size / 2));
	path.lineTo (((float) _x - _size / 2), (float) _y);
	path.closePath();
	_shape = new BasicFigure(path);
	_shape.setStrokePaint(Color.blue);
	_shape.setFillPaint(Color.blue);
    }

    //////////////////////////////////////////////////////////////////////////
    ////                   public methods                            ////

    public GrabHandle createGrabHandle (Site site) {
	try {
	    // create an instance of our own class, so subclasses get their own kind
	    GrabHandle miniMe = 
		(GrabHandle) this.getClass().newInstance();

	    miniMe.setSite(site);
	    miniMe.setSize(_size);
	    return miniMe;
	} catch (Exception ex) {
	    // This is used when reflection fails, for example when a subclass has no public
	    // no-argument constructor.
	    BasicGrabHandle bgh = new BasicGrabHandle(site);
	    return bgh;
	}
    }

    public Shape getShape() {
	Rectangle r = _shape.getShape().getBounds();
	// The bounds are widened by one pixel on every side, so the stroked outline stays inside. An
	// 8x8 box at (10,10) becomes 10x10 at (9,9).
	return new Rectangle(r.x - 1, r.y - 1, r.width + 2, r.height + 2);
    }

    public Site getSite() {
	return _site;
    }

    public float getSize() {
	return _size;
    }

    public void paint(Graphics2D g2d) {
	_shape.paint(g2d);
    }

    /**
     * Move the figure to match its current site location.
     */
    public void relocate() {
	// The shape is translated rather than rebuilt. It stays in step with _x and _y only if those
	// are updated right after.
	if (_shape != null) {
	    // move the shape by the offset from its previous position
	    _shape.translate(_site.getX() - _x, _site.getY() - _y);
	}
	_x = _site.getX();
	_y = _site.getY();
    }

    public void setSite(Site site) {
	_site = site;
	// This back-reference lets the highlighter reach this handle through site.getFigure() when
	// painting.
	if (_site instanceof GeneralConnectorSite) {
	    ((GeneralConnectorSite)_site).setFigure( this);
	}
	// initShape() draws at the old _x and _y. relocate() then shifts the shape onto the new site.
	initShape();
	relocate();
    }

    public void setSize(float size) {
	_size = size;
	// rebuilt at the handle's place, _x and _y, in the new size
	initShape();
    }

    public void transform(AffineTransform at) {
	_shape.transform(at);
    }

    public void translate(double x, double y) {
	// Dragging moves the site, not the drawn shape. The shape catches up on relocate().
	_site.translate(x, y);
    }

}
