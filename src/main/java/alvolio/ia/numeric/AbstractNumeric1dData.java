/*
 * Gives one-dimensional numeric array data the Python arithmetic, comparison and bitwise operator
 * methods, reducing each one to a call on an abstract jython* primitive that subclasses implement.
 * Binary forms first widen the receiver with to(maxType(other)) and then hand off to the in-place
 * form. That in-place form brings the right operand to the receiver's type code with as(type()) or
 * implicit(rhs) before the primitive runs. PySequence operands are first turned into array data
 * through asArrayData, and reflected Number forms build an array from the scalar with clone so
 * that the scalar stays on the left.
 */
package alvolio.ia.numeric;

import org.python.core.PySequence;

public abstract class AbstractNumeric1dData extends AbstractArray1dData implements Numeric1dData {

  AbstractNumeric1dData() {
  }

  /**
   * Builds array data from a single Number; every reflected Number operator calls it on
   * as(maxType(lhs)) so that the scalar becomes the left-hand array operand.
   */
  abstract AbstractNumeric1dData clone(Number n);

  // 'python' operations must only be called with the correct input!
  abstract Object jythonNegate();

  /**
   * The public methods below meet the input rule by converting first: array operands arrive
   * through as(type()) or as(t), and arithmetic scalars through implicit(rhs). Comparison and
   * bitwise scalars are passed on unchanged.
   */
  abstract Object jythonAdd(AbstractNumeric1dData rhs);

  abstract Object jythonAdd(Number rhs);

  abstract Object jythonSub(AbstractNumeric1dData rhs);

  abstract Object jythonSub(Number rhs);

  abstract Object jythonMul(AbstractNumeric1dData rhs);

  abstract Object jythonMul(Number rhs);

  abstract Object jythonDiv(AbstractNumeric1dData rhs);

  abstract Object jythonDiv(Number rhs);

  abstract Object jythonPow(AbstractNumeric1dData rhs);

  abstract Object jythonPow(Number rhs);

  abstract Object jythonMod(AbstractNumeric1dData rhs);

  abstract Object jythonMod(Number rhs);

  abstract Object jythonEq(AbstractNumeric1dData rhs);

  abstract Object jythonEq(Number rhs);

  abstract Object jythonNe(AbstractNumeric1dData rhs);

  abstract Object jythonNe(Number rhs);

  abstract Object jythonAnd(AbstractNumeric1dData rhs);

  abstract Object jythonAnd(Number rhs);

  abstract Object jythonOr(AbstractNumeric1dData rhs);

  abstract Object jythonOr(Number rhs);

  abstract Object jythonXor(AbstractNumeric1dData rhs);

  abstract Object jythonXor(Number rhs);

  /**
   * Maps a class from ArrayTypes.ARRAY_1D to its slot index and converts through to(); asType
   * below does the same through as(). Any class outside slots 1 to 7 makes numericType throw
   * IllegalArgumentException.
   */
  public final NumericData toType(Class<?> array1d) {
    return to(numericType(array1d));
  }

  public final NumericData asType(Class<?> array1d) {
    return as(numericType(array1d));
  }

  /**
   * Only indices 1 to 7 of ARRAY_1D are searched. For example, if ARRAY_1D[3] == array1d this
   * returns 3; a class found only at index 0 throws.
   */
  private final int numericType(Class<?> array1d) {
    for (int i = 1; i <= 7; i++) {
      if (ArrayTypes.ARRAY_1D[i] == array1d) {
        return i;
      }
    }
    throw new IllegalArgumentException("Not a known numeric 1d type");
  }

  /**
   * Both narrow the generic result of asImplicit or toImplicit; the cast throws ClassCastException
   * if the returned data is not an AbstractNumeric1dData.
   */
  final AbstractNumeric1dData as(int toType) {
    return (AbstractNumeric1dData) asImplicit(toType);
  }

  final AbstractNumeric1dData to(int toType) {
    return (AbstractNumeric1dData) toImplicit(toType);
  }

  /**
   * Every PySequence overload below starts here; the cast fails with ClassCastException when
   * asArrayData yields data that is not numeric 1d.
   */
  final AbstractNumeric1dData as(PySequence data) {
    return (AbstractNumeric1dData) asArrayData(data);
  }

  // Start of numeric type stuff and python operations on AbstractNumeric1dData

  public final Object __neg__() {
    // Negation does not widen: it converts to the receiver's own type code and calls jythonNegate
    // on that result.
    return to(type()).jythonNegate();
  }

  // add AbstractNumeric1dData

  public final Object __iadd__(AbstractNumeric1dData rhs) {
    // In-place forms never change the receiver's type code: the right operand is brought to type()
    // and the primitive runs on this.
    return jythonAdd(rhs.as(type()));
  }

