/*
 * Computes node positions with a force-directed scheme in which every node carries a position,
 * heat, mass, last impulse and turning record. computeLayout loads the graph into these records
 * through init, gives nodes starting places (breadth-first insertion from the graph centre, or a
 * circle), then runs rounds of moves until the summed squared heat falls below a stop value or an
 * iteration cap is hit. moveNodes finally shifts the positions into view and writes them to the
 * node and edge figures. displace updates the shared _center sum and _temperature, and the impulse
 * methods read them, so init must run before any other method.
 */
package sydavio.layout;

import diva.graph.model.Edge;
import diva.graph.model.Node;

import sydavio.SydaVio;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.view.EdgeFigure;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

/**
 * GEMLayout provides graph layout implementation of the 
 * Graph EMbedding System. GEM is a spring embedding scheme.
 */
public class GEMLayout extends AbstractLayout {

	protected boolean _verbose = true;
	protected boolean _statusReport = false;
	
	/**
	 * The i_ values drive insert and the a_ values drive arrange and a_round. Temperatures and
	 * shake are fractions of _elen, so a_startTemp 1.0 means a step length of 128.
	 */
	protected double i_maxTemp = 1.0;
    protected double i_startTemp = 0.3;
    protected double i_finalTemp = 0.05;
    protected double i_maxIter = 10;
    protected double i_gravity = 0.05;
    protected double i_oscillation = 0.4;
    protected double i_rotation = 0.5;
    protected double i_shake = 0.2;
    protected double a_maxTemp = 1.5;
    protected double a_startTemp = 1.0;
    protected double a_finalTemp = 0.02;
    protected double a_maxIter = 3.0;
    protected double a_gravity = 0.1;
    protected double a_oscillation = 0.4;
    protected double a_rotation = 0.9;
    protected double a_shake = 0.3;
    protected double o_maxTemp = 0.25;
    protected double o_startTemp = 0.05;
    protected double o_finalTemp = 0.02;
    protected double o_maxIter = 3.0;
    protected double o_gravity = 0.1;
    protected double o_oscillation = 0.4;
    protected double o_rotation = 0.9;
    protected double o_shake = 0.3;
    
    /**
     * Desired edge length: repulsion and attraction scale with its square, and heats are multiples
     * of it.
     */
    protected int _elen = 128;
    /**
     * Caps one neighbour's squared distance over mass at 2^20, so a very distant neighbour's pull
     * stays bounded.
     */
    protected int _MAXATTRACT = (1 << 20);
    /**
     * Sum of the squares of all node heats; displace swaps a node's old square for its new one on
     * each change.
     */
    protected int _temperature = 0;
    protected int _maxTemp = 0;
    /**
     * Holds the sum of all positions rather than their mean; the impulse methods divide by
     * _numNodes to get the centroid.
     */
    protected Point _center = new Point(0, 0);
    protected double _oscillation = 0.0;
    protected double _rotation = 0.0;

    protected int _iteration;

    protected int _numNodes = 0;
    protected int _numEdges = 0;
    /**
     * Indexed by each node's position in super._nodes; _nodesToIndices maps a Node back to that
     * index.
     */
    protected NodeInfo [] _nodeData;
    protected int[] _nodesPermutation;
    protected Map _nodesToIndices;
    
    /**
     * 0 runs insert then arrange(0); 1 runs circleInsert then arrange(1); 2 runs circleInsert,
     * arrange(1) and then arrange(0).
     */
    protected int _layoutType = 0;
    
    protected Random _rand = new Random();

	public GEMLayout(SydaVio fc, int layout_type) {
		super(fc);
		_layoutType = layout_type;
	}
	
	/**
	 * Moves every node once, in a newly shuffled order that continues from the last one. A
	 * layoutType other than 0 or 1 moves nothing but still advances _iteration.
	 */
	public void a_round(int layoutType){
		permuteNodes(); 
		for (int itemp = 0; itemp < _numNodes; itemp ++) { 
			int inode = _nodesPermutation[itemp]; 
			if (layoutType == 0) displace(inode, impulse(inode, null, a_shake, a_gravity)); 
			if (layoutType == 1) displace(inode, a_impulse(inode, null, a_shake, a_gravity)); 
			_iteration ++; 
		}
    }
      
