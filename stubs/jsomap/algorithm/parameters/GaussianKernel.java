/* Stand-in for the jsomap library's GaussianKernel (jsomap is served by no registry): a Gaussian
 * neighbourhood on the lattice whose width decays. Written from SydaVio's callers. */
package jsomap.algorithm.parameters;

import jsomap.map.Node;

/**
 * exp(-d*d / (2*w*w)), d the lattice distance of the two nodes and w the width at the iteration:
 * 1 for a node with itself, falling with distance.
 */
public class GaussianKernel implements Kernel {
    private Metric _metric = null;
    private Decay1 _width = null;

    /**
     * Creates the kernel measuring nodes by metric, with the width decay.
     */
    public GaussianKernel(Metric metric, Decay1 width) {
        _metric = metric;
        _width = width;
    }

    public double calculate(Node a, Node b, int iteration) {
        double d = _metric.compare(a.getPattern(), b.getPattern());
        double w = _width.calculate(iteration);
        return Math.exp(-d * d / (2 * w * w));
    }
}
