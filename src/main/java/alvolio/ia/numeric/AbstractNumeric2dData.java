/*
 * Supplies two-dimensional numeric array data with Python operator methods for arithmetic,
 * comparison and bitwise logic, each ending in an abstract jython* primitive that a concrete
 * subclass implements. A binary operator widens the receiver with to(maxType(other)) and delegates
 * to its in-place counterpart. That counterpart converts the other operand to the receiver's
 * type() with as() or implicit() before calling the primitive. Python sequences are first made
 * into array data by asArrayData, and a scalar on the left is turned into an array through clone.
 * Equality and bitwise operators on two arrays convert both operands with as() to the wider type
 * code.
 */
package alvolio.ia.numeric;

import org.python.core.PySequence;

public abstract class AbstractNumeric2dData extends AbstractArray2dData implements Numeric2dData {

  AbstractNumeric2dData() {
  }

  /**
   * Creates array data from one Number; the reflected scalar operators rely on it to put the
   * scalar on the left side of the operation.
   */
  abstract AbstractNumeric2dData clone(Number n);

  // 'python' operations must only be called with the correct input!
  abstract Object jythonNegate();

  /**
   * Callers hand these primitives matching operands: array arguments are converted with as() to
   * the receiver's type code, and arithmetic scalars pass through implicit(). Equality and bitwise
   * scalars reach them unconverted.
   */
  abstract Object jythonAdd(AbstractNumeric2dData rhs);

  abstract Object jythonAdd(Number rhs);

  abstract Object jythonSub(AbstractNumeric2dData rhs);

  abstract Object jythonSub(Number rhs);

  abstract Object jythonMul(AbstractNumeric2dData rhs);

  abstract Object jythonMul(Number rhs);

  abstract Object jythonDiv(AbstractNumeric2dData rhs);

  abstract Object jythonDiv(Number rhs);

  abstract Object jythonPow(AbstractNumeric2dData rhs);

  abstract Object jythonPow(Number rhs);

  abstract Object jythonMod(AbstractNumeric2dData rhs);

  abstract Object jythonMod(Number rhs);

  abstract Object jythonEq(AbstractNumeric2dData rhs);

  abstract Object jythonEq(Number rhs);

  abstract Object jythonNe(AbstractNumeric2dData rhs);

  abstract Object jythonNe(Number rhs);

  abstract Object jythonAnd(AbstractNumeric2dData rhs);

  abstract Object jythonAnd(Number rhs);

  abstract Object jythonOr(AbstractNumeric2dData rhs);

  abstract Object jythonOr(Number rhs);

  abstract Object jythonXor(AbstractNumeric2dData rhs);

  abstract Object jythonXor(Number rhs);

  /**
   * Resolves the class against ArrayTypes.ARRAY_2D and converts with to(); asType uses as() on the
   * same index. Unknown classes throw IllegalArgumentException.
   */
  public final NumericData toType(Class<?> array2d) {
    return to(numericType(array2d));
  }

  public final NumericData asType(Class<?> array2d) {
    return as(numericType(array2d));
  }

  /**
   * Only slots 1 to 7 of ARRAY_2D are searched. If ARRAY_2D[5] == array2d the result is 5; any
   * other class throws.
   */
  private final int numericType(Class<?> array2d) {
    for (int i = 1; i <= 7; i++) {
      if (ArrayTypes.ARRAY_2D[i] == array2d) {
        return i;
      }
    }
    throw new IllegalArgumentException("Not a known numeric 2d type");
  }

  /**
   * Casting the converted data throws ClassCastException if asImplicit or toImplicit returns
   * something other than an AbstractNumeric2dData.
   */
  final AbstractNumeric2dData as(int toType) {
    return (AbstractNumeric2dData) asImplicit(toType);
  }

  final AbstractNumeric2dData to(int toType) {
    return (AbstractNumeric2dData) toImplicit(toType);
  }

  /**
   * Entry point for every PySequence overload below; the cast fails with ClassCastException if
   * asArrayData produces data that is not numeric 2d.
   */
  final AbstractNumeric2dData as(PySequence data) {
    return (AbstractNumeric2dData) asArrayData(data);
  }

  // Start of numeric type stuff and python operations on AbstractNumeric2dData

  public final Object __neg__() {
    // Keeps the receiver's type code: the negation runs on to(type()) rather than on a widened
    // value.
    return to(type()).jythonNegate();
  }

  // add AbstractNumeric2dData

  public final Object __iadd__(AbstractNumeric2dData rhs) {
    // The receiver's type code is fixed here; rhs is converted to it with as(type()), so an
    // operand of a wider type is brought to type() before jythonAdd runs.
    return jythonAdd(rhs.as(type()));
  }

  public final Object __add__(AbstractNumeric2dData rhs) {
    // For a + b, to(maxType(b)) yields W, then W.__iadd__(b) converts b with as(W.type()) and
    // calls W.jythonAdd, so both sides share the wider type code.
    return to(maxType(rhs)).__iadd__(rhs);
  }

  // add PySequence

  public final Object __iadd__(PySequence rhs) {
    // The sequence is converted to the receiver's type code twice: once here through
    // asImplicit(type()) and again by as(type()) in the array overload.
    return __iadd__((AbstractNumeric2dData) as(rhs).asImplicit(type()));
  }

  public final Object __add__(PySequence rhs) {
    return __add__(as(rhs));
  }