	public void arrange(int layoutType) {
		// Every heat restarts at 128 (1.0 times _elen), so ten nodes give a starting _temperature
		// of 163840.
		initVertexData(a_startTemp);
		_oscillation = a_oscillation;
		_rotation = a_rotation;
		// A a_maxTemp of 1.5 caps the heat at 192, above the start heat of 128.
		_maxTemp = (int)(a_maxTemp * _elen);
		// With a_finalTemp 0.02 and ten nodes: 0.0004 * 16384 * 10 = 65.536, truncated to 65.
		int stopTemp = (int)(a_finalTemp * a_finalTemp *
				_elen * _elen * _numNodes);
		// With a_maxIter 3 and ten nodes, the cap is 300 node moves, which is 30 rounds.
		long maxIter = (int)(a_maxIter * _numNodes * _numNodes);
		_iteration = 0;
		// Both limits are checked only between rounds, so the last round can pass maxIter by up to
		// _numNodes - 1 moves.
		while(_temperature > stopTemp && _iteration < maxIter){
		
			if (_statusReport){
				System.out.print("Temp: "); System.out.print(_temperature); 
				System.out.print(", Stop: "); System.out.print(stopTemp); 
				System.out.print(", Iter: "); String temp = Double.toString((double)_iteration/(double)maxIter);				
				try {
					// Trims the progress fraction to four characters; a shorter string such as
					// "0.5" throws, and the catch leaves it whole.
					temp = temp.substring(0,4);					
				} catch(Exception e) {}
				System.out.println(temp);
			}
			a_round(layoutType);
		}
	}
	
	/**
	 * Returns the sum of the distances from node n to every node it reaches; each node reached
	 * is counted once, at its depth in the search.
	 */
	public int breadthFirstSearch(int n) {
		int sum = 0;
		int level = 0;
		List queue = new Vector();
		queue.add(new Integer(n));
		// Depth 0 marks a node not yet reached; the start node has depth 1, so depth - 1 is the
		// distance from it.
		for (int i = 0; i < _numNodes; i++)
			_nodeData[i].depth = (i == n) ? 1 : 0;
		while (queue.size() > 0) {
			int curr = ((Integer) queue.remove(0)).intValue();
			// Each newly reached neighbour gets depth level + 1 and adds level, its distance, to
			// sum. On a path a-b-c from a, b adds 1 and c adds 2, giving 3.
			level = _nodeData[curr].depth;
			// Follows edges in both directions, so the search treats the graph as undirected.
			List adj = getAdjacentNodes(curr, getAllActive());
			Iterator itr = adj.iterator();
			while (itr.hasNext()) {
				int tempi = ((Integer) itr.next()).intValue();
				if (_nodeData[tempi].depth == 0) {
					queue.add(new Integer(tempi));
					_nodeData[tempi].depth = level + 1;
					sum += level;
				}
			}
		}
		return sum;
	}
	
	/**
	 * Returns the integer mean of the positions of the listed indices; the division truncates
	 * toward zero.
	 */
	public Point centerOfMass(List nodes) {
		int x = 0;
		int y = 0;
		Iterator itr = nodes.iterator();
		while (itr.hasNext()) {
			int i = ((Integer) itr.next()).intValue();
			x += _nodeData[i].pos.x;
			y += _nodeData[i].pos.y;
		}
		// An empty list gives the origin.
		x /= Math.max(nodes.size(), 1);
		y /= Math.max(nodes.size(), 1);
		return new Point(x,y);
	}
	
