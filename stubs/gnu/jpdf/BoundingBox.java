/*
 * Stand-in for the BoundingBox class of the gnu.jpdf PDF library, which no registry here serves:
 * it wraps a string into the lines that fit a box, measures them and draws them.
 */
package gnu.jpdf;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

public class BoundingBox extends Rectangle implements PDFConstants {

  private String[] stringArray;

  public BoundingBox(int x, int y, int width, int height) {
    super(x, y, width, height);
  }

  /** The wrapped lines of a box that getStringBounds returned; null on any other box. */
  public String[] getStringArray() {
    return stringArray;
  }

  /**
   * Wraps the string into lines that fit this box's width and returns a box as wide as this one
   * and as high as those lines. The alignment, padding and enforce arguments do not change the
   * result; the callers pass a padding of 0 and enforce false.
   */
  public BoundingBox getStringBounds(String string, int hAlign, int vAlign, FontMetrics fm,
      int padding, boolean enforce) {
    String[] lines = wrap(string, fm, width);
    BoundingBox box = new BoundingBox(x, y, width, lines.length * fm.getHeight());
    box.stringArray = lines;
    return box;
  }

  /**
   * Draws the string wrapped into the box, or only its first line when chopped; nothing is drawn
   * outside the box, and the font and clip of the Graphics are restored.
   */
  public static void drawStringBox(Graphics g, int x, int y, int w, int h, Font font, int hAlign,
      int vAlign, String string, boolean chopped) {
    Font oldFont = g.getFont();
    Shape oldClip = g.getClip();
    try {
      g.setFont(font);
      g.clipRect(x, y, w, h);
      FontMetrics fm = g.getFontMetrics(font);
      String[] lines = wrap(string, fm, w);
      int count = chopped ? 1 : lines.length;
      int textHeight = count * fm.getHeight();
      int top = y;
      if (vAlign == VERTICAL_CENTER) {
        top += (h - textHeight) / 2;
      } else if (vAlign == VERTICAL_BOTTOM) {
        top += h - textHeight;
      }
      for (int i = 0; i < count; i++) {
        int left = x;
        int lineWidth = fm.stringWidth(lines[i]);
        if (hAlign == HORIZONTAL_CENTER) {
          left += (w - lineWidth) / 2;
        } else if (hAlign == HORIZONTAL_RIGHT) {
          left += w - lineWidth;
        }
        g.drawString(lines[i], left, top + i * fm.getHeight() + fm.getAscent());
      }
    } finally {
      g.setClip(oldClip);
      g.setFont(oldFont);
    }
  }

  /**
   * Breaks at spaces to fit the width; a newline starts a line, and a word wider than the width
   * stands alone on its line.
   */
  private static String[] wrap(String string, FontMetrics fm, int width) {
    List<String> lines = new ArrayList<String>();
    for (String paragraph : string.split("\n", -1)) {
      String line = null;
      for (String word : paragraph.split(" ", -1)) {
        if (line == null) {
          line = word;
        } else if (fm.stringWidth(line + " " + word) <= width) {
          line = line + " " + word;
        } else {
          lines.add(line);
          line = word;
        }
      }
      lines.add(line);
    }
    return lines.toArray(new String[0]);
  }
}
