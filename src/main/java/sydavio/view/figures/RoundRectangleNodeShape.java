/*
 * Node outline as a rounded rectangle. Each method that sets its frame recomputes the corner arcs
 * from the arc fractions and the current width and height, so the arcs scale with the box. Enclose
 * pads the content bounds by a margin, and translate and position move the box without resizing
 * it.
 */
package sydavio.view.figures;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class RoundRectangleNodeShape implements NodeShape {
 private RoundRectangle2D.Double _shape = null;
 private double _space = 10;
 private double _arcWFraction = 0.75;
 private double _arcHFraction = 0.75;
 private static final String _string = "round rectangle";

 public RoundRectangleNodeShape() {
  super();
  _shape = new RoundRectangle2D.Double();
 } // no-argument constructor


 public RoundRectangleNodeShape(double x, double y, double width, double height) {
  super();
  // Example: a 100x40 box gets 75x30 arcs.
  _shape = new RoundRectangle2D.Double(x,y,width,height,width*_arcWFraction,height*_arcHFraction);
 }  // 4-argument constructor

 public Shape getShape() {
  return _shape;
 }

 public Object clone() throws CloneNotSupportedException {
  RoundRectangleNodeShape cloneObject = (RoundRectangleNodeShape)super.clone();
  // Copies the current arcs into a new shape, so moving the copy leaves this one untouched.
  cloneObject._shape = new RoundRectangle2D.Double(_shape.getX(),_shape.getY(),_shape.getWidth(),_shape.getHeight(),_shape.getArcWidth(),_shape.getArcHeight());
  return cloneObject;
 }

 public void translate(double x, double y) {
  // The arcs are recomputed from the unchanged size, so a move keeps them the same.
  _shape.setRoundRect(_shape.getX()+x,_shape.getY()+y,_shape.getWidth(),_shape.getHeight(),_shape.getWidth()*_arcWFraction,_shape.getHeight()*_arcHFraction);
 }

 public void transform(AffineTransform xform) {
  throw new UnsupportedOperationException("transform not supported yet");
 }

 public void enclose(Rectangle2D bounds) {
  double x = 0,x1=(double)0;
  double y = 0,y1=(double)0;
  double width, height;
  x = bounds.getX()-_space;
  y = bounds.getY()-_space;
  width = bounds.getWidth()+2*_space;
  height = bounds.getHeight()+2*_space;
  // The arcs come from the padded size, as translate and position compute them: 40x20 content
  // gives a 60x40 shape with 45x30 arcs.
  _shape.setRoundRect(x,y,width,height,width*_arcWFraction,height*_arcHFraction);
 }
 
 public void position(double x, double y) {
  // The upper-left corner goes to (x,y); size and arcs carry over.
  _shape.setRoundRect(x,y,_shape.getWidth(),_shape.getHeight(),_shape.getWidth()*_arcWFraction,_shape.getHeight()*_arcHFraction);
 }

 public String toString() {
  return _string;
 }

}
