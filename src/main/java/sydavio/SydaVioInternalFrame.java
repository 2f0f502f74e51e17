package sydavio;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;

/** An SydaVioInternalFrame graphically represents an SydaVio
 *  within an internal frame of a desktop
 */

public class SydaVioInternalFrame extends JInternalFrame
				    implements SydaVioContainer {
    
    public SydaVioInternalFrame() {
	// Creates its own modeler, bound to this frame as its parent component and container.
	_sydavio = new SydaVio(this, this);

	initComponents();
	getContentPane().add(_sydavio.getJScrollPane(), BorderLayout.CENTER);
    }
    
    public SydaVioInternalFrame(SydaVio sydavio) {
	// Does not bind the modeler to this frame; the caller must set its parent component and
	// container.
	_sydavio = sydavio;
	initComponents();
	getContentPane().add(_sydavio.getJScrollPane(), BorderLayout.CENTER);
    }

    /** return the SydaVio instance of this SydaVioInternalFrame.
     */
    public SydaVio getSydaVio() {
	return _sydavio;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
	getContentPane().setLayout(new BorderLayout());
	
	setMaximizable(true);
	setIconifiable(true);
	setResizable(true);
	setClosable(true);
    }
    
    public void setSydaVio(SydaVio sydavio) {
	// Only the reference changes; the scroll pane already added stays.
	_sydavio = sydavio;
    }

    /** The SydaVio instance associated with this window. */
    private SydaVio _sydavio = null;
}
