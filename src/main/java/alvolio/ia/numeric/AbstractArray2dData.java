/*
 * Wraps a Java array of primitive rows and takes its type id from its class's position in
 * ArrayTypes.ARRAY_2D. Work goes one row at a time: row gives a 1d view over that row's own
 * storage, and byRow collects one new 1d array per row. byRow then joins them through
 * ArrayTypes.make2d, which keeps those rows' Java arrays as its own.
 */
package alvolio.ia.numeric;

import java.util.Arrays;
import java.util.function.IntFunction;
import org.python.core.PySequence;

/** A 2d array of one Java element type; its class gives its id in ArrayTypes.ARRAY_2D. */
public abstract class AbstractArray2dData {

  AbstractArray2dData() {
  }

  /** The wrapped Java array itself, not a copy. */
  public abstract Object data();

  /** Row r as a 1d array over the same Java array. */
  abstract AbstractArray1dData row(int r);

  final int type() {
    return Arrays.asList(ArrayTypes.ARRAY_2D).indexOf(getClass());
  }

  final int rows() {
    // A 2d primitive array is an array of row arrays, so it casts to Object[] and its length is
    // the row count.
    return ((Object[]) data()).length;
  }

  final int maxType(AbstractArray2dData rhs) {
    return Math.max(type(), rhs.type());
  }

  final int maxType(Number rhs) {
    return Math.max(type(), ArrayTypes.typeOf(rhs));
  }

  final Number implicit(Number n) {
    return ArrayTypes.implicit(type(), n);
  }

  /** A new array of id t from the 1d arrays of id t that f makes of each row index. */
  final AbstractArray2dData byRow(int t, IntFunction<AbstractArray1dData> f) {
    // Each row result must already have id t, because make2d stores the rows' Java arrays as they
    // are; with no rows the result is an empty array.
    AbstractArray1dData[] out = new AbstractArray1dData[rows()];
    for (int r = 0; r < out.length; r++) {
      out[r] = f.apply(r);
    }
    return ArrayTypes.make2d(t, out);
  }

  /** A new array of id t, same shape, with this array's values converted by Java's casts. */
  final AbstractArray2dData toImplicit(int t) {
    return byRow(t, r -> row(r).toImplicit(t));
  }

  /** This array when it has id t, else toImplicit(t). */
  final AbstractArray2dData asImplicit(int t) {
    return t == type() ? this : toImplicit(t);
  }

  /** A new array of a sequence of equal-length number sequences, its id the widest number's. */
  static AbstractArray2dData asArrayData(PySequence data) {
    AbstractArray1dData[] rows = new AbstractArray1dData[data.__len__()];
    // Rows are first made at their own ids and then all widened to the widest, so [[1, 1], [1,
    // 1.5]] gives rows of ids 4 and 7 and the first row is converted to doubles.
    int t = 1;
    for (int r = 0; r < rows.length; r++) {
      rows[r] = AbstractArray1dData.asArrayData((PySequence) data.__getitem__(r));
      t = Math.max(t, rows[r].type());
    }
    for (int r = 0; r < rows.length; r++) {
      rows[r] = rows[r].asImplicit(t);
    }
    return ArrayTypes.make2d(t, rows);
  }
}
