package sydavio.util;

import java.util.EventListener;

/**
 * Interface that specifies methods that must be implemented by classes that
 * listen for changes in sets.
 */
public interface SetChangeListener extends EventListener {

    /**
     * The element has been added to the set.
     *
     * @param event Describes the change.
     */
    public void elementAdded(SetChangeEvent event);

    /**
     * The element has been removed from the set.
     *
     * @param event Describes the change.
     */
    public void elementRemoved(SetChangeEvent event);
}
