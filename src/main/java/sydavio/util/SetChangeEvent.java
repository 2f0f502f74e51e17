package sydavio.util;

import java.util.EventObject;
import java.util.Set;

/**
 * Class that represents a change in the contents of a set.
 */
public final class SetChangeEvent extends EventObject {

    /**
     * Int field that represents the type of event.
     *
     * @see #getChangeType
     */
    public static final int ELEMENT_ADDED = 1;

    /**
     * Int field that represents the type of event.
     *
     * @see #getChangeType
     */
    public static final int ELEMENT_REMOVED = 2;

    /**
     * The element that changed.
     *
     * @see #getElement
     */
    private final Object _element;

    /**
     * The type of event.
     *
     * @see #getChangeType
     */
    private final int _type;

    /**
     * String representation of this class.
     *
     * @see #toString
     */
    private final String _string;

    /**
     * Constructor event.
     *
     * @param source The Set (source) of this event.
     * @param element The element that changed.
     * @param type The type of the change.
     */
    public SetChangeEvent(Set source, Object element, int type) {
        super(source);

        // EventObject's constructor already throws IllegalArgumentException for a null source, so
        // a caller sees that rather than this exception.
        if (source == null) {
            throw new NullPointerException("source was null");
        }

        // A set holding null cannot report adding or removing it.
        if (element == null) {
            throw new NullPointerException("element was null");
        }

        // Only the two constants above are accepted.
        if ((type != ELEMENT_ADDED) && (type != ELEMENT_REMOVED)) {
            throw new IllegalArgumentException("type not valid: " + type);
        }

        _element = element;
        _type = type;

        // Built once, right away, so later changes to the element or the set are not reflected.
        // ObservableSet fires after the change, so adding x to an empty set reads "x added to
        // [x]". Each event costs a toString of the whole set.
        if (_type == ELEMENT_ADDED) {
            _string = _element.toString() + " added to " +
                getSource().toString();
        } else {
            _string = _element.toString() + " removed from " +
                getSource().toString();
        }
    }

    /**
     * The element that caused this event.
     */
    public Object getElement() {
        return _element;
    }

    /**
     * The type of this event (one of the static fields).
     */
    public int getChangeType() {
        return _type;
    }

    /**
     * Returns a string representation of this event.
     */
    public String toString() {
        return _string;
    }
}
