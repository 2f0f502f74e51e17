package sydavio.view;

import diva.canvas.AbstractFigure;
import diva.canvas.toolbox.BasicFigure;
import diva.canvas.toolbox.LabelFigure;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * A figure made of an outline with a label above it.
 */
public class ClusterFigure extends AbstractFigure {

    private BasicFigure _outline = null;
    private LabelFigure _label = null;

    /**
     * Constructor of the class
     *
     * @param outline the outline bounding box
     * @param label the label of the cluster figure
     */
    public ClusterFigure (Rectangle2D outline, String label) {
        super();
        _outline = new BasicFigure(outline);
        _label = new LabelFigure(label);
    }

    /** Get the label figure
     * @return the label figure
     */
    public LabelFigure getLabel () {
        return _label;
    }

    /** Get the outline figure
     * @return the outline figure
     */
    public BasicFigure getOutline () {
        return _outline;
    }

    /** Returns the shape of the outline
     * @return the shape of the outline
     */
    public Shape getShape () {
        return _outline.getShape();
    }

    /** Paints the outline and the label placed above its top left corner
     * 
     * @param g a graphics
     */
    public void paint (Graphics2D g) {
        Rectangle2D lbounds = _label.getBounds();
        Rectangle2D bounds = _outline.getBounds();
        // Moves the label so its bottom-left corner sits on the outline's top-left corner. For
        // example, outline at (100,50) and label bounds at (0,0) with height 12 translate it by
        // (100,38). Once placed, later calls translate by zero.
        _label.translate(bounds.getX() - lbounds.getX(),
                bounds.getY() - lbounds.getHeight()
                - lbounds.getY());
        _outline.paint(g);
        _label.paint(g);
    }

    /** Transforms the outline and the label
     * @param at the transform
     */
    public void transform (AffineTransform at) {
        // Both parts get the transform, and paint puts the label back above the outline anyway.
        _outline.transform(at);
        _label.transform(at);
    }

}
