/*
 * Holds a char[][] whose rows the numeric operators reach as Char1dData views over the same
 * arrays.
 */
package alvolio.ia.numeric;

/** A 2d array of chars, wrapping the caller's Java array. */
public final class Char2dData extends BaseNumeric2dData {

  final char[][] data;

  public Char2dData(char[][] data) {
    this.data = data;
  }

  public char[][] data() {
    return data;
  }

  Char1dData row(int r) {
    return new Char1dData(data[r]);
  }
}
