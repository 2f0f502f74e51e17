/*
 * Gives the library arrowhead a fixed "arrowhead" label from toString and a public clone, so it
 * can serve as a ConnectorEndExt connector end.
 */
package sydavio.view.figures;

import diva.canvas.connector.Arrowhead;

public class ArrowheadExt extends Arrowhead implements ConnectorEndExt {
 private final String _string = "arrowhead";

 public ArrowheadExt() {
  super();
 }

 public ArrowheadExt(double x, double y, double normal) {
  super(x,y,normal);
 }

 public Object clone() throws CloneNotSupportedException {
  ArrowheadExt clonedInstance = (ArrowheadExt)super.clone();
  clonedInstance = new ArrowheadExt();
  return clonedInstance;
 }

 public String toString() {
  return _string;
 }

}
