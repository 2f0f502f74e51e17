/*
 * Saves the current view of a diva JGraph as a JPEG chosen through a save dialog. The graph pane
 * is painted onto a white RGB image the size of the component and encoded at full quality. Nothing
 * is written if the dialog is cancelled, and I/O failures are printed rather than thrown.
 */
package sydavio.io;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import diva.graph.JGraph;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;

public class JGraphToJPEGWriter {
    
    public static void writeJGraphToJPEG(JGraph jgraph) {
        // A null path leaves the chooser in its default start directory.
        JGraphToJPEGWriter.writeJGraphToJPEG(jgraph, null);    
    }

    
    public static void writeJGraphToJPEG(JGraph jgraph, String pathname) {
        File file = null;
        FileOutputStream out = null;
        JFileChooser chooser = null;
        JPEGEncodeParam param = null;
        JPEGImageEncoder encoder = null;
        Graphics2D g2 = null;
        BufferedImage img = null;
        if (pathname != null) {
            chooser = new JFileChooser(pathname);
        } else {
            chooser = new JFileChooser();
        }
        chooser.addChoosableFileFilter(new JPEGFileFilter());
        // Prefills the name field; the chosen name is used as typed, with no extension added.
        chooser.setSelectedFile(new File("*.jpg"));
        int returnVal = chooser.showSaveDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                file = chooser.getSelectedFile();
                out = new FileOutputStream(file);
                encoder = JPEGCodec.createJPEGEncoder(out);
                // Uses the component's current size, so only what fits in that area is captured.
                img = new BufferedImage(jgraph.getWidth(),
                                        jgraph.getHeight(),
                                        BufferedImage.TYPE_INT_RGB);
                g2 = img.createGraphics();
                g2.setBackground(Color.white);
                // Clears to white first; otherwise a fresh TYPE_INT_RGB image shows black wherever
                // the pane paints nothing.
                g2.clearRect(0, 0, jgraph.getWidth(),
                             jgraph.getHeight());
                jgraph.getGraphPane().paint(g2);
                param = encoder.getDefaultJPEGEncodeParam(img);
                // 1.0 is the highest quality; false leaves the tables unforced to baseline.
                param.setQuality(1.0f, false);
                encoder.setJPEGEncodeParam(param);
                encoder.encode(img);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The file is closed whether or not encoding succeeded.
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
