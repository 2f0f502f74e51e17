/*
 * Source of a graph reader and a graph writer.
 */
package sydavio.io;

public interface GraphIOFactory {
    
    public GraphReader getGraphReader();
    
    public GraphWriter getGraphWriter();
}
