package sydavio.io.xml;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.util.PropertyContainer;
import diva.util.SemanticObjectContainer;

import sydavio.SydaVio;
import sydavio.attributes.EdgeVisualAttributeValue;
import sydavio.attributes.NodeVisualAttributeValue;
import sydavio.attributes.VisualAttributeFactory;
import sydavio.attributes.VisualAttributeValue;
import sydavio.io.AbstractGraphReader;
import sydavio.layout.SpecifiedLayout;
import sydavio.mapping.AndConnective;
import sydavio.mapping.AtomicSentence;
import sydavio.mapping.CompositeSentence;
import sydavio.mapping.Connective;
import sydavio.mapping.EdgeMapping;
import sydavio.mapping.NodeMapping;
import sydavio.mapping.OrConnective;
import sydavio.mapping.Sentence;
import sydavio.util.NoTextNodeList;
import sydavio.util.QuotedStringIterator;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A GraphReader which reads xml files. The XMLGraphWriter writes files in this format.
 * 
 */
public class XMLGraphReader extends AbstractGraphReader {
    /**
     * The topology of this.
     */
    private GraphModel _model;

    /**
     * The mappings specified by this.
     */
    private Set _nodeMappings, _edgeMappings;

    /**
     * The node coordinates specified by this.
     */
    private Map _nodeCoordinates;

    /**
     * The edge coordinates specified by this.
     */
    private Map _edgeCoordinates;

    /**
     * Creates a new XMLGraphReader.
     */
    public XMLGraphReader() {
        _model = null;
        _nodeMappings = null;
        _edgeMappings = null;
        _nodeCoordinates = null;
        _edgeCoordinates = null;
    }

    /**
     * Creates a new XMLGraphReader which only reads what is directed by the input arguments.
     * 
     * @param coordinates
     *            Should the coordinates be read?
     * @param mappings
     *            Should the mappings be read?
     * @param topology
     *            Should the topology be read?
     */
    public XMLGraphReader(boolean coordinates, boolean mappings, boolean topology) {
        super();

        // These calls set the read flags through the boolean overloads. They are separate from the
        // private Element overloads below that do the reading.
        readCoordinates(coordinates);
        readMappings(mappings);
        readTopology(topology);
    }

    /**
     * Returns a Sentence which has the structure described in the input argument.
     * 
     * @param element
     *            The root element of the substructure we are building a sentence from.
     * @return The sentence which is described in the input argument, or null if the element is neither an atom nor a composite.
     */
    public Sentence buildSentence(Element element) {
        Sentence sentence = null;

        // A tag other than atom or composite falls through and returns null.
        if (element.getTagName().equals("atom")) {
            sentence = new AtomicSentence(element.getAttribute("property"), element.getAttribute("value"));
        } else if (element.getTagName().equals("composite")) {
            // Children are taken by position: the left sentence, then the connective element, then
            // the right sentence.
            NodeList nl = new NoTextNodeList(element.getChildNodes());

            Sentence lhs = buildSentence((Element) nl.item(0));
            Connective operator;

            // Any type other than exactly "and" gives an or connective. This includes a missing
            // attribute, which DOM returns as "".
            if (((Element) nl.item(1)).getAttribute("type").equals("and")) {
                operator = AndConnective.getInstance();
            } else {
                operator = OrConnective.getInstance();
            }

            Sentence rhs = buildSentence((Element) nl.item(2));

            sentence = new CompositeSentence(lhs, operator, rhs);
        }

        return sentence;
    }

    /**
     * @see sydavio.io.GraphReader#configure(sydavio.SydaVio)
     */
    public void configure(SydaVio app) {
        // This expects readGraph to have run with the same flags. Otherwise the fields used here
        // may still be null.
        if (isReadingTopology()) {
            app.setGraphModel(_model);
        }

        if (isReadingMappings()) {
            Set nodeMappings = app.getNodeMappings();
            // The application's sets are cleared and refilled in place rather than replaced, so
            // anything holding those sets sees the new contents.
            nodeMappings.clear();
            nodeMappings.addAll(_nodeMappings);

            Set edgeMappings = app.getEdgeMappings();
            edgeMappings.clear();
            edgeMappings.addAll(_edgeMappings);
        }

        if (isReadingCoordinates()) {
            new SpecifiedLayout(app, _nodeCoordinates, _edgeCoordinates).layout();
        }
    }

