/*
 * Tests one property of a container against a fixed value and keeps a text form such as (color =
 * red).
 */
package sydavio.mapping;

import diva.util.PropertyContainer;

/**
 * Represents an atomic sentence (i.e. Property = value)
 */
public final class AtomicSentence implements Sentence {
    // CONSTANTS
    private final String _property;
    private final Object _value;
    private final String _string;

    // PUBLIC METHODS
    public AtomicSentence(String p, Object v) { 
	_property = p;
	_value = v;
	// The value must be non-null, since its toString is called here.
	_string = "(" + _property + " = " + _value.toString() + ")";
    }

    /**
     * An absent property (null) never matches; otherwise equals on the stored value decides.
     */
    public boolean evaluate(PropertyContainer interpretation) {
	Object ac = interpretation.getProperty(_property);
	if(ac == null)
	    return false;
	else return ac.equals(_value);
    }

    public String getProperty() { return _property; }

    public Object getPropertyValue() { return _value; }

    public String toString() { return _string; }
    
} // class
