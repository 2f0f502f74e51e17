/*
 * Serializes the graph held by a SydaVio application into an XML file with an inline DTD.
 * writeGraph stores the application and a PrintWriter in fields and prints the XML declaration and
 * DTD text straight to the output. It then builds a DOM tree under a graphFile root with up to
 * three sections, coordinates, mappings and topology, chosen by the inherited writing flags. That
 * tree is serialized with a JAXP Transformer and printed after the DTD. The private section
 * writers read the graph through the _sydavio field, so they work only after writeGraph has set
 * it, and writeSentence recurses so nested composite sentences become nested elements.
 */
package sydavio.io.xml;

import diva.canvas.Figure;
import diva.graph.GraphView;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.GraphUtilities;
import diva.util.PropertyContainer;
import diva.util.SemanticObjectContainer;

import sydavio.SydaVio;
import sydavio.attributes.VisualAttributeValue;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.io.AbstractGraphWriter;
import sydavio.mapping.AtomicSentence;
import sydavio.mapping.CompositeSentence;
import sydavio.mapping.EdgeMapping;
import sydavio.mapping.NodeMapping;
import sydavio.mapping.Sentence;

import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A concrete implementation of the AbstractGraphWriter class. This
 * implementation produces XML code corresponding to the graph.
 */
public class XMLGraphWriter extends AbstractGraphWriter {
    /**
     * This field stores a reference to the SydaVio application.
     */
    private SydaVio _sydavio = null;

    /**
     * This field stores a reference to the writer the XML text is
     * printed to.
     */
    private PrintWriter _writer = null;

    /**
     * Construct a XML graph writer using the default properties.
     */
    public XMLGraphWriter() {
        // Leaves the coordinates, mappings and topology flags at whatever defaults
        // AbstractGraphWriter gives them.
        super();
    }

    /**
     * Construct a XML graph writer where the values of the properties are
     * specified by the parameters.
     *
     * @param withCoordinates If this parameter is true, then
     *                        coordinates will be printed.
     * @param withMappings If this parameter is true, then mappings
     *                     will be printed.
     * @param withTopology If this parameter is true, then
     *                     topology will be printed.
     */
    public XMLGraphWriter(boolean withCoordinates, boolean withMappings,
            boolean withTopology) {
        // These boolean overloads are the inherited flag setters, not the private Document writers
        // below; writeGraph and writeDeclaration read the flags back through the isWriting
        // methods.
        writeCoordinates(withCoordinates);
        writeMappings(withMappings);
        writeTopology(withTopology);
    }

    /**
     * Write the coordinates of the visual elements of the graph.
     *
     * @param document This parameter references the XML Document to 
     *                 which to write the coordinates.
     */
    private void writeCoordinates(Document document) {
        // Write the coordinates
        Node rootElement = document.getDocumentElement();
        // Appending the section directly under graphFile keeps the DTD order coordinates,
        // mappings, graph, because writeGraph calls the section writers in that order.
        Node coordinates = document.createElement("coordinates");
        rootElement.appendChild(coordinates);

        // The graph and view come from the application stored by writeGraph, so this method
        // depends on that field being set first.
        Graph graph = _sydavio.getGraph();
        GraphView view = _sydavio.getGraphView();

        // Write the nodes' coordinates.
        Iterator nodes = graph.nodes();

        while (nodes.hasNext()) {
            diva.graph.model.Node node = (diva.graph.model.Node) nodes.next();
            // Every node is expected to have a figure in the view; the node is identified by its
            // semantic object's string, the same text writeTopology uses as the node id.
            Figure figure = view.getNodeFigure(node);
            Element nodeFigure = document.createElement("nodeFigure");
            nodeFigure.setAttribute("node",
                ((SemanticObjectContainer) node).getSemanticObject()
                .toString());

            // Only the centre of the figure's bounds is stored, for example bounds at x 10, y 20
            // with width 30 and height 40 give coord "25.0,40.0".
            RectangularShape bounds = figure.getBounds();
            nodeFigure.setAttribute("coord",
                "" + bounds.getCenterX() + "," + bounds.getCenterY());

            coordinates.appendChild(nodeFigure);
        }

        // Write the edges' coordinates. 
        nodes = graph.nodes();

        // Walking each node's out-edges reaches the edges through their nodes rather than through
        // the edge iterator that writeTopology uses.
        while (nodes.hasNext()) {
            Iterator edges = ((diva.graph.model.Node) nodes.next()).outEdges();

            while (edges.hasNext()) {
                Edge edge = (Edge) edges.next();
                // The cast requires every edge figure in the view to be a GeneralConnector; any
                // other figure type ends the write with a ClassCastException.
                GeneralConnector connector = (GeneralConnector) view
                    .getEdgeFigure(edge);
                Element edgeFigure = document.createElement("edgeFigure");
                edgeFigure.setAttribute("edge",
                    ((SemanticObjectContainer) edge).getSemanticObject()
                    .toString());

                // The connector's toFile result is treated as a list of Point2D, one per point
                // along the edge.
                java.util.List points = (java.util.List) connector.toFile();

                StringBuffer coords = new StringBuffer();

                for (Point2D point : (java.util.List<Point2D>) points) {
                    coords.append("" + point.getX() + "," + point.getY()
                        + " ");
                }

                // Removes the trailing space left by the loop, so points (0,0) and (5,5) give
                // "0.0,0.0 5.0,5.0"; this assumes the list holds at least one point, since an
                // empty buffer has no character to delete.
                coords.deleteCharAt(coords.length() - 1);
                // Unlike the topology text, this attribute keeps no trailing separator.
                edgeFigure.setAttribute("coords", coords.toString());

                coordinates.appendChild(edgeFigure);
            }
        }
    }

