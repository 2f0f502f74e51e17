/*
 * Circle-style blob connector end labelled "circle head"; clone hands back a new instance from the
 * no-argument constructor, not a copy of this head's position or normal.
 */
package sydavio.view.figures;

import diva.canvas.connector.Blob;

public class BlobCircleHeadExt extends Blob implements ConnectorEndExt {
 private String _string = "circle head";

 public BlobCircleHeadExt() {
  super(BLOB_CIRCLE);  // circle blob style
 }

 public BlobCircleHeadExt(double x, double y, double normal) {
  super(x,y,normal,BLOB_CIRCLE);
 }

 public Object clone() throws CloneNotSupportedException {
  BlobCircleHeadExt clonedInstance = (BlobCircleHeadExt)super.clone();
  clonedInstance = new BlobCircleHeadExt();
  return clonedInstance;
 }

 public String toString() {
  return _string;
 }

}
