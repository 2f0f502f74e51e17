/*
 * SAX handler that rebuilds cycles of an existing graph from a cycle XML file. startDocument
 * indexes the graph's nodes and out-edges by their semantic objects. Each cycle element then
 * starts a Cycle, whose node and edge elements are resolved through those maps by their id
 * attribute, and its end tag closes the cycle. Cycles with unknown ids, or that fail
 * Cycle.isValid, are dropped from the list that getCycles returns.
 */
package sydavio.io;

import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.subgraph.Cycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class CycleFileReader extends DefaultHandler {

  private List _cycles = null;
  private Cycle _cycle = null;
  private Map _nodeMap = null;
  private Map _edgeMap = null;
  private Graph _graph = null;
  /**
   * Set by error(); the next startElement or endElement call ignores its element and clears the
   * flag, so one callback is skipped per reported error.
   */
  private boolean _error = false;

  public CycleFileReader(Graph graph) {
    _graph = graph;
  }

  public void endDocument() throws SAXException {
    _nodeMap = null;
    _edgeMap = null;
  }

  public void endElement(String uri, String localName, String qName)
      throws SAXException {
    Node node = null;
    if (!_error) {
      if (localName.equals("cycle") || qName.equals("cycle")) {
        if (_cycle != null) {
          // close the cycle by repeating its first node
          node = (Node) _cycle.get(0);
          // For example, a cycle read as n1 e1 n2 e2 becomes n1 e1 n2 e2 n1; the first entry is
          // cast to Node, so the cycle must start with a node element.
          _cycle.add(node);
          if (!_cycle.isValid()) {
            _cycles.remove(_cycle);
            _cycle = null;
          }
        }
      }
    }
    _error = false;
  }

  public void error(SAXParseException exception)
      throws SAXException {
    _error = true;
    System.out.println("error: " + exception);
  }

  public void fatalError(SAXParseException exception)
      throws SAXException {
    System.out.println("fatalError: " + exception);
  }

  public List getCycles() {
    return _cycles;
  }

  public void startDocument() throws SAXException {
    Object s = null;
    Node node = null;
    Edge edge = null;
    Iterator iterator = null;

    _cycles = new ArrayList();
    _nodeMap = new HashMap();
    _edgeMap = new HashMap();
    iterator = _graph.nodes();
    while (iterator.hasNext()) {
      node = (Node) iterator.next();
      s = ((SemanticObjectContainer) node).getSemanticObject();
      // Keys are semantic objects, but later lookups use id attribute strings, so an id matches
      // only where the object equals that string.
      _nodeMap.put(s, node);
      Iterator outEdges = node.outEdges();
      while (outEdges.hasNext()) {
        edge = (Edge) outEdges.next();
        s = ((SemanticObjectContainer) edge).getSemanticObject();
        _edgeMap.put(s, edge);
      }
    }
  }

  public void startElement(String uri, String localName, String qName,
      Attributes attributes) throws SAXException {
    Node node = null;
    Edge edge = null;

    if (!_error) {
      if (localName.equals("cycle") || qName.equals("cycle")) {
        // The cycle is listed at once, which is why a later lookup failure removes the last list
        // entry.
        _cycle = new Cycle();
        _cycles.add(_cycle);
      } else if (localName.equals("node") || qName.equals("node")) {
        if (_cycle != null) {
          node = (Node) _nodeMap.get(attributes.getValue("id"));
          if (node != null) {
            _cycle.add(node);
          } else {
            // Dropping the last entry removes the current cycle; with _cycle null, its remaining
            // node and edge elements and its end tag are ignored.
            _cycles.remove(_cycles.size() - 1);
            _cycle = null;
            System.out.println("node "
                + attributes.getValue("id")
                + " not found in SydaVio's graph model - invalid cycle");
          }
        }
      } else if (localName.equals("edge") || qName.equals("edge")) {
        if (_cycle != null) {
          edge = (Edge) _edgeMap.get(attributes.getValue("id"));
          if (edge != null) {
            _cycle.add(edge);
          } else {
            _cycles.remove(_cycles.size() - 1);
            _cycle = null;
            System.out.println("edge "
                + attributes.getValue("id")
                + " not found in SydaVio's graph model - invalid cycle");
          }
        }
      }
    }
    _error = false;
  }

  public void warning(SAXParseException exception)
      throws SAXException {
    System.out.println("warning: " + exception);
  }
}
