package sydavio.interaction.GeneralConnector;

import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.DragInteractor;
import diva.canvas.manipulator.GrabHandle;

/**
 * The interactor that handles dragging of vertices on the General
 * Connector figure.
 */
public class GeneralConnectorInteractor extends DragInteractor
{
    /**
	 * Translate the node to a new position.
	 */
	public void translate(LayerEvent event, double dx, double dy) 
	{
		// The source is a handle that setChild gave this manipulator as parent. After the site
		// moves, rerouting makes the shape follow it.
		GrabHandle fs = (GrabHandle)event.getFigureSource();

		fs.translate(dx,dy);

		// and reroute...
		((GeneralConnector)
		 (((GeneralConnectorManipulator)fs.getParent()).getChild())).
		    reroute();
	}

}
