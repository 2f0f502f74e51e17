package sydavio.view;

/**
 * A permanent figure.
 */
public interface PermanentFigure {

    /** Replaces all temporary attributes with permanent ones
     */
    public void usePermanents();

}
