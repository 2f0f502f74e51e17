package sydavio.subgraph;

import diva.graph.GraphView;

import sydavio.WalkSelectionFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JViewport;

/**
 * A CycleFrame lists Cycle objects like a WalkSelectionFrame does
 * walks: selecting a cycle highlights it in the GraphView and
 * centres the viewport on it. Its "filter" button opens a
 * FilterDialog and shows the cycles the chosen filter passes in
 * a new CycleFrame, so this frame keeps the full list.
 */
public class CycleFrame extends WalkSelectionFrame
{
    /** The cycles that are displayed by this frame. */
    private Object[] _cycles = null;

    /** The view the cycles are highlighted in. */
    private GraphView _view = null;

    /** The viewport containing the view. */
    private JViewport _viewport = null;

    /**
     * Create a new instance of a CycleFrame.
     * @param cycles array of Object values, the expected elements
     * being Cycle objects.
     * @param view the GraphView the cycles belong to
     * @param viewport the JViewport containing the view
     */
    public CycleFrame(Object[] cycles, GraphView view, JViewport viewport)
    {
        super(cycles, view, viewport);
        // The superclass is given the same array. It is kept here so each filter run starts again
        // from the full list.
        _cycles = cycles;
        _view = view;
        _viewport = viewport;

        JButton filterButton = new JButton("filter...");
        filterButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                filterCycles();
            }
        });
        getContentPane().add(filterButton, java.awt.BorderLayout.SOUTH);
    }

    /**
     * Ask for a filter and list the cycles it passes in a new
     * frame; nothing happens on cancel.
     */
    private void filterCycles()
    {
        // A null result means the dialog was cancelled.
        CycleFilter filter = new FilterDialog(
            _view.getGraphModel().getGraph()).showDialog();

        if(filter != null)
        {
            // The filter gets a fresh HashSet each time, so equal cycles collapse into one and the
            // array order is lost.
            Set cycles = filter.filter(new HashSet(Arrays.asList(_cycles)));

            // An empty result gives a message instead of a frame with nothing to select.
            if(cycles.isEmpty())
            {
                JOptionPane.showMessageDialog(this, "no cycles left");
            }
            else
            {
                CycleFrame frame = new CycleFrame(cycles.toArray(), _view, _viewport);
                // The filter's text is added to this frame's title, so the titles of filters run
                // on filtered frames build up.
                frame.setTitle(getTitle() + " " + filter);
                // The new frame is offset by 50 pixels so it does not hide this one exactly.
                frame.setLocation(getX() + 50, getY() + 50);
                frame.run();
            }
        }
    }
}
