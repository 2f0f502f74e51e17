package sydavio.attributes;

import diva.canvas.toolbox.LabelFigure;

import sydavio.view.figures.NodeShape;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * Objects of this class implement an Icon of a NodeShape.
 */
class NodeShapeIcon implements Icon {

    int width = 0;

    int height = 0;

    /**
     * Rendered once in the constructor. Later changes to the shape do not show up in the icon.
     */
    private BufferedImage image = null;

    /**
     * Create a new NodeShapeIcon for the specified NodeShape.
     */
    public NodeShapeIcon(NodeShape nodeShape) {
        // create a dummy label for the drawing
        LabelFigure label = new LabelFigure("node label");

        // set the label's font to some default
        label.setFont(new Font("Serif", Font.ITALIC, 16));

        // translate the label so that it fits into the left upper corner
        label.translate(20, 30);

        // let the NodeShape wrap itself around the label
        nodeShape.enclose(label.getBounds());

        // calculate the width and the height of the icon
        width = nodeShape.getShape().getBounds().width + 20;
        // Only the shape's size is used, plus a 20 pixel margin. Example: a 120 by 40 shape gives
        // a 140 by 60 icon.
        height = nodeShape.getShape().getBounds().height + 20;

        // create the buffered image for the icon
        image =
            new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

        // get the graphics context of the image
        Graphics2D ig = image.createGraphics();

        // initialize the image
        ig.setBackground(Color.white);
        // A new TYPE_INT_RGB image starts all black and has no alpha. This clear makes the
        // background white.
        ig.clearRect(0, 0, width, height);

        // fill the interior of the node shape
        ig.setPaint(Color.white);
        // The shape is filled before its outline is drawn, so the black border stays on top.
        ig.fill(nodeShape.getShape());

        // draw the boundary of the node shape
        ig.setPaint(Color.black);
        ig.draw(nodeShape.getShape());

        // draw the label
        label.paint(ig);
        ig.dispose();
    }

    /**
     * Returns the icon's height.
     * 
     * @return an int specifying the fixed height of the icon.
     */
    public int getIconHeight() {
        return height;
    }

    /**
     * Returns the icon's width.
     * 
     * @return an int specifying the fixed width of the icon.
     */
    public int getIconWidth() {
        return width;
    }

    /**
     * Draw the icon at the specified location. Icon implementations may use
     * the Component argument to get properties useful for painting, e.g.
     * the foreground or background color.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g;

        // Painting only copies the prepared image to the given position.
        g2.drawImage(image, x, y, c);
    }
}
