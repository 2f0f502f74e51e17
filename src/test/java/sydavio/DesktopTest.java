/*
 * Builds a SydaVioDesktop on the event thread, opens two empty internal frames, reads a graph into
 * the selected one and checks that the desktop's single menu zooms that frame alone.
 */
package sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The desktop program: its one menu, built from the template's actions, acts on the selected
 * internal frame.
 */
public class DesktopTest {

    @Test
    public void menuActsOnTheSelectedFrame() throws Exception {
	final SydaVioDesktop[] desktop = new SydaVioDesktop[1];
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		desktop[0] = new SydaVioDesktop("SydaVioConfig.txt");
		desktop[0].show();
		// the button under the desktop opens a new empty frame, twice
		JButton button = (JButton) desktop[0].getContentPane().getComponent(2);
		button.doClick();
		button.doClick();
	    }
	});
	// The desktop's own SydaVio is the selected frame's; the frames array gives no order, so the
	// other frame is whichever of the two holds a different SydaVio.
	SydaVio selected = desktop[0].getSydaVio();
	JInternalFrame[] frames = ((javax.swing.JDesktopPane) TestSupport.find(desktop[0],
	    javax.swing.JDesktopPane.class)).getAllFrames();
	assertEquals(2, frames.length);
	SydaVio other = ((SydaVioContainer) frames[0]).getSydaVio() == selected
	    ? ((SydaVioContainer) frames[1]).getSydaVio() : ((SydaVioContainer) frames[0]).getSydaVio();
	TestSupport.read(selected, "graphs/sample.xml", true, false);

	JMenuItem zoomIn = TestSupport.item(desktop[0], "zoom in");
	// Zoom in is only expected to enable once the selected frame holds a graph.
	assertTrue("the desktop's actions enable with the frame's graph", zoomIn.isEnabled());
	assertTrue(TestSupport.item(desktop[0], "dot rank-cluster layout") != null);
	TestSupport.click(zoomIn);
	// One zoom in scales 1.0 to 1.25, while the unselected frame stays at 1.0.
	assertEquals(1.25, TestSupport.scale(selected), 1e-9);
	assertEquals(1.0, TestSupport.scale(other), 1e-9);
	desktop[0].dispose();
    }
}
