package sydavio.io.dot;

import diva.graph.model.Edge;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A collection of utility methods for use with dot.
 */
public class DotUtilities {

    /**
     * Private constructor to prevent instantiating a DotUtilities.
     */
    private DotUtilities() {
    }

    /**
     * Add quotes to a string if it has an "illegal" character.
     */
    public static String addQuotes(String orig) {
	String retVal = orig;
	// Quotes names holding an underscore or any character other than a letter or digit (a space,
	// hyphen, dot, plus, ...), so node 1 becomes "node 1" and Ca2+ becomes "Ca2+". A leading
	// digit also forces quotes unless either end already has one. An empty string is not accepted:
	// charAt(0) throws.
	if ( ( ! retVal.matches( "\\w*" ) ) ||
	     ( retVal.indexOf( "_") != -1) ||
	     ((Character.isDigit( retVal.charAt(0)) ) &&
	      ( ! retVal.startsWith( "\"" )) &&
	      ( ! retVal.endsWith( "\"" ) ))
	     )
	    {
		retVal = "\"" + orig + "\"";
	    }
	return retVal;
    }


    /**
     * Clean up the coordinates for an edge so that it is parsable.
     * There are segments in the coordinate set that are of the form:
     *  "...695,966 55,
     *         \  783,80.
     */
    public static String cleanCoordinates(String aBuf) {
	StringBuffer buf = new StringBuffer(aBuf);
	int i=0;
	int comma=-1;
	int space=-1;
	int backSlash=-1;

	// Positions of the last space and backslash are tracked since the previous comma and reset at
	// each comma.
	while ( i < buf.length() ) {
	    char breakChar = buf.charAt(i);
	    if ( breakChar == ' ' ) {
		space = i;
	    } else if ( breakChar == '\\' ) {
		backSlash = i;
	    } else if ( breakChar == ',' ) {
		int tmp = i;
		// A backslash between two commas is removed: deleted when a space came after the previous
		// comma, otherwise turned into a space.
		if ( (comma > -1) && (backSlash>-1) ) {
		    // there's a comma before and one after the slash
		    if ( space < 0) {
			// there is no space before the slash
			buf.setCharAt( backSlash, ' ' );
		    } else {
			// Deleting shifts the comma left by one, so i and tmp step back to keep pointing at
			// it. Example: 1,2 3\,4 becomes 1,2 3,4.
			buf.deleteCharAt(backSlash);
			i--; // move back 1 char to get to comma
			tmp--;
		    }

		}
		space = -1;
		backSlash = -1;
		comma = tmp;
	    }
	    i++;
	    // A backslash after the last comma is removed once the end is reached, so 1,2 3,4\ becomes
	    // 1,2 3,4.
	    if ( i==buf.length() ) {
		if ( backSlash>-1 )
		    buf.deleteCharAt(backSlash);
	    }
	}
	return buf.toString();
    }

    /**
     * Clean up the number string.  If there is any part of the
     * string where there is a \, it is removed.
     */
    public static String cleanNumber(String aBuf) {
	StringBuffer buf = new StringBuffer(aBuf);
	int i = 0;
	// i advances only past kept characters, so two backslashes in a row are both removed.
	while ( i < buf.length() ) {
	    if ( buf.charAt(i) == '\\' ) {
		buf.deleteCharAt(i);
	    } else {
		i++;
	    }
	}

	return buf.toString();
    }



    /**
     * Get a list of edge coordinates.
     */
    public static List getEdgeCoordinates(String dotCoordStr) {
	char coord_type;
	List retVal = new ArrayList();
	String token = null;
	StringTokenizer tokens = null;

	// clean up the coordinates so they can be parsed
	String temp = cleanCoordinates(dotCoordStr);

	// the first character gives the coordinate type;
	// the e and s end points are skipped, and
	// the points are reversed if the type is s
	coord_type =  temp.charAt(0);
	// For e,10,20 1,2 3,4 the type is e, the first token is skipped and the result is (1,2),(3,4).
	// Without a prefix (an edge with no arrowhead), 1,2 3,4 gives (1,2),(3,4). The input must not
	// be empty.
	tokens = new StringTokenizer( temp );

	while( tokens.hasMoreTokens() ) {
	    token = tokens.nextToken();
	    if( token.charAt(0) != 'e' && token.charAt(0) != 's' ) {
		retVal.add(getPoint( token, null ));
	    }
	}

	if (coord_type=='s')
	    Collections.reverse(retVal);
	return retVal;
    }

