package sydavio.attributes;

import diva.canvas.connector.ConnectorEnd;

import sydavio.view.EdgeFigure;
import sydavio.view.figures.ArrowheadExt;
import sydavio.view.figures.BlobCircleHeadExt;
import sydavio.view.figures.BlobDiamondHeadExt;
import sydavio.view.figures.ConnectorEndExt;
import sydavio.view.figures.FilledRectangleHead;

/**
 * A ConnectorEnd for some edge.
 */
public class ConnectorEndValue implements VisualAttributeValue, EdgeVisualAttributeValue { 

    /**
     * The Connector End represented by this object.
     */
    private final ConnectorEndExt _connectorEnd;
    
    /**
     * Create a ConnectorEndValue of the arrowhead connector end
     */
    public ConnectorEndValue(){

        _connectorEnd = new ArrowheadExt();

    }

    /**
     * Create a new ConnectorEndValue of specified connector end
     *
     * @param ce Connector end to make a connector end from
     */
    public ConnectorEndValue(ConnectorEnd ce)   {

        try {

            // The end must be a ConnectorEndExt, otherwise a ClassCastException is thrown. It is
            // cloned so this value never shares a head with the caller, such as the editor's
            // fields.
            _connectorEnd = (ConnectorEndExt)((ConnectorEndExt)ce).clone();
            
        } catch(CloneNotSupportedException e) {

            throw new UnsupportedOperationException(ce + " does not support the clone method - BUT IT SHOULD!!!");
        }
        
    }

    /**
     * Create a new connector end value with the given String representation
     * @param in A String representation of connector end
     */
    public ConnectorEndValue(String in) {

        // These are the names the editor's list matches. toString returns the head's own string,
        // so reading a value back needs each head's toString to give these names.
        if(in.equals("arrowhead")){

            _connectorEnd = new ArrowheadExt();

        } else if(in.equals("filled rectangle head")) {

            _connectorEnd = new FilledRectangleHead();

        } else if(in.equals("circle head")) {

            _connectorEnd = new BlobCircleHeadExt();

        } else if(in.equals("diamond head")) {

            _connectorEnd = new BlobDiamondHeadExt();

        } else
            throw new IllegalArgumentException(in + " is not a valid connector end");
        
    }
    
    /**
     * Return true if the Object in is equivalent to this object
     *
     * @param in A Object
     * @return True if in is equivalent, false otherwise
     */
    public boolean equals(Object in) {

        if (in == this)
            return true;
        if (!(in instanceof ConnectorEndValue))
            return false;

        ConnectorEndValue value = (ConnectorEndValue) in;

        // Compared by the head's name, the one the String constructor reads: each value holds its
        // own copy of the head, so two values of one kind of head are equal.
        return _connectorEnd.toString().equals(value.getConnectorEnd().toString());
    }

    /**
     * Return the attribute which this connector end value uses
     *
     * @return An ConnectorEndAttribute
     */
    public VisualAttribute getAttribute() {

        return ConnectorEndAttribute.getInstance();
        
    }
    
    /**
     * Return the hash code of this ConnectorEndValue
     *
     * @return A hashcode
     */
    public int hashCode() {

        int result = 17;

        result = 37 * result + _connectorEnd.toString().hashCode();

        return result;
    }

    /**
     * Return the String representation of this object.
     *
     * @return A String.
     */
    public String toString() {

        return _connectorEnd.toString();

    }

    /**
     * Return the Connector End contained in this value
     *
     * @return A ConnectorEnd
     */
    public ConnectorEnd getConnectorEnd() {

        // Returns the held head itself, not a copy.
        return _connectorEnd;

    }   
    
    /**
     * Set the ConnectorEnd contained in this value into the specifed figure
     *
     * @param nf EdgeFigure to set the ConnectorEnd to.
     */
    public void setEdgeValue(EdgeFigure nf) { 

        ConnectorEnd ce = null;

        try {

            // Each figure gets its own clone, so one head object is never placed on two figures.
            ce = (ConnectorEnd)_connectorEnd.clone();
            
        } catch (CloneNotSupportedException e) {

            throw new UnsupportedOperationException(_connectorEnd + " does not support the clone method - BUT IT SHOULD!!!");
        }
            
        // The clone is placed at the head only when the edge is routed.
        nf.setHeadEnd(ce);
        nf.route();

    }

        /**
     * Set the ConnectorEnd contained in this value into the specifed figure
     *
     * @param nf EdgeFigure to set the ConnectorEnd to.
     */
    public void setPermanentEdgeValue(EdgeFigure nf) { 

        ConnectorEnd ce = null;

        try {

            ce = (ConnectorEnd)_connectorEnd.clone();
            
        } catch (CloneNotSupportedException e) {

            throw new UnsupportedOperationException(_connectorEnd + " does not support the clone method - BUT IT SHOULD!!!");
        }
            
        // Same as setEdgeValue: the head end is set on the edge figure directly.
        nf.setHeadEnd(ce);
        nf.route();

    }

}
