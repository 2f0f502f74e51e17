package sydavio.interaction.GeneralConnector;

import diva.canvas.manipulator.GrabHandleFactory;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * An interface for factories that can convert shapes made under that
 * factory's control into lists of vertices.
 *
 */
public interface GeneralConnectorShapeFactory {
    /** Set the shape and return a list of vertices.
     */
    public List setShape (Shape shape);

    /** Get the shape from a list of vertices.
     */
    public Shape getShape (List v);

    /** Read this connector from the given node.
      */
    public List fromFile (Object o);

    /**
     * Write this connector to a node.
     */
    public Object toFile (List v);


    /** 
     * Get a custom grab handle factory for vertex handles. 
     */
    public GrabHandleFactory getCustomGrabHandleFactory();

    /** 
     * Set a custom grab handle factory for vertex handles. 
     */
    public void setCustomGrabHandleFactory(
				 GrabHandleFactory factory);

    /**
     * Compute and return the normal angle of the head line.
     */
    public double getHeadNormal(Point2D p, List vertices);
    
    /**
     * Compute and return the normal angle of the tail line.
     */
    public double getTailNormal(Point2D p, List vertices);
}
