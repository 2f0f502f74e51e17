/*
 * Steps an Animator through a two-frame animation on the sample graph and reads fill colours and
 * line widths back from the figures. A frame's mappings hold only while that frame is current:
 * moving on returns its figures to the graph's own values, and ending the animation, by stepping
 * past the last frame or by closing the control window, restores them all. A new viewer is read
 * for each test.
 */
package sydavio.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import diva.graph.GraphView;
import diva.graph.model.GraphUtilities;
import diva.util.SemanticObjectContainer;

import sydavio.SydaVio;
import sydavio.TestSupport;
import sydavio.view.EdgeFigure;
import sydavio.view.NodeFigure;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.io.StringReader;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Test;

/**
 * Animations over graphs/sample.xml, loaded as OpenGraphAction loads it. In that file A is filled
 * red by a mapping and B keeps the default white fill.
 */
public class AnimatorTest {
    /**
     * Frame one fills A yellow, full red and green with no blue; frame two fills B yellow and
     * gives edge e2 width 3.
     */
    private static final String TWO_FRAMES =
        "<animation><frame><mapping type=\"node\"><atom property=\"label\" value=\"A\"/>"
        + "<attributeValue attribute=\"fill\" value=\"[1.0,1.0,0.0]\"/></mapping></frame>"
        + "<frame><mapping type=\"node\"><atom property=\"label\" value=\"B\"/>"
        + "<attributeValue attribute=\"fill\" value=\"[1.0,1.0,0.0]\"/></mapping>"
        + "<mapping type=\"edge\"><atom property=\"label\" value=\"e2\"/>"
        + "<attributeValue attribute=\"line width\" value=\"3.0\"/></mapping></frame></animation>";

    private SydaVio _sydavio;
    private GraphView _view;

    @Before
    public void loadSample() throws Exception {
        _sydavio = new SydaVio();
        TestSupport.read(_sydavio, "graphs/sample.xml", true, true);
        _view = _sydavio.getGraphView();
    }

    @Test
    public void framesChangeFiguresAndStepBack() {
        Animator animator = new Animator(new StringReader(TWO_FRAMES), _view);

        animator.next();
        assertEquals(Color.yellow, fill("A"));
        assertEquals(Color.white, fill("B"));

        animator.next();
        // Frame one's fill of A is undone, so A is red again.
        assertEquals(Color.red, fill("A"));
        assertEquals(Color.yellow, fill("B"));
        assertEquals(3.0f, lineWidth("e2"), 0f);

        // Stepping back restores frame one and returns e2 to width 1.
        animator.previous();
        assertEquals(Color.yellow, fill("A"));
        assertEquals(Color.white, fill("B"));
        assertEquals(1.0f, lineWidth("e2"), 0f);

        // past the last frame the animation ends with the user's own values
        animator.next();
        // From the last frame there is no next one, so next returns false.
        assertFalse(animator.next());
        assertEquals(Color.red, fill("A"));
        assertEquals(Color.white, fill("B"));
    }

    @Test
    public void closingTheControlWindowRestoresFigures() {
        AnimationControlPanel panel = new AnimationControlPanel(new Animator(new StringReader(TWO_FRAMES), _view));
        JFrame frame = new JFrame("animation control");
        frame.getContentPane().add(panel, "Center");
        frame.pack();
        frame.show();
        // the forward button
        ((JButton) panel.getComponent(3)).doClick();
        assertEquals(Color.yellow, fill("A"));

        // Closing goes through the window's listeners, as a user's close would, and ends the
        // animation.
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        assertEquals(Color.red, fill("A"));
        frame.dispose();
    }

    @Test
    public void malformedFileGivesNoFrames() {
        Animator animator = new Animator(new StringReader("<animation><frame>"), _view);

        // The unfinished document yields no frames rather than an exception.
        assertEquals(0, animator.getFrameCount());
        assertFalse(animator.next());
    }

    private Color fill(String id) {
        // The fill of the figure inside the node figure, cast to Color.
        return (Color) ((NodeFigure) TestSupport.figure(_sydavio, id)).getFigure().getFillPaint();
    }

    private float lineWidth(String id) {
        // Scans every edge for the one whose semantic object equals the id.
        for (Iterator i = new GraphUtilities.EdgeIterator(_view.getGraphModel().getGraph()); i.hasNext();) {
            diva.graph.model.Edge edge = (diva.graph.model.Edge) i.next();
            if (((SemanticObjectContainer) edge).getSemanticObject().equals(id)) {
                return ((EdgeFigure) _view.getEdgeFigure(edge)).getFigure().getLineWidth();
            }
        }
        // -1 when no edge has that id.
        return -1;
    }
}
