/*
 * Supplies the graph reader and writer matching an implementing filter.
 */
package sydavio.io;

public interface GraphFileFilter {
    
    public GraphReader getGraphReader();
    
    public GraphWriter getGraphWriter();
}
