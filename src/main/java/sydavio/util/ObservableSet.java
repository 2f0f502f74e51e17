package sydavio.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.EventListenerList;

/**
 * Class that is an observable set. This class delegates most method calls to a
 * 'backing' set.
 */
public class ObservableSet implements Set {

    /**
     * List of SetChangeListeners (the listeners for this class).
     */
    private EventListenerList _listeners = null;

    /**
     * The backing set. Most method calls to this class are delegated to the
     * backing set.
     */
    private Set _set = null;

    /**
     * Constructor that takes zero arguments. This constructor creates a
     * backing HashSet.
     */
    public ObservableSet() {
        this(new HashSet());
    }

    /**
     * Constructor that takes the backing Set as an argument.
     *
     * @param set The backing set.
     */
    public ObservableSet(Set set) {
        if (set == null) {
            throw new NullPointerException("set was null");
        }

        // The set is kept by reference. Changes made directly on it, through getSet, or through
        // iterator().remove() fire no events.
        _set = set;
        _listeners = new EventListenerList();
    }

    /**
     * Adds o to the set if it is not present already. If a completely new
     * element is added to the set, setChangeEvents are fired.
     *
     * @param o The object to be added to the set.
     * @return True if a new element is added to the set.
     */
    public boolean add(Object o) {
        // Events fire only when the set actually changed, so adding a duplicate notifies nobody. A
        // null element makes the event constructor throw NullPointerException after the backing
        // set already holds it.
        boolean result = _set.add(o);
        if (result) {
            fireElementAdded(o);
        }
        return result;
    }

    /**
     * Adds the objects in the collection to the set. Any new objects in the
     * collection that weren't previously in the set are added. If completely
     * new elements are added to the set, setChangeEvents are fired.
     *
     * @param c The collection of objects to add to the set.
     * @return True if a new element is added to the set.
     */
    public boolean addAll(Collection c) {
        boolean result;
        // A HashSet snapshot taken before the change. New elements are found by HashSet equality
        // and hashing, even when the backing set orders or compares differently.
        Set oldSet = new HashSet(_set);

        result = _set.addAll(c);

        if (result) {
            // fire an element added event for each object that was not
            // previously in the set
            oldSet.retainAll(c);
            // Example: set {a, b} and c = [b, c, c]. The intersection is {b}, so newObjects is {c}
            // and c fires once. Duplicates in c fire only one event.
            Collection newObjects = new HashSet(c);
            newObjects.removeAll(oldSet);
            for (Iterator i = newObjects.iterator(); i.hasNext(); ) {
                Object newObject = i.next();
                fireElementAdded(newObject);
            }
        }

        return result;
    }

    /**
     * Add an setChangeListener to this class.
     *
     * @param tcl A SetChangeListener Listener.
     */
    public void addSetChangeListener(SetChangeListener tcl) {
        _listeners.add(SetChangeListener.class, tcl);
    }

    /**
     * Removes all of the elements from this set (optional operation).
     */
    public void clear() {
        // Copied before clearing so every removed element can be reported. Clearing an empty set
        // fires nothing.
        Set oldSet = new HashSet(_set);
        _set.clear();

        for (Iterator i = oldSet.iterator(); i.hasNext(); ) {
            Object removedObject = i.next();
            fireElementRemoved(removedObject);
        }
    }

    /**
     * Returns true if this set contains the specified element.
     *
     * @param o The object to be searched for.
     * @return True if the object is found in the set.
     */
    public boolean contains(Object o) {
        return _set.contains(o);
    }

    /**
     * Returns true if this set contains all of the elements of the given
     * collection.
     *
     * @param c The collection of objects to be searched for.
     * @return True if the all of the objects are in this set.
     */
    public boolean containsAll(Collection c) {
        return _set.containsAll(c);
    }

    /**
     * Returns whether this set is equal to the object passed into this method.
     *
     * @param o The object to be compared to this set.
     * @return True if the objects are equal.
     */
    public boolean equals(Object o) {
        return _set.equals(o);
    }

    /**
     * Fires element added setChangeEvents to all of the listeners.
     *
     * @param o The object that was added to the collection.
     */
    protected void fireElementAdded(Object o) {
        SetChangeEvent event = new SetChangeEvent(this, o,
                SetChangeEvent.ELEMENT_ADDED);
        // Every listener gets the same event object, in the order EventListenerList returns them.
        Iterator listeners = getSetChangeListeners();

        while (listeners.hasNext()) {
            SetChangeListener listener = (SetChangeListener)listeners.next();
            listener.elementAdded(event);
        }
    }

