/* Stand-in for the jsomap library's Pattern (jsomap is served by no registry): the marker type of
 * everything a map trains on, compares or holds. Written from SydaVio's callers. */
package jsomap.data;

/**
 * A marker for the entries of a data set, the models of a map and the positions of map nodes.
 */
public interface Pattern {
}
