package sydavio;

import diva.graph.model.GraphModel;

/**
 * An interface for classes that can show a new SydaVio for a graph model.
 *
 */
public interface SydaVioApp {
    public void showNewSydaVio(SydaVio fcm,GraphModel gm);
    /**
     * Same as above, also passing the file name of the graph.
     */
    public void showNewSydaVio(SydaVio fcm,GraphModel gm,String filename);
}
