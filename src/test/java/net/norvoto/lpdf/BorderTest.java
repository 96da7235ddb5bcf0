/*
 * Paints each of four border kinds onto a white 60 by 40 image. Using each border's own insets, it
 * checks that the inner area stays blank while a strip on every side shows ink.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.border.Border;

import org.junit.jupiter.api.Test;

class BorderTest {

  /**
   * Returns true at the first non-white pixel in the w by h area at x,y; a zero w or h returns
   * false, so a side whose inset is 0 fails its check.
   */
  private static boolean inked(BufferedImage image, int x, int y, int w, int h) {
    for (int i = x; i < x + w; i++) {
      for (int j = y; j < y + h; j++) {
        if (image.getRGB(i, j) != Color.white.getRGB()) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  void bordersPaintEachSideWithinTheirInsets() {
    Border[] borders = {new LBrokenBorder(2, 3, 4, 5, 2, 2, Color.black),
        new LLineBorder(2, 3, 4, 5, Color.black), new LLineBorder(), new LMatteBorder(2, 3, 4, 5, Color.black)};
    for (Border border : borders) {
      BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      g.fillRect(0, 0, 60, 40);
      // No component is passed to paintBorder or to getBorderInsets.
      border.paintBorder(null, g, 0, 0, 60, 40);
      Insets i = border.getBorderInsets(null);
      String name = border.getClass().getSimpleName();

      assertTrue(!inked(image, i.left, i.top, 60 - i.left - i.right, 40 - i.top - i.bottom), name);
      assertTrue(inked(image, 20, 0, 20, i.top), name);
      assertTrue(inked(image, 0, 10, i.left, 20), name);
      assertTrue(inked(image, 20, 40 - i.bottom, 20, i.bottom), name);
      assertTrue(inked(image, 60 - i.right, 10, i.right, 20), name);
    }
  }
}
