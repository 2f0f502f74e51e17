package sydavio.attributes;

import java.awt.Component;

import javax.swing.JColorChooser;

/**
 * A visual editor that lets users select a color.
 */
public final class ColorEditor implements VisualAttributeEditor {

    /**
     * The color chooser.
     */
    private final JColorChooser _chooser =
            new JColorChooser();

    /**
     * Create an ColorEditor.
     */
    public ColorEditor() {
        // Adds the named-color list as an extra tab beside the chooser's built-in panels.
        _chooser.addChooserPanel(new ColorFactoryPanel());
    }

    /**
     * Return the JComponent representation of this editor.
     *
     * @return The component.
     */
    public Component getComponent() {
        return _chooser;
    }

    /**
     * Return the current value represented by the editor.
     *
     * @return The current value.
     */
    public VisualAttributeValue getValue() {
        // Read on demand; the chooser's current color is copied into a new value on each call.
        return new ColorValue(_chooser.getColor());
    }
}
