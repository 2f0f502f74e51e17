/* Stand-in for the diva graph library's CompositeNode (diva is served by no registry):
   only named as a return type of GraphImpl.createCompositeNode. */
package diva.graph.model;

/**
 * A node that contains other nodes.
 */
public interface CompositeNode extends Node {
}
