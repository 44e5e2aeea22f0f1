package alvolio.ia.numeric;

/** A numeric array that can be converted to another numeric array class. */
public interface NumericData {

  /** A new array of the given class with this array's values. */
  NumericData toType(Class<?> type);

  /** This array when it already has the given class, else toType(type). */
  NumericData asType(Class<?> type);
}
