package sydavio.io.dot;

import diva.graph.model.BasicGraph;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;

import sydavio.SydaVio;
import sydavio.io.AbstractGraphWriter;
import sydavio.layout.Cluster;
import sydavio.layout.Rank;
import sydavio.mapping.Sentence;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A DotWriter that instantiates a rank-cluster file and then immediately uses
 * that information to write a dot graph. Additionally, it creates the two
 * maps between the dot graph's nodes and edges and diva's.
 *
 */
public class RankClusterDotWriter extends AbstractGraphWriter implements DotGraphWriter {

	/**
	 * The list of ranks read in from the rank-cluster file.
	 */
	private List _ranks = null;
	
	/**
	 * The list of clusters read in from the rank-cluster file.
	 */
	private List _clusters = null;
	
	/**
	 * The counter to uniquely label clusters in the dot file.
	 */
	private int _clusterNum = 0;
	
	/**
	 * The map of node names to diva nodes.
	 */
	private Map _nodeMap = null;
	
	/**
	 * The map of edge names to diva edges.
	 */
	private Map _edgeMap = null;
	
	/**
	 * Creation of the rank-cluster writer requires a reader.
	 * 
	 * @param reader The source of the rank-cluster file.
	 */
	public RankClusterDotWriter(Reader reader) {
		// Parsing happens here, so a malformed file ends construction with an
		// IllegalStateException.
		RankClusterReader rcReader = new RankClusterReader(reader);
		_ranks = rcReader.getRanks();
		_clusters = rcReader.getClusters();
	}
	
	/**
	 * Here, some set of <code>Sentences</code> is evaluated for
	 * <code>Node n</code>. If any of them are true, return true.
	 * 
	 * @param n The node to evaluate
	 * @param s The set containing the sentences to evaluate against.
	 * @return If any of the sentences at <code>s</code> is true, return true,
	 * otherwise return false.
	 */
	private boolean evaluate(Node n, Set s) {
		boolean value = false;
		// Stops at the first true sentence; an empty set yields false, so a rank or cluster with
		// no sentences claims no nodes.
		for (Iterator i = s.iterator(); i.hasNext() && !value;) {
			Sentence next = (Sentence) i.next();
			value = value || next.evaluate(n);
		}
		return value;
	}
	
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
	 * Writes a cluster to the dot file. It does this by writing the cluster
	 * elements to the file, plus any child clusters.
	 * 
	 * @param c The root cluster to write
	 * @param g The Graph containing the full info for all elements.
	 * @param output The destination for the info.
	 * @param clusterAssigned Map containing the clusters that have already
	 * had their corresponding sentences evaluated. No nodes should occur in
	 * more than 1 cluster.
	 */
	private void writeCluster(Cluster c, Graph g, PrintWriter output, Map clusterAssigned) {
		
		// The counter is post-incremented so nested subclusters also get distinct names; dot only
		// draws a subgraph as a box when its name starts with "cluster".
		output.println("subgraph cluster" + _clusterNum++ + " {");
		output.println("label = " + DotUtilities.addQuotes(c.getLabel()) + ";");
		
		// Parent nodes are claimed before subclusters recurse, so a node matching both stays in
		// the outer cluster.
		for (Iterator i = g.nodes(); i.hasNext();) {
			Node nextNode = (Node) i.next();
			
			//ensures the sentence is evaluated only once against each node
			//that is, it ensures any item goes into only one cluster.
			if ((clusterAssigned.get(nextNode) == null) && 
				evaluate(nextNode, c.getSentences())) {
				
				output.print(DotUtilities.getQuotedNodeName(nextNode) + "; ");
				clusterAssigned.put(nextNode, c);
			}
		}
		
		// Subclusters are written inside the parent's braces, which is how dot nests them.
		for (Iterator i = c.getSubclusters().iterator(); i.hasNext();) {
			writeCluster((Cluster) i.next(), g, output, clusterAssigned);
		}
		
		output.println("}");
	}
	
