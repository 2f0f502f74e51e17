package sydavio;

import diva.graph.GraphView;

import sydavio.actions.HighlightWalk;
import sydavio.subgraph.Walk;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** An WalkSelectionFrame is used to display a list of Walk objects and to
 *  allow the operator to select one of them for further inspection
 *  e.g. the highlighting of the corresponding part of the graph
 *  represented by an associated GraphView.
 */

public class WalkSelectionFrame extends JFrame
				implements ListSelectionListener,
					   Runnable {

    /** Create a new instance of a WalkSelectionFrame.
     *  @param walks array of Object values, the expected elements being
     *  Walk objects.
     */
    public WalkSelectionFrame(Object[] walks, GraphView view, JViewport vp) {
	_walks = walks;
	_highlighter = new HighlightWalk();
	_highlighter.setGraphView(view);
	_highlighter.setJViewport(vp);
	// initComponents builds the list from _walks, so the array must be assigned first.
	initComponents();
	_list.addListSelectionListener(this);
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    private void initComponents() {
        _scrollPane = new JScrollPane();
        _list = new JList(_walks);

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        _scrollPane.setViewportView(_list);

        getContentPane().add(_scrollPane, java.awt.BorderLayout.CENTER);

    }

    /** Nothing to do on closing; the frame is disposed on close. */
    final void exitForm(WindowEvent evt) {
    }

    /**
     * Packing and showing happen here, not in the constructor, so creating the frame does not
     * display it.
     */
    public void run() {
	pack();
	show();
    }

    public void valueChanged(ListSelectionEvent evt) {
	Object source = evt.getSource();
	Object selection = null;
	Walk walk = null;

	// Intermediate events during a drag are ignored; only the final selection is acted on.
	if (!evt.getValueIsAdjusting()) {
	    if (source instanceof JList) {
		selection = ((JList) source).getSelectedValue();
		// A cleared selection (null) or a non-Walk element leaves the current highlights
		// untouched.
		if (selection instanceof Walk) {
		    walk = (Walk) selection;
		    // Clearing first keeps only one walk highlighted at a time.
		    _highlighter.clearHighlights();
		    _highlighter.setWalk(walk);
		    _highlighter.highlightWalk();
		}
	    }
	}
    }

    private JScrollPane _scrollPane;
    private JList _list;

    /** The walks that are displayed by this frame. */
    private Object[] _walks = null;

    /** The object used to highlight walks in the model. */
    private HighlightWalk _highlighter = null;

}
