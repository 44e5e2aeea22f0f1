/*
 * Maps each type id to its 1d class, its 2d class, its element type and its boxed number, with all
 * four tables kept in the same order. It makes new arrays of an id by reflection: make1d and
 * make2d create the Java array with java.lang.reflect.Array and wrap it through the class's public
 * constructor that takes exactly that array type.
 */
package alvolio.ia.numeric;

import java.lang.reflect.Array;
import java.util.Arrays;

/** The array classes by type id. The ids are in widening order: the larger id is the wider. */
final class ArrayTypes {

  static final int LONG = 5;

  static final int FLOAT = 6;

  static final Class<?>[] ARRAY_1D = {Boolean1dData.class, Byte1dData.class, Char1dData.class,
      Short1dData.class, Int1dData.class, Long1dData.class, Float1dData.class, Double1dData.class};

  static final Class<?>[] ARRAY_2D = {Boolean2dData.class, Byte2dData.class, Char2dData.class,
      Short2dData.class, Int2dData.class, Long2dData.class, Float2dData.class, Double2dData.class};

  // The element type of each id
  private static final Class<?>[] ELEMENT = {boolean.class, byte.class, char.class, short.class,
      int.class, long.class, float.class, double.class};

  // The boxed number of each id; char has none
  private static final Class<?>[] NUMBER = {null, Byte.class, null, Short.class, Integer.class,
      Long.class, Float.class, Double.class};

  private ArrayTypes() {
  }

  /** The id of the number's own type. Any other number, such as a Python long, counts as long. */
  static int typeOf(Number n) {
    // NUMBER holds null at ids 0 and 2, so a real class never gives 0 or 2 here; the -1 that any
    // other class gives is turned into LONG.
    int t = Arrays.asList(NUMBER).indexOf(n.getClass());
    return t > 0 ? t : LONG;
  }

  /** n converted by Java's cast to the element type of id t. */
  static Number implicit(int t, Number n) {
    // Storing n in a one-element array of id t gives it exactly that element setter's cast; an
    // integer id gives back a Long and a float id a Double, so id 4 with 2.7 gives 2.
    BaseNumeric1dData one = (BaseNumeric1dData) make1d(t, 1);
    one.set(0, n);
    return t < FLOAT ? (Number) one.getLong(0) : (Number) one.get(0);
  }

  /** A new 1d array of id t and length n. */
  static AbstractArray1dData make1d(int t, int n) {
    return (AbstractArray1dData) wrap(ARRAY_1D[t], Array.newInstance(ELEMENT[t], n));
  }

  /** A new 2d array of id t whose rows are the Java arrays of the given 1d arrays of id t. */
  static AbstractArray2dData make2d(int t, AbstractArray1dData[] rows) {
    // The empty array only supplies its class, such as int[], so the outer array becomes int[][].
    // Rows are stored by reference, and Array.set throws IllegalArgumentException when a row is
    // not of that class.
    Object data = Array.newInstance(Array.newInstance(ELEMENT[t], 0).getClass(), rows.length);
    for (int r = 0; r < rows.length; r++) {
      Array.set(data, r, rows[r].data());
    }
    return (AbstractArray2dData) wrap(ARRAY_2D[t], data);
  }

  private static Object wrap(Class<?> type, Object data) {
    try {
      // getConstructor finds only a public constructor whose parameter is exactly the array class.
      return type.getConstructor(data.getClass()).newInstance(data);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