	/**
	 * computes layout using the GEM graph embedding system. Apply
	 * a inserter, an arranger, or both sequentially if desired
	 */
	public void computeLayout() {
		init();
		// With no nodes there is nothing to place, and no centre or first node to start from.
		if (_numNodes == 0) return;
		long begin = (new Date()).getTime();
		long end_insert = begin;
		if (_layoutType == 0){
			insert();
			end_insert = (new Date()).getTime();
			arrange(0);
		}
		if (_layoutType == 1){
			circleInsert();
			end_insert = (new Date()).getTime();
			arrange(1);
		} if (_layoutType == 2){
			circleInsert();
			arrange(1);
			end_insert = (new Date()).getTime();
			arrange(0);
		}
		long end_arrange = (new Date()).getTime();
		if (_verbose || _statusReport){
			System.out.print("Time to insert: "); System.out.print((end_insert - begin) / 1000.0); System.out.println(" (s)");
			System.out.print("Time to arrange: "); System.out.print((end_arrange - end_insert) / 1000.0); System.out.println(" (s)");
			System.out.print("Total time: "); System.out.print((end_arrange - begin) / 1000.0); System.out.println(" (s)");
		}
		moveNodes(); 
    }
	
	/*
	 * moves a node along the impulse scaled to its heat and updates
	 * its heat, direction and the global temperature
	 */
	public void displace(int inode, Point imp) {
		if (imp.x != 0 || imp.y != 0) {
			// Large impulses are divided down first, so squaring the components below stays within
			// int range. (50000, 0) gives ngran 3 and becomes (16666, 0); ngran 1 leaves values
			// unchanged.
			int ngran = Math.max(Math.abs(imp.x), Math.abs(imp.y))/16384;
			if (ngran > 1) {
				imp.x /= ngran;
				imp.y /= ngran;
			}
			int heat = _nodeData[inode].heat;
			// At least one component is non-zero, so dist is at least 1 and the divisions are
			// defined.
			int dist = (int)Math.sqrt(imp.x * imp.x + imp.y * imp.y);
			// The move keeps the impulse's direction but has a length of about heat: impulse (30,
			// 40) with heat 38 gives dist 50 and a move of (22, 30).
			imp.x = (imp.x * heat) / dist;
			imp.y = (imp.y * heat) / dist;
			_nodeData[inode].pos.x += imp.x;
			_nodeData[inode].pos.y += imp.y;
			_center.x += imp.x;
			_center.y += imp.y;
			Point oldImp = _nodeData[inode].impulse;
			// This is zero on a node's first move after initVertexData, since its impulse was
			// reset to (0, 0), so its heat then stays as it was.
			int temp = heat * (int)Math.sqrt(oldImp.x * oldImp.x + oldImp.y * oldImp.y);
			if (temp != 0) {
				_temperature -= heat * heat;
				// The dot product over temp is roughly the cosine between this move and the last
				// one, so heat grows when the node keeps going the same way and shrinks when it
				// swings back. It is capped at _maxTemp.
				int newHeat = Math.min( (int) (heat+heat*_oscillation * (imp.x*oldImp.x + imp.y*oldImp.y)/temp), _maxTemp);
				// The cross product over temp is roughly the sine of the turn; dir adds up turning
				// in one sense and cancels it in the other.
				_nodeData[inode].dir += _rotation * (imp.x*oldImp.y - imp.y * oldImp.x) /temp;
				// Heat loses the fraction |dir| / _numNodes, so a node that keeps circling cools,
				// but never below 2.
				newHeat = Math.max((int) (newHeat - newHeat * Math.abs(_nodeData[inode].dir) / _numNodes), 2);
				_temperature += newHeat * newHeat;
				_nodeData[inode].heat = newHeat;
			}
			// Stores the scaled move as a copy, for the next call's angle comparison.
			_nodeData[inode].impulse = new Point(imp);
		}
	}

	/**
	 * Returns the tails of incoming edges and the heads of outgoing edges that are active. A node
	 * joined by several edges, or by edges both ways, is listed once per edge, and each entry adds
	 * its own attraction.
	 */
	public List getAdjacentNodes(int i, boolean [] active) {
		List ret = new Vector();
		Node n = (Node) super._nodes.get(i);
		Iterator inEdges = n.inEdges();
		while (inEdges.hasNext()) {
			Node otherNode = ((Edge) inEdges.next()).getTail();
			int index = ((Integer)_nodesToIndices.get(otherNode)).intValue();
			if (active[index]) ret.add(new Integer(index));
		}
		
		Iterator outEdges = n.outEdges();
		while (outEdges.hasNext()) {
			Node otherNode = ((Edge) outEdges.next()).getHead();
			int index = ((Integer)_nodesToIndices.get(otherNode)).intValue();
			if (active[index]) ret.add(new Integer(index));
		}
		
		return ret;
	}
		
