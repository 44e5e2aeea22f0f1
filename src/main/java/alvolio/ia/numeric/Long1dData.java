/*
 * Stores the elements in a long[] for the numeric operators.
 */
package alvolio.ia.numeric;

/** A 1d array of longs, wrapping the caller's Java array. */
public final class Long1dData extends BaseNumeric1dData {

  final long[] data;

  public Long1dData(long[] data) {
    this.data = data;
  }

  public long[] data() {
    return data;
  }

  long getLong(int i) {
    return data[i];
  }

  double get(int i) {
    return data[i];
  }

  void set(int i, long v) {
    data[i] = v;
  }

  /**
   * Truncates toward zero and clamps to the long range; NaN gives 0.
   */
  void set(int i, double v) {
    data[i] = (long) v;
  }
}