	/**
	 * Writes the entire Graph and rank-cluster information to the Writer,
	 * complete with the requisite header and footer information.
	 * 
	 * @param modeler The modeler containing the Graph.
	 * @param output The Writer to write the graph and clusters.
	 */
	public void writeGraph(SydaVio modeler, Writer output) {
		// When topology is not being written, nothing is emitted and the node and edge maps keep
		// their previous values.
		if (!isWritingTopology()) return;
				
		PrintWriter out = new PrintWriter(output);
		Graph g = modeler.getGraph();
		// The cast assumes the modeler's graph is a BasicGraph; the node count only sizes the
		// maps.
		Map rankAssigned = new HashMap(((BasicGraph) g).getNodeCount());
		Map clusterAssigned = new HashMap(((BasicGraph) g).getNodeCount());
		_nodeMap = new HashMap();
		_edgeMap = new HashMap();
		
		out.println("digraph G {");
		out.println("ratio = auto;");
		out.println("center = true;");
		out.println("ranksep = " + 2.5 + ";");
		out.println("rotate = 90;");
		out.println();
		
		// Chaining the rank labels as plaintext nodes, e.g. "A -> B -> C", forces dot to order the
		// ranks top to bottom; a single rank prints just "A;". Each label is quoted as in its rank
		// row below, so "top row" -> B names the same node as that row.
		out.println("subgraph ranks {");
		out.println("node [shape = plaintext];");
		int stop = _ranks.size();
		for (int i = 0; i < stop; i++) {
			out.print(DotUtilities.addQuotes(_ranks.get(i).toString()));
			if (i < _ranks.size() - 1) out.print(" -> ");
		}
		out.println(";");
		out.println("}");
		out.println();
				
		// Reset on every write so repeated calls produce the same cluster names.
		_clusterNum = 0;
		// for each cluster, run writeCluster on it. clusters may be nested.
		for (Iterator i = _clusters.iterator(); i.hasNext();)
			writeCluster((Cluster) i.next(), g, out, clusterAssigned);
		
		// for each rank, evaluate the sentences for each node in g.
		// stuff the rank inside a {rank = same} section with the names of
		// the nodes that satisfy the rank's sentences.
		for (Iterator i = _ranks.iterator(); i.hasNext();) {
			Rank rank = (Rank) i.next();
			
			// The quoted rank label joins its row, tying each member node to that label's level in
			// the chain above.
			out.print("{" + " rank = same; " + 
					DotUtilities.addQuotes(rank.toString()) + "; ");
			
			for (Iterator j = g.nodes(); j.hasNext();) {
				Node nextNode = (Node) j.next();
				
				//ensures the sentence is evaluated only once against each node
				//that is, it ensures any item goes into only one rank.
				if ((rankAssigned.get(nextNode) == null) && 
					evaluate(nextNode, rank.getSentences())){
					
					out.print(DotUtilities.getQuotedNodeName(nextNode) + "; ");
					rankAssigned.put(nextNode, rank);
				}
			}
			
			out.println("}");
		}
		out.println("");
		
		//	For each node write it to the dot file.
		_nodeMap.clear();
		for (Iterator i = g.nodes(); i.hasNext();) {
			Node nextNode = (Node) i.next();
			String nodeName = DotUtilities.getNodeName(nextNode);
						
			_nodeMap.put(nodeName, nextNode);
			// Every node enters the map, but only nodes not already named in a rank or cluster are
			// declared again here.
			if ((rankAssigned.get(nextNode) == null) && (clusterAssigned.get(nextNode) == null)) out.println(DotUtilities.addQuotes(nodeName) + ";");
		}
		out.println("");
		
		//writes out the list of Edges.
		_edgeMap.clear();
		// Walking out-edges of every node reaches each edge once, from its tail.
		for (Iterator i = g.nodes(); i.hasNext();) {
			Node nextNode = (Node) i.next();
			
			for (Iterator j = nextNode.outEdges(); j.hasNext();) {
				Edge nextEdge = (Edge) j.next();
				String edgeName = DotUtilities.getEdgeName(nextEdge);
				
				// Edge names are map keys, so two edges with the same name keep only the last one.
				_edgeMap.put(edgeName, nextEdge);
				out.println(DotUtilities.getQuotedEdgeName(nextEdge) + ";");
			}
		}
		
		out.println("}");
		out.flush();
		// Closing the PrintWriter also closes the caller's Writer.
		out.close();			
	}
}
