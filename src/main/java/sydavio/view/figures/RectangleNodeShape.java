/*
 * Node outline as a plain rectangle; enclose grows the content bounds by a fixed margin on each
 * side, and translate and position move the rectangle while keeping its size.
 */
package sydavio.view.figures;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class RectangleNodeShape implements NodeShape {
 private Rectangle2D.Double _shape = null;
 /**
  * Margin added on each side by enclose.
  */
 private double _space = (double)10;
 private static final String _string = "rectangle";

 public RectangleNodeShape() {
  super();
  _shape = new Rectangle2D.Double();
 } // no-argument constructor


 public RectangleNodeShape(double x, double y, double width, double height) {
  super();
  _shape = new Rectangle2D.Double(x,y,width,height);
 }  // 4-argument constructor

 public Shape getShape() {
  return _shape;
 }

 public Object clone() throws CloneNotSupportedException {
  RectangleNodeShape cloneObject = (RectangleNodeShape)super.clone();
  // A new rectangle is built, so the copy moves independently of this shape.
  cloneObject._shape = new Rectangle2D.Double(_shape.getX(),_shape.getY(),_shape.getWidth(),_shape.getHeight());
  return cloneObject;
 }

 public void translate(double x, double y) {
  _shape.setRect(_shape.getX()+x,_shape.getY()+y,_shape.getWidth(),_shape.getHeight());
 }

 public void transform(AffineTransform xform) {
  throw new UnsupportedOperationException("transform not supported yet");
 }

 public void enclose(Rectangle2D bounds) {
  double x = 0,x1=(double)0;
  double y = 0,y1=(double)0;
  double width, height;
  // Example: bounds (5,5,40,20) give (-5,-5,60,40).
  x = bounds.getX()-_space;
  y = bounds.getY()-_space;
  width = bounds.getWidth()+2*_space;
  height = bounds.getHeight()+2*_space;
  _shape.setRect(x,y,width,height);
 }
 
 public void position(double x, double y) {
  // x and y become the upper-left corner; width and height are kept.
  _shape.setRect(x,y,_shape.getWidth(),_shape.getHeight());
 }

 public String toString() {
  return _string;
 }

}
