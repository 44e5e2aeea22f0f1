/*
 * Stores the elements in a float[] for the numeric operators.
 */
package alvolio.ia.numeric;

/** A 1d array of floats, wrapping the caller's Java array. */
public final class Float1dData extends BaseNumeric1dData {

  final float[] data;

  public Float1dData(float[] data) {
    this.data = data;
  }

  public float[] data() {
    return data;
  }

  /**
   * Truncates toward zero, and NaN gives 0.
   */
  long getLong(int i) {
    return (long) data[i];
  }

  double get(int i) {
    return data[i];
  }

  /**
   * The long is widened to float and may be rounded.
   */
  void set(int i, long v) {
    data[i] = v;
  }

  /**
   * Rounds to the nearest float; a double beyond the float range becomes an infinity.
   */
  void set(int i, double v) {
    data[i] = (float) v;
  }
}
