package sydavio.jsomap;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

import jsomap.map.Map;

/**
 * HistogramTableModel is designed to show a "histogram" of Edges or Nodes for
 * JSOMap models. Given a list of models, this TableModel displays the frequency
 * of occurrence of each Edge or Node within all the patterns contained by the models.
 */
public class HistogramTableModel extends AbstractTableModel {

    /**
     * Creates a table model that displays the Homogeneous Histogram
     * of enteries (either Edge or Node) for homogenous patterns contained by
     * a 1d List of models.
     *
     * @param map the map or ( 1d List ) of models for the table.
     * @param nodes determines the table content (i.e. Node or Edge)
     */

    /*
     * elements of sets are Sets of WeightedGraphs, where adding the graphs together
     * approximates that set's contribution to the model.
     */

    public HistogramTableModel( Map map, List sets, boolean nodes ) {
        
        // preconditions
        if ( map == null ) throw new NullPointerException( "map was null" );
        if ( sets == null ) throw new NullPointerException( "sets was null" );
        
        // build names for the columns
        _colNames = new String[ map.count() + 1 ];
        _colNames[0] = "name";
        // one column per map model, as the data below has
        int len = map.count();
        for ( int i = 0; i < len; i++ ) {
            _colNames[i+1] = "node"+i;
        }

        // build names for the rows and make a set that contains them all
        Set rowSet = new TreeSet();
        Iterator i = sets.iterator();
        while ( i.hasNext() ) {
            Set set = (Set) i.next();
            Iterator j = set.iterator();
            while ( j.hasNext() ) {
                WeightedGraph graph = (WeightedGraph) j.next();
                // Row keys come from the graphs in sets, but the cell values below come from each
                // map model's pattern.
                rowSet.addAll( nodes ? graph.getNodes() : graph.getEdges() );
            }
        }
        _rowNames = new Object[ rowSet.size() ];
        int ndx = 0;
        i = rowSet.iterator();
        while ( i.hasNext() ) {
            Object o = i.next();
            _rowNames[ndx++] = o;
        }

        // build the data
        _data = new Double[ getRowCount() ][ getColumnCount() - 1 ];
        int rlen = _data.length;
        for ( int r = 0; r < rlen; r++ ) {
            Object row = _rowNames[r];
            // Only read when at least one row exists, so _data[0] is always present here.
            int clen = _data[0].length;
            for ( int c = 0; c < clen; c++ ) {
                WeightedGraph graph = ( (WeightedGraph)map.getModel( c ).getPattern() );
                WeightedSet set = nodes ? graph.getNodes() : graph.getEdges();;
                _data[r][c] = new Double( set.get( row ) );
            }
        }
    }

    public Class getColumnClass( int column ) {
        return ( column == 0 ) ? String.class : Double.class;
    }

    public int getColumnCount() {
        return _colNames.length;
    }

    public String getColumnName( int column ) {
        return _colNames[column];
    }

    public int getRowCount() {
        return _rowNames.length;
    }

    /**
     * Column 0 shows the row key; later columns shift down by one into _data.
     */
    public Object getValueAt( int row, int col ) {
        if ( col == 0 ) {
            return _rowNames[row];
        }
        else {
            return _data[row][col-1];
        }
    }

    private String[] _colNames = null;
    private Object[] _rowNames = null;
    private Double[][] _data = null;
}
