package alvolio.ia.numeric;

/** A numeric 1d array. */
public interface Numeric1dData extends NumericData {
}
