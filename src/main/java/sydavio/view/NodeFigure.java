package sydavio.view;

import diva.canvas.AbstractFigure;
import diva.canvas.toolbox.BasicFigure;
import diva.canvas.toolbox.LabelFigure;

import sydavio.view.figures.NodeShape;
import sydavio.view.figures.RectangleNodeShape;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * A NodeFigure.
 */
public class NodeFigure extends AbstractFigure implements PermanentFigure {

    private LabelFigure _label = null;
    private BasicFigure _figure = null;

    /**
     * _permanent and _permanentShape hold what usePermanents restores; _figure and _shape are what
     * gets painted.
     */
    private BasicFigure _permanent = null;

    private NodeShape _shape = null;
    private NodeShape _permanentShape = null;

    /**
     * Constructor of the class
     */
    public NodeFigure() {
        this (new LabelFigure(" "));
    }

    /**
     * Constructor of the class
     *
     * @param label the label
     */
    public NodeFigure(LabelFigure label) {
        super();
        _label = label;
        _shape = new RectangleNodeShape();
        _shape.enclose(label.getBounds());
        _figure = new BasicFigure(_shape.getShape());
        _permanentShape = new RectangleNodeShape();
        _permanentShape.enclose(label.getBounds());
        _permanent = new BasicFigure(_permanentShape.getShape());
        // Both figures get their shape set after construction.
        _figure.setShape(_shape.getShape());
        _permanent.setShape(_permanentShape.getShape());
        _figure.setFillPaint(Color.white);
        _permanent.setFillPaint(Color.white);
    }

    /** Get the painted shape figure
     * @return the painted shape figure
     */
    public BasicFigure getFigure() {
        return _figure;
    }

    /** Get the label of this node
     * @return the label of this node
     */
    public LabelFigure getLabelFigure() {
        return _label;
    }

    /** Get the node shape
     * @return the node shape
     */
    public NodeShape getNodeShape() {
        return _shape;
    }

    /** Get the permanent painted shape
     * @return the permanent painted shape
     */
    public BasicFigure getPermanentFigure() {
        return _permanent;
    }
    
    /** Get the permanent node shape
     * @return the permanent node shape
     */
    public NodeShape getPermanentNodeShape() {
        return _permanentShape;
    }

    /** Get the shape of this node figure
     * @return the shape of this node figure
     */
    public Shape getShape() {
        return _shape.getShape();
    }

    /** Paints this node figure
     * @param graphics the graphics context to paint 
     */
    public void paint(Graphics2D graphics) {
        // The label is painted after the figure so it stays on top of the white fill.
        _figure.paint(graphics);
        _label.paint(graphics);
    }

    /** Sets the label
     * @param label the label
     */
    public void setLabel(String label) {
        _label.setString(label);
        _shape.enclose(_label.getBounds());
        // The permanent shape is resized too, so usePermanents restores a shape that fits the new
        // label.
        _permanentShape.enclose(_label.getBounds());
        _figure.setShape(_shape.getShape());
    }

    /** Sets the node shape
     * @param shape the node shape
     */
    public void setNodeShape(NodeShape shape) {
        _shape = shape;
        // The given shape is kept and resized in place, not copied.
        _shape.enclose(_label.getBounds());
        _figure.setShape(_shape.getShape());
    }

    /** Sets the permanent node shape
     * @param shape the permanent node shape
     */
    public void setPermanentNodeShape(NodeShape shape) {
        _permanentShape = shape;
        _permanentShape.enclose(_label.getBounds());
        _permanent.setShape(_permanentShape.getShape());
    }

    /** Not supported.
     * @param at the transform
     */
    public void transform(AffineTransform at) {
        // Always throws; use translate.
        throw new UnsupportedOperationException("NodeFigure.transform() not suported");
    }

    /** Translates this node figure
     * @param x a double
     * @param y a double
     */
    public void translate(double x, double y) {
        // Repainting before and after the move redraws both the old and the new area.
        repaint();
        _label.translate(x, y);
        _shape.translate(x, y);
        // The permanent shape moves too, so usePermanents does not snap the node back to its old
        // place.
        _permanentShape.translate(x, y);
        _figure.setShape(_shape.getShape());
        repaint();
    }

    /** Replaces all temporary attributes with permanent ones
     */
    public void usePermanents() {
        _figure.setComposite(_permanent.getComposite());
        _figure.setFillPaint(_permanent.getFillPaint());
        _figure.setLineWidth(_permanent.getLineWidth());
        try {
          // The clone keeps later translate and enclose calls on _shape from changing the
          // permanent shape. A shape without clone support makes this throw.
          _shape = (NodeShape) _permanentShape.clone();
        } catch (CloneNotSupportedException e) {
          throw new UnsupportedOperationException
                  (_permanentShape + " does not support the clone method - BUT IT SHOULD!!!");
        }
        _figure.setShape(_shape.getShape());
        _figure.setStroke(_permanent.getStroke());
        _figure.setStrokePaint(_permanent.getStrokePaint());
    }

}
