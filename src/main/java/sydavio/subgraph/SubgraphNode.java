package sydavio.subgraph;

import diva.graph.model.BasicNode;
import diva.util.BasicPropertyContainer;

import java.util.Iterator;

/**
 * Class that keeps track of its origins; behaves exactly same
 * as a BasicNode but also holds a reference to the BasicNode
 * from which it was constructed. The original node is available
 * via the accessor methods.
 */
public class SubgraphNode extends BasicNode {

    /**
     * The BasicNode that constructed this node, or null
     * if there wasn't one.
     */
    protected BasicNode _originalNode = null;


    /**
     * Construct a new node with a null semantic object.
     */
    public SubgraphNode(BasicNode original) {
        // The semantic object is null here, so getSemanticObject reads the original node's.
        super(null);
        this.setOriginalNode(original);
    }

    /**
     * Construct a new node with the given semantic object.
     */
    public SubgraphNode(BasicNode original, Object semantic) {
        super(semantic);
        this.setOriginalNode(original);
    }

    /**
     * Get the node that created this node.
     */
    public BasicNode getOriginalNode() {
        return _originalNode;
    }

    /**
     * Returns the value of the named property of the originalNode.
     */
    public Object getProperty(String label) {
        // All property calls go to the original node, so setting a property through a subgraph
        // node changes the original. With a null original these calls throw NullPointerException.
        return ((BasicPropertyContainer)_originalNode).getProperty(label);
    }

    /**
     * Returns the semantic object given to the constructor, or else that of the originalNode.
     */
    public Object getSemanticObject() {
        if (super.getSemanticObject() != null) {
            return super.getSemanticObject();
        }
        return _originalNode.getSemanticObject();
    }

    /**
     * Returns an enumeration over the list-valued properties of the
     *  originalNode.
     */
    public Iterator properties() {
        return ((BasicPropertyContainer)_originalNode).properties();
    }

    /**
     * Removes all properties of the originalNode.
     */
    public void removeAllProperties() {
        ((BasicPropertyContainer)_originalNode).removeAllProperties();
    }

    /**
     * Sets the value of the property with the given label.
     * If there is a previous value for the given property, it is
     * replaced.  Strings are treated as immutable.
     */
    public void setProperty(String label, Object o) {
        ((BasicPropertyContainer)_originalNode).setProperty(label, o);
    }

    /**
     * Set the node that this node emulates.
     */
    public void setOriginalNode(BasicNode node) {
        // Reassigning redirects every later property and semantic-object lookup to the new node.
        _originalNode = node;
    }
}
