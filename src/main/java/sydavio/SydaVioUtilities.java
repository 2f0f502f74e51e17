package sydavio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;

/** Collection of static utility methods to be used by different
 *  classes in the SydaVio package.
 *
 */

public class SydaVioUtilities {

    /** Return the default cursor.
     */
    public static Cursor getDefaultCursor() {
	return Cursor.getDefaultCursor();
    }

    /** Find the SydaVioApp that the given Component belongs to.
     *  This allows to specify a component like an SydaVio to be used
     *  and associated with the correct top level window.
     *  @return the SydaVioApp, null when the given component
     *  does not belong to an SydaVioApp
     */
    public static SydaVioApp getSydaVioApp(Component c) {
	SydaVioApp app = null;
	Container container = null;
	Component parent = null;
	// If a JComponent has a top-level ancestor that is not an SydaVioApp, the result is null
	// with no parent walk.
	if (c instanceof JComponent) {
	    container = ((JComponent) c).getTopLevelAncestor();
	    if (container instanceof SydaVioApp) {
		app = (SydaVioApp) container;
	    }
	}
	// The parent walk runs only for a component that is not a JComponent or has no top-level
	// ancestor. c must not be null.
	if (container == null) {
	    parent = c.getParent();
	    while (parent != null) {
		if (parent instanceof SydaVioApp) {
		    return (SydaVioApp) parent;
		} else if (parent instanceof JPopupMenu) {
		    // A popup's parent chain does not lead to the window, so the walk goes on from the
		    // component that invoked it.
		    parent = ((JPopupMenu) parent).getInvoker();
		} else {
		    parent = parent.getParent();
		}
	    }
	}
	return app;
    }

    /** Find the SydaVioContainer that is the parent component of the
     *  given component.
     *  @return the SydaVioContainer, null when the given component
     *  does not have an SydaVioContainer.
     */
    public static SydaVioContainer getSydaVioContainer(Component c) {
	SydaVioContainer container = null;
	// The search starts at the parent, so c itself is never returned. It ends at a null parent or
	// a null popup invoker.
	Component parent = c.getParent();
	while (parent != null) {
	    if (parent instanceof SydaVioContainer) {
		container = (SydaVioContainer) parent;
		break;
	    } else if (parent instanceof JPopupMenu) {
		parent = ((JPopupMenu) parent).getInvoker();
	    } else {
		parent = parent.getParent();
	    }
	}
	return container;
    }

    /** Return the predefined wait cursor.
     */
    public static Cursor getWaitCursor() {
	return Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    }

    /** Update the position of the content shown in the given view port
     *  to the given point.
     *  @param vp JViewport for which the view position is updated.
     *  @param p Point which is selected to be the new upper left point
     *  for the content of <code>vp</code>.
     */
    public static void positionViewport(JViewport vp, Point p) {
	Rectangle r = null;
	Dimension d = null;

	r = vp.getViewRect();
	d = vp.getView().getSize();
	
	// Clamps p in place so the view never scrolls past its edges; the caller's Point is changed.
	if (p.x < 0) {
	    p.x = 0;
	}
	if (p.y < 0) {
	    p.y = 0;
	}
	// For a view 1000 wide in a viewport 300 wide, x is capped at 700. A view narrower than the
	// viewport pins x to 0.
	if (p.x > d.width - r.width) {
	    p.x = d.width < r.width ? 0 : d.width - r.width;
	}
	if (p.y > d.height - r.height) {
	    p.y = d.height < r.height ? 0 : d.height - r.height;
	}

	vp.setViewPosition(p);

    }

}
