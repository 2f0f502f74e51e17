package sydavio.layout;

import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.canvas.selection.SelectionInteractor;
import diva.canvas.selection.SelectionModel;
import diva.graph.GraphView;
import diva.graph.layout.GlobalLayout;
import diva.graph.layout.LayoutTarget;
import diva.graph.model.Graph;

import sydavio.SydaVio;
import sydavio.io.dot.DotGraphReader;
import sydavio.io.dot.DotGraphWriter;
import sydavio.io.dot.SimpleDotHandler;
import sydavio.io.dot.SimpleDotWriter;

import java.awt.geom.Rectangle2D;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The Dot Layout algorithm.  This class is a wrapper
 * which calls the Dot program and interprets the results.
 */
public class SimpleDotLayout implements GlobalLayout {
    /**
     * The DotGraphWriter, used to write the graph out to Dot
     */
    private DotGraphWriter _writer = null;

    /**
     * The DotGraphReader, used to read back the layout result.
     */
    private DotGraphReader _reader = null;

    private SydaVio _sydavio = null;

    /**
     * Create a new dot graph layout for the given modeler,
     * using a simple dot writer.
     */
    public SimpleDotLayout(SydaVio sydavio) {
        _sydavio =  sydavio;
        _writer = new SimpleDotWriter();

        // Write the full topology of the graph.
        _writer.writeTopology(true);
    }

    /**
     * The reader is created by layout(), so calling this before the first layout throws
     * NullPointerException.
     */
    public Rectangle2D getBoundingBox() {
        return _reader.getHandler().getBoundingBox();
    }

    /**
     * Perform the layout of the given target using the given graph.
     */
    public void layout(LayoutTarget layoutTarget, Graph graph) {
        // Only a GraphView is accepted, because the graphics pane and the graph controller are
        // taken from the view below.
        if(!(layoutTarget instanceof GraphView)) {
            throw new IllegalArgumentException("layoutTarget must" +
                    " be of type GraphView");
        }

        GraphView view = (GraphView)layoutTarget;
        _reader = new DotGraphReader(new SimpleDotHandler(view));

        // Remove all figures that are not decorators and carry no user object.
        Iterator figures =
                view.getGraphicsPane().getForegroundLayer().figures();
        while (figures.hasNext()) {
            Figure f = (Figure)figures.next();
            // Each figure is detached from its parent before it is removed through the iterator.
            if ( !(f instanceof FigureDecorator) &&
                    f.getUserObject() == null) {
                f.setParent(null);
                figures.remove();
            }
        }

        // Create the Dot process and attach to it.
        Dot dot = new Dot(_sydavio.getPathToDot(), null);

        // The graph goes to dot's standard input first. The writer's node and edge maps are then
        // given to the handler before the output is read, so that dot's results can be matched
        // back to graph objects.
        _writer.writeGraph(_sydavio, new BufferedWriter
                (new OutputStreamWriter (dot.getProcess().getOutputStream())));
        _reader.getHandler().setEdgeMap(_writer.getEdgeMap());
        _reader.getHandler().setNodeMap(_writer.getNodeMap());
        _reader.readGraph(new InputStreamReader
                (dot.getProcess().getInputStream()));
        _reader.configure(_sydavio);

        // Reapply the selection model
        SelectionInteractor selectionInteractor =
                                                  ((GraphView)layoutTarget).getGraphController().getEdgeInteractor();
        SelectionModel selectionModel = selectionInteractor.getSelectionModel();
        // The selection is copied first, so the loop below does not iterate over the selection it
        // changes.
        Iterator iter = selectionModel.getSelection();
        List selectionList = new Vector();

        while (iter.hasNext())
            selectionList.add(iter.next());

        for (Object obj: selectionList) {
            // This should generate the necessary events!
            selectionModel.removeSelection(obj);
            selectionModel.addSelection(obj);
        }
    }

} // class SimpleDotLayout
