/*
 * Holds a long[][] whose rows the numeric operators reach as Long1dData views over the same
 * arrays.
 */
package alvolio.ia.numeric;

/** A 2d array of longs, wrapping the caller's Java array. */
public final class Long2dData extends BaseNumeric2dData {

  final long[][] data;

  public Long2dData(long[][] data) {
    this.data = data;
  }

  public long[][] data() {
    return data;
  }

  Long1dData row(int r) {
    return new Long1dData(data[r]);
  }
}