    /**
     * Write the declaration of the XML file.
     */
    private void writeDeclaration() {
        // Printed by hand because the Transformer below is told to omit its own declaration, so
        // this is the only declaration in the output.
        _writer.println("<?xml version=\"1.0\" standalone=\"yes\"?>");
        _writer.println("<!DOCTYPE graphFile [");
        // The sections in the order writeGraph emits them.
        _writer.println("<!ELEMENT graphFile (coordinates*, mappings*, graph*)>");

        // Grammar for the coordinates
        if (isWritingCoordinates()) {
            // Each grammar block is printed only when its section is enabled, so the DTD declares
            // just the elements that writeGraph will actually emit.
            _writer.println(
                "<!ELEMENT coordinates (nodeFigure*, edgeFigure*)>");
            _writer.println("<!ELEMENT nodeFigure EMPTY>");
            _writer.println("<!ATTLIST nodeFigure");
            _writer.println("node CDATA #REQUIRED");
            _writer.println("coord CDATA #REQUIRED>");
            _writer.println("<!ELEMENT edgeFigure EMPTY>");
            _writer.println("<!ATTLIST edgeFigure");
            _writer.println("edge CDATA #REQUIRED");
            _writer.println("coords CDATA #REQUIRED>");
        }

        // Grammar for the mappings
        if (isWritingMappings()) {
            _writer.println("<!ELEMENT mappings (mapping*)>");
            // A mapping holds one sentence element followed by its attributeValue, the order in
            // which writeMappings appends the children.
            _writer.println(
                "<!ELEMENT mapping ((atom | composite), attributeValue)>");
            _writer.println("<!ATTLIST mapping");
            _writer.println("type (node | edge) #REQUIRED>");
            _writer.println("<!ELEMENT atom EMPTY>");
            _writer.println("<!ATTLIST atom");
            _writer.println("property CDATA #REQUIRED");
            _writer.println("value CDATA #REQUIRED>");
            // The composite rule mirrors writeSentence, which appends the first sentence, then the
            // connective, then the second sentence.
            _writer.println(
                "<!ELEMENT composite ((atom | composite), connective, (atom | composite))>");
            _writer.println("<!ELEMENT connective EMPTY>");
            _writer.println("<!ATTLIST connective");
            _writer.println("type (and | or) #REQUIRED>");
            _writer.println("<!ELEMENT attributeValue EMPTY>");
            _writer.println("<!ATTLIST attributeValue");
            _writer.println("attribute CDATA #REQUIRED");
            _writer.println("value CDATA #REQUIRED>");
        }

        // Grammar for the topology
        if (isWritingTopology()) {
            // The node and edge ids are declared as ID and IDREF, so a validating parser expects
            // every edge's head and tail to match a written node id and every id to be unique.
            _writer.println(
                "<!ELEMENT graph (nodeProperties*, node*, compositeNode*, edgeProperties*, edge*)>");
            _writer.println("<!ELEMENT nodeProperties (#PCDATA)>");
            _writer.println("<!ELEMENT node (#PCDATA)>");
            _writer.println("<!ATTLIST node");
            _writer.println("id ID #REQUIRED>");
            _writer.println("<!ELEMENT edgeProperties (#PCDATA)>");
            _writer.println("<!ELEMENT edge (#PCDATA)>");
            _writer.println("<!ATTLIST edge");
            _writer.println("id ID #REQUIRED");
            _writer.println("head IDREF #REQUIRED");
            _writer.println("tail IDREF #REQUIRED");
            _writer.println("directed (true|false) \"false\">");
        }

        // Closes the internal subset; the serialized DOM printed next supplies the graphFile
        // element that the DOCTYPE names.
        _writer.println("]>");
    }

