/*
 * Shared base for graph writers that keeps the coordinate, mapping and topology write flags and
 * leaves writeGraph, which gets both the SydaVio and the target Writer, to subclasses.
 */
package sydavio.io;

import sydavio.SydaVio;

import java.io.Writer;

public abstract class AbstractGraphWriter implements GraphWriter {
    
    /**
     * Plain stored flags, each false until set; nothing here resets them between writes.
     */
    private boolean _writeCoordinates = false;
    private boolean _writeMappings = false;
    private boolean _writeTopology = false;
    
    
    public boolean isWritingCoordinates() {
        return _writeCoordinates;
    }
    
    
    public boolean isWritingMappings() {
        return _writeMappings;
    }
    
    
    public boolean isWritingTopology() {
        return _writeTopology;
    }
    
    
    public void writeCoordinates(boolean status) {
        _writeCoordinates = status;
    }
    
    
    public abstract void writeGraph(SydaVio sydavio, Writer writer);
    
    
    public void writeMappings(boolean status) {
        _writeMappings = status;
    }
    
    
    public void writeTopology(boolean status) {
        _writeTopology = status;
    }
}
