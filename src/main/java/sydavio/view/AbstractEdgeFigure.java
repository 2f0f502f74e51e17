package sydavio.view;

import diva.canvas.Site;
import diva.canvas.connector.AbstractConnector;
import diva.canvas.connector.ConnectorEnd;
import diva.canvas.toolbox.PaintedShape;

import java.awt.BasicStroke;

/**
 * Base class for edge figures that keep a set of permanent attributes.
 */
public abstract class AbstractEdgeFigure extends AbstractConnector
                                         implements EdgeFigure {

    /**
     * Holds the attributes that usePermanents copies back onto this connector after temporary
     * changes such as highlighting.
     */
    private PaintedShape _permanent = null;

    /**
     * Constructor of the class
     *
     * @param tailSite the tail site
     * @param headSite the head site
     */
    public AbstractEdgeFigure(Site tailSite, Site headSite) {
        super(tailSite, headSite);
        // Defaults are a plain stroke of width 1, so usePermanents resets the edge to a one-pixel
        // solid line unless callers change this shape.
        _permanent = new PaintedShape();
        _permanent.setStroke(new BasicStroke());
        _permanent.setLineWidth(1);
    }

    /** Returns the painted shape of this figure
     * @return the painted shape of this figure
     */
    public PaintedShape getFigure() {
      // This is the connector's own painted shape, not the permanent one.
      return getPaintedShape();
    }

    /** Returns the head end figure
     * @return the head end figure
     */
    public ConnectorEnd getHeadEnd() {
      return super.getHeadEnd();
    }

    /** Returns the permanent figure
     * @return the permanent figure
     */
    public PaintedShape getPermanentFigure() {
        return _permanent;
    }

    /** Returns the tail end figure
     * @return the tail end figure
     */
    public ConnectorEnd getTailEnd() {
      return super.getTailEnd();
    }

    /** Sets the head end figure
     * @param e the head end figure
     */
    public void setHeadEnd(ConnectorEnd e) {
      super.setHeadEnd(e);
    }

    /** Sets the tail end figure
     * @param e the tail end figure
     */
    public void setTailEnd(ConnectorEnd e) {
      super.setTailEnd(e);
    }

    /** Replaces all temporary attributes with permanent ones
     */
    public void usePermanents() {
        setLineWidth(_permanent.getLineWidth());
        setStroke(_permanent.getStroke());
        // The outline paint is read straight from the field.
        setStrokePaint(_permanent.outlinePaint);
    }    
   
}
