package net.norvoto.lpdf;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Rendering hints that make text measure on screen as it will in the PDF.
 */
public class PDFGraphicsRenderingHints {

  /**
   * Fractional metrics stop glyph advances being rounded to whole pixels, so measured widths, and
   * with them wraps and page breaks, match the PDF.
   */
  public static void set(Graphics2D g) {
    g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
  }
}
