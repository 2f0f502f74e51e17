package sydavio.mapping;

/**
 * A "connective" combines sentences.
 */
public interface Connective {
    /**
     * This receives two already-computed truth values, so an implementation cannot skip evaluating
     * either side.
     */
    boolean evaluate(boolean s1, boolean s2);
} // interface
