package sydavio.attributes;

import java.awt.Component;

import javax.swing.JColorChooser;

/**
 * This class implements the functionality to select a fill value.
 */
public final class FillEditor implements VisualAttributeEditor {

    private final JColorChooser _chooser = new JColorChooser();

    /**
     * Create a new instance of an FillEditor
     */
    public FillEditor() {
        // A color factory panel is added next to the chooser's built-in panels, so colors can also
        // be picked from there.
        _chooser.addChooserPanel(new ColorFactoryPanel());
    }

    /**
     * Return the Component that has GUI for editing a color.
     */
    public Component getComponent() {
        return _chooser;
    }

    /**
     * Return the value of the color that is selected in this Editor.
     */
    public VisualAttributeValue getValue() {
        // Each call wraps the chooser's current color in a new FillValue.
        return new FillValue(_chooser.getColor());
    }
}
