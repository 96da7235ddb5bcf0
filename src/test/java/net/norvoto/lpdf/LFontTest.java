/*
 * Checks that LFont.get caches by name, style and size: asking again with the same three returns
 * the identical Font, while a change of size or of style alone yields another.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Font;

import org.junit.jupiter.api.Test;

class LFontTest {

  @Test
  void getReturnsTheCachedFontForTheSameNameStyleAndSize() {
    Font font = LFont.get("Dialog", Font.BOLD, 13);

    assertSame(font, LFont.get("Dialog", Font.BOLD, 13));
    assertNotSame(font, LFont.get("Dialog", Font.BOLD, 14));
    assertNotSame(font, LFont.get("Dialog", Font.PLAIN, 13));
  }
}
