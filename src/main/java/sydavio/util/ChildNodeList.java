package sydavio.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class that wraps over the top of a Node, and provides a child NodeList.
 */
public class ChildNodeList implements NodeList {

    /**
     * The child nodes.
     */
    private List _children = null;

    /**
     * Constructor that takes the parent Node and a string that represents the
     * Node name of the child node.
     */
    public ChildNodeList(Node parent, String nodeName) {
        if (parent == null) {
            throw new NullPointerException("parent was null");
        }

        if (nodeName == null) {
            throw new NullPointerException("nodeName was null");
        }

        _children = new ArrayList();
        // Only direct children are scanned, not deeper descendants. The list is a snapshot, so
        // later DOM changes are not reflected.
        NodeList children = parent.getChildNodes();
        int size = children.getLength();

        for ( int i=0; i < size; i++) {
            Node child = children.item(i);

            // Names must match exactly, case included. Text nodes are named "#text" in DOM, so
            // they are left out unless that name is asked for.
            if (child.getNodeName().equals(nodeName)) {
                _children.add(child);
            }
        }
    }

    /**
     * The number of Nodes in the list. The range of valid child Node indices
     * is 0 to length-1 inclusive.
     */
    public int getLength() {
        return _children.size();
    }

    /**
     * Returns the indexth item in the collection. The index starts at 0. If
     * index is out of range, an IndexOutOfBoundsException is thrown.
     */
    public Node item(int index) {
        // Unlike the DOM NodeList contract, which returns null for a bad index, an out-of-range
        // index throws here.
        return (Node)_children.get(index);
    }
}
