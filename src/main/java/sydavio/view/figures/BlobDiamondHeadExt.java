/*
 * Diamond-style blob connector end labelled "diamond head"; clone hands back a new instance from
 * the no-argument constructor, not a copy of this head's position or normal.
 */
package sydavio.view.figures;

import diva.canvas.connector.Blob;

public class BlobDiamondHeadExt extends Blob implements ConnectorEndExt {
 private String _string = "diamond head";

 public BlobDiamondHeadExt() {
  super(BLOB_DIAMOND);  // diamond blob style
 }

 public BlobDiamondHeadExt(double x, double y, double normal) {
  super(x,y,normal,BLOB_DIAMOND);
 }

 public Object clone() throws CloneNotSupportedException {
  BlobDiamondHeadExt clonedInstance = (BlobDiamondHeadExt)super.clone();
  clonedInstance = new BlobDiamondHeadExt();
  return clonedInstance;
 }

 public String toString() {
  return _string;
 }

}