	public boolean[] getAllActive() {
		boolean ret[] = new boolean[_numNodes];
		for (int i=0;i<ret.length;i++)
			ret[i] = true;
		return ret;
	}

	public boolean[] getNoneActive() {
		boolean ret[] = new boolean[_numNodes];
		for (int i=0;i<ret.length;i++)
			ret[i] = false;
		return ret;		
	}

	/**
	 * Runs a breadth-first search from every node and returns the one with the smallest distance
	 * sum. Ties keep the lower index. Only reachable nodes count, so in a graph with separate
	 * parts a node in a small part can win.
	 */
	public int graphCenter() {
		int minWeight = -1;
		int centerVertex = -1;
		
		for (int i=0;i<_numNodes;i++){
			_nodeData[i].weight = breadthFirstSearch(i);
			if (_nodeData[i].weight < minWeight || minWeight == -1){
				minWeight = _nodeData[i].weight;
				centerVertex = i;
			}
		}	
		return centerVertex;
	}
	
	public Point impulse(int node, boolean [] active, double shake, double gravity) {
		if (active == null)
			active = getAllActive();
		
        Point imp = new Point();
        Point diff = new Point();
        Point nodePos = new Point(_nodeData[node].pos);
        // The random jitter spans -maxB to maxB, e.g. 25 either way for a shake of 0.2.
        int maxB = (int)(shake * _elen);
        // nextInt(2*maxB + 1) yields 0 to 2*maxB, so subtracting maxB gives an even spread from
        // -maxB to maxB.
        imp.x = (_rand.nextInt(2*maxB + 1) - maxB);
        imp.y = (_rand.nextInt(2*maxB + 1) - maxB);

        // attracted to center
        imp.x += (_center.x / _numNodes - nodePos.x) * _nodeData[node].mass * gravity;
        imp.y += (_center.y / _numNodes - nodePos.y) * _nodeData[node].mass * gravity;
        
        // repulsive force exterted by charge
        for (int i = 0; i < _numNodes; i ++) {
        	if (active[i]){
	            diff.x = nodePos.x - _nodeData[i].pos.x;
	            diff.y = nodePos.y - _nodeData[i].pos.y;
	            int distSq = diff.x*diff.x + diff.y*diff.y;
	            if (distSq != 0) {
	                imp.x += diff.x * _elen * _elen / distSq;
	                imp.y += diff.y * _elen * _elen / distSq;
	            }
        	}
        }
        
        // attractive force by neighbouring nodes
        List edgeList = getAdjacentNodes(node, active);
        Iterator itr = edgeList.iterator();
        while (itr.hasNext()) {
        	int i = ((Integer)itr.next()).intValue();
            diff.x = nodePos.x - _nodeData[i].pos.x;
            diff.y = nodePos.y - _nodeData[i].pos.y;
            // The pull is about distance^3 / (mass * _elen^2). For mass 1 at distance 128, tempVar
            // is 16384 and the pull is 128, which cancels one node's push at the same distance.
            int tempVar = Math.min((diff.x * diff.x + diff.y * diff.y)/_nodeData[node].mass, _MAXATTRACT);
            imp.x -= diff.x * tempVar / (_elen * _elen);
            imp.y -= diff.y * tempVar / (_elen * _elen);
        }
        return imp;
	}
	