  public final Object __add__(AbstractNumeric1dData rhs) {
    // Widens first, then adds in place on the widened value, so rhs is converted to the wider type
    // as well. For a + b with maxType(b) == t, to(t) gives R, and R.__iadd__(b) calls
    // R.jythonAdd(b.as(t)).
    return to(maxType(rhs)).__iadd__(rhs);
  }

  // add PySequence

  public final Object __iadd__(PySequence rhs) {
    // The sequence becomes array data and is converted to this receiver's type code, and then the
    // array overload applies as(type()) once more.
    return __iadd__((AbstractNumeric1dData) as(rhs).asImplicit(type()));
  }

  public final Object __add__(PySequence rhs) {
    return __add__(as(rhs));
  }

  /**
   * Reflected sequence form: the sequence becomes the left array and this the right, so lhs + this
   * keeps its operand order.
   */
  public final Object __radd__(PySequence lhs) {
    return as(lhs).__add__(this);
  }

  // add Number

  public final Object __iadd__(Number rhs) {
    return jythonAdd(implicit(rhs));
  }

  public final Object __add__(Number rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__iadd__(rhs);
  }

  public final Object __radd__(Number lhs) {
    // Scalar-on-the-left form: as(maxType(lhs)) picks the widened data, clone(lhs) makes an array
    // from the scalar, and this becomes the right operand of the in-place add.
    return as(maxType(lhs)).clone(lhs).__iadd__(this);
  }

  // subtract AbstractNumeric1dData

  public final Object __isub__(AbstractNumeric1dData rhs) {
    return jythonSub(rhs.as(type()));
  }

  public final Object __sub__(AbstractNumeric1dData rhs) {
    return to(maxType(rhs)).__isub__(rhs);
  }

  // subtract PySequence

  public final Object __isub__(PySequence rhs) {
    return __isub__((AbstractNumeric1dData) as(rhs).asImplicit(type()));
  }

  public final Object __sub__(PySequence rhs) {
    return __sub__(as(rhs));
  }

  public final Object __rsub__(PySequence lhs) {
    return as(lhs).__sub__(this);
  }

  // subtract Number

  public final Object __isub__(Number rhs) {
    return jythonSub(implicit(rhs));
  }

  public final Object __sub__(Number rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__isub__(rhs);
  }

  public final Object __rsub__(Number lhs) {
    // Order matters for subtraction. For 5 - a, clone(5) gives C, and C.__isub__(a) computes
    // C.jythonSub(a.as(C.type())), which is 5 - a and not a - 5.
    return as(maxType(lhs)).clone(lhs).__isub__(this);
  }

  // multiply with AbstractNumeric1dData

  public final Object __imul__(AbstractNumeric1dData rhs) {
    return jythonMul(rhs.as(type()));
  }

  public final Object __mul__(AbstractNumeric1dData rhs) {
    return to(maxType(rhs)).__imul__(rhs);
  }

  // multiply by PySequence
  
  public final Object __imul__(PySequence rhs) {
    return __imul__((AbstractNumeric1dData) as(rhs).asImplicit(type()));
  }

  public final Object __mul__(PySequence rhs) {
    return __mul__(as(rhs));
  }

  public final Object __rmul__(PySequence lhs) {
    return as(lhs).__mul__(this);
  }

  // multiply by Number

  public final Object __imul__(Number rhs) {
    return jythonMul(implicit(rhs));
  }

  public final Object __mul__(Number rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__imul__(rhs);
  }

  public final Object __rmul__(Number lhs) {
    return as(maxType(lhs)).clone(lhs).__imul__(this);
  }

  // divide by AbstractNumeric1dData

  public final Object __idiv__(AbstractNumeric1dData rhs) {
    return jythonDiv(rhs.as(type()));
  }

  public final Object __div__(AbstractNumeric1dData rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__idiv__(rhs);
  }

  // divide by PySequence

  public final Object __idiv__(PySequence rhs) {
    // Unlike the other PySequence in-place forms, no asImplicit(type()) step is taken here; the
    // array overload still converts the operand with as(type()).
    return __idiv__(as(rhs));
  }

  public final Object __div__(PySequence rhs) {
    return __div__(as(rhs));
  }

  public final Object __rdiv__(PySequence lhs) {
    return as(lhs).__div__(this);
  }

  // divide by Number

  public final Object __idiv__(Number rhs) {
    return jythonDiv(implicit(rhs));
  }

  public final Object __div__(Number rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__idiv__(rhs);
  }

  public final Object __rdiv__(Number lhs) {
    return as(maxType(lhs)).clone(lhs).__idiv__(this);
  }

