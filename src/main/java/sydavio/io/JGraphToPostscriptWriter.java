package sydavio.io;

import diva.graph.JGraph;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.SimpleDoc;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JFileChooser;

/**
 * Saves the visible graph pane as a Postscript file chosen in a save dialog, through the
 * Postscript stream print service of javax.print.
 */
public class JGraphToPostscriptWriter {

    /**
     * pathname, when given, is the directory the chooser opens in.
     */
    public static void writeJGraphToPostscript(final JGraph jgraph, String pathname) {
        JFileChooser chooser = (pathname != null) ? new JFileChooser(pathname) : new JFileChooser();
        chooser.addChoosableFileFilter(new PostscriptFileFilter());
        chooser.setSelectedFile(new File("*.ps"));
        // A cancelled dialog writes nothing.
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            StreamPrintServiceFactory[] factories = StreamPrintServiceFactory
                .lookupStreamPrintServiceFactories(flavor, "application/postscript");
            // The drawing is one page, scaled down to the printable area when it is larger.
            Printable page = new Printable() {
                public int print(Graphics g, PageFormat format, int index) {
                    if (index > 0) {
                        return NO_SUCH_PAGE;
                    }
                    Graphics2D g2 = (Graphics2D) g;
                    double scale = Math.min(1.0, Math.min(
                        format.getImageableWidth() / jgraph.getWidth(),
                        format.getImageableHeight() / jgraph.getHeight()));
                    g2.translate(format.getImageableX(), format.getImageableY());
                    g2.scale(scale, scale);
                    jgraph.getGraphPane().paint(g2);
                    return PAGE_EXISTS;
                }
            };
            try {
                FileOutputStream out = new FileOutputStream(chooser.getSelectedFile());
                StreamPrintService service = factories[0].getPrintService(out);
                service.createPrintJob().print(new SimpleDoc(page, flavor, null), null);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (PrintException e) {
                e.printStackTrace();
            }
        }
    }
}
