package sydavio.attributes;

/**
 * This interface defines the methods that all
 * <code>VisualAttributeValues</code> must implement. These methods include
 * <code>equals</code> and <code>hashCode</code> which are used for the
 * correct handling of attribute values by the model.
 */
public interface VisualAttributeValue {

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object o);

    /**
     * Return the attribute for this value.
     */
    public VisualAttribute getAttribute();

    /**
     * @see Object#hashCode()
     */
    public int hashCode();

    /**
     * Return a String representation of this value.
     */
    public String toString();
}
