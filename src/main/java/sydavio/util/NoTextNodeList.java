package sydavio.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Class that wraps over the top of a NodeList, and leaves out its text nodes, such as the
 * whitespace between the elements of an indented file.
 */
public class NoTextNodeList implements NodeList {

    /**
     * The nodes that are not text.
     */
    private List _nodes = null;

    /**
     * Constructor that takes the NodeList to filter, usually a Node's child nodes.
     */
    public NoTextNodeList(NodeList nodes) {
        // This fails at construction rather than on the first call to getLength.
        if (nodes == null) {
            throw new NullPointerException("nodes was null");
        }

        _nodes = new ArrayList();
        // The list is a snapshot in document order, so later DOM changes are not reflected. CDATA
        // sections are Text nodes too and are left out as well.
        int size = nodes.getLength();

        // Indices here are not those of the wrapped list. For example, children [text, element,
        // text, element] become [element, element].
        for (int i = 0; i < size; i++) {
            Node node = nodes.item(i);

            if (!(node instanceof Text)) {
                _nodes.add(node);
            }
        }
    }

    /**
     * The number of Nodes in the list. The range of valid child Node indices
     * is 0 to length-1 inclusive.
     */
    public int getLength() {
        return _nodes.size();
    }

    /**
     * Returns the indexth item in the collection. The index starts at 0. If
     * index is out of range, an IndexOutOfBoundsException is thrown.
     */
    public Node item(int index) {
        // A DOM NodeList returns null for an index out of range, but this throws instead.
        return (Node)_nodes.get(index);
    }
}
