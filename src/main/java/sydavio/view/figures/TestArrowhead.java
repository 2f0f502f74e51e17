/*
 * Arrowhead that prints a line each time it reshapes and then reshapes as usual, which shows when
 * the head is rebuilt.
 */
package sydavio.view.figures;

import diva.canvas.connector.Arrowhead;

public class TestArrowhead extends Arrowhead {
  public TestArrowhead() {
    this(0.0,0.0,0.0);
  }  // no-argument constructor
  public TestArrowhead(double x, double y, double normal) {
    super(x,y,normal);
  }
  public void reshape() {
    System.out.println("reshape()");
    super.reshape();
  }  // reshape
}
