package sydavio.layout;

import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.graph.GraphView;
import diva.graph.layout.GlobalLayout;
import diva.graph.layout.LayoutTarget;
import diva.graph.model.Graph;

import sydavio.SydaVio;
import sydavio.io.dot.DotGraphReader;
import sydavio.io.dot.DotGraphWriter;
import sydavio.io.dot.RankClusterDotHandler;
import sydavio.io.dot.RankClusterDotWriter;

import java.awt.geom.Rectangle2D;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Iterator;

public class RankClusterDotLayout implements GlobalLayout {

	private DotGraphWriter _writer = null;
	private DotGraphReader _reader = null;
	private SydaVio _sydavio = null;
	
	/**
	 * The writer is made once, so later layout calls reuse the same rank data.
	 */
	public RankClusterDotLayout(SydaVio fcm, Reader rankClusterFile) {
		_sydavio = fcm;
		// Initialize writer.
		_writer = new RankClusterDotWriter(rankClusterFile);
		_writer.writeTopology(true);
	}
	
	/**
	 * Only valid after layout has run, because the reader is made there.
	 */
	public Rectangle2D getBoundingBox() {
		return _reader.getHandler().getBoundingBox();
    }
	
	/**
	 * Layout the graph by running dot on the rank cluster graph.
	 */
	public void layout(LayoutTarget view, Graph g) {
		if (!(view instanceof GraphView))
        	throw new IllegalArgumentException("layoutTarget must be of type GraphView");
        GraphView pane = (GraphView)view;

        // Initialize reader.
        _reader = new DotGraphReader(new RankClusterDotHandler(pane));

		// We need to remove all non-labelnodefigure clutters
		final Iterator layer = pane.getGraphicsPane().getForegroundLayer().figures();
		while(layer.hasNext()) {
			final Figure clutter = (Figure)layer.next();
			// Foreground figures that hold no user object and are not decorators are unlinked and
			// dropped before dot runs, so they never reach the output.
			if (!(clutter instanceof FigureDecorator) && clutter.getUserObject() == null) {
				// this means that we have a clutter that is not part 
				// of a figure decorator
				clutter.setParent(null);
				layer.remove();
			}
		}
		
		// Create dot process.
        Dot dot = new Dot(_sydavio.getPathToDot(), null);

        // Output dot representation of rank cluster graph.
		_writer.writeGraph(_sydavio, new BufferedWriter(new OutputStreamWriter(dot.getProcess().getOutputStream())));
		_reader.getHandler().setEdgeMap(_writer.getEdgeMap());
		_reader.getHandler().setNodeMap(_writer.getNodeMap());
		// Input layout information and update nodes.
		_reader.readGraph(new InputStreamReader(dot.getProcess().getInputStream()));
		_reader.configure(_sydavio);
    }
	
	
	
}
