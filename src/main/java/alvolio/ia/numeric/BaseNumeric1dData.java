/*
 * Carries out arithmetic, comparison and bitwise operators on the numeric 1d arrays through four
 * abstract element accessors that each concrete class fills in. Every operator method maps onto
 * apply, compare or bitwise. apply computes each element in long or double, chosen by the
 * receiver's own type, and writes the result back into the receiver through the narrowing setter.
 * compare builds a new boolean array, and bitwise copies the receiver first and then runs apply on
 * the copy.
 */
package alvolio.ia.numeric;

/**
 * The element work of the seven numeric 1d classes, which hold only their storage and element
 * access. Integer types compute in long and narrow back; float and double compute in double.
 */
abstract class BaseNumeric1dData extends AbstractNumeric1dData {

  /**
   * These op codes are passed to calc; both calc methods treat any code past MOD as XOR, so a new
   * code needs a case in both.
   */
  static final int ADD = 0;
  static final int SUB = 1;
  static final int MUL = 2;
  static final int DIV = 3;
  static final int POW = 4;
  static final int MOD = 5;
  static final int AND = 6;
  static final int OR = 7;
  static final int XOR = 8;

  abstract long getLong(int i);

  abstract double get(int i);

  // The setters narrow by Java's cast to the element type.
  abstract void set(int i, long v);

  abstract void set(int i, double v);

  /**
   * Ids below FLOAT (byte through long, char included) hold integers, so their elements are read
   * with getLong and computed in long.
   */
  final boolean integral() {
    return type() < ArrayTypes.FLOAT;
  }

  /** Stores n, cast from its own type. */
  final void set(int i, Number n) {
    // Integer numbers go through longValue, so a long keeps all 64 bits that doubleValue could
    // round.
    if (ArrayTypes.typeOf(n) < ArrayTypes.FLOAT) {
      set(i, n.longValue());
    } else {
      set(i, n.doubleValue());
    }
  }

  AbstractArray1dData toImplicit(int t) {
    // The result is always a new array, even for this array's own id, and bitwise relies on that.
    // Integer sources are read as long so that a long above 2^53 is not rounded on the way.
    BaseNumeric1dData to = (BaseNumeric1dData) ArrayTypes.make1d(t, length());
    boolean integral = integral();
    for (int i = 0, len = length(); i < len; i++) {
      if (integral) {
        to.set(i, getLong(i));
      } else {
        to.set(i, get(i));
      }
    }
    return to;
  }

  AbstractNumeric1dData clone(Number n) {
    // Fills a new array of this type and length with n cast into each slot, so on an Int array 2.7
    // is stored as 2.
    BaseNumeric1dData c = (BaseNumeric1dData) ArrayTypes.make1d(type(), length());
    for (int i = 0, len = length(); i < len; i++) {
      c.set(i, n);
    }
    return c;
  }

  /**
   * Plain Java long arithmetic: it overflows silently, / and % truncate toward zero (so -7 % 2 is
   * -1), and a zero divisor throws ArithmeticException. POW goes through double, so 2 to the -1
   * gives 0.
   */
  static long calc(int op, long a, long b) {
    switch (op) {
      case ADD: return a + b;
      case SUB: return a - b;
      case MUL: return a * b;
      case DIV: return a / b;
      case POW: return (long) Math.pow(a, b);
      case MOD: return a % b;
      case AND: return a & b;
      case OR: return a | b;
      default: return a ^ b;
    }
  }

  /**
   * Division or modulus by zero gives infinity or NaN here rather than throwing.
   */
  static double calc(int op, double a, double b) {
    switch (op) {
      case ADD: return a + b;
      case SUB: return a - b;
      case MUL: return a * b;
      case DIV: return a / b;
      case POW: return Math.pow(a, b);
      case MOD: return a % b;
      // bitwise operators act on the values cast to long
      default: return calc(op, (long) a, (long) b);
    }
  }