	public Point a_impulse(int node, boolean [] active, double shake, double gravity) {
		if (active == null)
			active = getAllActive();
		
        Point imp = new Point();
        Point diff = new Point();
        Point nodePos = new Point(_nodeData[node].pos);
        int maxB = (int)(shake * _elen);
        imp.x = (_rand.nextInt(2*maxB + 1) - maxB);
        imp.y = (_rand.nextInt(2*maxB + 1) - maxB);
        
        // attractive force by neighbouring nodes
        List edgeList = getAdjacentNodes(node, active);
        Iterator itr = edgeList.iterator();
        // Only a node with an active neighbour gets the centre terms. hasNext does not consume an
        // entry, so the loop below still sees every neighbour.
        if (itr.hasNext()){
	        int gMIN = 1000; 
	        int gMAX = _numNodes*gMIN;
	        int gC, gF; 
	        // Subtracting gC * s / len^3, where s points from the node to the centroid, pushes it
	        // away with strength gC / len^2, scaled by the node count.
	        gC = gMAX;
	        gF = _numEdges;
	        double sx = (_center.x / _numNodes - nodePos.x); 
	        double sy = (_center.y / _numNodes - nodePos.y); 
	        double len = Math.sqrt(sx*sx + sy*sy);
	        // A node exactly on the centroid would divide by zero, so len gets a small floor.
	        if (len == 0) len = 0.01;
	        imp.x -= (int)(gC*sx)/(len*len*len);
	        imp.y -= (int)(gC*sy)/(len*len*len);
	        double gSF = 1;
	        // Either branch moves the node by _numEdges units along s: away from the centroid
	        // here, toward it below.
	        if (_nodeData[node].degree != 0){
		        imp.x -= (int)(gSF*gF*sx)/len;
		        imp.y -= (int)(gSF*gF*sy)/len;
	        }
	        else {
	        	imp.x += (int)(gSF*gF*sx)/len;
	        	imp.y += (int)(gSF*gF*sy)/len;
	        }
        }
        
        while (itr.hasNext()) {
        	int i = ((Integer)itr.next()).intValue();
            diff.x = nodePos.x - _nodeData[i].pos.x;
            diff.y = nodePos.y - _nodeData[i].pos.y;
            int tempVar = Math.min((diff.x * diff.x + diff.y * diff.y)/_nodeData[node].mass, _MAXATTRACT);
            imp.x -= diff.x * tempVar / (_elen * _elen);
            imp.y -= diff.y * tempVar / (_elen * _elen);
        }
        return imp;
	}
	
	/*
	 * sets up data holders for coordinates 
	 */
	public void init() {
		// Degree counts both incoming and outgoing edges, and the edge count is taken from the
		// keys of the edge-figure map.
		_numNodes = super._nodes.size();
        _numEdges = super._edgesToEdgeFigures.keySet().size();
        _nodeData = new GEMLayout.NodeInfo[_numNodes];
        _nodesPermutation = new int[_numNodes];
        for (int i=0;i<_numNodes;i++) 
        	_nodesPermutation[i] = i;
        _nodesToIndices = new HashMap();
        for (int i=0;i<_numNodes;i++) {
        	int deg = 0;
        	Iterator inEdges = ((Node) super._nodes.get(i)).inEdges();
        	while (inEdges.hasNext()) { inEdges.next(); deg ++; }
        	Iterator outEdges = ((Node) super._nodes.get(i)).outEdges();
        	while (outEdges.hasNext()) { outEdges.next(); deg ++; }
        	_nodeData[i] = new NodeInfo();
        	_nodeData[i].degree = deg;
        	_nodesToIndices.put(super._nodes.get(i), new Integer(i));
        }
	}
	
	public void initVertexData(double init_temp) {
		_temperature = 0;
		_center = new Point(0, 0);
		for (int i = 0; i < _numNodes; i++) {
			// A start temperature of 0.3 gives every node a heat of 38.
			_nodeData[i].heat = (int)(init_temp * _elen);
			_temperature += _nodeData[i].heat * _nodeData[i].heat;
			_nodeData[i].impulse = new Point(0, 0);
			_nodeData[i].dir = 0;
			_nodeData[i].mass = 1 + _nodeData[i].degree/3;
			// _center is rebuilt from current positions, so it matches wherever the previous step
			// left the nodes.
			if (_nodeData[i].pos != null){
				_center.x += _nodeData[i].pos.x;
				_center.y += _nodeData[i].pos.y;
			}
		}
	}

