/*
 * Runs when the action fires and starts a background thread for the work. The thread takes the
 * cycles from the first FindCyclesAction registered with the modeler and trains a 4 by 4
 * self-organizing map on them with a batch algorithm. It then projects the cycle data onto the
 * trained map and opens three frames: the map itself and two histograms built from the same
 * activations. If no cycles are available, the thread stops with an exception before any map is
 * built, and the action's caller is not affected.
 */
package sydavio.actions;

import sydavio.jsomap.BatchWGUpdater;
import sydavio.jsomap.CycleWGData;
import sydavio.jsomap.EuclideanWGMetric;
import sydavio.jsomap.HistogramPanel;
import sydavio.jsomap.MapPanel;
import sydavio.jsomap.Projector;
import sydavio.jsomap.RandomModels;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JFrame;

import jsomap.algorithm.Algorithm;
import jsomap.algorithm.BatchAlgorithm;
import jsomap.algorithm.parameters.BatchParameters;
import jsomap.algorithm.parameters.Decay1;
import jsomap.algorithm.parameters.EuclideanDoubleMetric;
import jsomap.algorithm.parameters.GaussianKernel;
import jsomap.data.IntegerData;
import jsomap.data.LatticeDoubleData;
import jsomap.data.RectangularAdjacencyMatrix;
import jsomap.map.BasicMap;
import jsomap.map.DoubleNode;
import jsomap.map.Model;

public class SOMAction extends AbstractGraphAction {

    public SOMAction() {
        super();
    }

	public SOMAction(String name) {
		super(name);
	}

    public SOMAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Trains a self-organizing map on the cycles found by a FindCyclesAction
     * in a background thread and shows the map and its histograms.
     */
    public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		
		new Thread(
			new Runnable() {
				public void run() {
					long start = System.currentTimeMillis(); 
					System.out.println("som algorithm started...");
				
					// set of cycles are required to run som	
					Set cycles = null;
					
					// look for a FindCyclesAction to get the set of cycles
					Iterator it = _sydavio.getActions();
					// Only the first FindCyclesAction in the modeler's action list is used; the
					// loop stops as soon as one is found.
					while (it.hasNext()) {
						Object obj = it.next();
						if (obj instanceof FindCyclesAction) {
							FindCyclesAction action = (FindCyclesAction) obj;
							cycles = action.getCycles();
							break;
						}
					}
					
					// Reached both when no FindCyclesAction is registered and when its getCycles
					// returns null. The exception ends only this worker thread, because
					// actionPerformed has already returned.
					if (cycles == null) {
						throw new IllegalStateException("must find cycles before running som");
					}
					
					CycleWGData data = new CycleWGData(cycles);
					
					int width = 4;
					
					int height = 4;
					
					// A 4 by 4 lattice gives 16 random models, one for each map node.
					int modelCount = width * height;
					
					LatticeDoubleData map = new LatticeDoubleData(width, height);
					
					RandomModels models = new RandomModels(data, modelCount);
					
					RectangularAdjacencyMatrix adjacencies = new RectangularAdjacencyMatrix (width, height);
			
					BasicMap som = new BasicMap();
					
					// initialize map
					Iterator modelIter = models.iterator();
					int c = map.count();
					// Node i gets lattice position i, so later index lookups such as
					// som.getNode(j) depend on nodes being added in this order. The loop needs the
					// models to yield at least map.count() entries, or modelIter.next() throws.
					for (int i = 0; i < c; i++) {
						Model m = (Model) modelIter.next();
						som.add(new DoubleNode(map.getDouble(i)), m);
					}
					
					// initialize node adjacencies
					c = adjacencies.count();
					for (int i = 0; i < c; i++) {
						int[] adjacency = ((IntegerData) adjacencies).getInteger(i).get();
						Set connectedNodes = new HashSet();
						for (int j = 0, size = adjacency.length; j < size; j++) {
							// Row i of the adjacency matrix holds one entry per node, and a
							// positive entry at j makes node j a neighbour of node i.
							if (adjacency[j] > 0) {
								connectedNodes.add(som.getNode(j));	
							}
						}
						som.setConnectedNodes(i, connectedNodes);
					}
					
					// set parameters
					int decaySteps = 20;
					double initialAlpha = .9;
					double initialSigma = .001;
					
					EuclideanWGMetric distanceMetric = new EuclideanWGMetric();
					
					EuclideanDoubleMetric weightGeneralMetric = new EuclideanDoubleMetric();
					
					// Uses the same 20 decay steps that are passed to BatchParameters below.
					Decay1 alpha = new Decay1(initialAlpha, initialSigma, decaySteps);
					
					GaussianKernel sigma = new GaussianKernel(weightGeneralMetric, alpha);
					
					BatchWGUpdater weightUpdator = new BatchWGUpdater(); 
					
					BatchParameters params = new BatchParameters(decaySteps, distanceMetric, sigma, weightUpdator);
					
					// create algorithm
					Algorithm alg = new BatchAlgorithm(data, som, params);
					
					// run algorithm
					alg.start();
					
					Projector p = new Projector();
					// The projection uses the same distance metric as training. Its activations
					// feed both histogram panels.
					List activations = p.project(data, som, distanceMetric);
					
					// display the map and its histograms
					JFrame mv = new JFrame();
					mv.getContentPane().add(new MapPanel(som, width, height, _sydavio.getPathToDot()));
					mv.setTitle("map view");
					mv.setSize(500, 500);
					mv.setLocation(120, 120);
					// Each frame is placed 20 pixels below and to the right of the previous one,
					// so the three windows cascade. They are built and shown from this worker
					// thread.
					mv.show();
					
					JFrame nv = new JFrame();
					// The boolean argument is the only difference between the two histogram
					// frames. It is true here for the node histogram and false below for the edge
					// histogram.
					nv.getContentPane().add(new HistogramPanel(som, activations, true));
					nv.setTitle("node histogram");
					nv.setSize(500, 500);	
					nv.setLocation(140, 140);
					nv.show();
					
					JFrame ev = new JFrame();
					ev.getContentPane().add(new HistogramPanel(som, activations, false));
					ev.setTitle("edge histogram");
					ev.setSize(500, 500);
					ev.setLocation(160, 160);
					ev.show();
					
					long end = System.currentTimeMillis();
					
					// Elapsed milliseconds are shown in seconds; for example, 2500 ms prints as
					// 2.5.
					System.out.println("som algorithm finished in " + ((end - start)/1000.0) + " seconds");
				}
			}
		).start();
    }

}