  // power of AbstractNumeric1dData

  public final Object __ipow__(AbstractNumeric1dData rhs) {
    return jythonPow(rhs.as(type()));
  }

  public final Object __pow__(AbstractNumeric1dData rhs) {
    return to(maxType(rhs)).__ipow__(rhs);
  }

  // power of PySequence

  public final Object __ipow__(PySequence rhs) {
    return __ipow__((AbstractNumeric1dData) as(rhs).asImplicit(type()));
  }

  public final Object __pow__(PySequence rhs) {
    return __pow__(as(rhs));
  }

  public final Object __rpow__(PySequence lhs) {
    return as(lhs).__pow__(this);
  }

  // power of Number

  public final Object __ipow__(Number rhs) {
    return jythonPow(implicit(rhs));
  }

  public final Object __pow__(Number rhs) {
    return to(maxType(rhs)).__ipow__(rhs);
  }

  public final Object __rpow__(Number lhs) {
    return as(maxType(lhs)).clone(lhs).__ipow__(this);
  }

  // modulus of AbstractNumeric1dData

  public final Object __imod__(AbstractNumeric1dData rhs) {
    return jythonMod(rhs.as(type()));
  }

  public final Object __mod__(AbstractNumeric1dData rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__imod__(rhs);
  }

  // modulus of PySequence

  public final Object __imod__(PySequence rhs) {
    return __imod__((AbstractNumeric1dData) as(rhs).asImplicit(type()));
  }

  public final Object __mod__(PySequence rhs) {
    return __mod__(as(rhs));
  }

  public final Object __rmod__(PySequence lhs) {
    return as(lhs).__mod__(this);
  }

  // modulus of Number

  public final Object __imod__(Number rhs) {
    return jythonMod(implicit(rhs));
  }

  public final Object __mod__(Number rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__imod__(rhs);
  }

  public final Object __rmod__(Number lhs) {
    return as(maxType(lhs)).clone(lhs).__imod__(this);
  }

  // Start of Comparison operations

  public final Object __eq__(Number rhs) {
    // A null scalar counts as unequal without reaching jythonEq, and __ne__ answers TRUE in the
    // same way. A non-null scalar goes to the primitive with no implicit() call and no widening.
    if (rhs == null) {
      return Boolean.FALSE;
    }
    return jythonEq(rhs);
  }

  public final Object __ne__(Number rhs) {
    if (rhs == null) {
      return Boolean.TRUE;
    }
    return jythonNe(rhs);
  }

  public final Object __eq__(AbstractNumeric1dData rhs) {
    if (rhs == null) {
      return Boolean.FALSE;
    }
    int t = maxType(rhs);
    // Both sides are converted with as(t) to the wider type code, whereas arithmetic passes the
    // receiver through to().
    return as(t).jythonEq(rhs.as(t));
  }

  public final Object __ne__(AbstractNumeric1dData rhs) {
    if (rhs == null) {
      return Boolean.TRUE;
    }
    int t = maxType(rhs);
    return as(t).jythonNe(rhs.as(t));
  }

  public final Object __eq__(PySequence rhs) {
    if (rhs == null) {
      return Boolean.FALSE;
    }

    // The sequence is first made into array data, then both sides are brought to the wider type
    // code t before comparing; __ne__ below follows the same steps.
    AbstractNumeric1dData y = as(rhs);
    int t = maxType(y);

    return as(t).jythonEq(y.as(t));
  }

  public final Object __ne__(PySequence rhs) {
    if (rhs == null) {
      return Boolean.TRUE;
    }

    AbstractNumeric1dData y = as(rhs);
    int t = maxType(y);

    return as(t).jythonNe(y.as(t));
  }

  // Start of bitwise operators

  public final Object __and__(Number rhs) {
    // The scalar reaches jythonAnd as given, with no implicit() conversion and no widening; __or__
    // and __xor__ with a Number do the same.
    return jythonAnd(rhs);
  }

  public final Object __and__(AbstractNumeric1dData rhs) {
    // Both arrays are converted to maxType with as() before the bitwise primitive runs; __or__ and
    // __xor__ repeat this pattern.
    int t = maxType(rhs);
    return as(t).jythonAnd(rhs.as(t));
  }

  public final Object __or__(Number rhs) {
    return jythonOr(rhs);
  }

  public final Object __or__(AbstractNumeric1dData rhs) {
    int t = maxType(rhs);
    return as(t).jythonOr(rhs.as(t));
  }

  public final Object __xor__(Number rhs) {
    return jythonXor(rhs);
  }

  public final Object __xor__(AbstractNumeric1dData rhs) {
    int t = maxType(rhs);
    return as(t).jythonXor(rhs.as(t));
  }
}
