/*
 * Stores the elements in a byte[] for the numeric operators.
 */
package alvolio.ia.numeric;

/** A 1d array of bytes, wrapping the caller's Java array. */
public final class Byte1dData extends BaseNumeric1dData {

  final byte[] data;

  public Byte1dData(byte[] data) {
    this.data = data;
  }

  public byte[] data() {
    return data;
  }

  long getLong(int i) {
    return data[i];
  }

  double get(int i) {
    return data[i];
  }

  /**
   * Keeps the low 8 bits, so 300 becomes 44; a double is cast through int first, so 300.7 also
   * gives 44.
   */
  void set(int i, long v) {
    data[i] = (byte) v;
  }

  void set(int i, double v) {
    data[i] = (byte) v;
  }
}
