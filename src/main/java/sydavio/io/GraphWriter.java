/*
 * Contract for graph writers: three write flags, set by writeCoordinates, writeMappings and
 * writeTopology and read back through the isWriting getters, plus writeGraph for the output.
 */
package sydavio.io;

import sydavio.SydaVio;

import java.io.Writer;

public interface GraphWriter {
    
    public abstract boolean isWritingCoordinates();
    
    
    public abstract boolean isWritingMappings();
    
    
    public abstract boolean isWritingTopology();
    
    
    public abstract void writeCoordinates(boolean status);
    
    
    public abstract void writeGraph(SydaVio sydavio, Writer writer);
    
    
    public abstract void writeMappings(boolean status);
    
    
    public abstract void writeTopology(boolean status);
}
