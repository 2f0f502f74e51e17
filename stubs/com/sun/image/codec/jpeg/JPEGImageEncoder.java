/* Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder, which left the JDK after Java 6: encodes
 * through javax.imageio's JPEG writer at the quality of its JPEGEncodeParam. */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes BufferedImages as JPEG to an output stream.
 */
public class JPEGImageEncoder {

    private OutputStream _out;
    private JPEGEncodeParam _param = new JPEGEncodeParam();

    JPEGImageEncoder(OutputStream out) {
	_out = out;
    }

    /** fresh parameters for encoding image. */
    public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
	// The image is ignored here, unlike the Sun codec, which derived the parameters from its
	// colour model.
	return new JPEGEncodeParam();
    }

    /** the parameters used by encode. */
    public void setJPEGEncodeParam(JPEGEncodeParam param) {
	_param = param;
    }

    /** writes image as JPEG to the stream. */
    public void encode(BufferedImage image) throws IOException {
	ImageWriter writer = (ImageWriter) ImageIO.getImageWritersByFormatName("jpeg").next();
	ImageWriteParam param = writer.getDefaultWriteParam();
	param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
	param.setCompressionQuality(_param.getQuality());
	ImageOutputStream ios = ImageIO.createImageOutputStream(_out);
	writer.setOutput(ios);
	writer.write(null, new IIOImage(image, null, null), param);
	ios.flush();
	writer.dispose();
    }
}
