/*
 * Checks the numeric arrays from Python through a shared Jython interpreter, comparing each
 * result's class name and values against an expected string. Before every test the Python names a,
 * b, m and n are bound to fresh int and double arrays, because several tests change a and m in
 * place. Java-only checks cover toType and asType and the casts used when converting.
 */
package alvolio.ia.numeric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.python.util.PythonInterpreter;

public class NumericDataTest {

  static final PythonInterpreter PY = new PythonInterpreter();

  @Before
  public void arrays() {
    // Each constructor gets its Java array from a Python list that Jython converts.
    PY.exec("from alvolio.ia.numeric import Boolean1dData, Byte1dData, Int1dData, Int2dData, Long2dData\n"
        + "from alvolio.ia.numeric import Float1dData, Float2dData, Double1dData, Double2dData\n"
        + "a = Int1dData([1, 2, 3])\n"
        + "b = Double1dData([0.5, 1.5, 2.5])\n"
        + "m = Int2dData([[1, 2], [3, 4]])\n"
        + "n = Double2dData([[0.5, 1.5], [2.5, 3.5]])");
  }

  // The class and values of the array that Jython makes of each expression
  static String eval(String... exprs) {
    StringBuilder s = new StringBuilder();
    for (String e : exprs) {
      // Each expression runs twice, here for its data and below for its type name, so a second run
      // must give the same class and values.
      Object data = PY.eval("(" + e + ").data()").__tojava__(Object.class);
      // Wrapping the data in an Object[] lets deepToString print any primitive array; int data {1,
      // 2, 3} gives [[1, 2, 3]], and cutting the outer brackets leaves Int1dData[1, 2, 3]; .
      String d = Arrays.deepToString(new Object[] {data});
      s.append(PY.eval("type(" + e + ").__name__")).append(d, 1, d.length() - 1).append("; ");
    }
    return s.toString();
  }

  @Test
  public void toTypeAndAsType() {
    Int1dData a = new Int1dData(new int[] {1, 2});
    Double1dData d = (Double1dData) a.toType(Double1dData.class);
    assertEquals("[1.0, 2.0]", Arrays.toString(d.data()));
    assertSame(a, a.asType(Int1dData.class));
    // toType makes a new array even for the array's own class.
    assertNotSame(a, a.toType(Int1dData.class));
    assertThrows(IllegalArgumentException.class, () -> a.toType(Boolean1dData.class));
    assertThrows(IllegalArgumentException.class, () -> a.asType(String.class));
    Int2dData m = new Int2dData(new int[][] {{1}, {2}});
    // The int 2 cast to a byte stays 2, and the byte is widened to double for assertEquals.
    assertEquals(2.0, ((Byte2dData) m.asType(Byte2dData.class)).data()[1][0], 0);
    assertThrows(IllegalArgumentException.class, () -> m.toType(Int1dData.class));
    assertEquals("Double1dData[1.0, 2.0, 3.0]; ", eval("a.toType(Double1dData)"));
  }

  @Test
  public void negate() {
    // Double1dData[-0.0] shows the zero taking its sign from -1 * 0.0.
    assertEquals("Int1dData[-1, -2, -3]; Int2dData[[-1, -2], [-3, -4]]; Double1dData[-0.0]; ",
        eval("-a", "-m", "-Double1dData([0.0])"));
  }

  @Test
  public void add() {
    assertEquals("Double1dData[1.5, 3.5, 5.5]; Int1dData[2, 3, 4]; Double1dData[1.5, 2.5, 3.5]; "
        + "Int1dData[3, 4, 5]; Int1dData[2, 3, 4]; ",
        eval("a + b", "a + [1, 1, 1]", "a + 0.5", "2 + a", "(1, 1, 1) + a"));
    // a 2d sequence takes the widest type of all its rows
    assertEquals("Double2dData[[1.5, 3.5], [5.5, 7.5]]; Double2dData[[2.0, 3.0], [4.0, 5.5]]; "
        + "Int2dData[[2, 3], [4, 5]]; Double2dData[[1.5, 2.5], [3.5, 4.5]]; ",
        eval("m + n", "[[1, 1], [1, 1.5]] + m", "1 + m", "m + 0.5"));
    // c and d are the very objects a and m, and the int arrays keep their type: 1 + 0.5 = 1.5 is
    // cut to 1, and 4 + 1.5 = 5.5 is cut to 5.
    PY.exec("c = a\nc += b\nd = m\nd += [[1, 1], [1, 1.5]]");
    assertEquals("Int1dData[1, 3, 5]; Int2dData[[2, 3], [4, 5]]; Boolean1dData[true, true]; ",
        eval("a", "m", "Boolean1dData([c is a, d is m])"));
  }

  @Test
  public void subtract() {
    assertEquals("Double1dData[0.5, 0.5, 0.5]; Int1dData[9, 8, 7]; Int2dData[[4, 3], [2, 1]]; "
        + "Int2dData[[0, 1], [2, 3]]; ",
        eval("a - b", "10 - a", "[[5, 5], [5, 5]] - m", "m - 1"));
  }

