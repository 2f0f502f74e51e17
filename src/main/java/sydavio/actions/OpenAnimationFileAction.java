package sydavio.actions;

import sydavio.SydaVioUtilities;
import sydavio.animation.AnimationControlPanel;
import sydavio.animation.Animator;
import sydavio.io.xml.XMLFileFilter;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Graph action that reads an animation file and opens a separate frame with controls for the
 * current graph view.
 */
public class OpenAnimationFileAction
extends AbstractGraphAction {

    /**
     * The default constructor.
     */
    public OpenAnimationFileAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public OpenAnimationFileAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public OpenAnimationFileAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Perform the action.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);

        // The wait cursor stays up while the file dialog is open, too.
        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getWaitCursor());

        // open the file chooser
        JFileChooser chooser = new JFileChooser(
            _sydavio.getPathToGraphs());
        // The chooser's own accept-all filter stays available, so a file that is not XML can still
        // be picked.
        chooser.addChoosableFileFilter(new XMLFileFilter());

        if (chooser.showOpenDialog(_sydavio.
            getParentComponent()) ==
            JFileChooser.APPROVE_OPTION) {

            File file = chooser.getSelectedFile();

            // Only a missing file is caught; then no control frame is opened and the cursor is
            // still reset.
            try {
                // create the animator
                Animator animator = new Animator(
                    new FileReader(file),
                    _sydavio.getGraphView());

                // create the control frame
                JFrame frame = new JFrame("animation control");
                // "Center" is the BorderLayout.CENTER constraint of the content pane's default
                // layout.
                frame.getContentPane().add(
                    new AnimationControlPanel(animator), "Center");
                frame.pack();
                frame.show();
            }
            catch (FileNotFoundException exception) {
                exception.printStackTrace();
            }
        }

        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getDefaultCursor());
    }
}
