package sydavio.view;

import diva.canvas.connector.Connector;
import diva.canvas.connector.ConnectorEnd;
import diva.canvas.toolbox.PaintedShape;

/**
 * A connector figure with permanent attributes.
 */
public interface EdgeFigure extends Connector, PermanentFigure {

    /** Returns the painted shape of this figure
     * @return the painted shape of this figure
     */
    public PaintedShape getFigure();

    /** Returns the head end figure
     * @return the head end figure
     */
    public ConnectorEnd getHeadEnd();

    /** Returns the permanent figure
     * @return the permanent figure
     */
    public PaintedShape getPermanentFigure();

    /** Returns the tail end figure
     * @return the tail end figure
     */
    public ConnectorEnd getTailEnd();

    /** Sets the head end figure
     * @param e the head end figure
     */
    public void setHeadEnd(ConnectorEnd e);

    /** Sets the tail end figure
     * @param e the tail end figure
     */
    public void setTailEnd(ConnectorEnd e);

}
