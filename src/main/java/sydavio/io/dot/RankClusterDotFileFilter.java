package sydavio.io.dot;

import sydavio.io.AbstractFileFilter;
import sydavio.io.GraphIOFactory;
import sydavio.io.GraphReader;
import sydavio.io.GraphWriter;

/**
 * The file filter for Rank/Cluster dot files.
 *
 */
public class RankClusterDotFileFilter extends AbstractFileFilter implements GraphIOFactory {

    /**
     * The first file extension for a rank/cluster dot graph.
     */
    private String _extension1 = "dot";

    /**
     * The second file extension for a rank/cluster dot graph.
     */
    private String _extension2 = "txt";

    /**
     * Construct a RankClusterDotFileFilter.
     */
    public RankClusterDotFileFilter() {
        // Gives "Rank/Cluster Dot Graph (*.dot, *.txt)".
        _description = "Rank/Cluster Dot Graph (*." + _extension1 +
                       ", *." + _extension2
                       + ")";
    }

    /**
     * Return a GraphReader for the "dot" format.
     */
    public GraphReader getGraphReader() {
        // This filter only matches file names; both reader and writer always throw.
        throw new UnsupportedOperationException("rank/cluster dot graph reading not supported yet");
    }

    /**
     * Return a GraphWriter for the "dot" format.
     */
    public GraphWriter getGraphWriter() {
        throw new UnsupportedOperationException("rank/cluster dot graph writing not supported yet");
    }

    /**
     * Return true if the string is one of the handled file extensions.
     */
    public boolean isValidExtension(String extension) {
        // Compares exactly, case-sensitive and without a leading dot, so dot matches but DOT and
        // .dot do not. A null extension throws.
        return (extension.equals(_extension1) ||
                extension.equals(_extension2));
    }
}
