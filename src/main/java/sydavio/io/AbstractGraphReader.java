/*
 * Shared base for graph readers that stores the coordinate, mapping and topology read flags and
 * leaves configure and readGraph to subclasses. Each flag is false until its setter is called, and
 * each setter just overwrites the value returned by the matching isReading getter.
 */
package sydavio.io;

import sydavio.SydaVio;

import java.io.Reader;

public abstract class AbstractGraphReader implements GraphReader {
    
    private boolean _readCoordinates = false;
    private boolean _readMappings = false;
    private boolean _readTopology = false;
    
    
    public abstract void configure(SydaVio sydavio);
    
    
    public boolean isReadingCoordinates() {
        return _readCoordinates;
    }
    
    
    public boolean isReadingMappings() {
        return _readMappings;
    }
    
    
    public boolean isReadingTopology() {
        return _readTopology;
    }
    
    
    public void readCoordinates(boolean status) {
        _readCoordinates = status;
    }
    
    
    public abstract void readGraph(Reader reader);
    
    
    public void readMappings(boolean status) {
        _readMappings = status;
    }
    
    
    public void readTopology(boolean status) {
        _readTopology = status;
    }
}
