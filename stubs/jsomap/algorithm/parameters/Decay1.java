/* Stand-in for the jsomap library's Decay1 (jsomap is served by no registry): a value that decays
 * over the iterations of training. Written from SydaVio's callers. */
package jsomap.algorithm.parameters;

/**
 * A value falling linearly from its initial to its final value over a number of steps, and
 * staying at the final value after.
 */
public class Decay1 {
    private double _initial = 0;
    private double _last = 0;
    private int _steps = 0;

    /**
     * Creates the decay from initial to last over steps iterations.
     */
    public Decay1(double initial, double last, int steps) {
        _initial = initial;
        _last = last;
        _steps = steps;
    }

    /**
     * Returns the value at the given iteration.
     */
    public double calculate(int iteration) {
        return _initial + (_last - _initial) * Math.min(iteration, _steps) / _steps;
    }
}
