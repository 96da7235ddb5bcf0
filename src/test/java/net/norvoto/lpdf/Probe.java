/*
 * Gives layout tests an LObject of fixed preferred size that records, for each draw, the Graphics
 * translation along with the width and height it was given. page() supplies the Letter-sized
 * Graphics the tests measure and draw on.
 */
package net.norvoto.lpdf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** A fixed-size object that records, in page coordinates, each box it is drawn in. */
class Probe extends LObject {

  final int preferredWidth;
  final int preferredHeight;
  /**
   * Each entry is x, y, width, height; x and y come from the translation only, so a scale on g
   * would not show in them.
   */
  final List<int[]> draws = new ArrayList<int[]>();

  Probe(int preferredWidth, int preferredHeight) {
    this.preferredWidth = preferredWidth;
    this.preferredHeight = preferredHeight;
  }

  /** A white Letter page to draw on. */
  static Graphics2D page() {
    BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.fillRect(0, 0, 612, 792);
    return g;
  }

  public void draw(Graphics g, int w, int h) {
    AffineTransform t = ((Graphics2D) g).getTransform();
    draws.add(new int[]{(int) t.getTranslateX(), (int) t.getTranslateY(), w, h});
  }

  protected int calcMaximumWidth(Graphics g) {
    return preferredWidth;
  }

  protected int calcMaximumHeight(Graphics g, int width) {
    return preferredHeight;
  }

  /**
   * The copy has the same size but an empty draw list.
   */
  public LAbstract clone() {
    return new Probe(preferredWidth, preferredHeight);
  }
}
