/*
 * Checks how an LLine shares its width among probes by sizing and alignment, and how an LBox
 * places one probe inside its border. Each probe's place and size are read from the boxes it
 * records when painted.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics2D;

import javax.swing.BorderFactory;

import org.junit.jupiter.api.Test;

class LLineTest implements LConstants {

  private static Probe probe(int width, LSizing sizing) {
    Probe probe = new Probe(width, 20);
    probe.setSizing(sizing);
    return probe;
  }

  /** x and width of each probe after the line is painted 400 wide. */
  private static int[] paint(LLine line, Probe... probes) {
    for (Probe probe : probes) {
      line.add(probe);
    }
    line.paintObject(Probe.page(), 0, 0, 400, 50);
    int[] placed = new int[2 * probes.length];
    for (int i = 0; i < probes.length; i++) {
      placed[2 * i] = probes[i].draws.get(0)[0];
      placed[2 * i + 1] = probes[i].draws.get(0)[2];
    }
    return placed;
  }

  @Test
  void lineSharesItsWidthByFixedPercentAndEqualSizing() {
    int[] placed = paint(LAbstract.newLine(HORIZONTAL_LEFT), probe(10, new LSizing(50, FIX_SIZE)),
        probe(10, new LSizing(25, PERCENT_SIZE)), probe(10, new LSizing(0, EQUAL_SIZE)),
        probe(10, new LSizing(0, EQUAL_SIZE)));

    // Fixed 50 takes 0 to 50, 25 percent of 400 is 100 starting at 50, and the remaining 250
    // splits equally, 125 each starting at 150 and 275.
    assertArrayEquals(new int[]{0, 50, 50, 100, 150, 125, 275, 125}, placed);
    LLine bordered = LAbstract.newLine(HORIZONTAL_LEFT, WEST, AUTO_SIZING, BorderFactory.createEmptyBorder(0, 10, 0, 10));
    // The 10 left and right insets leave 380, so the two equal probes get 190 each, starting at 10
    // and at 200.
    assertArrayEquals(new int[]{10, 190, 200, 190}, paint(bordered, probe(10, new LSizing(0, EQUAL_SIZE)),
        probe(10, new LSizing(0, EQUAL_SIZE))));
  }

  @Test
  void lineAlignsLeftCentreRightAndJustified() {
    assertArrayEquals(new int[]{0, 100}, paint(LAbstract.newLine(HORIZONTAL_LEFT), probe(100, AUTO_SIZING)));
    assertArrayEquals(new int[]{150, 100}, paint(LAbstract.newLine(HORIZONTAL_CENTER), probe(100, AUTO_SIZING)));
    assertArrayEquals(new int[]{300, 100}, paint(LAbstract.newLine(HORIZONTAL_RIGHT), probe(100, AUTO_SIZING)));
    // Justified widths grow in proportion to preferred width: 30 and 70 of 100 become 120 and 280
    // of 400.
    assertArrayEquals(new int[]{0, 120, 120, 280}, paint(LAbstract.newLine(HORIZ_ALIGN_JUSTIFY),
        probe(30, AUTO_SIZING), probe(70, AUTO_SIZING)));
  }

  @Test
  void boxPlacesItsObjectInsideItsBorder() {
    Graphics2D g = Probe.page();
    Probe probe = new Probe(50, 20);
    LBox box = LAbstract.newBox(probe, EAST, AUTO_SIZING, BorderFactory.createEmptyBorder(3, 4, 5, 6));

    // Preferred size adds the insets: 50 plus 4 and 6 is 60, and 20 plus 3 and 5 is 28.
    assertEquals(60, box.getPreferredWidth(g));
    assertEquals(28, box.getPreferredHeight(g, 200));
    box.paintObject(g, 0, 0, 200, 100);
    // Inside a 200 by 100 box the insets leave 190 by 92; the probe keeps its 50 width, fills the
    // 92 height and sits 70 in from the left inset.
    assertArrayEquals(new int[]{4 + 70, 3, 50, 92}, probe.draws.get(0));
  }
}
