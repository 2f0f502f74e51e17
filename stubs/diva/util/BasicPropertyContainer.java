/* Stand-in for the diva library's BasicPropertyContainer (diva is served by no registry):
   a property map the graph classes extend; synchronized because the project's cycle
   searches write properties from background threads. */
package diva.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A property container that keeps its properties in a map.
 */
public class BasicPropertyContainer implements PropertyContainer {
    /**
     * The properties, by name.
     */
    private HashMap _properties = new HashMap();

    /**
     * Create an empty property container.
     */
    public BasicPropertyContainer() {
    }

    /**
     * Return the property with the given name, or null if it is not set.
     */
    public Object getProperty(String name) {
        synchronized (_properties) {
            return _properties.get(name);
        }
    }

    /**
     * Set the property with the given name, replacing any old value.
     */
    public void setProperty(String name, Object value) {
        synchronized (_properties) {
            _properties.put(name, value);
        }
    }

    /**
     * Return an iterator over the names of the set properties
     * (a copy, so it may be used while properties change).
     */
    public Iterator properties() {
        synchronized (_properties) {
            return new ArrayList(_properties.keySet()).iterator();
        }
    }

    /**
     * Remove every property.
     */
    public void removeAllProperties() {
        synchronized (_properties) {
            _properties.clear();
        }
    }
}