    /**
     * @see sydavio.io.GraphReader#readGraph(java.io.Reader)
     * @throws IllegalStateException if the file cannot be read or parsed, or lacks a part asked for.
     */
    public void readGraph(Reader reader) {
        // If no part is requested, nothing is parsed and the fields keep their previous values.
        if (isReadingCoordinates() || isReadingMappings() || isReadingTopology()) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

                // Never resolve external entities or DTDs from the graph file.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // This feature name is specific to Apache Xerces. If the parser does not support
                // it, setFeature throws ParserConfigurationException, which ends the read with an
                // IllegalStateException below.
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setExpandEntityReferences(false);

                DocumentBuilder parser = factory.newDocumentBuilder();

                Document doc = parser.parse(new InputSource(reader));

                // Topology is read before coordinates so that readCoordinates reuses this _model
                // instead of creating its own.
                if (isReadingTopology()) {
                    NodeList nl = doc.getElementsByTagName("graph");

                    // getElementsByTagName searches the whole document. Zero or several graph
                    // elements abort with IllegalStateException, as a file that cannot be parsed
                    // does.
                    if ((nl == null) || (nl.getLength() != 1)) {
                        throw new IllegalStateException("must be exactly one graph element in order to read topology");
                    }

                    readTopology((Element) nl.item(0));
                }

                if (isReadingMappings()) {
                    NodeList nl = doc.getElementsByTagName("mappings");

                    if ((nl == null) || (nl.getLength() != 1)) {
                        throw new IllegalStateException("must be exactly one mappings element in order to read mappings");
                    }

                    readMappings((Element) nl.item(0));
                }

                if (isReadingCoordinates()) {
                    NodeList nl = doc.getElementsByTagName("coordinates");

                    if ((nl == null) || (nl.getLength() != 1)) {
                        throw new IllegalStateException("must be exactly one coordinates element in order to read mappings");
                    }

                    readCoordinates((Element) nl.item(0));
                }
            } catch (ParserConfigurationException e) {
                throw new IllegalStateException("cannot read graph: " + e.getMessage());
            } catch (SAXException e) {
                throw new IllegalStateException("cannot read graph: " + e.getMessage());
            } catch (IOException e) {
                throw new IllegalStateException("cannot read graph: " + e.getMessage());
            }
        }
    }

    /**
     * Updates _nodeMappings and _edgeMappings with the result of reading the input argument.
     * 
     * @param mappings
     *            The mappings element in an xml file.
     */
    private void readMappings(Element mappings) {
        _nodeMappings = new HashSet();
        _edgeMappings = new HashSet();

        NodeList nl = mappings.getElementsByTagName("mapping");

        int length = nl.getLength();

        for (int i = 0; i < length; i++) {
            Element mapping = (Element) nl.item(i);

            // The first non-text child of a mapping is the root of its sentence. The first
            // attributeValue found anywhere inside the mapping supplies the value.
            Sentence sentence = buildSentence((Element) (new NoTextNodeList(mapping.getChildNodes())).item(0));
            Element attributeValue = (Element) mapping.getElementsByTagName("attributeValue").item(0);

            VisualAttributeValue value =
                VisualAttributeFactory.getInstance().getAttribute(attributeValue.getAttribute("attribute"))
                    .getValue(attributeValue.getAttribute("value"));

            // A type other than node or edge drops the mapping. The value must match the type, or
            // the cast throws ClassCastException.
            if (mapping.getAttribute("type").equals("node")) {
                _nodeMappings.add(new NodeMapping(sentence, (NodeVisualAttributeValue) value));
            } else if (mapping.getAttribute("type").equals("edge")) {
                _edgeMappings.add(new EdgeMapping(sentence, (EdgeVisualAttributeValue) value));
            }
        }
    }

    /**
     * Updates _model with the topology specified in the input argument.
     * 
     * @param topology
     *            The graph element in an xml file.
     */
    private void readTopology(Element topology) {
        _model = new GraphModel();

        // The property names read here give the positional order for every node's values. Names
        // [name, type] and node values [A, gene] give name=A and type=gene.
        Node nodeProperties = (Element) topology.getElementsByTagName("nodeProperties").item(0);

        List nodePropertyList = new ArrayList();

        // An empty element (what the writer makes for a graph without properties, e.g. one read
        // from the database) has no first child and gives no values.
        Iterator npi = (nodeProperties.getFirstChild() == null) ? Collections.EMPTY_LIST.iterator()
            : new QuotedStringIterator(nodeProperties.getFirstChild().getNodeValue().trim());

        while (npi.hasNext()) {
            nodePropertyList.add(npi.next());
        }

        ((PropertyContainer) _model.getGraph()).setProperty("nodeProperties", nodePropertyList);

        Node edgeProperties = (Element) topology.getElementsByTagName("edgeProperties").item(0);

        List edgePropertyList = new ArrayList();

        Iterator epi = (edgeProperties.getFirstChild() == null) ? Collections.EMPTY_LIST.iterator()
            : new QuotedStringIterator(edgeProperties.getFirstChild().getNodeValue().trim());

        while (epi.hasNext()) {
            edgePropertyList.add(epi.next());
        }

        ((PropertyContainer) _model.getGraph()).setProperty("edgeProperties", edgePropertyList);

        NodeList nodes = topology.getElementsByTagName("node");

        Map graphNodes = new HashMap();

        int nodesLength = nodes.getLength();

        for (int i = 0; i < nodesLength; i++) {
            Element node = (Element) nodes.item(i);

            diva.graph.model.Node n = _model.createNode(node.getAttribute("id"));
            Iterator iter = (node.getFirstChild() == null) ? Collections.EMPTY_LIST.iterator()
                : new QuotedStringIterator(node.getFirstChild().getNodeValue().trim());
            Iterator nodePropertyIterator = nodePropertyList.iterator();

            // Values are paired with names by position. Extra values throw NoSuchElementException,
            // and fewer values leave the trailing names unset.
            while (iter.hasNext()) {
                ((PropertyContainer) n).setProperty(
                    nodePropertyIterator.next().toString(),
                    iter.next());
            }

            ((PropertyContainer) n).setProperty(
                "label",
                ((SemanticObjectContainer) n).getSemanticObject().toString());

            // The label is set after the data properties, so it overrides any property column
            // named label.
            _model.addNode(n);
            // Edges find their ends through this map using their tail and head attribute strings.
            graphNodes.put(((SemanticObjectContainer) n).getSemanticObject(), n);
        }

        NodeList edges = topology.getElementsByTagName("edge");

        int edgesLength = edges.getLength();

        for (int i = 0; i < edgesLength; i++) {
            Element edge = (Element) edges.item(i);

            Edge e = _model.createEdge(edge.getAttribute("id"));
            // An id with no matching node yields null here, which is then passed to connectEdge.
            diva.graph.model.Node tail = (diva.graph.model.Node) graphNodes.get(edge.getAttribute("tail"));
            diva.graph.model.Node head = (diva.graph.model.Node) graphNodes.get(edge.getAttribute("head"));

            // Only the exact string "true" makes the edge directed; a missing attribute gives
            // undirected.
            e.setDirected(edge.getAttribute("directed").equals("true"));

            Iterator iter = (edge.getFirstChild() == null) ? Collections.EMPTY_LIST.iterator()
                : new QuotedStringIterator(edge.getFirstChild().getNodeValue().trim());
            Iterator edgePropertyIterator = edgePropertyList.iterator();

            while (iter.hasNext()) {
                ((PropertyContainer) e).setProperty(
                    edgePropertyIterator.next().toString(),
                    iter.next());
            }

            ((PropertyContainer) e).setProperty(
                "label",
                ((SemanticObjectContainer) e).getSemanticObject().toString());

            _model.connectEdge(e, tail, head);
        }
    }

    /**
     * Updates _nodeCoordinates and _edgeCoordinates with the result of reading the input argument.
     * 
     * @param coordinatesElement
     *            The coordinates element in an xml file.
     */
    private void readCoordinates(Element coordinatesElement) {
        _nodeCoordinates = new HashMap();
        _edgeCoordinates = new HashMap();

        // The model is used here only to create nodes and edges whose semantic objects key the
        // coordinate maps.
        if (_model == null) {
            _model = new GraphModel();
        }

        NodeList nodes = coordinatesElement.getElementsByTagName("nodeFigure");

        int nodesLength = nodes.getLength();

        for (int i = 0; i < nodesLength; i++) {
            Element nodeFigure = (Element) nodes.item(i);

            String id = nodeFigure.getAttribute("node");

            String coordinates = nodeFigure.getAttribute("coord");

            // The coord attribute holds "x,y"; for example, "10.5,20" gives (10.5, 20.0). Tokens
            // after the second are ignored. A missing token throws NoSuchElementException and a
            // non-number throws NumberFormatException, neither caught here.
            StringTokenizer tokenizer = new StringTokenizer(coordinates, ",");

            Point2D.Double coord;

            coord = new Point2D.Double(
                Double.parseDouble(tokenizer.nextToken()),
                Double.parseDouble(tokenizer.nextToken()));

            Object n = _model.createNode(id);

            _nodeCoordinates.put(((SemanticObjectContainer) n).getSemanticObject(), coord);
        }

        NodeList edges = coordinatesElement.getElementsByTagName("edgeFigure");

        int edgesLength = edges.getLength();

        for (int i = 0; i < edgesLength; i++) {
            Element edgeFigure = (Element) edges.item(i);

            String id = edgeFigure.getAttribute("edge");

            String allCoordinates = edgeFigure.getAttribute("coords");

            // Points are separated by spaces; for example, "0,0 5,10" gives two points, and an
            // empty attribute gives an empty list.
            StringTokenizer coordinateTokenizer = new StringTokenizer(allCoordinates, " ");

            List coord = new Vector();
            Point2D.Double point;

            try {
                while (coordinateTokenizer.hasMoreTokens()) {
                    StringTokenizer tokenizer = new StringTokenizer(
                        coordinateTokenizer.nextToken(),
                        ",");

                    point = new Point2D.Double(
                        Double.parseDouble(tokenizer.nextToken()),
                        Double.parseDouble(tokenizer.nextToken()));

                    coord.add(point);
                }
            } catch (NoSuchElementException e) {
                throw new IllegalStateException("Invalid coordinates");
            }

            Object e = _model.createEdge(id);

            _edgeCoordinates.put(((SemanticObjectContainer) e).getSemanticObject(), coord);
        }
    }
}
