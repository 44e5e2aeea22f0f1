/*
 * Stores the elements in a short[] for the numeric operators.
 */
package alvolio.ia.numeric;

/** A 1d array of shorts, wrapping the caller's Java array. */
public final class Short1dData extends BaseNumeric1dData {

  final short[] data;

  public Short1dData(short[] data) {
    this.data = data;
  }

  public short[] data() {
    return data;
  }

  long getLong(int i) {
    return data[i];
  }

  double get(int i) {
    return data[i];
  }

  /**
   * Keeps the low 16 bits, so 40000 becomes -25536.
   */
  void set(int i, long v) {
    data[i] = (short) v;
  }

  /**
   * A double is cast through int first, so 40000.5 also becomes -25536.
   */
  void set(int i, double v) {
    data[i] = (short) v;
  }
}
