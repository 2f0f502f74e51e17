package sydavio.view;

import diva.canvas.AbstractFigure;
import diva.canvas.Figure;
import diva.canvas.toolbox.LabelFigure;
import diva.graph.NodeRenderer;
import diva.graph.model.Node;

import sydavio.view.figures.TinyRectangleNodeShape;

import java.awt.Font;

/**
 * Renders nodes as NodeFigures; unlabelled and dummy nodes get a tiny shape.
 */
public class NodeFigureRenderer implements NodeRenderer {

    /** Constructor of the class
     */
    public NodeFigureRenderer() {}

    /** Returns an instance of NodeFigure
     * 
     * @param node the node model
     * @return an instance of NodeFigure
     */
    public Figure render(Node node) {
        LabelFigure label = null;
        String name = null;
        NodeFigure n = null;

        // Fonts are created anew on every call.
        Font tinyFont = new Font("Serif", Font.ITALIC, 1);
        Font normalFont = new Font ("Serif", Font.ITALIC, 16);
        // The label property, if set, must be a String, or the cast throws ClassCastException.
        name = (String) node.getProperty("label");
        if (name == null) {
            // A missing label becomes a single space, which is not empty, so it gets the normal
            // rendering.
            name = new String (" ");
        }
        // Empty or dummy-prefixed labels give a tiny node with a 1-point label. Both its painted
        // and permanent shapes are tiny, so usePermanents keeps it tiny.
        if (name.equals("") || name.startsWith("dummy")) {
          label = new LabelFigure("d");
          label.setFont(tinyFont);
          n = new NodeFigure(label);
          n.setNodeShape(new TinyRectangleNodeShape());
          n.setPermanentNodeShape(new TinyRectangleNodeShape());
          n.setUserObject(node);
        } else {
          label = new LabelFigure(name);
          label.setFont(normalFont);
          n = new NodeFigure(label);
          n.setUserObject(node);
        }
        return n;
    }
}
