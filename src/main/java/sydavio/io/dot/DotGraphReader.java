package sydavio.io.dot;

import sydavio.SydaVio;
import sydavio.io.AbstractGraphReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A DotGraphReader provides a translation from a Dot file to a sydavio
 * graph. The reader has to be provided with a DotGraphHandler from another
 * source when constructed. This handler determines what is built from the
 * graph that is read. A DotGraphReader provides dynamic
 * mappings used for such a translation.
 *
 */
public class DotGraphReader extends AbstractGraphReader {

    /**
     * The DotGraphHandler associated with this reader.
     */
    private DotGraphHandler _handler = null;

    /**
     * Construct a DotGraphReader with the given mapping.
     */
    public DotGraphReader(DotGraphHandler handler) {
	_handler = handler;
    }

    /**
     * Do whatever configuration each handler might need for the
     * builder.
     */
    public void configure(SydaVio modeler) {
	_handler.configure(modeler);
    }

    /**
     * Handle the contents of a set of attributes.  These may be
     * either of the form:
     *              [attr1=blah]
     *          or   [attr1="blah two"]
     * The key value pairs are put into the attrMap.
     */
    private void getAttributes( String attributes, Map attrMap  ) {
	String key, value;
	// Starting one before index 0 lets every pass read its key from comma+1, the first pass
	// included.
	int comma = -1;
	int equals = 0;

	// The same map is cleared and refilled on each call, so a handler that keeps entries must copy
	// them.
	attrMap.clear();
	// Each pass moves comma to the separator after a value, or to the end of the string; an empty
	// list gives an empty map.
	while( comma + 1 < attributes.length() ) {
	    equals= attributes.indexOf('=',comma +1 );
	    key = attributes.substring(comma+1, equals).trim();
	    key = removeQuotes( key );
	    // A quoted value may start right after '=' or after one space; only quoted values may hold
	    // commas.
	    if ( ( attributes.charAt( equals + 1 ) == '"' ) ||
		 ( (attributes.charAt( equals+1 ) == ' ' ) && (attributes.charAt( equals+2 ) == '"')) ){
		int firstQuote, lastQuote;
		if ( attributes.charAt( equals + 1 ) == '"' )
		    firstQuote = equals + 1;
		else
		    firstQuote = equals + 2;
		lastQuote = attributes.indexOf('"',firstQuote+1);
		// if there's a comma after the lastQuote,
		// use it, otherwise, we're at the last block
		comma = attributes.length();
		// Only a comma directly after the closing quote continues the list. For label="a,
		// b",pos="1,2" this yields label=a, b and pos=1,2.
		if ( ((lastQuote+1)<comma) && (attributes.charAt(lastQuote+1) == ',') )
		    comma = lastQuote + 1;
		value = attributes.substring( firstQuote+1, lastQuote ).trim();
	    } else {
		// For width=0.75,height=0.5 the value runs to the next comma, giving 0.75 and then 0.5.
		comma = attributes.indexOf(',',equals+1);
		if ( comma == -1 ) comma = attributes.length();
		value= attributes.substring( equals + 1, comma ).trim();
	    }
	    attrMap.put( key, value );
	}
    }

    /**
     * Return the contents of the string before any brackets found.
     * Return the statement less its semicolon if no brackets are found.
     */
    private String getBeforeBrackets( String line ) {
	int openBracket = line.indexOf( '[' );
	String retVal = line.endsWith( ";" ) ? line.substring( 0, line.length() - 1 ).trim() : line;

	if ( openBracket>-1 ) {
	    retVal = line.substring( 0, openBracket ).trim();
	}
	return retVal;
    }

    /**
     * Return the contents of the attributes between the brackets.
     * The contents may span several lines. A statement with no brackets has none.
     */
    private String getBracketContents( String line, BufferedReader dataStream ) {
	int openBracket = line.indexOf( '[' );
	int closeBracket = line.indexOf( ']' );
	String retVal = null;
	if ( openBracket == -1 ) {
	    retVal = "";
	} else if ( closeBracket == -1 ) {
	    String buffer = "";
	    try {
		while ( closeBracket == -1) {
		    // Continuation lines are trimmed and joined with no separator; a trailing backslash
		    // stays in the text for DotUtilities to strip.
		    buffer = buffer + line.substring( openBracket + 1, line.length() ).trim();
		    // Only the first line has text before '[' to skip; later lines are taken from their
		    // start.
		    openBracket = -1;
		    line = dataStream.readLine().trim();
		    closeBracket = line.indexOf( ']' );
		}
		retVal = buffer + line.substring( 0, closeBracket );
	    } catch (java.io.IOException e) {
		e.printStackTrace();
		// return whatever was collected before the error
		retVal = buffer;
	    }
	} else {
	    retVal = line.substring( openBracket + 1, closeBracket ).trim();
	}
	return retVal;
    }

