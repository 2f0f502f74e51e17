package sydavio.actions;

import diva.graph.JGraph;
import diva.graph.model.BasicGraph;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.GraphModel;
import diva.graph.model.IndexedGraph;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.SydaVioUtilities;
import sydavio.io.CycleFileWriter;
import sydavio.io.xml.XMLFileFilter;
import sydavio.subgraph.Cycle;
import sydavio.subgraph.CycleFrame;
import sydavio.subgraph.Path;
import sydavio.subgraph.Subgraph;
import sydavio.subgraph.SubgraphEdge;
import sydavio.subgraph.SubgraphFactory;
import sydavio.subgraph.SubgraphNode;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Searches the current graph for cycles, keeping them in memory and/or
 * writing them to a file.
 */
public class FindCyclesAction extends AbstractGraphAction implements Runnable {
    /**
     * Stays null unless saving in memory is on; findCycles() then starts a new set for each
     * search.
     */
    private Set _cycles = null;
    private ActionEvent _actionEvent = null;
    private CycleFileWriter _writer = null;
    private boolean _saveToFile = false;
    private boolean _saveInMemory = false;
    /**
     * -1 means no limit; otherwise it is the largest number of nodes a reported cycle may have.
     */
    private int _maxLength = -1;

    // constants
    private final static String _leftBracket = "[";
    private final static String _rightBracket = "]";
    private final static String _space = " ";
    private final static String _cycleString = "-cycle: ";


    /**
     * Creates a new FindCyclesAction object.
     */
    public FindCyclesAction() {
    }

    /**
     * Creates a new FindCyclesAction object.
     *
     * @param actionCommand the action label.
     */
    public FindCyclesAction(String actionCommand) {
        super(actionCommand);
    }

    /**
     * Creates a new FindCyclesAction object.
     *
     * @param actionCommand the action label.
     * @param icon          the action icon.
     */
    public FindCyclesAction(String actionCommand, Icon icon) {
        super(actionCommand, icon);
    }

    /**
     * Asks for the search settings and starts the cycle search in a new thread.
     *
     * @param e the action event that the system will send.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        // Kept because findCycles() reads the event source from the worker thread.
        _actionEvent = e;

        CSAConfigDialog dialog = new CSAConfigDialog(this);

        // The search starts only when the configuration dialog returns true.
        if (dialog.showDialog()) {
            if (_saveToFile) {
                JFileChooser chooser =
                        new JFileChooser(_sydavio.getPathToGraphs());
                chooser.addChoosableFileFilter(new XMLFileFilter());

                if (chooser.showOpenDialog(_sydavio.getParentComponent()) == JFileChooser.APPROVE_OPTION) {
                    _writer = new CycleFileWriter(chooser.getSelectedFile());
                } else {
                    // Cancelling the file chooser only turns off file output; the search still
                    // runs.
                    _saveToFile = false;
                }
            }

            // The search runs off the event thread; run() hands the result frame back through
            // invokeLater.
            new Thread(this).start();
        }
    }

    /**
     * The path alternates node, edge, node, and so on. Each element wraps another Subgraph
     * element, so two getOriginal steps reach the graph's own node or edge. Example: path [A, e1,
     * B] closed by e2 gives cycle A e1 B e2 A, with the start node at both ends.
     */
    private void addCycle(Path path, SubgraphEdge edge, SubgraphNode thisNode) {
        Object obj = null;
        SubgraphNode subNode = null;
        SubgraphEdge subEdge = null;
        SubgraphNode node = null;
        SubgraphEdge gcEdge = null;
        Cycle cycle = new Cycle();

        for (Iterator it = path.iterator(); it.hasNext();) {
            obj = it.next();

            if (obj instanceof SubgraphNode) {
                subNode = (SubgraphNode) obj;
                node = (SubgraphNode) subNode.getOriginalNode();
                cycle.add(node.getOriginalNode());
            } else {
                subEdge = (SubgraphEdge) obj;
                gcEdge = (SubgraphEdge) subEdge.getOriginalEdge();
                cycle.add(gcEdge.getOriginalEdge());
            }
        }

        // add the subgraph edge and node for the end
        gcEdge = (SubgraphEdge) edge.getOriginalEdge();
        cycle.add(gcEdge.getOriginalEdge());

        node = (SubgraphNode) thisNode.getOriginalNode();
        cycle.add(node.getOriginalNode());

        if (_saveInMemory) {
            _cycles.add(cycle);
        }

        if (_saveToFile) {
            _writer.writeCycle(cycle);
        }
    }

