/*
 * Joins two sentences with a connective, evaluating both against the same interpretation and
 * letting the connective combine the two results.
 */
package sydavio.mapping;

import diva.util.PropertyContainer;

/**
 * Represents a compound sentence.
 */
public final class CompositeSentence implements Sentence {

    // CONSTANTS
    private final Sentence _first;
    private final Sentence _second;
    private final Connective _connective;
    private final String _string;

    // PUBLIC METHODS
    public CompositeSentence(Sentence s1, Connective c, Sentence s2) {
        _first = s1;
        _connective = c;
        _second = s2;
        // The text nests, for example [(a = 1) and (b = 2)].
        _string = "[" + _first.toString() + " " +
                  _connective.toString() + " " + _second.toString() + "]";
    }

    /**
     * Both sides are evaluated before the connective runs, so there is no short-circuit even for
     * AND.
     */
    public boolean evaluate(PropertyContainer interpretation) {
	return _connective.evaluate(_first.evaluate(interpretation),
				    _second.evaluate(interpretation));
    }
    
    public Connective getConnective() { return _connective; }

    public Sentence getFirstSentence() { return _first; }

    public Sentence getSecondSentence() { return _second; }

    public String toString() { return _string; }
    
} // class
