/*
 * Holds a short[][] whose rows the numeric operators reach as Short1dData views over the same
 * arrays.
 */
package alvolio.ia.numeric;

/** A 2d array of shorts, wrapping the caller's Java array. */
public final class Short2dData extends BaseNumeric2dData {

  final short[][] data;

  public Short2dData(short[][] data) {
    this.data = data;
  }

  public short[][] data() {
    return data;
  }

  Short1dData row(int r) {
    return new Short1dData(data[r]);
  }
}