    /**
     * Returns true if any cycle back to start was found from root, or if the length limit cut the
     * search from root short. On entry the path ends with the edge into root, or is empty for the
     * start node. On return both root and that edge are popped again.
     */
    private boolean circuit(Node root, Node start, Path path) {
        Edge edge = null;
        Iterator iter = null;
        Node succ = null;
        Set blocked = null;
        boolean found = false;


        path.add(root);
        setBlocked(root, true);

        // Check edges from this node
        iter = root.outEdges();

        while (iter.hasNext()) {
            edge = (Edge) iter.next();
            succ = edge.getHead();

            // The start node is blocked while the search runs, so it is only reached here, as the
            // end of a cycle.
            if (succ.equals(start)) {
                addCycle(path, (SubgraphEdge) edge, (SubgraphNode) succ);
                found = true;
            } else if (!getBlocked(succ)) {
                // With k nodes the path has 2k-1 entries. The test allows a further node only
                // while k is at most maxLength-1. Example, maxLength 3: [A] (1) and [A,e,B] (3)
                // pass, [A,e,B,e,C] (5) does not, so cycles have at most 3 nodes.
                if ((_maxLength == -1) || (path.size() < 2 * _maxLength - 2)) {
                    // Pushed before the recursive call, which pops it before returning.
                    path.add(edge);

                    if (circuit(succ, start, path)) {
                        found = true;
                    }
                } else {
                    // Cut off by the limit, not by a dead end: root is freed as after a found
                    // cycle, so a shorter path can still pass through it.
                    found = true;
                }
            }
        }

        // A found cycle or a cut frees root for other paths. Otherwise root stays blocked and is
        // listed under each successor, so it is freed when any of them is unblocked.
        if (found) {
            unblock(root);
        } else {
            iter = root.outEdges();

            while (iter.hasNext()) {
                succ = ((Edge) iter.next()).getHead();
                blocked = getBlockedNodes(succ);

                // Every successor lies in the component set up in findCycles(), so this is a
                // mutable HashSet, not the empty-set fallback, which would throw on add.
                if (!blocked.contains(root)) {
                    blocked.add(root);
                }
            }
        }

        path.remove(path.size() - 1);

        if (!path.isEmpty()) {
            // Pops the edge that led into root; the top-level call has none.
            path.remove(path.size() - 1);
        }

        return (found);
    }

    /**
     * Finds the cycles of the given graph.
     *
     * @param graph the graph to search.
     *
     * @return the cycles found, or null if they are not kept in memory.
     */
    public Set findCycles(IndexedGraph graph) {
        List nodes = new ArrayList();
        Iterator iter = null;
        Set sccs = null;
        SCCAction sccAction = getSCCAction();
        GraphModel scModel = null;
        SubgraphNode startNode = null;
        SubgraphNode subNode = null;
        Path path = new Path();

        SydaVioUtilities.getSydaVioApp((Component) _actionEvent.getSource());

        if (_saveInMemory) {
            _cycles = new HashSet();
        }

        if (_saveToFile) {
            _writer.writeBeginning();
        }

        // build a subgraph from the nodes of the given graph
        iter = graph.nodes();

        while (iter.hasNext()) {
            nodes.add(iter.next());
        }

        // Start nodes are removed from this model one by one below.
        scModel = SubgraphFactory.getInstance().createFromNodes(nodes);

        Subgraph subGraph = (Subgraph) scModel.getGraph();
        Subgraph component = null;
        Iterator subGraphIt = null;
        boolean foundSubgraph = true;

        int i = 0;

        // Each start node is removed after its search, so a cycle is reported once, from whichever
        // of its nodes is searched first.
        for (i = subGraph.getNodeCount() - 1; i >= 0; i--) {
            startNode = (SubgraphNode) subGraph.getNode(i);

            // Recomputed every pass, because the last removal can split a component.
            sccAction.findStronglyConnectedComponents(subGraph);

            sccs = sccAction.getSubgraphs();

            // find the strongly connected component containing the start node
            foundSubgraph = false;
            component = null;
            subGraphIt = sccs.iterator();

            while (subGraphIt.hasNext() && !foundSubgraph) {
                Subgraph candidate = (Subgraph) subGraphIt.next();
                iter = candidate.nodes();

                while (iter.hasNext() && !foundSubgraph) {
                    subNode = (SubgraphNode) iter.next();

                    // Component nodes wrap subGraph nodes, so the match goes through
                    // getOriginalNode().
                    if (subNode.getOriginalNode().equals(startNode)) {
                        component = candidate;
                        foundSubgraph = true;
                    }
                }
            }

            // Only a component of two or more nodes is searched. subNode is then the component's
            // node for startNode.
            if ((component != null) && (component.getNodeCount() > 1)) {
                iter = component.nodes();

                while (iter.hasNext()) {
                    Node member = (Node) iter.next();
                    // Blocked state is reset for the whole component before each search. Each node
                    // gets its own mutable set.
                    setBlocked(member, false);
                    setBlockedNodes(member, new HashSet());
                }

                circuit(subNode, subNode, path);
            }

            scModel.removeNode(startNode);

            // circuit() always restores the path, so this is only a diagnostic.
            if (!path.isEmpty()) {
                System.out.println(
                        "path was not empty!!!!!!!!!!!!!!!!");
            }
        }

        if (_saveToFile) {
            _writer.writeEnding();
        }

        // null when cycles are not kept in memory.
        return _cycles;
    }

