/*
 * Runs the numeric operators on 2d arrays by handing each row to the matching BaseNumeric1dData
 * method. Because row wraps the row's own Java array, apply on a row writes straight into this
 * array's storage. compare and bitwise build new 2d arrays through byRow instead. rowOf pairs row
 * r of the right-hand array with row r of this one, or passes null when the right side is a
 * number.
 */
package alvolio.ia.numeric;

import static alvolio.ia.numeric.BaseNumeric1dData.ADD;
import static alvolio.ia.numeric.BaseNumeric1dData.AND;
import static alvolio.ia.numeric.BaseNumeric1dData.DIV;
import static alvolio.ia.numeric.BaseNumeric1dData.MOD;
import static alvolio.ia.numeric.BaseNumeric1dData.MUL;
import static alvolio.ia.numeric.BaseNumeric1dData.OR;
import static alvolio.ia.numeric.BaseNumeric1dData.POW;
import static alvolio.ia.numeric.BaseNumeric1dData.SUB;
import static alvolio.ia.numeric.BaseNumeric1dData.XOR;

/** The seven numeric 2d classes, which hold only their storage; the work is done row by row. */
abstract class BaseNumeric2dData extends AbstractNumeric2dData {

  /**
   * Each call wraps data[r] anew without copying it, so writes through the returned array change
   * this 2d array.
   */
  abstract BaseNumeric1dData row(int r);

  // Row r of rhs, or null when there is none
  static BaseNumeric1dData rowOf(AbstractNumeric2dData rhs, int r) {
    // rhs must be a BaseNumeric2dData with at least as many rows as this array, or the cast or the
    // row read throws.
    return rhs == null ? null : ((BaseNumeric2dData) rhs).row(r);
  }

  AbstractNumeric2dData clone(Number n) {
    // The 1d clone fills each row, giving a new array of the same type and shape with every
    // element cast from n.
    return (AbstractNumeric2dData) byRow(type(), r -> row(r).clone(n));
  }

  /** Applies op row by row with rhs's row, or n when rhs is null, in place. */
  final BaseNumeric2dData apply(int op, AbstractNumeric2dData rhs, Number n) {
    // No new storage is made: each row's apply writes into this array, so the receiver is returned
    // holding the results.
    for (int r = 0; r < rows(); r++) {
      row(r).apply(op, rowOf(rhs, r), n);
    }
    return this;
  }

  final Object compare(boolean eq, AbstractNumeric2dData rhs, Number n) {
    // Id 0 is the boolean id, so the rows' Boolean1dData results are joined into a Boolean2dData;
    // m != [[1, 0], [3, 0]] gives [[false, true], [false, true]].
    return byRow(0, r -> row(r).compare(eq, rowOf(rhs, r), n));
  }

  final Object bitwise(int op, AbstractNumeric2dData rhs, Number n) {
    // toImplicit with the array's own id copies every row first, so apply changes only the copy.
    return ((BaseNumeric2dData) toImplicit(type())).apply(op, rhs, n);
  }

  /**
   * Works in place through apply, negating one row at a time.
   */
  Object jythonNegate() {
    // -1 * x, which also turns 0.0 into -0.0
    return apply(MUL, null, -1);
  }

  /**
   * As in 1d, each operator passes the array or the number and leaves the other null; only the
   * row-by-row dispatch differs.
   */
  Object jythonAdd(AbstractNumeric2dData rhs) {
    return apply(ADD, rhs, null);
  }

  Object jythonAdd(Number rhs) {
    return apply(ADD, null, rhs);
  }

  Object jythonSub(AbstractNumeric2dData rhs) {
    return apply(SUB, rhs, null);
  }

  Object jythonSub(Number rhs) {
    return apply(SUB, null, rhs);
  }

  Object jythonMul(AbstractNumeric2dData rhs) {
    return apply(MUL, rhs, null);
  }

  Object jythonMul(Number rhs) {
    return apply(MUL, null, rhs);
  }

  Object jythonDiv(AbstractNumeric2dData rhs) {
    return apply(DIV, rhs, null);
  }

  Object jythonDiv(Number rhs) {
    return apply(DIV, null, rhs);
  }

  Object jythonPow(AbstractNumeric2dData rhs) {
    return apply(POW, rhs, null);
  }

  Object jythonPow(Number rhs) {
    return apply(POW, null, rhs);
  }

  Object jythonMod(AbstractNumeric2dData rhs) {
    return apply(MOD, rhs, null);
  }

  Object jythonMod(Number rhs) {
    return apply(MOD, null, rhs);
  }

  Object jythonEq(AbstractNumeric2dData rhs) {
    return compare(true, rhs, null);
  }

  Object jythonEq(Number rhs) {
    return compare(true, null, rhs);
  }

  Object jythonNe(AbstractNumeric2dData rhs) {
    return compare(false, rhs, null);
  }

  Object jythonNe(Number rhs) {
    return compare(false, null, rhs);
  }

  Object jythonAnd(AbstractNumeric2dData rhs) {
    return bitwise(AND, rhs, null);
  }

  Object jythonAnd(Number rhs) {
    return bitwise(AND, null, rhs);
  }

  Object jythonOr(AbstractNumeric2dData rhs) {
    return bitwise(OR, rhs, null);
  }

  Object jythonOr(Number rhs) {
    return bitwise(OR, null, rhs);
  }

  Object jythonXor(AbstractNumeric2dData rhs) {
    return bitwise(XOR, rhs, null);
  }

  Object jythonXor(Number rhs) {
    return bitwise(XOR, null, rhs);
  }
}
