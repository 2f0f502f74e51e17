/*
 * Node outline as an ellipse held in an Ellipse2D frame; enclose sizes the frame to the content
 * bounds plus a margin, while translate and position move the frame without changing its size.
 */
package sydavio.view.figures;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

public class EllipseNodeShape implements NodeShape {
 private Ellipse2D.Double _shape = null;
 private double _space = (double)12;
 private static final String _string = "ellipse";

 public EllipseNodeShape() {
  super();
  _shape = new Ellipse2D.Double();
 } // no-argument constructor


 public EllipseNodeShape(double x, double y, double width, double height) {
  super();
  _shape = new Ellipse2D.Double(x,y,width,height);
 }  // 4-argument constructor

 public Shape getShape() {
  return _shape;
 }

 public Object clone() throws CloneNotSupportedException {
  EllipseNodeShape cloneObject = (EllipseNodeShape)super.clone();
  // A new ellipse is built, so moving the copy leaves this one's frame unchanged.
  cloneObject._shape = new Ellipse2D.Double(_shape.getX(),_shape.getY(),_shape.getWidth(),_shape.getHeight());
  return cloneObject;
 }

 public void translate(double x, double y) {
  _shape.setFrame(_shape.getX()+x,_shape.getY()+y,_shape.getWidth(),_shape.getHeight());
 }

 public void transform(AffineTransform xform) {
  throw new UnsupportedOperationException("transform not supported yet");
 }

 public void enclose(Rectangle2D bounds) {
  double x = 0,x1=(double)0;
  double y = 0,y1=(double)0;
  double width, height;
  // Example: bounds (0,0,40,20) with the 12 margin give the frame (-12,-12,64,44).
  x = bounds.getX()-_space;
  y = bounds.getY()-_space;
  width = bounds.getWidth()+2*_space;
  height = bounds.getHeight()+2*_space;
  _shape.setFrame(x,y,width,height);
 }
 
 public void position(double x, double y) {
  // x and y become the frame's upper-left corner; width and height are kept.
  _shape.setFrame(x,y,_shape.getWidth(),_shape.getHeight());
 }

 public String toString() {
  return _string;
 }

}
