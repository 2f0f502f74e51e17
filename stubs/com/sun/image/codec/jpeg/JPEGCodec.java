/* Stand-in for com.sun.image.codec.jpeg.JPEGCodec, which left the JDK after Java 6: hands out
 * encoders that write through javax.imageio. */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * Factory of JPEG encoders.
 */
public class JPEGCodec {

    private JPEGCodec() {
    }

    /** an encoder that writes JPEG images to out. */
    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
	return new JPEGImageEncoder(out);
    }
}