    /**
     * Return the DotGraphHandler associated with this DotGraphReader
     */
    public DotGraphHandler getHandler() {
	return _handler;
    }

    /**
     * Translate a DOT Graph from a Reader.
     * @throws IllegalStateException if the reader fails.
     */
    public void readGraph( Reader reader ) {
	int position;

	String graphName;

	List refedGraphs = new ArrayList();

	String attributes = null;
	String name = null;
	String line = null;

	Map attr = new HashMap();

	BufferedReader dataStream = new BufferedReader( reader );

	try {
	    while ((line = dataStream.readLine()) != null) {

		// ignore any complaints from the writer
		if ( line.trim().startsWith( "warning" ) ) {
		    System.out.println( line.trim() );
		    continue;
		}
		// Branch order matters. Opening lines are tested before the graph, node and edge keywords,
		// and edges ("->") before nodes, since edge lines also hold a '['. A keyword counts only as
		// a whole word, so node1 or graphA is a name. A node or edge may come with no attribute list
		// ("A;", "A -> B;"). Lines matching none are ignored.
		if ( line.trim().endsWith( "{" )) {
		    if ( line.trim().lastIndexOf(' ') > line.trim().indexOf(' ') ) {
			// The name lies between the first and last space: "digraph G {" gives G and "subgraph
			// cluster_0 {" gives cluster_0. A line with no name, such as "digraph {" (how dot
			// writes an anonymous graph) or a lone "{", gives an empty name.
			graphName=line.trim().substring( line.trim().indexOf(' ') +1, line.trim().lastIndexOf(' ') );
		    } else {
			graphName = "";
		    }
		    // A stack of open graphs, so each "}" reports the name of the innermost one still
		    // open.
		    refedGraphs.add( graphName );
		    _handler.subgraphDefinition( graphName );
		} else if ( line.trim().startsWith( "}" ) ) {
		    graphName = (String) refedGraphs.remove(refedGraphs.size()-1);
		    _handler.subgraphTermination( graphName );
		} else if ( line.trim().matches( "graph\\b.*" ) ) {
		    attributes = getBracketContents( line.trim(), dataStream );
		    getAttributes( attributes, attr );
		    _handler.subgraphAttribute( attr );
		} else if ( line.trim().matches( "node\\b.*" ) ) {
		    attributes = getBracketContents( line.trim(), dataStream );
		    getAttributes( attributes, attr );
		    _handler.nodeAttribute( attr );
		} else if ( line.trim().matches( "edge\\b.*" ) ) {
		    attributes = getBracketContents( line.trim(), dataStream );
		    getAttributes( attributes, attr );
		    _handler.edgeAttribute( attr );
		} else if ( line.trim().indexOf( "->" ) > 0 ) {
		    // this is an edge
		    name = getBeforeBrackets( line.trim() );
		    attributes = getBracketContents( line.trim(), dataStream );
		    // Tail is the text before the first "->" and head the text after the last, so a -> b
		    // [...] gives a and b, and "a b" -> c gives a b and c.
		    position = name.indexOf( "->" );
		    String tail = removeQuotes( name.substring( 0, position ).trim() );
		    position = name.lastIndexOf( "->" );
		    String head = removeQuotes( name.substring( position+2, name.length() ).trim() );
		    getAttributes( attributes, attr );
		    _handler.edgeDefinition( tail, head, attr );
		} else if( line.trim().indexOf( "[" ) > 0 ||
			   ( line.trim().endsWith( ";" ) && line.indexOf( '=' ) == -1 ) ) {
		    // this is a node
		    name = getBeforeBrackets( line.trim() );
		    attributes = getBracketContents( line.trim(), dataStream );
		    String nodeName = removeQuotes( name );
		    getAttributes( attributes, attr );
		    _handler.nodeDefinition( nodeName, attr );
		}
	    }
	} catch (IOException e) {
	    throw new IllegalStateException( "error reading back from dot: " + e.getMessage() );
	}

    }

    /**
     * Remove quotes from string.  At the most, one on the
     * beginning and one at the end of the string, a pair of quotes.
     * If only one is present, nothing is removed.
     */
    private String removeQuotes( String aString )
    {
        String retStr;
        retStr = aString;
        // Only a matching pair is removed: "a b" in quotes becomes a b, and a string quoted at one
        // end only is returned as is.
        if( aString.startsWith("\"") )
            if( aString.endsWith( "\"" ))
                retStr = aString.substring(1,aString.length()-1 );
        return retStr;
    }
}