	public void insert() {
		boolean[] placed = getNoneActive();
		List centeroids = new Vector();
		List queue = new Vector();
	
		// Nodes are placed breadth-first from the centre vertex. Each starts at the centroid of
		// all already placed nodes plus a random offset of 0 to 19, then moves only under forces
		// from placed nodes.
		int centerVertex = graphCenter();
		// The centre vertex is pinned at the origin, but the random insert below then moves it
		// again.
		_nodeData[centerVertex].pos.setLocation(0, 0);
		queue.add(new Integer(centerVertex));
		
		initVertexData(i_startTemp);
		randomInsert();
		// Rerun after the random placement so _center and the heats reflect the new positions.
		initVertexData(i_startTemp);
		_oscillation = i_oscillation;
		_rotation = i_rotation;
		// The cast applies before the multiply, so the cap is (int)1.0 * 128 = 128.
		_maxTemp = (int)i_maxTemp * _elen;
		int stopTemp = (int) i_finalTemp * (int)i_finalTemp * _elen * _elen *
				_numNodes;
		long maxIter = (int)i_maxIter * _numNodes * _numNodes;
		_iteration = 0;

		for (int j=0;j<_numNodes;j++) {
			if (!placed[j]) {
				queue.add(new Integer(j));
				// The centre vertex is already queued, so node 0 is dropped again and the first
				// search starts from the centre vertex.
				if (j==0) queue.remove(1);
				
				while (queue.size() > 0) {
					Integer curr = (Integer)queue.remove(0);
					int v = curr.intValue();
					// A node can be queued several times before it is placed; later copies are
					// skipped here.
					if (placed[curr.intValue()]) continue;
					
					List adj = getAdjacentNodes(v, getAllActive());
					Iterator itr = adj.iterator();
					while (itr.hasNext()) {
						int tempi = ((Integer) itr.next()).intValue();
						if (!placed[tempi])
							queue.add(new Integer(tempi));
					}						
					
                    Point comOfFixedAdj = centerOfMass(centeroids);
                    if (comOfFixedAdj.x == 0 && comOfFixedAdj.y == 0) {
                    }
                    comOfFixedAdj.x += _rand.nextInt(20);
                    comOfFixedAdj.y += _rand.nextInt(20);
                    _nodeData[v].pos = new Point(comOfFixedAdj);
                    int temp = 0;
                    // Moves v at most i_maxIter (10) times, stopping early once its heat falls to
                    // i_finalTemp * _elen = 6.4 or below.
                    while (temp ++ < i_maxIter && _nodeData[v].heat > i_finalTemp * _elen)
                        displace(v, impulse(v, placed, i_shake, i_gravity));
					placed[v] = true;
					centeroids.add(new Integer(v));
				}
			}
		}
	}
	
	public void optimize() {}
	
	public void o_round() {
		
	}
	
	/*
	 * places the nodes in random order on a circle
	 */
	public void circleInsert() {
		// With four nodes the steps are quarter turns, giving (175, 0), (0, 175), (-175, 0) and
		// (0, -175) in shuffled node order.
		double radius = 175;
		// Every node is placed, at equal angle steps around the circle.
		double own_angle = 2*Math.PI/(_numNodes);
		double curr_angle = 0.0;
		permuteNodes();
		for (int itemp = 0; itemp < _numNodes; itemp ++) {
			int inode = _nodesPermutation[itemp];
			int x = (int)(radius * Math.cos(curr_angle)); 
			int y = (int)(radius * Math.sin(curr_angle));
			_nodeData[inode].pos.setLocation(x, y);
			curr_angle += own_angle;
		}
	}
	
	public void randomInsert() {		
		for (int i =0;i < _numNodes; i++){
			// Each coordinate is drawn from 0 to 400 inclusive.
			_nodeData[i].pos.setLocation(_rand.nextInt(401), _rand.nextInt(401));
		}
	}
	
