package sydavio.interaction.GeneralConnector;

import diva.canvas.Figure;
import diva.canvas.Site;
import diva.canvas.manipulator.Geometry;
import diva.canvas.manipulator.GrabHandleFactory;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.List;
import java.util.Vector;

/**
 * A class to provide a general geometric shape for connectors, where
 * arbitrary connectors can be created by the
 * GeneralConnectorShapeFactory converting the shape into a sequence of
 * points that are then available as the list of vertices for an edge.
 *
 */
public class GeneralConnectorGeometry implements Geometry
{
   protected Figure _figure;
   protected GeneralConnectorShapeFactory _factory;
   /**
    * These are GeneralConnectorSite objects, with the tail first and the head last. setTailSite
    * and setHeadSite fail on an empty list.
    */
   protected List _vertices;

   /** Create a new general connector with the given shape
    */
   public GeneralConnectorGeometry(Figure f, Shape shape,
				   GeneralConnectorShapeFactory factory)
   {
      _figure = f;
      _factory = factory;
      setShape(shape);
   }

   //////////////////////////////////////////////////////////////////////
   ////                       public methods                         ////

   /**
    * Read this connector from the given file.
    */
   public Shape fromFile (Object o)
   {
      // This replaces the whole vertex list. The connector's painted shape does not change until
      // the next route().
      _vertices = _factory.fromFile(o);
      return getShape();
   }

   /** Get the grab handle factory for this shape.
    */
   public GrabHandleFactory getCustomGrabHandleFactory()
   {
      return _factory.getCustomGrabHandleFactory();
   }

   /**
    *  Get the figure that this geometry is a part of.
    */
   public Figure getFigure()
   {
      return _figure;
   }

   /** Compute and return the normal angle of the head line.
    */
   public double getHeadNormal(Point2D connection)
   {
      // The factory receives the live list, so any change it makes affects the stored vertices.
      return _factory.getHeadNormal(connection,_vertices);
   }

   /** Return the shape described by the sequence of vertices.
    */
   public Shape getShape()
   {
      return _factory.getShape(_vertices);
   }

   /** Compute and return the normal angle of the tail line.
    */
   public double getTailNormal(Point2D connection)
   {
      return _factory.getTailNormal(connection,_vertices);
   }

   /**
    * Set the grab handle factory for this shape.
    */
   public void setCustomGrabHandleFactory(GrabHandleFactory cgh)
   {
      _factory.setCustomGrabHandleFactory(cgh);
   }

   /**
    * Set the head site to the new point.
    */
   public void setHeadSite(Point2D p)
   {
      ((GeneralConnectorSite)_vertices.get(_vertices.size()-1)).
	moveTo(p.getX(),p.getY());
   }

   /**
    * Set the current shape.
    */
   public void setShape (Shape shape)
   {
     _vertices = _factory.setShape(shape);
   }

   /**
    * Set the tail site to the new point.
    */ 
   public void setTailSite(Point2D p)
   {
      ((GeneralConnectorSite)_vertices.get(0)).moveTo(p.getX(),p.getY());
   }

   /**
    * Write this connector to a node.
    */
   public Object toFile()
   {
      return _factory.toFile(_vertices);
   }

   /**
    * Translate the vertices.
    */
   public void translate (double dx, double dy)
   {
      int numVertices = _vertices.size();

      // Every vertex moves by the same offset, so the shape keeps its form.
      for (int i = 0; i < numVertices ; i++) {
         ((Site)this._vertices.get(i)).translate(dx, dy);
      }
   }

   /**
    * Get the vertex at the specified index.
    */
   public Site vertex (int index)
   {
      // An out-of-range index returns the tail vertex instead of throwing. An empty list still
      // throws.
      if (index >= 0 && index < _vertices.size()) {
	 return (Site) _vertices.get(index);
      }
      return (Site) _vertices.get(0);
   }

   /**
    * Get the number of vertices.
    */
   public int vertexCount ()
   {
      return _vertices.size();
   }

   /**
    * Return a list of vertices.
    */
   public List vertices ()
   {
      // This is a shallow copy. Callers can reorder it freely, but moving a site moves the real
      // vertex.
      return new Vector(_vertices);
   }

}
