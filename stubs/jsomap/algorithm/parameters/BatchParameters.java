/* Stand-in for the jsomap library's BatchParameters (jsomap is served by no registry): what batch
 * training runs with. Written from SydaVio's callers. */
package jsomap.algorithm.parameters;

/**
 * The number of iterations, data metric, kernel and updater of batch training.
 */
public class BatchParameters {
    private int _iterations = 0;
    private Metric _metric = null;
    private Kernel _kernel = null;
    private BatchUpdater _updater = null;

    /**
     * Creates the parameters.
     *
     * @param iterations the number of training iterations
     * @param metric the metric for finding a pattern's best matching unit
     */
    public BatchParameters(int iterations, Metric metric, Kernel kernel, BatchUpdater updater) {
        _iterations = iterations;
        _metric = metric;
        _kernel = kernel;
        _updater = updater;
    }

    /**
     * Returns the number of training iterations.
     */
    public int getIterations() {
        return _iterations;
    }

    /**
     * Returns the data metric.
     */
    public Metric getMetric() {
        return _metric;
    }

    /**
     * Returns the neighbourhood kernel.
     */
    public Kernel getKernel() {
        return _kernel;
    }

    /**
     * Returns the model updater.
     */
    public BatchUpdater getUpdater() {
        return _updater;
    }
}
