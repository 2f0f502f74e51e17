/* Stand-in for the jsomap library's LatticeDoubleData (jsomap is served by no registry): the
 * coordinates of the points of a width by height rectangular lattice, one per map node. Written
 * from SydaVio's callers. */
package jsomap.data;

/**
 * The points of a rectangular lattice. Point i lies at (i % width, i / width), the same numbering
 * as RectangularAdjacencyMatrix.
 */
public class LatticeDoubleData {
    private int _width = 0;
    private int _height = 0;

    /**
     * Creates the lattice of width by height points.
     */
    public LatticeDoubleData(int width, int height) {
        _width = width;
        _height = height;
    }

    /**
     * Returns the number of points, width times height.
     */
    public int count() {
        return _width * _height;
    }

    /**
     * Returns the coordinates (column, row) of point i.
     */
    public DoublePattern getDouble(int index) {
        return new DoublePattern(new double[] { index % _width, index / _width });
    }
}
