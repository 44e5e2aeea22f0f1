/*
 * Wraps a boolean[] as id 0; it holds values only and cannot be widened to a numeric type.
 */
package alvolio.ia.numeric;

/** A 1d array of booleans, such as the result of == and != on a numeric array. */
public final class Boolean1dData extends AbstractArray1dData {

  final boolean[] data;

  public Boolean1dData(boolean[] data) {
    this.data = data;
  }

  public boolean[] data() {
    return data;
  }

  /**
   * Any asImplicit to a numeric id reaches this, so a boolean array never takes part in widening.
   */
  AbstractArray1dData toImplicit(int t) {
    // Java has no cast from boolean to a number.
    throw new UnsupportedOperationException("A boolean array has no numeric type");
  }
}