	/*
	 * shifts the computed positions into view and applies them to the
	 * node and edge figures
	 */
	public void moveNodes() {
		
		// Starts from node 0 and finds the smallest x and y over all nodes, then shifts so they
		// land at (30, 20). A node at the minimum (-50, 10) ends at (30, 20).
		int xl = _nodeData[0].pos.x;
		int yu = _nodeData[0].pos.y;
		int leftMargin = 30;
		int colHeader = 20;
		double ySpread = 1;
		double xSpread = ySpread;
		
		// Small circle layouts are spread to twice their size; the multiply truncates to int.
		if (_layoutType == 1 && _numNodes < 100){
			ySpread = 2.0;
			xSpread = ySpread;
		}
		
		for (int i = 0; i < _numNodes; i ++) {
			if (_nodeData[i].pos.x < xl)
				xl = _nodeData[i].pos.x;
			if (_nodeData[i].pos.y < yu)
				yu = _nodeData[i].pos.y;
		}
		
		for (int i = 0; i < _numNodes; i ++) {
			_nodeData[i].pos.x -= xl;
			_nodeData[i].pos.y -= yu;
			_nodeData[i].pos.x *= xSpread;
			_nodeData[i].pos.y *= ySpread;
			_nodeData[i].pos.x += leftMargin;
			_nodeData[i].pos.y += colHeader;
		}	
		
		
		Iterator itr = super._nodes.iterator();
		while (itr.hasNext()) {
			Node node = (Node)itr.next();
			int index = ((Integer) _nodesToIndices.get(node)).intValue();
			placeNode(node, _nodeData[index].pos.x, _nodeData[index].pos.y);
		}
		// Each edge gets four points: head, the integer midpoint twice, then tail.
		Iterator itr2 = super._edgesToEdgeFigures.keySet().iterator();
		while (itr2.hasNext()) {
			Edge edge = (Edge) itr2.next();
			EdgeFigure ef = (EdgeFigure)super._edgesToEdgeFigures.get(edge);
			int headIndex = ((Integer) _nodesToIndices.get(edge.getHead())).intValue();
			int tailIndex = ((Integer) _nodesToIndices.get(edge.getTail())).intValue();
			Point p1 = _nodeData[headIndex].pos;
			Point p2 = _nodeData[tailIndex].pos;
			
			List points = new Vector();
			points.add(new Point2D.Double(p1.x, p1.y));
			points.add(new Point2D.Double((p1.x + p2.x)/2, (p1.y + p2.y)/2));
			points.add(new Point2D.Double((p1.x + p2.x)/2, (p1.y + p2.y)/2));
			points.add(new Point2D.Double(p2.x, p2.y));
			// Any edge figure other than a GeneralConnector throws, after earlier edges have
			// already been updated.
			if (ef instanceof GeneralConnector)
				((GeneralConnector)ef).fromFile(points);
			else
				throw new UnsupportedOperationException("SpecifiedLayout.layout(): EdgeFigure not supported!");
		}
	}
	
	/*
	 * shuffles the node processing order
	 */
	public void permuteNodes() {
		int n = _numNodes;
		for (int i = n-1; i >0; i--){
			// j runs from 0 to i - 1, never i, so each step swaps position i with an earlier slot.
			int j = _rand.nextInt(i);
			int t = _nodesPermutation[i];
			_nodesPermutation[i] = _nodesPermutation[j];
			_nodesPermutation[j] = t;
		}
	}
	 /* 
	  * holds coordinate info about all the nodes 
	  */
	 protected class NodeInfo {
	     int arrayIndex;
	     /**
	      * Step length is heat, impulse is the last move, and dir is the summed turning; displace
	      * reads and updates all three.
	      */
	     Point pos = new Point(0, 0);
	     int mass = 0;
	     int heat = 0;
	     Point impulse = new Point(0, 0);
	     double dir = 0;
	     int degree = 0;
	     /**
	      * depth and weight are the breadth-first depth and the distance sum used to choose the
	      * centre vertex.
	      */
	     int depth = 0;
	     int x = 0;
	     int y = 0;
	     int weight; 
	 }
}
