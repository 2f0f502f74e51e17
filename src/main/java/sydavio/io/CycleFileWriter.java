package sydavio.io;

import diva.graph.model.Edge;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.subgraph.Cycle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

/**
 * Writes cycles in the format CycleFileReader parses. Call writeBeginning, then writeCycle per
 * cycle, then writeEnding.
 */
public class CycleFileWriter {

	private PrintWriter _out = null; // Print writer

	/*
	 * Constructor which opens the output file.
	 * 
	 * @param outputFile File to write to
	 */
	public CycleFileWriter(File outputFile) {
		// Open the print writer on the output file name provided

		try {
			// If opening fails, _out stays null and every method below writes nothing.
			_out = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Method to write out the beginning to the Cycle file
	 */
	public void writeBeginning() {
		if (_out != null) {
			// Print out the header
			_out.println("<?xml version=\"1.0\" standalone=\"yes\"?>");
			_out.println("<!DOCTYPE cycles [");
			_out.println("<!ELEMENT cycles (cycle*)>");
			// The DTD requires at least two node and edge pairs per cycle.
			_out
					.println("<!ELEMENT cycle ((node, edge), (node, edge), (node, edge)*)>");
			_out.println("<!ELEMENT node EMPTY>");
			_out.println("<!ATTLIST node");
			_out.println("id CDATA #REQUIRED>");
			_out.println("<!ELEMENT edge EMPTY>");
			_out.println("<!ATTLIST edge");
			_out.println("id CDATA #REQUIRED>");
			_out.println("]>");
			_out.println("");
			_out.println("<cycles>");
		}
	}

	/*
	 * Method to write a cycle to the Cycle file
	 * 
	 * @param cycle Cycle to write
	 */
	public void writeCycle(Cycle cycle) {
		Node node = null;
		Edge edge = null;
		SemanticObjectContainer s = null;

		if (_out != null) {
			_out.println("	<cycle>");
			// Elements are taken in node, edge order. A trailing node with no edge after it, such
			// as the closing repeat the reader appends, is not written.
			Iterator iter = cycle.iterator();
			while (iter.hasNext()) {
				node = (Node) iter.next();
				s = (SemanticObjectContainer) node;
				if (iter.hasNext()) {
					edge = (Edge) iter.next();
					// Ids are the semantic objects' toString values.
					_out.println("		<node id=\""
							+ s.getSemanticObject().toString() + "\"/>");
					s = (SemanticObjectContainer) edge;
					_out.println("		<edge id=\""
							+ s.getSemanticObject().toString() + "\"/>");
				}
			}
			_out.println("	</cycle>");
		}
	}

	/*
	 * Method to write out the ending to the Cycle file
	 */
	public void writeEnding() {
		if (_out != null) {
			_out.println("</cycles>");
			// Closing flushes the buffered output; later writes through this writer produce
			// nothing.
			_out.close();
		}
	}
}
