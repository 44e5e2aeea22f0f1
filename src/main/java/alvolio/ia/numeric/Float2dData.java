/*
 * Holds a float[][] whose rows the numeric operators reach as Float1dData views over the same
 * arrays.
 */
package alvolio.ia.numeric;

/** A 2d array of floats, wrapping the caller's Java array. */
public final class Float2dData extends BaseNumeric2dData {

  final float[][] data;

  public Float2dData(float[][] data) {
    this.data = data;
  }

  public float[][] data() {
    return data;
  }

  Float1dData row(int r) {
    return new Float1dData(data[r]);
  }
}
