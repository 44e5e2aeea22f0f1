/*
 * Stores the elements in a double[] for the numeric operators.
 */
package alvolio.ia.numeric;

/** A 1d array of doubles, wrapping the caller's Java array. */
public final class Double1dData extends BaseNumeric1dData {

  final double[] data;

  public Double1dData(double[] data) {
    this.data = data;
  }

  public double[] data() {
    return data;
  }

  /**
   * Truncates toward zero, so -1.5 gives -1, and NaN gives 0.
   */
  long getLong(int i) {
    return (long) data[i];
  }

  double get(int i) {
    return data[i];
  }

  /**
   * A long above 2^53 may be rounded.
   */
  void set(int i, long v) {
    data[i] = v;
  }

  void set(int i, double v) {
    data[i] = v;
  }
}
