/*
 * Checks DynamicArrayOfInt growth, insertion, moves, removal and reversal by reading the array
 * back through getSize and get into int arrays compared with expected ones.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DynamicArrayOfIntTest {

  private static DynamicArrayOfInt zeroToFour() {
    DynamicArrayOfInt array = new DynamicArrayOfInt(5);
    for (int i = 0; i < 5; i++) {
      array.put(i, i);
    }
    return array;
  }

  private static int[] values(DynamicArrayOfInt array) {
    int[] values = new int[array.getSize()];
    for (int i = 0; i < values.length; i++) {
      values[i] = array.get(i);
    }
    return values;
  }

  @Test
  void putPastTheEndGrows() {
    DynamicArrayOfInt array = new DynamicArrayOfInt();
    // A put at 10 on an empty array makes the size 11, with zeros below; a get past the size, here
    // 100, returns 0.
    array.put(10, 7);

    assertEquals(11, array.getSize());
    assertEquals(7, array.get(10));
    assertEquals(0, array.get(100));
  }

  @Test
  void insertShiftsOrAppends() {
    DynamicArrayOfInt array = zeroToFour();
    array.insert(1, 9);
    assertArrayEquals(new int[]{0, 9, 1, 2, 3, 4}, values(array));

    DynamicArrayOfInt empty = new DynamicArrayOfInt();
    // Index 1 lies past the empty array's end, so 7 is appended there with a 0 filling index 0.
    empty.insert(1, 7);
    assertArrayEquals(new int[]{0, 7}, values(empty));
  }

  @Test
  void moveUpAndDown() {
    DynamicArrayOfInt up = zeroToFour();
    // Elements 0 to 1 are lifted out and reinserted at index 3, giving 2, 3, 4, 0, 1; the second
    // call brings 3 to 4 to the front.
    up.move(0, 1, 3);
    assertArrayEquals(new int[]{2, 3, 4, 0, 1}, values(up));

    DynamicArrayOfInt down = zeroToFour();
    down.move(3, 4, 0);
    assertArrayEquals(new int[]{3, 4, 0, 1, 2}, values(down));
  }

  @Test
  void removeAndReverse() {
    DynamicArrayOfInt array = zeroToFour();
    array.remove(1);
    assertArrayEquals(new int[]{0, 2, 3, 4}, values(array));

    array.reverse(0, 3);
    assertArrayEquals(new int[]{4, 2, 3, 0}, values(array));
  }
}
