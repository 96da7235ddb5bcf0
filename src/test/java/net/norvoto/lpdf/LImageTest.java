/*
 * Checks that an auto-sized image keeps its aspect ratio: 110 wide less 10 of left and right
 * border leaves 100, so the 200 by 100 image is 50 high, plus 10 of top and bottom border.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;

import org.junit.jupiter.api.Test;

class LImageTest implements LConstants {

  @Test
  void heightFollowsTheAspectRatioForTheWidthGiven() {
    LImage image = new LImage(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), CENTER,
        AUTO_SIZING, BorderFactory.createEmptyBorder(5, 5, 5, 5));

    assertEquals(50 + 10, image.getPreferredHeight(Probe.page(), 110));
  }
}
