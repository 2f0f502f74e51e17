/*
 * Round-trips cycles through a temporary XML file. writeAndRead writes them with CycleFileWriter
 * in the order beginning, each cycle, ending. It then parses the file with a validating SAX
 * parser, using a CycleFileReader bound to the same graph as both content and error handler. The
 * fixture graph is rebuilt for each test, so the cycles read back can be compared for equality
 * with the ones written.
 */
package sydavio.io;

import static org.junit.Assert.assertEquals;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import sydavio.TestSupport;
import sydavio.subgraph.Cycle;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.XMLReader;

/**
 * Cycles written by CycleFileWriter and read back by CycleFileReader, on a validating parser
 * as OpenCycleFileAction sets it up.
 */
public class CycleFileTest {
    private final GraphModel _model = new GraphModel();
    /**
     * Fixture: nodes a, b, c with edges a -> b, b -> a, b -> c and c -> a.
     */
    private final Node _a = TestSupport.newNode(_model, "a"), _b = TestSupport.newNode(_model, "b");
    private final Node _c = TestSupport.newNode(_model, "c");
    private final Edge _ab = TestSupport.newEdge(_model, _a, _b), _ba = TestSupport.newEdge(_model, _b, _a);
    private final Edge _bc = TestSupport.newEdge(_model, _b, _c), _ca = TestSupport.newEdge(_model, _c, _a);

    @Test
    public void writtenCyclesReadBackEqual() throws Exception {
        // A cycle alternates node and edge and ends on the node it starts from.
        Cycle two = new Cycle(Arrays.asList(new Object[] {_a, _ab, _b, _ba, _a}));
        Cycle three = new Cycle(Arrays.asList(new Object[] {_a, _ab, _b, _bc, _c, _ca, _a}));

        assertEquals(Arrays.asList(new Object[] {two, three}), writeAndRead(new Cycle[] {two, three}));
    }

    @Test
    public void cycleAgainstEdgeDirectionIsDropped() throws Exception {
        // _ba runs b -> a but is listed as the step from a to b, so this cycle goes against the
        // edges' direction and is not expected back.
        Cycle reversed = new Cycle(Arrays.asList(new Object[] {_a, _ba, _b, _ab, _a}));
        Cycle two = new Cycle(Arrays.asList(new Object[] {_a, _ab, _b, _ba, _a}));

        assertEquals(Collections.singletonList(two), writeAndRead(new Cycle[] {reversed, two}));
    }

    private List writeAndRead(Cycle[] cycles) throws Exception {
        File file = File.createTempFile("cycles", ".xml");
        // The temp file is removed when the JVM exits.
        file.deleteOnExit();
        CycleFileWriter writer = new CycleFileWriter(file);
        writer.writeBeginning();
        for (int i = 0; i < cycles.length; i++) {
            writer.writeCycle(cycles[i]);
        }
        writer.writeEnding();

        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Validation makes the parser check the file against its declared grammar, reporting
        // problems to the reader as error handler.
        factory.setValidating(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        CycleFileReader cfrReader = new CycleFileReader(_model.getGraph());
        reader.setContentHandler(cfrReader);
        reader.setErrorHandler(cfrReader);
        // parse takes a system id, so the file is passed as a URL string.
        reader.parse(file.toURI().toURL().toString());
        return cfrReader.getCycles();
    }
}