  public final Object __radd__(PySequence lhs) {
    // The sequence becomes array data and takes the left side, with this on the right.
    return as(lhs).__add__(this);
  }

  // add Number

  public final Object __iadd__(Number rhs) {
    return jythonAdd(implicit(rhs));
  }

  public final Object __add__(Number rhs) {
    // Takes the same widening route as the array form, with implicit(rhs) converting the scalar
    // inside __iadd__.
    return to(maxType(rhs)).__iadd__(rhs);
  }

  public final Object __radd__(Number lhs) {
    // as(maxType(lhs)) chooses the data, clone(lhs) builds the left operand from the scalar, and
    // __iadd__ then converts this to that operand's type code.
    return as(maxType(lhs)).clone(lhs).__iadd__(this);
  }

  // subtract AbstractNumeric2dData

  public final Object __isub__(AbstractNumeric2dData rhs) {
    return jythonSub(rhs.as(type()));
  }

  public final Object __sub__(AbstractNumeric2dData rhs) {
    return to(maxType(rhs)).__isub__(rhs);
  }

  // subtract PySequence

  public final Object __isub__(PySequence rhs) {
    return __isub__((AbstractNumeric2dData) as(rhs).asImplicit(type()));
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
    // For 3 - m, clone(3) on the widened data gives C, and C.__isub__(m) runs
    // C.jythonSub(m.as(C.type())), keeping the scalar as the minuend.
    return as(maxType(lhs)).clone(lhs).__isub__(this);
  }

  // multiply with AbstractNumeric2dData

  public final Object __imul__(AbstractNumeric2dData rhs) {
    return jythonMul(rhs.as(type()));
  }

  public final Object __mul__(AbstractNumeric2dData rhs) {
    return to(maxType(rhs)).__imul__(rhs);
  }

  // multiply by PySequence

  public final Object __imul__(PySequence rhs) {
    return __imul__((AbstractNumeric2dData) as(rhs).asImplicit(type()));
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

  // divide by AbstractNumeric2dData

  public final Object __idiv__(AbstractNumeric2dData rhs) {
    return jythonDiv(rhs.as(type()));
  }

  public final Object __div__(AbstractNumeric2dData rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__idiv__(rhs);
  }

  // divide by PySequence

  public final Object __idiv__(PySequence rhs) {
    // This overload skips the asImplicit(type()) step that the other PySequence in-place forms
    // take; the array __idiv__ then applies as(type()).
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

  // power of AbstractNumeric2dData

  public final Object __ipow__(AbstractNumeric2dData rhs) {
    return jythonPow(rhs.as(type()));
  }

  public final Object __pow__(AbstractNumeric2dData rhs) {
    return to(maxType(rhs)).__ipow__(rhs);
  }

  // power of PySequence

  public final Object __ipow__(PySequence rhs) {
    return __ipow__((AbstractNumeric2dData) as(rhs).asImplicit(type()));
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

  // modulus of AbstractNumeric2dData

  public final Object __imod__(AbstractNumeric2dData rhs) {
    return jythonMod(rhs.as(type()));
  }

  public final Object __mod__(AbstractNumeric2dData rhs) {
    // Should the type not be kept at byte/short/int/long?
    return to(maxType(rhs)).__imod__(rhs);
  }

  // modulus of PySequence

  public final Object __imod__(PySequence rhs) {
    return __imod__((AbstractNumeric2dData) as(rhs).asImplicit(type()));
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
    // A null scalar gives FALSE here and TRUE from __ne__, without calling the primitive; non-null
    // scalars go to jythonEq unconverted.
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

  public final Object __eq__(AbstractNumeric2dData rhs) {
    if (rhs == null) {
      return Boolean.FALSE;
    }
    int t = maxType(rhs);
    // Equality converts both operands with as(t), whereas arithmetic passes the receiver through
    // to().
    return as(t).jythonEq(rhs.as(t));
  }

  public final Object __ne__(AbstractNumeric2dData rhs) {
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

    // Sequence equality first builds array data, then compares both sides at the wider type code
    // t; __ne__ repeats these steps.
    AbstractNumeric2dData y = as(rhs);
    int t = maxType(y);

    return as(t).jythonEq(y.as(t));
  }

  public final Object __ne__(PySequence rhs) {
    if (rhs == null) {
      return Boolean.TRUE;
    }

    AbstractNumeric2dData y = as(rhs);
    int t = maxType(y);

    return as(t).jythonNe(y.as(t));
  }

  // Start of bitwise operators

  public final Object __and__(Number rhs) {
    // Unlike arithmetic, a scalar here gets no implicit() call and no widening; __or__ and __xor__
    // follow suit.
    return jythonAnd(rhs);
  }

  public final Object __and__(AbstractNumeric2dData rhs) {
    // Both arrays go to maxType with as() before jythonAnd runs.
    int t = maxType(rhs);
    return as(t).jythonAnd(rhs.as(t));
  }

  public final Object __or__(Number rhs) {
    return jythonOr(rhs);
  }

  public final Object __or__(AbstractNumeric2dData rhs) {
    int t = maxType(rhs);
    return as(t).jythonOr(rhs.as(t));
  }

  public final Object __xor__(Number rhs) {
    return jythonXor(rhs);
  }

  public final Object __xor__(AbstractNumeric2dData rhs) {
    int t = maxType(rhs);
    // Like __and__ and __or__, this brings both sides to the wider type code before jythonXor
    // runs.
    return as(t).jythonXor(rhs.as(t));
  }
}