    /**
     * Return the dot name for the edge.  If tail and head symantic objects are strings,
     * the name is  tail + " -> " + head.
     */
    public static String getEdgeName(Edge edge)
    {
        String retstr = null;
        try
        {
            // If tail or head is null, the NullPointerException is caught, the edge's semantic
            // object is printed and null is returned.
            retstr = getNodeName(edge.getTail()) + " -> " + getNodeName(edge.getHead());
        } catch (java.lang.NullPointerException e)
        {
            System.out.println( ((SemanticObjectContainer)edge).getSemanticObject() );
        }

        return retstr;
    }

    /**
     * Return the name of a Node.
     */
    public static String getNodeName(Node node) {
	// The node must be a SemanticObjectContainer whose semantic object is a String, or the casts
	// throw ClassCastException.
	return (String) ((SemanticObjectContainer) node).getSemanticObject();
    }

    /**
     * Parse a point.  The point must be of the form: ddd,ddd
     */
    public static Point2D getPoint(String str, Point2D point2D)
    {
        Point2D retPoint = point2D;
        String xstr="";
        String ystr="";
        double x=0.0;
        double y=0.0;

        // Splits at the first comma: 12.5,30 gives (12.5, 30). A string without a comma throws.
        xstr = str.substring( 0, str.indexOf(',') );
        x = Double.parseDouble(xstr);
        ystr = str.substring( str.indexOf(',')+1, str.length() );
        y = Double.parseDouble(ystr);
        // A given point is updated in place and returned; only null gets a new Point2D.
        if( retPoint == null )
            retPoint = new Point2D.Double( x, y );
        else
            retPoint.setLocation( x, y );
        return retPoint;
    }

    /**
     * Return the dot name for the node, including quotes if necessary.
     */
    public static String getQuotedNodeName(Node node) {
	return addQuotes( (String) ((SemanticObjectContainer) node).getSemanticObject() );
    }

    /**
     * Return the dot name for the edge, including quotes if necessary.
     * If tail and head symantic objects are strings,
     * the name is  tail + " -> " + head.
     */
    public static String getQuotedEdgeName( Edge edge ) {
	String retstr = null;
	try {
	    // Each end is quoted separately, so a tail named node 1 and a head named b give "node 1"
	    // -> b.
	    retstr = addQuotes(getNodeName(edge.getTail())) + " -> " + addQuotes(getNodeName(edge.getHead()));
	} catch ( java.lang.NullPointerException e ) {
	    System.out.println( ((SemanticObjectContainer) edge).getSemanticObject() );
	}
	return retstr;
    }

    /**
     * Parse a rectangle.  The rectangle must be of the form: ddd,ddd,ddd,ddd
     */
    public static Rectangle2D getRectangle(String str, Rectangle2D rect)
    {
        Rectangle2D retRect = rect;
        double ulx=0.0;
        double uly=0.0;
        double width=0.0;
        double height=0.0;
        String ulxstr="";
        String ulystr="";
        String bbystr="";
        String bbxstr="";
        int comma = -1;

        // The four numbers are two corners, x1,y1,x2,y2. Width and height are their differences,
        // so 10,20,110,70 gives x 10, y 20, width 100, height 50.
        comma = str.indexOf(',');
        ulxstr = str.substring( 0, comma );
        ulx = Double.parseDouble(ulxstr);
        int oldComma = comma;
        comma = str.indexOf( ',', comma+1 );
        ulystr = str.substring( oldComma+1, comma );
        uly = Double.parseDouble(ulystr);
        oldComma = comma;
        comma = str.indexOf( ',', comma+1 );
        bbxstr = str.substring( oldComma+1, comma );
        double lrx = Double.parseDouble(bbxstr);
        width = lrx - ulx;
        oldComma = comma;
        comma = str.indexOf( ',', comma+1 );
        bbystr = str.substring( oldComma+1, str.length() );
        double lry = Double.parseDouble(bbystr);

        height = lry - uly;
        // As in getPoint, a given rectangle is reused.
        if ( retRect == null )
            retRect = new Rectangle2D.Double( ulx, uly, width, height );
        else
            retRect.setRect( ulx, uly, width, height );
        return retRect;
    }
}
