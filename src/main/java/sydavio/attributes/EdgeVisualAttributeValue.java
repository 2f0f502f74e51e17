package sydavio.attributes;

import sydavio.view.EdgeFigure;

/**
 * A Object that knows how to apply itself to an edge figure.
 *
 */
public interface EdgeVisualAttributeValue {
    /**
     * Apply this value to a copy of the given EdgeFigure.  This value will
     * only be applied the given copy.
     *
     * @param figure The EdgeFigure.
     */
    void setEdgeValue(EdgeFigure figure);

    /**
     * Apply this attribute value to the given EdgeFigure.  The visual
     * result of this AttributeValue will persist after a copy of figure has been
     * made.
     *
     * @param figure The EdgeFigure.
     */
    void setPermanentEdgeValue(EdgeFigure figure);
}
