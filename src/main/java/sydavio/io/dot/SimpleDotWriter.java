package sydavio.io.dot;

import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;

import sydavio.SydaVio;
import sydavio.io.AbstractGraphWriter;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A DotWriter that can be used to write out a dot file that contains no 
 * extra information like ranks and clusters. However, it creates the two
 * maps between the dot graph's nodes and edges and diva's.
 *
 */
public class SimpleDotWriter extends AbstractGraphWriter implements DotGraphWriter {

	/**
	 * The map of node names to diva nodes.
	 */
	private Map _nodeMap = null;
	
	/**
	 * The map of edge names to diva edges.
	 */
	private Map _edgeMap = null;
	
	/**
	 * Returns the completed edge map. Execution of <code>writeGraph</code>
	 * must be completed before this call.
	 * 
	 * @return The Map holding the dot/diva edge associations.
	 */
	public Map getEdgeMap() {
		return _edgeMap;
	}
	
	/**
	 * Returns the completed node map. Execution of <code>writeGraph</code>
	 * must be completed before this call.
	 * 
	 * @return The Map holding the dot/diva node associations.
	 */
	public Map getNodeMap() {
		return _nodeMap;
	}
	
	/**
	 * Writes the entire Graph to the Writer, complete with the requisite
	 * header and footer information.
	 * 
	 * @param modeler The modeler containing the Graph.
	 * @param output The Writer to write the graph.
	 */
	public void writeGraph(SydaVio modeler, Writer output) {
		if (!isWritingTopology()) return;
		
		Graph g = modeler.getGraph();
		PrintWriter out = new PrintWriter(output);
		_nodeMap = new HashMap();
		_edgeMap = new HashMap();
		
		out.println("digraph G {");
		
		//write all the nodes to the dot file. There are no rank or
		//cluster specifiers, this is just a plain graph.
		_nodeMap.clear();
		for (Iterator i = g.nodes(); i.hasNext();) {
			Node nextNode = (Node) i.next();
			String nodeName = DotUtilities.getNodeName(nextNode);
			
			// Figure width in points becomes dot inches at 72 per inch, e.g. 144 becomes 2.0.
			double nextWidth = modeler.getGraphView().getNodeFigure(nextNode).getBounds().getWidth() / 72.0; 
			String nodeSize = "[" + "width=" + String.valueOf(nextWidth);
			//we always want the height to be the same. the dot file needs the 
			//same height everywhere, getting it all to be somewhat level.
			nodeSize += ", height=" + .6; 
			nodeSize += "]";
			
			_nodeMap.put(nodeName, nextNode);
			// A node default statement before each node gives that node its own width.
			out.println("node " + nodeSize + ";");
			out.println(DotUtilities.addQuotes(nodeName) + ";");
		}
		
		//writes out the list of Edges.
		_edgeMap.clear();
		for (Iterator i = g.nodes(); i.hasNext();) {
			Node nextNode = (Node) i.next();
			
			for (Iterator j = nextNode.outEdges(); j.hasNext();) {
				Edge nextEdge = (Edge) j.next();
				String edgeName = DotUtilities.getEdgeName(nextEdge);
				
				_edgeMap.put(edgeName, nextEdge);
				out.println(DotUtilities.getQuotedEdgeName(nextEdge) + ";");
			}
		}
		
		out.println("}");
		out.flush();
		// Closing the PrintWriter closes the caller's Writer too.
		out.close();			
	}
}
