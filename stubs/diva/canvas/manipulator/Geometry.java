/* Stand-in for the diva canvas library's Geometry (diva is served by no registry):
   a marker for objects that describe the geometry behind a figure. */
package diva.canvas.manipulator;

/**
 * An object describing the geometry of a figure.
 */
public interface Geometry {
}
