/*
 * Outline of a graph node that can be sized around content, moved to a point or by an offset,
 * cloned, and handed out as a Java2D Shape for drawing.
 */
package sydavio.view.figures;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public interface NodeShape extends Cloneable {
 public abstract Object clone() throws CloneNotSupportedException;
 public abstract void enclose(Rectangle2D rectangle);
 public abstract Shape getShape();
 public abstract void position(double x, double y);  // Move upper left corner to point (x,y).
 public abstract void translate(double deltaX, double deltaY);  // relative movement.
 public abstract void transform(AffineTransform xform);
}
