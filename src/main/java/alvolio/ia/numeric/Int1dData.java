/*
 * Stores the elements in an int[] for the numeric operators.
 */
package alvolio.ia.numeric;

/** A 1d array of ints, wrapping the caller's Java array. */
public final class Int1dData extends BaseNumeric1dData {

  final int[] data;

  public Int1dData(int[] data) {
    this.data = data;
  }

  public int[] data() {
    return data;
  }

  long getLong(int i) {
    return data[i];
  }

  double get(int i) {
    return data[i];
  }

  /**
   * Keeps the low 32 bits, so 3000000000 becomes -1294967296.
   */
  void set(int i, long v) {
    data[i] = (int) v;
  }

  /**
   * Clamps to the int range instead, so 3e9 becomes 2147483647, and NaN becomes 0.
   */
  void set(int i, double v) {
    data[i] = (int) v;
  }
}
