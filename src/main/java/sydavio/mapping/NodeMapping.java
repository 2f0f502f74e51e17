package sydavio.mapping;

import sydavio.attributes.NodeVisualAttributeValue;
import sydavio.attributes.VisualAttributeValue;

/**
 *  A mapping is a relation between a sentence
 *  and an associated set of visual attributes.
 */
public final class NodeMapping {
    // CONSTANTS
    private final Sentence _sentence;
    private final NodeVisualAttributeValue _value;
    private final String _string;

    // PUBLIC METHODS
    public NodeMapping(Sentence s, NodeVisualAttributeValue v) {
        _sentence = s;
        _value = v;
        // The value must also be a VisualAttributeValue, or this cast throws. The text reads
        // "sentence maps to (attribute = value)".
        _string = _sentence.toString() + " maps to (" +
	    ((VisualAttributeValue)_value).getAttribute().toString() + " = " +
	    _value.toString() + ")";
    }

    public Sentence getSentence() { return _sentence; }

    public NodeVisualAttributeValue getValue() { return _value; }

    public String toString() { return _string; }
    
} // class
