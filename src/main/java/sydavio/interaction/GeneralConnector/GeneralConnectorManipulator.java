package sydavio.interaction.GeneralConnector;

import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.canvas.connector.ConnectorManipulator;
import diva.canvas.interactor.DragInteractor;
import diva.canvas.manipulator.GrabHandle;

import java.util.Iterator;

/**
 * A class to manipulate an arbitrary connector.
 *
 */

public class GeneralConnectorManipulator extends ConnectorManipulator
{
    /** 
     * The drag interactor for moving the vertices.
     */
    protected GeneralConnectorInteractor _vertexInteractor = null;

    /**
     * Create a new connector manipulator.
     */
    public GeneralConnectorManipulator()
    {
	 super ();
	 _vertexInteractor = new GeneralConnectorInteractor();
    }

    /**
     * Returns a new instance of this class as a GeneralConnectorHighlighter.
     * If the class cannot be instantiated for some reason,
     * returns a plain GeneralConnectorHighlighter.
     */
    public FigureDecorator newInstance(Figure fig)
    {
	GeneralConnectorHighlighter ch;
	try {
	    // Reflection lets subclasses decorate with their own type. A plain
	    // GeneralConnectorManipulator fails the cast and falls back to the catch branch.
	    ch = (GeneralConnectorHighlighter)this.getClass().newInstance();
	    ch.setGrabHandleFactory( getGrabHandleFactory() );
	    ch.setHandleInteractor( getHandleInteractor() );
	} catch (Exception ex) {
	    ch = new GeneralConnectorHighlighter();
	    ch.setGrabHandleFactory( getGrabHandleFactory() );
	    ch.setHandleInteractor( getHandleInteractor() );
	}
	return ch;
     }

    /**
     * Set the child figure.  There is no reason to call this method
     * directly.  It's best to call setParent in the child.
     */
    public void setChild (Figure f)
    {
	// A null child detaches the manipulator and drops all handles.
	if (f == null) {
	    super.setChild(null);
	    clearGrabHandles();
	    return;
	}
	super.setChild(f);
	if (! (f instanceof GeneralConnector)) {
	    throw new IllegalArgumentException (
	    "GeneralConnector required by " +
		    "GeneralConnectorManipulator");
	}

	// Add handles for the intermediate vertices only,
	// skipping the tail and the head.

	Iterator vertexIter =  ((GeneralConnector)f).getVertices().iterator();
	// This skips the tail vertex. An empty vertex list throws here.
	vertexIter.next();
	GrabHandle handle = null;
	while (vertexIter.hasNext()) {
	    GeneralConnectorSite site = (GeneralConnectorSite)vertexIter.next();
	    // The last vertex is the head and gets no handle. With four vertices, only indices 1 and 2
	    // get handles.
	    if(vertexIter.hasNext()) //not head
	    {
	       handle =  ((GeneralConnector)f).getCustomGrabHandleFactory().
		   createGrabHandle(site);
	       // The interactor finds the connector through this parent, so it must be set before any
	       // drag.
	       handle.setParent(this);	    
	       handle.setInteractor(_vertexInteractor);
	       addGrabHandle(handle);
	    }
	}
    }

    /**
     * Set a custom interactor for vertex handles. 
     */
    public void setCustomHandleInteractor(
	GeneralConnectorInteractor interactor)
    {
	// This affects only handles created by later calls to setChild.
	_vertexInteractor = interactor;
    }


    //////////////////////////////////////////////////////////////////
    ////                        public methods                    ////

    /**
     * Get a custom interactor for vertex handles. This is in the canvas
     * interactor model, where this is the event listener that
	 * handles an event from this figure source.
     */
    public DragInteractor getCustomHandleInteractor()
    {
		return _vertexInteractor;
    }
}
