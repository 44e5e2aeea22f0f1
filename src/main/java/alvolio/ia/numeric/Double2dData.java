/*
 * Holds a double[][] whose rows the numeric operators reach as Double1dData views over the same
 * arrays.
 */
package alvolio.ia.numeric;

/** A 2d array of doubles, wrapping the caller's Java array. */
public final class Double2dData extends BaseNumeric2dData {

  final double[][] data;

  public Double2dData(double[][] data) {
    this.data = data;
  }

  public double[][] data() {
    return data;
  }

  Double1dData row(int r) {
    return new Double1dData(data[r]);
  }
}
