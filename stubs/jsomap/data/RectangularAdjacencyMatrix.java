/* Stand-in for the jsomap library's RectangularAdjacencyMatrix (jsomap is served by no registry):
 * which points of a rectangular lattice are 4-neighbours, numbered as in LatticeDoubleData.
 * Written from SydaVio's callers. */
package jsomap.data;

/**
 * The adjacency matrix of a width by height rectangular lattice. Row i holds 1 at j when point j
 * is a left, right, upper or lower neighbour of point i, and 0 elsewhere.
 */
public class RectangularAdjacencyMatrix implements IntegerData {
    private int _width = 0;
    private int _height = 0;

    /**
     * Creates the matrix of a lattice of width by height points.
     */
    public RectangularAdjacencyMatrix(int width, int height) {
        _width = width;
        _height = height;
    }

    /**
     * Returns the number of rows, width times height.
     */
    public int count() {
        return _width * _height;
    }

    /**
     * Returns row index, as getInteger does.
     */
    public Pattern get(int index) {
        return getInteger(index);
    }

    /**
     * The matrix is fixed by its lattice: always throws.
     */
    public void set(int index, Pattern pattern) {
        throw new UnsupportedOperationException("set not supported");
    }

    /**
     * Returns row index of the matrix.
     */
    public IntegerPattern getInteger(int index) {
        int[] row = new int[count()];
        for (int j = 0; j < row.length; j++) {
            int dx = Math.abs(index % _width - j % _width);
            int dy = Math.abs(index / _width - j / _width);
            row[j] = (dx + dy == 1) ? 1 : 0;
        }
        return new IntegerPattern(row);
    }
}
