/* Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam, which left the JDK after Java 6: holds the
 * quality that JPEGImageEncoder hands on to javax.imageio. */
package com.sun.image.codec.jpeg;

/**
 * Encoding parameters of a JPEG image.
 */
public class JPEGEncodeParam {

    private float _quality = 0.75f;

    /** sets the compression quality, 0.0 (smallest) to 1.0 (best); forceBaseline is not used. */
    public void setQuality(float quality, boolean forceBaseline) {
	_quality = quality;
    }

    /** the compression quality. */
    public float getQuality() {
	return _quality;
    }
}
