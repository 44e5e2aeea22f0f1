/*
 * Wraps a boolean[][] as id 0 and gives each row as a Boolean1dData over the same row array.
 */
package alvolio.ia.numeric;

/** A 2d array of booleans, such as the result of == and != on a numeric array. */
public final class Boolean2dData extends AbstractArray2dData {

  final boolean[][] data;

  public Boolean2dData(boolean[][] data) {
    this.data = data;
  }

  public boolean[][] data() {
    return data;
  }

  /**
   * The row's toImplicit throws, so widening this array throws as well.
   */
  Boolean1dData row(int r) {
    return new Boolean1dData(data[r]);
  }
}