    /**
     * Fires element removed setChangeEvents to all of the listeners.
     *
     * @param o The object that was removed from the collection.
     */
    protected void fireElementRemoved(Object o) {
        SetChangeEvent event = new SetChangeEvent(this, o,
                SetChangeEvent.ELEMENT_REMOVED);
        Iterator listeners = getSetChangeListeners();

        while (listeners.hasNext()) {
            SetChangeListener listener = (SetChangeListener)listeners.next();
            listener.elementRemoved(event);
        }
    }

    /**
     * Returns the backing set of this class.
     *
     * @return The backing set.
     */
    public Set getSet() {
        return _set;
    }

    /**
     * Returns an iteration of the SetChangeListeners.
     */
    public Iterator getSetChangeListeners() {
        // getListeners returns a fresh array, so a listener may add or remove listeners during
        // dispatch without disturbing the current loop.
        Object[] listeners = _listeners.getListeners(SetChangeListener.class);
        return Arrays.asList(listeners).iterator();
    }

    /**
     * Returns the hash code value of this set.
     *
     * @return The hash code value.
     */
    public int hashCode() {
        return _set.hashCode();
    }

    /**
     * Returns true if this set contains no elements.
     *
     * @return True if this set contains no elements.
     */
    public boolean isEmpty() {
        return _set.isEmpty();
    }

    /**
     * Returns an iterator over the elements in this set.
     *
     * @return An iterator for this class.
     */
    public Iterator iterator() {
        return _set.iterator();
    }

    /**
     * Removes the specified element from this set (optional operation).
     *
     * @param o The object to remove from the set.
     * @return True if the set contained the given object.
     */
    public boolean remove(Object o) {
        boolean result = _set.remove(o);

        if (result) {
            fireElementRemoved(o);
        }

        return result;
    }

    /**
     * Removes from this set all the elements that are contained in the
     * specified collection (optional operation).
     *
     * @param c The collection whose elements are to be removed from this set.
     * @return True if this set changed.
     */
    public boolean removeAll(Collection c) {
        Set oldSet = new HashSet(_set);
        boolean result;

        // The snapshot above is needed because the removed elements cannot be recovered after this
        // call.
        result = _set.removeAll(c);
        if (result) {
            // all the elements in the old list that were removed, are
            // those that were passed into the remove all method
            oldSet.retainAll(c);
            // Example: {a, b, c} with removeAll([b, d]) leaves oldSet as {b}, so only b fires. d
            // was never present and fires nothing.
            for (Iterator i = oldSet.iterator(); i.hasNext(); ) {
                Object o = i.next();
                fireElementRemoved(o);
            }
        }

        return result;
    }

    /**
     * Remove an setChangeListener from this class.
     *
     * @param tcl An setChangeListener Listener.
     */
    public void removeSetChangeListener(SetChangeListener tcl) {
        _listeners.remove(SetChangeListener.class, tcl);
    }

    /**
     * Retains only the elements in this set that are contained in the
     * specified collection (optional operation).
     *
     * @param c The collection of objects to be retained.
     * @return True if this set changed.
     */
    public boolean retainAll(Collection c) {
        boolean result;
        Set oldSet = new HashSet(_set);
        // Two copies are needed: oldSet becomes the kept elements, and removedObjects minus those
        // are the dropped ones. Example: {a, b, c} with retainAll([b]) fires removal for a and c.
        Set removedObjects = new HashSet(_set);

        result = _set.retainAll(c);

        if (result) {
            // all the elements in the old list that were removed, are those
            // that were not passed into the retain all method
            oldSet.retainAll(c);
            removedObjects.removeAll(oldSet);
            for (Iterator i = removedObjects.iterator(); i.hasNext(); ) {
                Object o = i.next();
                fireElementRemoved(o);
            }
        }

        return result;
    }

    /**
     * Returns the number of elements in this set.
     *
     * @return The number of elements in this set.
     */
    public int size() {
        return _set.size();
    }

    /**
     * Returns an array containing all of the elements in this set.
     *
     * @return An array containing all of the elements.
     */
    public Object[] toArray() {
        return _set.toArray();
    }

    /**
     * Returns an array containing all of the elements in this set whose
     * runtime type is that of the specified array.
     *
     * @param a The name of the array.
     * @return An array as described before.
     */
    public Object[] toArray(Object[] a) {
        return _set.toArray(a);
    }

    /**
     * Returns a string representation of this set.
     *
     * @return A string representation.
     */
    public String toString() {
        return _set.toString();
    }
}
