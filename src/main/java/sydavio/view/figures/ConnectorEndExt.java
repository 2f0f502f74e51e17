/*
 * Connector end that also exposes a public clone, so callers can copy heads.
 */
package sydavio.view.figures;

import diva.canvas.connector.ConnectorEnd;

public interface ConnectorEndExt extends ConnectorEnd, Cloneable {
 public abstract Object clone() throws CloneNotSupportedException;
}
