package sydavio.mapping;

import diva.util.PropertyContainer;

/**
 * A sentence about the properties of a node or an edge, either atomic
 * (property = value) or two sentences joined by a connective.
 */
public interface Sentence {
    /**
     * Returns the truth value of this sentence for the given node or edge.
     *
     * @param interpretation the node or edge whose properties are tested
     */
    boolean evaluate(PropertyContainer interpretation);
} // interface
