/* Stand-in for the jsomap library's IntegerData (jsomap is served by no registry): data whose
 * patterns are integer vectors, read by SOMAction through getInteger(i).get(). Written from
 * SydaVio's callers. */
package jsomap.data;

/**
 * Data whose patterns are integer vectors.
 */
public interface IntegerData extends Data {

    /**
     * Returns the integer pattern at the given index.
     */
    public IntegerPattern getInteger(int index);
}
