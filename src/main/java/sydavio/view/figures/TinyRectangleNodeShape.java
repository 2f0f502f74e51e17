package sydavio.view.figures;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * This class implements the <code>NodeShape</code> and represents a tiny rectangle
 * as the shape of a node.
 */
public class TinyRectangleNodeShape implements NodeShape {

  /**
   * Never null after construction; every method mutates this one rectangle in place, so the Shape
   * returned by getShape follows later changes.
   */
  private Rectangle2D.Double _shape  = null;

  /**
   * Margin added on every side by enclose, so the shape grows by twice this value in each
   * dimension; for a 10 by 4 box at (5,5) the result is a 12 by 6 rectangle at (4,4).
   */
  private double             _space  = 1.0;

  /**
   * Shared by all instances and returned as is by toString.
   */
  private static final String _string = "tiny rectangle";

  /**
   * Constructs a tiny rectangle node shape.
   */
  public TinyRectangleNodeShape() {

    //Constructs a tiny rectangle node shape.
    _shape = new Rectangle2D.Double();

  }

  /**
   * Constructs a tiny rectangle node shape.
   * @param x a double
   * @param y a double
   * @param w a double
   * @param h a double
   */
  public TinyRectangleNodeShape(double x, double y, double w, double h) {

    //Constructs a tiny rectangle node shape.
    _shape = new Rectangle2D.Double(x,y,w,h);

  }

  /**
   * Clones this node shape and returns the copy.
   * @return the copy of this node shape
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {

    //Clones this node shape ...
    TinyRectangleNodeShape ns = (TinyRectangleNodeShape)super.clone();

    //... and its shape and returns the clone.
    ns._shape =
      new Rectangle2D.Double(_shape.getX(),
                             _shape.getY(),
                             _shape.getWidth(),
                             _shape.getHeight());
    // The deep copy matters because super.clone() copies only the reference, so without it the
    // clone and this object would share one rectangle and enclose, position or translate on either
    // would move both.
    return ns;

  }

  /**
   * Encloses the given rectangle with a bigger rectangle that is used as a
   * shape for this node.
   *
   * @param b a Rectangle2D
   */
  public void enclose(Rectangle2D b) {

    //Encloses the given rectangle.
    _shape.setRect(b.getX()-_space,
                   b.getY()-_space,
                   b.getWidth()+2.0*_space,
                   b.getHeight()+2.0*_space);

  }

  /**
   * Returns a standard Shape object associated with this node shape.
   * Return a Shape object
   */
  public Shape getShape() {

    //Returns a standard Shape object associated with this node shape.
    return _shape;

  }

  /**
   * Moves the top-left corner of this node shape to the given position.
   *
   * @param x a double
   * @param y a double
   */
  public void position(double x, double y) {

    //Moves the top-left corner ...
    _shape.setRect(x, y, _shape.getWidth(), _shape.getHeight());

  }

  /**
   * Returns a string that represents this node shape.
   * Return a string that represents this node shape.
   */
  public String toString() {

    //Returns a string that represents this node shape.
    return _string;

  }

  /**
   * Transforming this node shape is not supported yet; always throws an
   * <code>UnsupportedOperationException</code>.
   *
   * @param af a AffineTransform
   */
  public void transform(AffineTransform af) {

    //Not supported yet
    throw new UnsupportedOperationException("transform not supported yet");

  }

  /**
   * Translates this node shape for the given deltas.
   *
   * @param dx a double
   * @param dy a double
   */
  public void translate(double dx, double dy) {

    //Translates this node shape
    _shape.setRect(_shape.getX()+dx,
                   _shape.getY()+dy,
                   _shape.getWidth(),
                   _shape.getHeight());

  }

} // TinyRectangleNodeShape
