/* Stand-in for the diva library's UserObjectContainer (diva is served by no registry):
   an object, such as a figure, that carries one user object (the model node or edge it shows). */
package diva.util;

/**
 * An object that holds a single user object.
 */
public interface UserObjectContainer {
    /**
     * Return the user object, or null if none is set.
     */
    public Object getUserObject();

    /**
     * Set the user object.
     */
    public void setUserObject(Object o);
}
