package sydavio.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>QuotedStringIterator</code> is used to grab
 * strings that are delimited by double-quote
 * characters '"'. For example, consider this
 * string:</br>
 * <code>"\"string1\""</code></br>
 * Since double-quote characters can't exist
 * in quoted strings it is legitimate to
 * tokenize such a string. However, a more general
 * string like this is not allowed:</br>
 * <code>"\"string \"quoted string\" 1\""</code></br>
 * Although it is a single string, it contains
 * quotes inside itself as well as at the
 * beginning and end.
 * </p><p>
 * To use <code>QuotedStringIterator</code> all you
 * need to do is to call the constructor with
 * a string and then make use of the
 * <code>Iterator</code> methods.<br>
 * When you run through the iterator, you will
 * have all the individual elements, but the
 * delimitting double quotes will have been
 * removed.
 * </p><p>
 * Example:<br>
 * <code>QuotedStringIterator it = new QuotedStringIterator
 * ( "\"string1\" \"string2\"" );<br>
 * </code>
 * You can now call <code>hasNext()</code> and
 * <code>next()</code> on it.
 * </p><p>
 */
public final class QuotedStringIterator implements Iterator {

    private final Iterator _iterator;

    /**
     * Default constructor, requires the <code>String</code>
     * to parse.
     */
    public QuotedStringIterator(String quotedString) {
        if (quotedString==null) {
            throw new NullPointerException("quotedString was null");
        }
        // split the string on the double-quote characters, keeping empty pieces, so that an
        // empty quoted string and two quoted strings with nothing between them are each kept
        String[] st = quotedString.split("\"", -1);

        // An odd piece count is required. "\"a\" \"b\"" gives "", a, space, b, "": 5 pieces,
        // accepted; "\"\"" gives 3 and "\"a\"\"b\"" gives 5, also accepted.
        if (st.length%2==0) {
            throw new IllegalArgumentException(
                "string must have an even number of quotes");
        }

        // Capacity is the number of items kept, e.g. 5 pieces give 2.
        List items = new ArrayList(st.length/2);
        for (int i = 1; i < st.length; i += 2) {
            // Pieces 1, 3, 5... lie between an opening and a closing quote and are kept.
            // Whatever lies outside the quotes is discarded, whatever its content.
            items.add(st[i]);
        }

        _iterator = items.iterator();
    }

    /**
     * Returns <code>true</code> if the iterator is not
     * exhausted, <code>false</code> otherwise.
     */
    public boolean hasNext() {
        return _iterator.hasNext();
    }

    /**
     * Returns the next <code>String</code> that is
     * in the <code>String</code> used to construct
     * the object. The string will be stripped of
     * its leading and trailing double-quote characters
     * '"'.
     */
    public Object next() {
        return _iterator.next();
    }

    /**
     * Not supported.
     */
    public void remove() {
        throw new UnsupportedOperationException(
            "remove operation is not supported");
    }

}
