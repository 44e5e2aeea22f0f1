/*
 * Holds a byte[][] whose rows the numeric operators reach as Byte1dData views over the same
 * arrays.
 */
package alvolio.ia.numeric;

/** A 2d array of bytes, wrapping the caller's Java array. */
public final class Byte2dData extends BaseNumeric2dData {

  final byte[][] data;

  public Byte2dData(byte[][] data) {
    this.data = data;
  }

  public byte[][] data() {
    return data;
  }

  Byte1dData row(int r) {
    return new Byte1dData(data[r]);
  }
}
