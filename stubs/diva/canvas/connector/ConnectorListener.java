/* Stand-in for the diva canvas library's ConnectorListener (diva is served by no registry):
   told when a connector end is dragged, snapped to a figure, unsnapped or dropped. */
package diva.canvas.connector;

/**
 * A listener of connector end drags.
 */
public interface ConnectorListener {
    /**
     * Called while a connector end is dragged.
     */
    public void connectorDragged(ConnectorEvent e);

    /**
     * Called when a dragged connector end is released.
     */
    public void connectorDropped(ConnectorEvent e);

    /**
     * Called when a connector end attaches to a figure.
     */
    public void connectorSnapped(ConnectorEvent e);

    /**
     * Called when a connector end comes off a figure.
     */
    public void connectorUnsnapped(ConnectorEvent e);
}
