package sydavio.actions;

import diva.graph.JGraph;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.WalkSelectionFrame;
import sydavio.subgraph.Path;
import sydavio.subgraph.SubgraphFactory;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Uses the algorithm to find strongly connected components to locate
 * each strongly connected component.
 *
 */

public class SCCAction extends AbstractGraphAction implements Runnable {

    private static Integer ZERO = new Integer(0);
    
    private static Integer ONE = new Integer(1);
    
    private static Integer TWO = new Integer(2);
    
    // counter used by algorithm
    private int _time = 0;

    // used by algorithm
    private int _i = 0;

    // contains paths through strongly connected components
    private Set _sccs = null;

    // used by algorithm
    private List _ordering = null;

    public SCCAction() { }

    /**
     * Creates an action with the specified name.
     *
     * @param name  the name of the action
     */
	public SCCAction(String name) {
        super(name);
    }

    /**
     * Creates an action with the specified name and icon.
     *
     * @param name  the name of the action
     * @param icon  the icon to be used to represent this action
     */
	public SCCAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Activates an instance of the java.lang.Thread class to execute
     * the algorithm for finding strongly connected components.
     *
     * @param e the action event
     */
	public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        // The search and the frame setup run off the event thread, so a large graph does not block
        // the interface.
        Thread thread = new Thread(this);
        thread.start();
    }


    /**
     * Performs a depth first search of &quot;g&quot; by processing
     * the nodes, and finding strongly connected components.
     *
     * @param g the graph
     * @param ordering the ordererd nodes produced by this algorithm
     * @return the strongly connected components
     */
    private Set dfs(Graph g, List ordering) {
        Set sccs = new HashSet();

        Path path = null;

        Iterator it = g.nodes();

        Node node = null;

        while (it.hasNext()) {
            node = (Node)it.next();
            settvisit(node, 0);
            settexpl(node, 0);
        }

        // Timestamps restart at zero so this second pass gives fresh visit and exploration times;
        // the marks from the first pass were cleared just above.
        _time = 0;
        
        // Roots are taken in decreasing order of finish time from the first pass, so each search
        // on the reversed edges stays inside one component.
        Iterator nodes = ordering.iterator();
        node = null;

        while (nodes.hasNext()) {
            node = (Node)nodes.next();

            // node in ordering must come from g
            if (gettvisit(node) == 0) {
                path = new Path();
                dfsproc(node, path);
                // A single node reached on its own is not reported, so components of one node,
                // even ones with a self loop, never appear in the result.
                if (path.size() > 1)
                    sccs.add(path);
            }
        }
        return sccs;
    }


    /**
     * Performs a depth first search on &quot;node&quot; by storing results in
     * the variable, &quot;path&quot;.
     *
     * @param node the node
     * @param path stores the visited node
     */
    private void dfsproc(Node node, Path path) {
        Node next = null;
        Edge a = null;
        
        Iterator edges = null;

        _time++;
        settvisit(node, _time);
        
        // store the node in the path
        path.add(node);

        // Following in-edges walks the reversed graph; the tail of an in-edge is the predecessor.
        edges = node.inEdges();

        while (edges.hasNext()) {
            a = (Edge)edges.next();
            next = a.getTail();

            // Only unvisited nodes are entered, so each node joins exactly one path and recursion
            // depth is bounded by the node count.
            if (gettvisit(next) == 0) {
                dfsproc(next, path);
            }
        }

        _time++;
        settexpl(node, _time);
    }

    /**
     * Computes an ordering of the nodes by using a depth-first search.
     *
     * @param g the graph
     * @return the ordered nodes
     */
    private List dfsa(Graph g) {
        Iterator it = null;
        Node node = null;
        int n = 0;

        ///////////////////////////////////////////////////////
        // initialize each node
        it = g.nodes();
        while (it.hasNext()) {
            node = (Node)it.next();
            settvisit(node, 0);
            settexpl(node, 0);
            n++;
        }

        // The list is filled with placeholders so set() can write by index; every slot is
        // overwritten because each node finishes exactly once.
        List ordering = new ArrayList(Collections.nCopies(n, new Object()));

        _time = 0;
        // Filling starts from the end, so the node that finishes last lands at index 0. With three
        // nodes finishing A, B, C the list is C, B, A.
        _i = n;

        it = g.nodes();
        node = null;
        while (it.hasNext()) {
            node = (Node)it.next();
            if (gettvisit(node) == 0) {
                dfsaproc(node, ordering);
            }
        }
        return ordering;
    }

    /**
     * Stores the visited nodes in &quot;ordering&quot;.
     *
     * @param node the node
     * @param ordering stores the visited nodes
     */
    private void dfsaproc(Node node, List ordering) {
        Node next = null;
        Edge a = null;

        Iterator edges = null;

        _time++;
        settvisit(node, _time);

        edges = node.outEdges();

        while (edges.hasNext()) {
            a = (Edge)edges.next();
            next = a.getHead();

            if (gettvisit(next) == 0) {
                dfsaproc(next, ordering);
            }
        }

        _time++;
        settexpl(node, _time);

        // Decrementing before set keeps _i inside 0 to n-1; after the last node finishes it is 0.
        _i--;
        
        ordering.set(_i, node);
        
    }

    /**
     * Finds all strongly connected components of &quot;g&quot;.
     *
     * @param g the graph
     * @return the strongly connected components
     */
	public Set findStronglyConnectedComponents(Graph g) {
        // The two passes must run in this order: dfs reads the tvisit and texpl properties only
        // after dfsa has placed every node in the ordering.
        _ordering = dfsa(g);
        _sccs = dfs(g, _ordering);
        return _sccs;
    }

    /**
     * An ordering of the nodes used to find the strongly connected
     * components.
     *
     * @return an ordering of the nodes
     */
	public List getNodeOrdering() {
        return _ordering;
    }

    /**
     * A set of paths through the strongly connected components.
     *
     * @return the strongly connected components
     */
	public Set getSCCs() {
        return _sccs;
    }

    /**
     * The strongly connected components represented by subgraphs.
     *
     * @return the subgraphs
     */
	public Set getSubgraphs() {
        Set subgraphs = new HashSet();
        Iterator it = _sccs.iterator();
        Path path = null;

        while (it.hasNext()) {
            path = (Path)it.next();
            // Paths of one node are already dropped by dfs; this check keeps the rule if _sccs is
            // built another way. Calling this before any search fails because _sccs is null.
            if (path.size() > 1) {
                subgraphs.add(SubgraphFactory.getInstance().createFromNodes(path).getGraph());
            }
        }
        return subgraphs;
    }

    private int gettexpl(PropertyContainer pc) {
        // Throws if the property was never set, so these getters are valid only after the
        // initialization loops at the start of dfs or dfsa.
        return ((Integer)pc.getProperty("texpl")).intValue();
    }

    private int gettvisit(PropertyContainer pc) {
          return ((Integer)pc.getProperty("tvisit")).intValue();
    }

    /**
     * Executes the algorithm by creating a dialog. Synchronized, so a search started while another
     * runs waits for it instead of sharing its counters and marks.
     */
	public synchronized void run() {
        JGraph jg = (JGraph)_sydavio.getScrollableJGraph();
        Graph graph = jg.getGraphModel().getGraph();
                
        _sccs = this.findStronglyConnectedComponents(graph);
        
        // No frame is shown when no component has more than one node.
        if (!_sccs.isEmpty()) {
            WalkSelectionFrame walkFrame = new
                WalkSelectionFrame(_sccs.toArray(),
                                   ((JGraph)_sydavio
                                    .getScrollableJGraph())
                                   .getGraphPane().getGraphView(),
                                   _sydavio.getJScrollPane().getViewport());
            walkFrame.setTitle("strongly connected components");
            walkFrame.setLocation(_sydavio.getParentComponent().getX() + 50,
                                  _sydavio.getParentComponent().getY() + 50);        
            // The frame is a Runnable handed to the event thread, since Swing components are to be
            // shown from that thread.
            SwingUtilities.invokeLater(walkFrame);
        }
    }

    private void settexpl(PropertyContainer pc, int value) {
        pc.setProperty("texpl", new Integer(value));
    }

    private void settvisit(PropertyContainer pc, int value) {
        pc.setProperty("tvisit", new Integer(value));
    }
}