  /** Applies op to each element and rhs's element, or n when rhs is null, in place. */
  final BaseNumeric1dData apply(int op, AbstractNumeric1dData rhs, Number n) {
    // rhs must be a BaseNumeric1dData at least as long as this array, or the cast or the element
    // read throws; when rhs is null, n must not be null.
    BaseNumeric1dData r = (BaseNumeric1dData) rhs;
    // The receiver's type picks the arithmetic, so an int array adding 0.5 uses 0.5 cast to long,
    // which is 0, and never sees the fraction.
    boolean integral = integral();
    for (int i = 0, len = length(); i < len; i++) {
      if (integral) {
        set(i, calc(op, getLong(i), r == null ? n.longValue() : r.getLong(i)));
      } else {
        set(i, calc(op, get(i), r == null ? n.doubleValue() : r.get(i)));
      }
    }
    // Returns the receiver itself, now holding the results, so the in-place operators keep the
    // same object.
    return this;
  }

  /** A new Boolean1dData of element == rhs's element (or n), or != when eq is false. */
  final Boolean1dData compare(boolean eq, AbstractNumeric1dData rhs, Number n) {
    BaseNumeric1dData r = (BaseNumeric1dData) rhs;
    // A number is compared as it is: 2 == 2.5 is false on an int array.
    boolean integral = integral() && (r != null || ArrayTypes.typeOf(n) < ArrayTypes.FLOAT);
    // The result has one entry per element of this array, and each entry is eq == (equal), so !=
    // flips every test.
    boolean[] out = new boolean[length()];
    for (int i = 0; i < out.length; i++) {
      out[i] = eq == (integral ? getLong(i) == (r == null ? n.longValue() : r.getLong(i))
          : get(i) == (r == null ? n.doubleValue() : r.get(i)));
    }
    return new Boolean1dData(out);
  }

  /** A new array of this type with op applied; the receiver is left as it is. */
  final Object bitwise(int op, AbstractNumeric1dData rhs, Number n) {
    // toImplicit with the array's own id makes a copy, so apply writes into the copy and the
    // receiver keeps its values.
    return ((BaseNumeric1dData) toImplicit(type())).apply(op, rhs, n);
  }

  /**
   * Works on this array in place through apply; the Integer -1 is read as -1L or -1.0 according to
   * the receiver's type.
   */
  Object jythonNegate() {
    // -1 * x, which also turns 0.0 into -0.0
    return apply(MUL, null, -1);
  }

  /**
   * Each operator method passes either the array or the number and leaves the other null, which is
   * how apply, compare and bitwise tell the cases apart.
   */
  Object jythonAdd(AbstractNumeric1dData rhs) {
    return apply(ADD, rhs, null);
  }

  Object jythonAdd(Number rhs) {
    return apply(ADD, null, rhs);
  }

  Object jythonSub(AbstractNumeric1dData rhs) {
    return apply(SUB, rhs, null);
  }

  Object jythonSub(Number rhs) {
    return apply(SUB, null, rhs);
  }

  Object jythonMul(AbstractNumeric1dData rhs) {
    return apply(MUL, rhs, null);
  }

  Object jythonMul(Number rhs) {
    return apply(MUL, null, rhs);
  }

  Object jythonDiv(AbstractNumeric1dData rhs) {
    return apply(DIV, rhs, null);
  }

  Object jythonDiv(Number rhs) {
    return apply(DIV, null, rhs);
  }

  Object jythonPow(AbstractNumeric1dData rhs) {
    return apply(POW, rhs, null);
  }

  Object jythonPow(Number rhs) {
    return apply(POW, null, rhs);
  }

  Object jythonMod(AbstractNumeric1dData rhs) {
    return apply(MOD, rhs, null);
  }

  Object jythonMod(Number rhs) {
    return apply(MOD, null, rhs);
  }

  Object jythonEq(AbstractNumeric1dData rhs) {
    return compare(true, rhs, null);
  }

  Object jythonEq(Number rhs) {
    return compare(true, null, rhs);
  }

  Object jythonNe(AbstractNumeric1dData rhs) {
    return compare(false, rhs, null);
  }

  Object jythonNe(Number rhs) {
    return compare(false, null, rhs);
  }

  Object jythonAnd(AbstractNumeric1dData rhs) {
    return bitwise(AND, rhs, null);
  }

  Object jythonAnd(Number rhs) {
    return bitwise(AND, null, rhs);
  }

  Object jythonOr(AbstractNumeric1dData rhs) {
    return bitwise(OR, rhs, null);
  }

  Object jythonOr(Number rhs) {
    return bitwise(OR, null, rhs);
  }

  Object jythonXor(AbstractNumeric1dData rhs) {
    return bitwise(XOR, rhs, null);
  }

  Object jythonXor(Number rhs) {
    return bitwise(XOR, null, rhs);
  }
}