  @Test
  public void multiply() {
    // m * [[1, 0], [0, 1]] multiplies element by element, not as matrices, which gives [[1, 0],
    // [0, 4]].
    assertEquals("Double1dData[0.5, 3.0, 7.5]; Int2dData[[2, 4], [6, 8]]; "
        + "Int2dData[[1, 0], [0, 4]]; ",
        eval("a * b", "2 * m", "m * [[1, 0], [0, 1]]"));
  }

  @Test
  public void divide() {
    // Integer division truncates: 1 / 2 = 0 and 8 / 3 = 2.
    assertEquals("Int1dData[0, 1, 1]; Int1dData[6, 3, 2]; Double2dData[[0.5, 1.0], [1.5, 2.0]]; "
        + "Int2dData[[8, 4], [2, 2]]; ",
        eval("a / 2", "6 / a", "m / 2.0", "[[8, 8], [8, 8]] / m"));
  }

  @Test
  public void power() {
    // 2 ** m raises 2 to each element, giving 2, 4, 8 and 16.
    assertEquals("Int1dData[1, 4, 9]; Int2dData[[2, 4], [8, 16]]; Double1dData[0.25, 2.25, 6.25]; ",
        eval("a ** 2", "2 ** m", "b ** [2, 2, 2]"));
  }

  /**
   * -7 % 2 and -7 % 3 both give -1, and 0.5 % 1 keeps 0.5.
   */
  @Test
  public void modulus() {
    // Java's %: the sign follows the left operand
    assertEquals("Int1dData[0, -1, -1]; Int2dData[[0, 1], [1, 3]]; Double1dData[0.5, 0.5, 0.5]; ",
        eval("-7 % a", "7 % m", "b % 1"));
  }

  @Test
  public void compare() {
    // a == 2.5 is all false because the int elements are compared with 2.5 as doubles; m != n is
    // all true because no int equals its half-step double.
    assertEquals("Boolean1dData[false, true, false]; Boolean1dData[false, false, false]; "
        + "Boolean1dData[true, false, true]; Boolean1dData[true, true, true]; "
        + "Boolean2dData[[false, true], [false, true]]; Boolean2dData[[true, true], [true, true]]; ",
        eval("a == 2", "a == 2.5", "a == (1, 0, 3)", "a != b", "m != [[1, 0], [3, 0]]", "m != n"));
    // Comparing with None gives a Python bool, not a boolean array.
    assertEquals("[False, True, False, True]",
        PY.eval("[a == None, a != None, m == None, m != None]").toString());
  }

  /**
   * b's 0.5, 1.5 and 2.5 become 0, 1 and 2 before the or, so a | b gives 1, 3 and 3; in m | 4.7
   * the 4.7 acts as 4.
   */
  @Test
  public void bitwise() {
    // float and double act on the values cast to long; a number is taken as it is
    assertEquals("Int1dData[0, 2, 2]; Double1dData[1.0, 3.0, 3.0]; Int1dData[2, 1, 0]; "
        + "Int2dData[[5, 6], [7, 4]]; Double2dData[[1.0, 0.0], [3.0, 2.0]]; Int2dData[[1, 2], [3, 4]]; ",
        eval("a & 6", "a | b", "a ^ 3", "m | 4.7", "n ^ 1", "m & m"));
  }

  @Test
  public void widensToTheLargerId() {
    // Ids decide the result class: byte plus a Python int (id 4) gives Int, a Python long gives
    // Long, and float plus a Python float (id 7) gives Double.
    assertEquals("Byte1dData[2]; Int1dData[2]; Long1dData[3, 4, 5]; Float1dData[2.0]; "
        + "Double1dData[2.0]; Float2dData[[0.0]]; ",
        eval("Byte1dData([1]) + Byte1dData([1])", "Byte1dData([1]) + 1", "a + 2L",
            "Float1dData([1]) + Int1dData([1])", "Float1dData([1]) + 1.0",
            "Float2dData([[1]]) - Long2dData([[1]])"));
  }

  @Test
  public void inPlaceKeepsTypeAndOthersCopy() {
    // c is a, so a becomes [2, 4, 6]: += 0.5 adds 0 and *= 2 doubles. The six results in r are
    // discarded, and the assertion shows m unchanged after them.
    PY.exec("c = a\nc += 0.5\nc *= 2\nk = Byte1dData([100])\nk *= 3\n"
        + "r = [-a, a + 1, a & 1, a == 1, m - 1, m | 1]");
    // 0.5 is cast to the int 0 first; 300 is narrowed to a byte
    assertEquals("Int1dData[2, 4, 6]; Byte1dData[44]; Int2dData[[1, 2], [3, 4]]; ",
        eval("c", "k", "m"));
  }

  @Test
  public void convertsByJavaCasts() {
    // 3e9 clamps to the int maximum, whose low byte is -1; -1.5 truncates to -1; 300.7 becomes 300
    // and then 44.
    Double1dData d = new Double1dData(new double[] {3e9, -1.5, 300.7});
    assertEquals("[-1, -1, 44]", Arrays.toString(((Byte1dData) d.toType(Byte1dData.class)).data()));
    // Converting leaves the source array as it was.
    assertEquals("[3.0E9, -1.5, 300.7]", Arrays.toString(d.data()));
  }
}
