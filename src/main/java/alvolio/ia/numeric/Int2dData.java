/*
 * Holds an int[][] whose rows the numeric operators reach as Int1dData views over the same arrays.
 */
package alvolio.ia.numeric;

/** A 2d array of ints, wrapping the caller's Java array. */
public final class Int2dData extends BaseNumeric2dData {

  final int[][] data;

  public Int2dData(int[][] data) {
    this.data = data;
  }

  public int[][] data() {
    return data;
  }

  Int1dData row(int r) {
    return new Int1dData(data[r]);
  }
}
