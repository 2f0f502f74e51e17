package sydavio.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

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
        // split the string on the double-quote characters
        StringTokenizer st = new StringTokenizer(quotedString,"\"");

        // An odd token count is required. "\"a\" \"b\"" gives a, space, b: 3 tokens, accepted.
        // "\"\"" gives 0 tokens and "\"a\"\"b\"" gives 2, and both are rejected.
        if ((st.countTokens()+1)%2!=0) {
            throw new IllegalArgumentException(
                "string must have an even number of quotes");
        }

        // Capacity is the number of items kept, e.g. 3 tokens give 2.
        List items = new ArrayList((st.countTokens()+1)/2);
        while (st.hasMoreTokens()) {
            // Tokens 0, 2, 4... are kept. They are the quoted text only when the string starts
            // with a quote. "x\"a\"y" yields x and y.
            items.add(st.nextToken());
            // skip the delimitter
            if (st.hasMoreTokens()) {
                // Whatever lies between two quoted strings is discarded, whatever its content.
                st.nextToken();
            }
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
