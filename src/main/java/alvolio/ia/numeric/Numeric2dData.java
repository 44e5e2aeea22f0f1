package alvolio.ia.numeric;

/** A numeric 2d array. */
public interface Numeric2dData extends NumericData {
}
