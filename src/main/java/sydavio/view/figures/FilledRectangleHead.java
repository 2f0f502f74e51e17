/*
 * Connector end painted as a filled thin bar whose near edge is centred on the origin and which is
 * rotated by the normal angle around the origin. Origin, normal and flip are stored fields;
 * reshape rebuilds the polygon from them. Paint and getConnection call reshape first, so changes
 * made by setNormal or setFlipped show up only then.
 */
package sydavio.view.figures;

import diva.util.java2d.Polygon2D;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class FilledRectangleHead implements ConnectorEndExt {
 /**
  * Full height of the bar; its thickness is a fifth of this, 3.2.
  */
 private static final double _length = 16;
 private double _originX, _originY, _normal;
 private boolean _flipped = false;
 private Polygon2D _polygon = null;
 private String _string = "filled rectangle head";

 public FilledRectangleHead() {
  this(0,0,0);
 }

 public Object clone() throws CloneNotSupportedException {
  FilledRectangleHead clonedInstance = (FilledRectangleHead)super.clone();

// reshape() recreates _polygon whenever it's needed, so a fresh
// instance is returned instead of copying the polygon.

  clonedInstance = new FilledRectangleHead();
  return clonedInstance;
 }

 public FilledRectangleHead(double originX, double originY, double normal) {
  super();
  _originX = originX;
  _originY = originY;
  _normal = normal;
  reshape();
 }

 public void setNormal(double normal) {
  _normal = normal;
 }

 public void setFlipped(boolean flipped) {
  _flipped = flipped;
 }

 public void setOrigin(double originX, double originY) {
  // Goes through translate, so the polygon moves with the origin without a reshape.
  translate(originX - _originX, originY - _originY);
 }

 public Rectangle2D getBounds() {
  // Reflects the polygon as it was last built or translated.
  return _polygon.getBounds2D();
 }

 public void getConnection(Point2D result) {
  reshape();
  // The origin is the rotation centre, so the connection point is the origin itself.
  result.setLocation(_originX, _originY);
  AffineTransform t = new AffineTransform();
  t.setToRotation(_normal, _originX, _originY);
  t.transform(result, result);
 }

 public void getOrigin(Point2D result) {
  result.setLocation(_originX, _originY);
 }

 public void reshape() {
  AffineTransform tx = new AffineTransform();
  tx.setToRotation(_normal, _originX, _originY);
  // Example: origin (100,50) and normal 0 give x from 100 to 103.2 and y from 42 to 58.
  double height = _length/2.0,width=0.2*_length;

  // When flipped, the head is reflected about the grid point, so it is
  // shifted forward by _length pixels.

  if (_flipped) {
   height = -height;
   tx.translate(_length,0);
  }

  _polygon = new Polygon2D.Double();
  _polygon.moveTo(_originX,_originY);
  _polygon.lineTo(_originX, _originY+height);
  _polygon.lineTo(_originX+width, _originY+height);
  _polygon.lineTo(_originX+width, _originY-height);
  _polygon.lineTo(_originX, _originY-height);
  _polygon.closePath();
  _polygon.transform(tx);
 }

 public void paint(Graphics2D g) {
  reshape();
  g.fill(_polygon);
 }

 public void translate(double dx, double dy) {
  _originX += dx;
  _originY += dy;
  _polygon.translate(dx,dy);
 }

 public String toString() {
  return _string;
 }

}
