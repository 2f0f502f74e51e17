package sydavio.jsomap;

import sydavio.util.NoTextNodeList;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jsomap.data.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A set of patterns for training JSOMap. This class uses adjacency lists.
 */
public class FileWGData implements WGData {

    /**
     * Set once parsing succeeds; a failed parse throws from the constructor instead.
     */
    private List _graphs = null;

    /**
     * Creates a set of data given a reader.
     * @param reader the reader to read from
     * @throws NullPointerException if any arg is null
     * @throws IllegalArgumentException if the reader's XML cannot be read or parsed
     * @throws IllegalStateException if the parser rejects a feature setting
     */
    public FileWGData( Reader reader ) {

        if ( reader == null ) throw new NullPointerException("reader was null");

        try {
            //create the parser
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // don't resolve external entities or DTDs
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            // This is a parser-specific feature. If the parser does not support it, setFeature
            // throws ParserConfigurationException, which is rethrown below.
            factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            factory.setExpandEntityReferences( false );
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse( new InputSource( reader ) );

            // pile all the data into the weighted graph
            _graphs = new ArrayList();
            NodeList cycles = document.getElementsByTagName( "cycle" );
            int slen = cycles.getLength();
            for(int i=0; i<slen; i++) {
                WeightedSet edges = new WeightedSet();
                WeightedSet nodes = new WeightedSet();
                Element cycle = (Element)cycles.item(i);
                // Text children are dropped, so positions alternate: node at even j, edge at odd
                // j.
                NodeList cycleNodes = new NoTextNodeList( cycle.getChildNodes() );
                Element start = (Element)cycleNodes.item(0);
                int elen = cycleNodes.getLength();
                for( int j = 0; j < elen; j++ ) {
                    //Node
                    if( j%2 == 0 ) {
                        Element node = (Element)cycleNodes.item(j);
                        nodes.add( node.getAttribute("id" ) );
                    }
                    //Edge
                    else {
                        // An edge joins the node before it to the node after it. The last edge
                        // wraps back to the first node, so children n1 e n2 e yield edges (n1, n2)
                        // and (n2, n1).
                        Element primaryNode = (Element)cycleNodes.item(j - 1);
                        Element edgeNode; 
                        if( j + 1 < cycleNodes.getLength() ) {
                            edgeNode = (Element)cycleNodes.item(j + 1);
                        }
                        else {
                            edgeNode = start;
                        }
                        Edge edge = new Edge( primaryNode.getAttribute( "id"), edgeNode.getAttribute( "id" ) );
                        edges.add( edge );
                    }
                }
                WeightedGraph graph = new WeightedGraph( nodes, edges );
                _graphs.add( graph );
            }
        }
        catch( ParserConfigurationException e ) {
            throw new IllegalStateException( e );
        }
        catch( SAXException e ) {
            throw new IllegalArgumentException( e );
        }
        catch( IOException e ) {
            throw new IllegalArgumentException( e );
        }
    }

    // implement Data

    public int count() {
        return _graphs.size();
    }

    public Pattern get( int index ) {
        return (Pattern) _graphs.get( index );
    }

    public WeightedGraph getWG( int index ) {
        return (WeightedGraph) _graphs.get( index );
    }

    /**
     * Writes are ignored; the parsed data never changes.
     */
    public void set( int index, Pattern pattern ) {
    }

    public void setWG( int index, WeightedGraph graph ) {
    }
}
