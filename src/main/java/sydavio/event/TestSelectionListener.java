/*
 * Selection listener that prints each figure added to or removed from a selection to standard
 * output. Connectors print as the semantic objects at their edge's tail and head joined by an
 * arrow, and other figures print as their node's semantic object. The additions pass and the
 * removals pass use the same type checks and casts.
 */
package sydavio.event;

import diva.canvas.Figure;
import diva.canvas.connector.Connector;
import diva.canvas.selection.SelectionEvent;
import diva.canvas.selection.SelectionListener;
import diva.graph.model.Edge;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.view.EdgeFigure;
import sydavio.view.NodeFigure;

import java.util.Iterator;

public class TestSelectionListener implements SelectionListener {

    public void selectionChanged(SelectionEvent event) {
        Edge edge = null;
        Node node = null;
        Connector connector = null;
        Figure figure = null;
        
        Iterator iterator = event.getSelectionAdditions();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            // Connector is tested first because a connector is itself a figure; the reverse order
            // would send edges into the node branch.
            if ( object instanceof Connector ) {
                connector = (Connector) object;
                // The casts require each selected connector to be an EdgeFigure whose user object
                // is an Edge with tail and head that are semantic object containers; anything else
                // throws ClassCastException.
                edge = (Edge) ((EdgeFigure) connector).getUserObject();
                System.out.println(
                        "added " + 
                        ((SemanticObjectContainer) edge.getTail()).getSemanticObject() + 
                        " -> " +
                        ((SemanticObjectContainer) edge.getHead()).getSemanticObject());
            } else if ( object instanceof Figure ) {
                figure = (Figure) object;
                // Likewise each other selected figure must be a NodeFigure holding a Node.
                node = (Node) ((NodeFigure) figure).getUserObject();
                System.out.println("added " + node.getSemanticObject());
            }
        }
        
        // Removals are walked after additions, so one event reports its added items before its
        // removed ones.
        iterator = event.getSelectionRemovals();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if ( object instanceof Connector ) {
                connector = (Connector) object;
                edge = (Edge) ((EdgeFigure) connector).getUserObject();
                System.out.println(
                        "removed " + 
                        ((SemanticObjectContainer) edge.getTail()).getSemanticObject() + 
                        " -> " +
                        ((SemanticObjectContainer) edge.getHead()).getSemanticObject());
            } else if ( object instanceof Figure ) {
                figure = (Figure) object;
                node = (Node) ((NodeFigure) figure).getUserObject();
                System.out.println("removed " + node.getSemanticObject());
            }
        }
    }
}