    private boolean getBlocked(PropertyContainer node) {
        boolean blocked = false;
        // A node with no property yet counts as unblocked.
        Boolean result = (Boolean) node.getProperty("blocked");

        if (result != null) {
            blocked = result.booleanValue();
        }

        return blocked;
    }

    /**
     * Returns the cycles found by the last search.
     *
     * @return the cycles, or null if none were kept in memory.
     */
    public Set getCycles() {
        return _cycles;
    }

    /**
     * Returns the first SCCAction registered with the modeler, or null. findCycles() needs one to
     * exist.
     */
    private SCCAction getSCCAction() {
        Iterator iter = _sydavio.getActions();
        Object action = null;
        SCCAction sccAction = null;

        while (iter.hasNext()) {
            action = iter.next();

            if (action instanceof SCCAction) {
                sccAction = (SCCAction) action;

                break;
            }
        }

        return sccAction;
    }

    private Set getBlockedNodes(PropertyContainer node) {
        Set blockedNodes = null;
        blockedNodes = (Set) node.getProperty("blockedNodes");

        if (blockedNodes == null) {
            // The fallback is immutable, so callers may add only to sets installed by
            // setBlockedNodes().
            blockedNodes = Collections.EMPTY_SET;
        }

        return blockedNodes;
    }

    /**
     * Returns the maximum cycle length, or -1 for no limit.
     *
     * @return the maximum cycle length.
     */
    public int getMaxLength() {
        return _maxLength;
    }

    /**
     * Returns whether found cycles are kept in memory.
     *
     * @return true if cycles are kept in memory.
     */
    public boolean isSaveInMemory() {
        return _saveInMemory;
    }

    /**
     * Returns whether found cycles are written to a file.
     *
     * @return true if cycles are written to a file.
     */
    public boolean isSaveToFile() {
        return _saveToFile;
    }

    public void run() {
        System.out.println("cycle search algorithm started...");

        long time1 = System.currentTimeMillis();

        // Runs on the worker thread against the graph shown when the search starts.
        Set cycles = findCycles((IndexedGraph) ((JGraph) _sydavio.getScrollableJGraph()).getGraphModel().getGraph());

        long time2 = System.currentTimeMillis();

        System.out.println("cycle search algorithm finished in " +
                ((time2 - time1) / 1000.0) + " seconds");

        // show the found cycles in a frame
        if (_saveInMemory) {
            // cycles is _cycles, which is non-null whenever saving in memory is on.
            if (!cycles.isEmpty()) {
                CycleFrame frame = new CycleFrame(cycles.toArray(),
                        _sydavio.getGraphView(),
                        _sydavio.getJScrollPane().getViewport());
                frame.setTitle("cycles");

                frame.setLocation(_sydavio.getParentComponent().getX() + 50,
                        _sydavio.getParentComponent().getY() + 50);
                // The frame is passed as a Runnable, so it is shown on the event thread.
                SwingUtilities.invokeLater(frame);
            }
        }
    }

    private void setBlocked(PropertyContainer node, boolean block) {
        if (block) {
            node.setProperty("blocked", Boolean.TRUE);
        } else {
            node.setProperty("blocked", Boolean.FALSE);
        }
    }

    private void setBlockedNodes(PropertyContainer node, Set blocked) {
        node.setProperty("blockedNodes", blocked);
    }

    /**
     * Sets the maximum cycle length.
     *
     * @param maxLength the maximum cycle length, or -1 for no limit.
     */
    public void setMaxLength(int maxLength) {
        _maxLength = maxLength;
    }

    /**
     * Sets whether found cycles are kept in memory.
     *
     * @param saveInMemory true to keep cycles in memory.
     */
    public void setSaveInMemory(boolean saveInMemory) {
        _saveInMemory = saveInMemory;
    }

    /**
     * Sets whether found cycles are written to a file.
     *
     * @param saveToFile true to write cycles to a file.
     */
    public void setSaveToFile(boolean saveToFile) {
        _saveToFile = saveToFile;
    }

    /**
     * Frees node and, recursively, every node waiting on it. Each waiting set is emptied as it is
     * walked.
     */
    private void unblock(Node node) {
        Iterator iter = null;
        Set blocked = null;
        Node succ = null;

        setBlocked(node, false);

        blocked = getBlockedNodes(node);
        iter = blocked.iterator();

        while (iter.hasNext()) {
            succ = (Node) iter.next();
            // node was unblocked first, so the recursion never returns to it or changes this set
            // while it is being walked.
            iter.remove();

            if (getBlocked(succ)) {
                unblock(succ);
            }
        }
    }
}
