/* Stand-in for the diva library's PropertyContainer (diva is served by no registry):
   string-keyed properties of an object. */
package diva.util;

/**
 * An object that holds properties by name.
 */
public interface PropertyContainer {
    /**
     * Return the property with the given name, or null if it is not set.
     */
    public Object getProperty(String name);

    /**
     * Set the property with the given name, replacing any old value.
     */
    public void setProperty(String name, Object value);
}
