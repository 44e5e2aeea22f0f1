/*
 * Wraps a Java primitive array and takes its type id from its class's position in
 * ArrayTypes.ARRAY_1D, so widening between arrays and numbers is a comparison of ids. asArrayData
 * builds an array from a Python sequence in two passes: first it finds the widest id, then it
 * stores each number through the setter that casts it.
 */
package alvolio.ia.numeric;

import java.lang.reflect.Array;
import java.util.Arrays;
import org.python.core.PySequence;

/** A 1d array of one Java element type; its class gives its id in ArrayTypes.ARRAY_1D. */
public abstract class AbstractArray1dData {

  AbstractArray1dData() {
  }

  /** The wrapped Java array itself, not a copy. */
  public abstract Object data();

  /** A new array of id t, same length, with this array's values converted by Java's casts. */
  abstract AbstractArray1dData toImplicit(int t);

  final int type() {
    // Only the classes listed in ARRAY_1D give an id; any other class would give -1.
    return Arrays.asList(ArrayTypes.ARRAY_1D).indexOf(getClass());
  }

  final int length() {
    return Array.getLength(data());
  }

  final int maxType(AbstractArray1dData rhs) {
    return Math.max(type(), rhs.type());
  }

  final int maxType(Number rhs) {
    return Math.max(type(), ArrayTypes.typeOf(rhs));
  }

  final Number implicit(Number n) {
    return ArrayTypes.implicit(type(), n);
  }

  /** This array when it has id t, else toImplicit(t). */
  final AbstractArray1dData asImplicit(int t) {
    return t == type() ? this : toImplicit(t);
  }

  /** A new array of the sequence's numbers, its id the widest of theirs. */
  static AbstractArray1dData asArrayData(PySequence data) {
    Number[] items = new Number[data.__len__()];
    // Starting at 1 (byte) makes an empty sequence give an empty Byte1dData and keeps the cast to
    // BaseNumeric1dData valid; numbers of ids 4 and 7 give a Double1dData.
    int t = 1;
    for (int i = 0; i < items.length; i++) {
      items[i] = (Number) data.__getitem__(i).__tojava__(Number.class);
      t = Math.max(t, ArrayTypes.typeOf(items[i]));
    }
    BaseNumeric1dData a = (BaseNumeric1dData) ArrayTypes.make1d(t, items.length);
    for (int i = 0; i < items.length; i++) {
      a.set(i, items[i]);
    }
    return a;
  }
}
