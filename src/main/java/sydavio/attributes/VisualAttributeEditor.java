package sydavio.attributes;

import java.awt.Component;

/**
 * This interface allows the user of the Graph UI to edit a visual attribute.
 */
public interface VisualAttributeEditor {

    /**
     * Return the Component that should be used for GUI of the editor.
     */
    public Component getComponent();

    /**
     * Return the value that is currently defined in this editor.
     */
    public VisualAttributeValue getValue();
}
