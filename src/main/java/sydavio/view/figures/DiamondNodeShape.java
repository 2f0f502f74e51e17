/*
 * Node outline drawn as a diamond whose four vertices sit at the midpoints of the sides of a box.
 * The box comes from the constructor arguments or, in enclose, from the content rectangle padded
 * on every side. Translate and position move the path in place, so clone gives the copy its own
 * path.
 */
package sydavio.view.figures;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public class DiamondNodeShape implements NodeShape {
 private GeneralPath _shape;
 private static final float _space = 10;
 private static final String _string = "diamond";

 public DiamondNodeShape() {
  super();
  _shape = new GeneralPath();
  // The default diamond fits the 4x4 box at the origin.
  _shape.moveTo(2,0);
  _shape.lineTo(4,2);
  _shape.lineTo(2,4);
  _shape.lineTo(0,2);
  _shape.closePath();
 }

 public DiamondNodeShape(double x, double y, double width, double height) {
  super();
  _shape = new GeneralPath();
  _shape.moveTo((float)(x+width/2),(float)y);
  _shape.lineTo((float)(x+width),(float)(y+height/2));
  _shape.lineTo((float)(x+width/2),(float)(y+height));
  _shape.lineTo((float)x,(float)(y+height/2));
  _shape.closePath();
 }  // 4-argument constructor

 public Shape getShape() {
  return _shape;
 }

 public Object clone() throws CloneNotSupportedException {
  DiamondNodeShape cloneObject = (DiamondNodeShape)super.clone();
  cloneObject._shape = new GeneralPath(cloneObject._shape);
  return cloneObject;
 }

 public void translate(double x, double y) {
  _shape.transform(AffineTransform.getTranslateInstance(x,y));
 }

 public void transform(AffineTransform xform) {
  throw new UnsupportedOperationException("transform not supported yet");
 }

 public void enclose(Rectangle2D bounds) {
  float x = (float)0,x1=(float)0;
  float y = (float)0,y1=(float)0;
  float width, height;
  x = (float)bounds.getX()-_space;
  y = (float)bounds.getY()-_space;
  width = (float)bounds.getWidth()+2*_space;
  height = (float)bounds.getHeight()+2*_space;
  // Example: bounds (0,0,40,20) give the padded box (-10,-10,60,40) and vertices (20,-10),
  // (50,10), (20,30) and (-10,10).
  _shape.reset();
  _shape.moveTo(x+width/2,y);
  _shape.lineTo(x+width,y+height/2);
  _shape.lineTo(x+width/2,y+height);
  _shape.lineTo(x,y+height/2);
  _shape.closePath();
 }
 
 public void position(double x, double y) {
  // Puts the corner of the path's bounding box, not a vertex, onto (x,y).
  Rectangle2D r = _shape.getBounds2D();
  translate(x-r.getX(),y-r.getY());
 }

 public String toString() {
  return _string;
 }

}
