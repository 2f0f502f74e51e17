package sydavio.io;

import sydavio.SydaVio;

import java.io.Reader;

/**
 * Each read flag setter pairs with an isReading getter; configure is given the SydaVio before
 * reading.
 */
public interface GraphReader {
    
    public abstract void configure(SydaVio sydavio);
    
    
    public abstract boolean isReadingCoordinates();
    
    
    public abstract boolean isReadingMappings();
    
    
    public abstract boolean isReadingTopology();
    
    
    public abstract void readCoordinates(boolean status);
    
    
    public abstract void readGraph(Reader reader);
    
    
    public abstract void readMappings(boolean status);
    
    
    public abstract void readTopology(boolean status);
}
