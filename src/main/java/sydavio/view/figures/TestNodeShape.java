/*
 * Node outline with a flat top, straight sides and a bottom that bulges outward as a quadratic
 * curve. Enclose rebuilds the path around the content bounds, and translate, transform and
 * position all change the path in place.
 */
package sydavio.view.figures;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

public class TestNodeShape implements NodeShape {
 private GeneralPath _shape;
 private float _space = 10;
 private static final String _string = "test";

 public TestNodeShape() {
  super();
  _shape = new GeneralPath();
  _shape.moveTo(0,0);
  _shape.lineTo(2,0);
  _shape.lineTo(2,2);
  // The curve's control point has a larger y than the bottom corners, so the bottom edge bends
  // outward.
  _shape.quadTo(1,3,0,2);
  _shape.closePath();
 }

 public Object clone() throws CloneNotSupportedException {
  TestNodeShape cloneObject = (TestNodeShape)super.clone();
  cloneObject._shape = new GeneralPath(cloneObject._shape);
  return cloneObject;
 }

 public void translate(double x, double y) {
  _shape.transform(AffineTransform.getTranslateInstance(x,y));
 }

 public void transform(AffineTransform xform) {
  _shape.transform(xform);
 }

 public void enclose(Rectangle2D bounds) {
  float x = (float)0,x1=(float)0;
  float y = (float)0,y1=(float)0;
  float width, height;
  x = (float)bounds.getX();
  y = (float)bounds.getY();
  width = (float)bounds.getWidth();
  height = (float)bounds.getHeight();
  // Example: bounds (0,0,40,20) give corners (-10,-10), (50,-10) and (50,30), control point
  // (25,60) and end (-10,30).
  _shape.reset();
  _shape.moveTo(x-_space,y-_space);
  _shape.lineTo(x+width+_space,y-_space);
  _shape.lineTo(x+width+_space,y+height+_space);
  _shape.quadTo(x+(width+_space)/2,y+3*height,x-_space,y+height+_space);
  _shape.closePath();
 }
 
 public Shape getShape() {
  return _shape;
 }

// Use x,y as the upper left corner
 public void position(double x, double y) {
  // The path's bounding box gives the current corner, and the difference from (x,y) becomes the
  // shift.
  RectangularShape rectangle2D = _shape.getBounds2D();
  translate(x-rectangle2D.getX(),y-rectangle2D.getY());
 }

 public String toString() {
  return _string;
 }

}
