package sydavio.mapping;

/**
 *  Represents the OR connective.
 */
public final class OrConnective implements Connective {
    // CONSTANTS
    private static final OrConnective _instance = new OrConnective();
    // The xml writer writes this text as the connective type, and both readers take anything
    // other than "and" for this connective.
    private static final String _string = "or";

    // PRIVATE METHODS
    private OrConnective() {}

    // PUBLIC METHODS
    public boolean evaluate(boolean s1, boolean s2) { return (s1 || s2); }

    /**
     * The constructor is private, so this is the only instance.
     */
    public static OrConnective getInstance() {
	return _instance;
    }

    public String toString() { return _string; }

} // class
