package sydavio.view.figures;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
* LineShape wraps a Shape and tests containment and intersection
* against its outline, within a margin. It simply implements Shape.
*/

public class LineShape implements Shape {
 private Shape _shape = null;
 private double _flatness = 0;
 private float _margin = 0;
 /**
  * These are shared by all instances. A holds the previous path point and B the current one, and
  * they are swapped after each segment.
  */
 private static float[] B = new float[6];
 private static float[] A = new float[6];
 private static float[] temp = null;
 private static Rectangle2D.Double _rectangle = new Rectangle2D.Double();
 private static final AffineTransform _identity = new AffineTransform();

 public LineShape(Shape shape) {
  this(shape,5f,12.0);
 }

 public LineShape(Shape shape, float margin, double flatness) {
  if (shape == null) {
   throw new NullPointerException("shape was null");
  }
  if (margin < 0) {
   throw new IllegalArgumentException("margin must be greater than or equal to zero, not " + margin);
  }
  _shape = shape;
  _margin = margin;
  _flatness = flatness;
 }

 public boolean contains(double x, double y) {
  float a = _margin;
  float pointX = (float)x;
  float pointY = (float)y;
  float edgeX = 0;
  float edgeY = 0;
  int i = 0, segmentType = 0;
  // Flattening turns curves into line segments that lie within _flatness of the curve.
  PathIterator pathIter = _shape.getPathIterator(_identity,_flatness);
  boolean isContained = false;
  float startX = 0, startY = 0;
  while ((!pathIter.isDone()) && (!isContained)) {
   segmentType = pathIter.currentSegment(B);
   switch(segmentType) {
    // A close is the line back to the subpath's start.
    case PathIterator.SEG_CLOSE:
     B[0] = startX;
     B[1] = startY;
    case PathIterator.SEG_LINETO:
     // As a cheap first test, a segment is skipped when its bounding box, grown by the margin,
     // excludes the point.
     if ((pointX > Math.min(A[0],B[0])-a) && (pointX < Math.max(A[0],B[0])+a) &&
      (pointY > Math.min(A[1],B[1])-a) && (pointY < Math.max(A[1],B[1])+a)) {
       edgeX = B[0] - A[0];
       edgeY = B[1] - A[1];
       // The cross product equals the perpendicular distance times the segment length.
       float dist = Math.abs((pointY - A[1])*edgeX - (pointX - A[0])*edgeY);
       // This approximates the segment length: edge (3,4) gives 3+4-1.5 = 5.5 against a true 5. A
       // zero-length segment yields NaN and never matches.
       float norm = Math.abs(edgeX) + Math.abs(edgeY) - 0.5f*Math.min(Math.abs(edgeX),Math.abs(edgeY));
       // The comparison is strict, so a point exactly at the margin is outside.
       if (dist/norm < _margin) {
        isContained = true;
       } // if
      } // if
     temp = A;  // Swap the A and B arrays
     A = B;
     B = temp;
     break;
    // Each subpath must begin with a move so that A holds a real start point before its first
    // line.
    case PathIterator.SEG_MOVETO:
     startX = B[0];
     startY = B[1];
     temp = A;  // Swap the A and B arrays
     A = B;
     B = temp;
     break;
    default:
     System.out.println("unsupported PathIterator type in EdgeShape.contains()");
     break;
   }  // switch
   pathIter.next();
  }  // while
  return isContained;
 }  // contains(x,y)

 public boolean contains(double x, double y, double w, double h) {
  return false;
 }

 public boolean contains(Point2D p) {
  return contains(p.getX(),p.getY());
 }
 
 /**
  * Always false; containment is tested only for points.
  */
 public boolean contains(Rectangle2D r) {
  return false;
 }

 public Rectangle getBounds() {
  return _shape.getBounds();
 } // getBounds

 public Rectangle2D getBounds2D() {
  return _shape.getBounds2D();
 }

 public PathIterator getPathIterator(AffineTransform at) {
  return _shape.getPathIterator(at);
 } // getPathIterator(at)

 public PathIterator getPathIterator(AffineTransform at, double flatness) {
  return _shape.getPathIterator(at,flatness);
 } // getPathIterator(at, flatness)

// Reuses a shared rectangle to avoid repeated rectangle construction.

 public boolean intersects(double x, double y, double w, double h) {
  int segmentType = 0;
  _rectangle.setFrame(x,y,w,h);
  return intersects(_rectangle);
 }

 public boolean intersects(Rectangle2D r) {
  int segmentType = 0;
  boolean doesIntersect = false;
  PathIterator pathIter = null;
  // A rectangle under 2x2 acts as a point at its center and uses the margin. A larger one must
  // cross the exact outline.
  if ((r.getWidth() < 2) && (r.getHeight() < 2)) { // Handle degenerate case of 1x1 "rectangle"
      doesIntersect = contains(r.getCenterX(),r.getCenterY());
  } else {
  pathIter = _shape.getPathIterator(_identity,_flatness);
  float startX = 0, startY = 0;
  while ((!pathIter.isDone()) && (!doesIntersect)) {
   segmentType = pathIter.currentSegment(B);
   switch(segmentType) {
    // A close is the line back to the subpath's start.
    case PathIterator.SEG_CLOSE:
     B[0] = startX;
     B[1] = startY;
    case PathIterator.SEG_LINETO:
     if (r.intersectsLine(A[0],A[1],B[0],B[1])) {
      doesIntersect = true;
     } // if
     temp = A;  // Swap the A and B arrays.
     A = B;
     B = temp;
     break;
    case PathIterator.SEG_MOVETO:
     startX = B[0];
     startY = B[1];
     temp = A;  // Swap the A and B arrays
     A = B;
     B = temp;
     break;
    default:
     System.out.println("unsupported PathIterator type in EdgeShape.intersects()");
     break;
   }  // switch
   pathIter.next();
  }  // while
  }  // else
  return doesIntersect;
 }

}
