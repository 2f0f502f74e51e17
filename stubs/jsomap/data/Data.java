/* Stand-in for the jsomap library's Data (jsomap is served by no registry): an indexed data set of
 * patterns, as SydaVio's CycleWGData and FileWGData implement it. Written from SydaVio's callers. */
package jsomap.data;

/**
 * An indexed set of patterns.
 */
public interface Data {

    /**
     * Returns the number of patterns.
     */
    public int count();

    /**
     * Returns the pattern at the given index.
     */
    public Pattern get(int index);

    /**
     * Replaces the pattern at the given index.
     */
    public void set(int index, Pattern pattern);
}
