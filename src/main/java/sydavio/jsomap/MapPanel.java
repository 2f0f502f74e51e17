package sydavio.jsomap;

import diva.graph.JGraph;

import sydavio.SydaVioFrame;
import sydavio.layout.SimpleDotLayout;
import sydavio.view.ScrollableJGraph;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.RectangularShape;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jsomap.map.Map;

/**
 * A JPanel for rendering a SOM model.  You can change the layout of this
 * panel's grid layout by specifying the x (rows) and y (columns) dimensions at
 * construction time.  The product of these dimensions must equal the number of
 * models in the map that will be rendered by this panel.
 */

public class MapPanel extends JPanel implements MouseListener {

    /**
     * Indexed [column][row], y by x; _graphs[i][j] holds model i*x + j.
     */
    private JWeightedGraph[][] _graphs = null;

    private SydaVioFrame _frame = null;
    
    /**
     * Builds the panel from a given map.  A JWeightedGraph showing the
     * Pattern of each model from the Map is added to the panel.  The dimension
     * of the panel's grid layout is x rows by y columns.
     * 
     * @param map the map where view is built from
     * @param x the number of rows of the grid
     * @param y the number of columns of the grid
     * @param pathToDot the dot command the models are laid out with
     * @throws NullPointerException if map is null
     * @throws IllegalArgumentException if x*y does not equal map.count()
     */
    public MapPanel( Map map, int x, int y, String pathToDot ) {

        // preconditions
        if ( map == null ) throw new NullPointerException("map was null");
        // x is the row count and y the column count; every model needs exactly one grid cell.
        if ( ( x * y ) != map.count() ) {
            throw new IllegalArgumentException("rows*cols must be equal to map.count()");
        }

        // set up a grid for the models
        JPanel panel = new JPanel();
        setLayout( new GridLayout(x,y) );
        
        //Weight graphs
        _graphs = new JWeightedGraph[y][x];
        for( int i = 0; i < y; i++ ) {
            for( int j = 0; j < x; j++) {
                // With x = 2 and y = 3, _graphs[2][1] holds model 2*2 + 1 = 5.
                WeightedGraph pattern = (WeightedGraph)map.getModel( i * x + j ).getPattern();
                _graphs[i][j] = new JWeightedGraph( pattern, pathToDot );
            }
        }                
        
        
        //Construct graph
        //Nodes are held in 'graphs' in reverse order
        int w = _graphs[0].length;
        // GridLayout fills row by row, and the second index is walked from high to low. With x = 2
        // and y = 3, the top row shows models 1, 3, 5 and the bottom row models 0, 2, 4.
        for(int i = w-1; i >= 0; i-- ) {
            for( int j = 0; j < _graphs.length; j++ ) {
                add( new JScrollPane( _graphs[j][i].getScrollableJGraph() ) );
                //trapping events
                ( (Component) _graphs[j][i].getScrollableJGraph() ).addMouseListener( this );
            }
        }

       //setup window
        _frame = new SydaVioFrame("SydaVioConfig.txt");
        _frame.show(); 
        // The title starts as node0 before any graph is clicked.
        _frame.setTitle( "node0" );
        
        WeightedGraphRenderer r = new WeightedGraphRenderer();
        _frame.getSydaVio().setNodeRenderer( r );
        _frame.getSydaVio().setEdgeRenderer( r );
    }
    
    /**
     * mouseClicked events.
     * Shows the clicked graph in the graph window.
     * @param e MouseEvent.
     */
    public void mouseClicked( MouseEvent e ) {
        JGraph currentGraph = (ScrollableJGraph) e.getComponent();
        // Shows the clicked graph's model in the frame, then lays it out again and resizes to fit.
        _frame.getSydaVio().setGraphModel( currentGraph.getGraphModel() );
        
        //resize, and reposition
        SimpleDotLayout layout = new SimpleDotLayout( _frame.getSydaVio() );
        layout.layout( _frame.getSydaVio().getGraphView(), 
                       _frame.getSydaVio().getGraph() );
            
        RectangularShape bb = layout.getBoundingBox();
        _frame.getSydaVio().getScrollableJGraph().setPreferredSize( 
          new Dimension((int)bb.getWidth(),(int)bb.getHeight()) );
        _frame.getSydaVio().getScrollableJGraph().setSize( 
          new Dimension((int)bb.getWidth(),(int)bb.getHeight()) );
        _frame.getSydaVio().getJScrollPane().revalidate();
        
        //set new title
        for( int i = 0; i < _graphs.length; i++ ) {
            for( int j = 0; j < _graphs[0].length; j++ ) {
                if( _graphs[i][j].getScrollableJGraph() == currentGraph ) {
                    // Uses the same i*x + j index as construction. break leaves only the inner
                    // loop, but only one graph can match.
                    _frame.setTitle( "node" + (i*_graphs[0].length + j  ) );
                    break;
                }
            }
        }
    }

    public void mouseEntered( MouseEvent e ) {}
    public void mouseExited( MouseEvent e ) {}
    public void mousePressed( MouseEvent e ) {}
    public void mouseReleased( MouseEvent e ) {}
}
