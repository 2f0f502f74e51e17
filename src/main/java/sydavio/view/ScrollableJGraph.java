package sydavio.view;

import diva.graph.JGraph;
import diva.graph.model.GraphModel;

import sydavio.SydaVio;
import sydavio.SydaVioUtilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;

/**
* ScrollableJGraph is an extension of diva.graph.JGraph
* intended to support panning and zooming and to assure
* that the visible area of the graph is equal to the
* viewport provided by the ScrollPane to which it is added,
* given a sufficiently high zoom factor.
*/

public class ScrollableJGraph extends JGraph implements Scrollable {
 private JScrollPane _scrollPane = null;
 /**
  * 1.25 and 0.8 are reciprocals, so zoomIn() then zoomOut() restores the prior scale, up to
  * rounding.
  */
 private double _zoomInFactor = 1.25;
 private double _zoomOutFactor = 0.8;
 /**
  * Cumulative scale since construction; each zoom() multiplies it by the step factor.
  */
 private double _currentZoom = 1.0;
 private AffineTransform _origTransform = null;
 private SydaVio _sydavio = null;

 public ScrollableJGraph(SydaVio sydavio) {
  super();
  _origTransform = getGraphPane().getTransformContext().getTransform();
  _sydavio = sydavio;
 }

 public ScrollableJGraph(SydaVio sydavio, GraphModel model) {
  super(model);
  _origTransform = getGraphPane().getTransformContext().getTransform();
  _sydavio = sydavio;
 }

 public ScrollableJGraph(SydaVio sydavio, GraphModel model, JScrollPane scrollPane) {
  this(sydavio,model);
  setScrollPane(scrollPane);
 }

 public double getCurrentZoom() {
  return _currentZoom;
 }

 public SydaVio getSydaVio() {
  return _sydavio;
 }

 public Dimension getPreferredScrollableViewportSize() {
  return getPreferredSize();
 }

 public int getScrollableBlockIncrement(Rectangle rect, int orientation, int direction) {
  return 1;
 }

 /**
  * False in both directions, so the viewport never resizes the graph to fit and scrollbars appear
  * instead.
  */
 public boolean getScrollableTracksViewportHeight() {
  return false;
 }

 public boolean getScrollableTracksViewportWidth() {
  return false;
 }

 public int getScrollableUnitIncrement(Rectangle rect, int orientation, int direction) {
  return 1;
 }

 public JScrollPane getScrollPane() { 
  return _scrollPane;
 }

 /**
  * Scales the caller's Dimension in place by _currentZoom before storing it.
  */
 public void setPreferredSize(Dimension size) {
  size.setSize(size.width*_currentZoom,size.height*_currentZoom);
  super.setPreferredSize(size);
 }  //setPreferredSize

 public void setScrollPane(JScrollPane scrollPane) {
  _scrollPane = scrollPane;
 }

 /**
  * The cast truncates: width 101 at factor 0.8 gives 80, not 81.
  */
 public void setSize(int width, int height) {
  super.setSize((int)(width*_currentZoom),(int)(height*_currentZoom));
 }

 public void setSize(Dimension size) {
  size.setSize(size.width*_currentZoom,size.height*_currentZoom);
  // super.setSize(size) would reach the overridden setSize(int, int) and scale a second time.
  super.setSize(size.width, size.height);
 }

 /**
  * Requires a scroll pane to be set first. The view rectangle is read before scaling so its center
  * can be restored.
  */
 public void zoom(double zoomFactor) {
  Object layer = null, sel = null;
  double factor = 0.0;

  Point2D.Double c = new Point2D.Double();
  Dimension viewSize = null;
  JViewport vp = _scrollPane.getViewport();
  Rectangle originalViewRect = vp.getViewRect();
  c.x = originalViewRect.getCenterX();
  c.y = originalViewRect.getCenterY();
  _currentZoom *= zoomFactor;
  getGraphPane().getTransformContext().concatenate(AffineTransform.getScaleInstance(zoomFactor, zoomFactor));
  // While the sizes are reset, _currentZoom holds only this step, so the overridden setters scale
  // by the step, not the whole cumulative zoom.
  double saveZoom = _currentZoom;
  _currentZoom = zoomFactor;

  setPreferredSize(getPreferredSize());
  setSize(getSize());

  _currentZoom = saveZoom;
  getGraphPane().repaint();
  _scrollPane.revalidate();
  // A 400x300 view centered at (200,150), zoomed by 1.25, recenters at (250,187.5) with the view
  // origin at (50,38).
  c.x *= zoomFactor;
  c.y *= zoomFactor;

// Try to position graph so that center of original viewport
// is still at center of view rectangle after zooming.
  SydaVioUtilities.positionViewport(vp,new Point((int)Math.round(c.x-0.5*originalViewRect.getWidth()),(int)Math.round(c.y-0.5*originalViewRect.getHeight())));
 }

 public void zoomIn() {
  zoom(_zoomInFactor);
 }

 public void zoomOut() {
  zoom(_zoomOutFactor);
 }

}  //ScrollableJGraph
