package sydavio.io.xml;

import sydavio.io.AbstractFileFilter;
import sydavio.io.GraphIOFactory;
import sydavio.io.GraphReader;
import sydavio.io.GraphWriter;

/**
 * An xml-based graph file filter.
 */
public class XMLFileFilter extends AbstractFileFilter implements GraphIOFactory {
    /**
     * The file extension of xml graph files.
     */
    private String _xmlExtension = "xml";

    /**
     * Creates a new XMLFileFilter.
     */
    public XMLFileFilter() {
        super();

        // The description is built from _xmlExtension after super() runs, so it always shows the
        // same extension that isValidExtension accepts.
        _description = "SydaVio Graph (*." + _xmlExtension + ")";
    }

    /**
     * @see sydavio.io.GraphIOFactory#getGraphReader()
     */
    public GraphReader getGraphReader() {
        return new XMLGraphReader();
    }

    /**
     * @see sydavio.io.GraphIOFactory#getGraphWriter()
     */
    public GraphWriter getGraphWriter() {
        return new XMLGraphWriter();
    }

    /**
     * @see sydavio.io.AbstractFileFilter#isValidExtension(java.lang.String)
     */
    public boolean isValidExtension(String extension) {
        boolean valid = false;

        // The match is exact and case-sensitive against "xml" with no dot, so "XML" or ".xml" is
        // rejected. A null extension throws NullPointerException.
        if (extension.equals(_xmlExtension)) {
            valid = true;
        }

        return valid;
    }
}
