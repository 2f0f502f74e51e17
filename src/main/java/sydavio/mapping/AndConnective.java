/*
 * A single shared AND connective: evaluate is true only when both inputs are true, and its text
 * form is "and".
 */
package sydavio.mapping;

/**
 *  Represents the AND connective.
 */
public final class AndConnective implements Connective {
    // CONSTANTS
    private static final AndConnective _instance = new AndConnective();      
    private static final String _string = "and";

    // PRIVATE METHODS
    private AndConnective() {}

    // PUBLIC METHODS
    public boolean evaluate(boolean s1, boolean s2) { return (s1 && s2); }

    /**
     * Returns the one instance created at class load.
     */
    public static AndConnective getInstance() {
	return _instance;
    }

    public String toString() { return _string; }

} // class