    /**
     * This method writes a graph to the writer using XML format.
     *
     * @param sydavio This parameter specifies the application whose
     *                  graph needs to be written.
     * @param writer This parameter specify the writer that should
     *               be use to write the graph.
     */
    public void writeGraph(SydaVio sydavio, Writer writer) {
        // Both fields are replaced on each call, and the section writers read them, so they must
        // be assigned before any section is built.
        _sydavio = sydavio;
        _writer = new PrintWriter(new BufferedWriter(writer));

        // With all three flags off nothing is written, not even the declaration, and the supplied
        // writer is left open.
        if (isWritingCoordinates() || isWritingMappings() ||
            isWritingTopology()) {
            // Generate XML document
            try {
                Document document = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder().newDocument();
                Element rootElement = document.createElement("graphFile");
                document.appendChild(rootElement);

                // The DTD goes to the output before the DOM is built and serialized, which places
                // it ahead of the document text.
                writeDeclaration();

                if (isWritingCoordinates()) {
                    writeCoordinates(document);
                }

                if (isWritingMappings()) {
                    writeMappings(document);
                }

                if (isWritingTopology()) {
                    writeTopology(document);
                }

                // Write the XML document to the file
                Transformer transformer = TransformerFactory.newInstance()
                    .newTransformer();

                // Omitting the Transformer's declaration avoids a second one after the
                // hand-written declaration and DOCTYPE.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,
                    "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // A processor-specific output key that sets indentation to four spaces; processors
                // that do not recognise the key may ignore it or reject it.
                transformer.setOutputProperty(
                    "{http://xml.apache.org/xslt}indent-amount", "4");

                DOMSource source = new DOMSource(document);
                StringWriter buffer = new StringWriter();
                StreamResult result = new StreamResult(buffer);
                // Serializing into a string buffer first means the document is printed only after
                // the whole tree has been transformed, so a transform failure leaves only the DTD
                // in the output.
                transformer.transform(source, result);
                buffer.flush();
                _writer.flush();
                _writer.print(buffer.toString());

                // Closing the PrintWriter flushes the buffered text and also closes the caller's
                // writer, so the writer cannot be reused after this call.
                _writer.close();
                writer.close();
                buffer.close();
            } catch (TransformerConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Write the graph mappings.
     *
     * @param document This parameter references the XML Document to 
     *                 which to write the mappings
     */
    private void writeMappings(Document document) {
        // Write Mappings 
        Node rootElement = document.getDocumentElement();
        // Node mappings are written first, then edge mappings, each tagged by its type attribute
        // so a reader can tell them apart.
        Node mappingsNode = document.createElement("mappings");
        rootElement.appendChild(mappingsNode);

        Iterator iter = _sydavio.getNodeMappings().iterator();

        while (iter.hasNext()) {
            NodeMapping mapping = (NodeMapping) iter.next();
            Element element = document.createElement("mapping");
            element.setAttribute("type", "node");

            writeSentence(mapping.getSentence(), element, document);

            Element valueElement = document.createElement("attributeValue");
            // The mapping value must be a VisualAttributeValue; its attribute's string and its own
            // string become the two attributes of attributeValue.
            VisualAttributeValue value = (VisualAttributeValue) mapping
                .getValue();
            valueElement.setAttribute("attribute",
                value.getAttribute().toString());
            valueElement.setAttribute("value", value.toString());

            element.appendChild(valueElement);
            mappingsNode.appendChild(element);
        }

        iter = _sydavio.getEdgeMappings().iterator();

        while (iter.hasNext()) {
            EdgeMapping mapping = (EdgeMapping) iter.next();
            Element element = document.createElement("mapping");
            element.setAttribute("type", "edge");

            writeSentence(mapping.getSentence(), element, document);

            Element valueElement = document.createElement("attributeValue");
            VisualAttributeValue value = (VisualAttributeValue) mapping
                .getValue();
            valueElement.setAttribute("attribute",
                value.getAttribute().toString());
            valueElement.setAttribute("value", value.toString());

            element.appendChild(valueElement);
            mappingsNode.appendChild(element);
        }
    }

    /**
     * Write a sentence, recursing into composite sentences.
     * 
     * @param sentence This parameter specifies the sentence to write.
     * @param element This parameter references the element of the 
     *                parent sentence into which to write the sentence.
     * @param document This parameter references the XML Document to 
     *                 which to write the sentence.
     */
    private void writeSentence(Sentence sentence, Element element,
        Document document) {
        // An atomic sentence becomes a leaf atom element holding its property name and the string
        // of its property value.
        if (sentence instanceof AtomicSentence) {
            AtomicSentence atomic = (AtomicSentence) sentence;
            Element atomicElement = document.createElement("atom");
            atomicElement.setAttribute("property", atomic.getProperty());
            atomicElement.setAttribute("value",
                atomic.getPropertyValue().toString());
            element.appendChild(atomicElement);
        } else if (sentence instanceof CompositeSentence) {
            CompositeSentence composite = (CompositeSentence) sentence;
            Element compositeElement = document.createElement("composite");
            // The composite element is filled before it is attached to its parent, so each
            // sub-sentence, atomic or composite, nests inside it in first, connective, second
            // order.
            writeSentence(composite.getFirstSentence(), compositeElement,
                document);

            Element connectiveElement = document.createElement("connective");
            connectiveElement.setAttribute("type",
                composite.getConnective().toString());
            compositeElement.appendChild(connectiveElement);

            writeSentence(composite.getSecondSentence(), compositeElement,
                document);
            // A sentence that is neither atomic nor composite adds no element, which leaves the
            // mapping without the sentence the DTD expects.
            element.appendChild(compositeElement);
        }
    }

    /**
     * Write the topology of the graph.
     *
     * @param document This parameter references the XML Document to 
     *                 which to write the topology.
     */
    private void writeTopology(Document document) {
        // Write Graph     
        Node rootElement = document.getDocumentElement();
        Node graphElement = document.createElement("graph");
        rootElement.appendChild(graphElement);

        Graph graph = _sydavio.getGraph();

        // Write the node properties
        java.util.List nodeProperties = (java.util.List) ((PropertyContainer) graph)
            .getProperty("nodeProperties");

        StringBuffer nodeProps = new StringBuffer();

        Iterator iter = nodeProperties.iterator();

        while (iter.hasNext()) {
            // Each name is quoted and followed by a space, so names a and b give the text "\"a\"
            // \"b\" " with a trailing space kept.
            nodeProps.append("\"" + iter.next().toString() + "\" ");
        }

        Node nodeProperty = document.createElement("nodeProperties");
        nodeProperty.appendChild(document.createTextNode(nodeProps.toString()));
        graphElement.appendChild(nodeProperty);

        // Write the nodes
        Iterator nodes = graph.nodes();

        while (nodes.hasNext()) {
            diva.graph.model.Node node = (diva.graph.model.Node) nodes.next();
            Element nodeElement = document.createElement("node");
            // The node id is its semantic object's string, the value that edge head and tail
            // attributes refer to.
            nodeElement.setAttribute("id",
                ((SemanticObjectContainer) node).getSemanticObject()
                .toString());

            StringBuffer nodeValue = new StringBuffer();

            iter = nodeProperties.iterator();

            while (iter.hasNext()) {
                // Looks up each listed property on the node by its name; a missing property is
                // written as the text null, so every node has one value per listed property.
                Object value = ((PropertyContainer) node).getProperty(iter
                        .next().toString());

                String strValue = (value == null) ? "null" : value.toString();

                // For properties [name, size] and a node with name x and no size, the text becomes
                // "\"x\" \"null\" ".
                nodeValue.append("\"" + strValue + "\" ");
            }

            nodeElement.appendChild(document.createTextNode(nodeValue
                    .toString()));

            graphElement.appendChild(nodeElement);
        }

        // Write the edge properties
        java.util.List edgeProperties = (java.util.List) ((PropertyContainer) graph)
            .getProperty("edgeProperties");

        StringBuffer edgeProps = new StringBuffer();

        iter = edgeProperties.iterator();

        while (iter.hasNext()) {
            edgeProps.append("\"" + iter.next().toString() + "\" ");
        }

        Node edgeProperty = document.createElement("edgeProperties");
        edgeProperty.appendChild(document.createTextNode(edgeProps.toString()));
        graphElement.appendChild(edgeProperty);

        // Write the edges
        Iterator edges = new GraphUtilities.EdgeIterator(graph);

        while (edges.hasNext()) {
            Edge edge = (Edge) edges.next();
            Element edgeElement = document.createElement("edge");
            edgeElement.setAttribute("id",
                ((SemanticObjectContainer) edge).getSemanticObject()
                .toString());
            // Tail and head are identified by the same semantic-object strings used as node ids,
            // so they resolve against the node elements written above.
            edgeElement.setAttribute("tail",
                ((SemanticObjectContainer) edge.getTail()).getSemanticObject()
                .toString());
            edgeElement.setAttribute("head",
                ((SemanticObjectContainer) edge.getHead()).getSemanticObject()
                .toString());
            edgeElement.setAttribute("directed",
                (edge.isDirected()) ? "true" : "false");

            StringBuffer edgeValue = new StringBuffer();

            iter = edgeProperties.iterator();

            while (iter.hasNext()) {
                // Edge values follow the same quoting and null rule as node values, in the order
                // of the edgeProperties list.
                Object value = ((PropertyContainer) edge).getProperty(iter
                        .next().toString());

                String strValue = (value == null) ? "null" : value.toString();

                edgeValue.append("\"" + strValue + "\" ");
            }

            edgeElement.appendChild(document.createTextNode(edgeValue
                    .toString()));

            graphElement.appendChild(edgeElement);
        }
    }
}
