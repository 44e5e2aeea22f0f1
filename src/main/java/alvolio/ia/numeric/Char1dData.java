/*
 * Stores the elements in a char[], read as unsigned integers from 0 to 65535.
 */
package alvolio.ia.numeric;

/** A 1d array of chars, wrapping the caller's Java array. */
public final class Char1dData extends BaseNumeric1dData {

  final char[] data;

  public Char1dData(char[] data) {
    this.data = data;
  }

  public char[] data() {
    return data;
  }

  long getLong(int i) {
    return data[i];
  }

  double get(int i) {
    return data[i];
  }

  /**
   * Keeps the low 16 bits, so -1 is stored as 65535.
   */
  void set(int i, long v) {
    data[i] = (char) v;
  }

  void set(int i, double v) {
    data[i] = (char) v;
  }
}
