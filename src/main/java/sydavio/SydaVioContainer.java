package sydavio;

/**
 * An interface that calls for methods allowing setting/getting an SydaVio object.
 *
 */

public interface SydaVioContainer {
    /**
     * SydaVio only stores its container and never calls these methods.
     */
    public SydaVio getSydaVio();
    public void setSydaVio(SydaVio fcm);
}
