/* Stand-in for the diva canvas library's ConnectorEvent (diva is served by no registry):
   which end of which connector moved, and onto which figure. */
package diva.canvas.connector;

import diva.canvas.Figure;

/**
 * An event on one end of a connector.
 */
public class ConnectorEvent {
    /**
     * The head end.
     */
    public static final int HEAD_END = 0;

    /**
     * The tail end.
     */
    public static final int TAIL_END = 1;

    private Connector _connector;
    private Figure _target;
    private int _end;

    /**
     * Create an event on the given end of the connector, now on target (or null).
     */
    public ConnectorEvent(Connector connector, Figure target, int end) {
        _connector = connector;
        _target = target;
        _end = end;
    }

    /**
     * Return the connector whose end moved.
     */
    public Connector getConnector() {
        return _connector;
    }

    /**
     * Return HEAD_END or TAIL_END.
     */
    public int getEnd() {
        return _end;
    }

    /**
     * Return the figure the end is on, or null.
     */
    public Figure getTarget() {
        return _target;
    }
}
