/*
 * Checks that an LText wraps to its width and grows by whole lines, and that chopped text stays on
 * one line while keeping the font, direction and sizing it was given.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import org.junit.jupiter.api.Test;

class LTextTest implements LConstants {

  private final Font font = new Font("Monospaced", Font.PLAIN, 12);

  @Test
  void textWrapsToItsWidthAndGrowsWithItsLines() {
    Graphics2D g = Probe.page();
    FontMetrics fm = g.getFontMetrics(font);
    LText text = LAbstract.newText("aaa bbb ccc ddd eee fff", font, WEST);

    // At 1000 wide the whole string fits on one line.
    assertEquals(fm.getHeight(), text.getPreferredHeight(g, 1000));
    // In a monospaced font, a width of 'aaa bbb' holds two words a line, so six words need three
    // lines.
    assertEquals(3 * fm.getHeight(), text.getPreferredHeight(g, fm.stringWidth("aaa bbb")));
  }

  @Test
  void choppedTextKeepsOneLineAndWhatItWasGiven() {
    Graphics2D g = Probe.page();
    int lineHeight = g.getFontMetrics(font).getHeight();
    LSizing sizing = new LSizing(40, FIX_SIZE);
    LText chopped = LAbstract.newChoppedText("aaa bbb\nccc", font, EAST);
    LText sized = LAbstract.newChoppedText("aaa bbb\nccc", font, EAST, sizing);

    for (LText text : new LText[]{chopped, sized}) {
      assertSame(font, text.getFont());
      assertSame(EAST, text.getDirection());
      // Even at 10 wide and with a newline, chopped text stays under two lines high.
      assertTrue(text.getPreferredHeight(g, 10) < 2 * lineHeight);
    }
    assertSame(sizing, sized.getSizing());
  }
}
