/*
 * Lays out a block's header, body and footer lists across one or more pages and serves as a
 * Printable. getPageCount asks getPartCount how many parts fit into the imageable area of the
 * PageFormat. constructPage first runs the doBeforeConstruction hook and then draws the requested
 * page index into that area; print does both when a PrinterJob asks. All four of these methods
 * synchronize on the page, so one call's hook update and drawing are not interleaved with another
 * call on the same page.
 */
package net.norvoto.lpdf;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.border.Border;

/**
 *  <i>LPage</i><br/>
 *  Page container
 *
 */
public class LPage extends LBlock implements Printable, LConstants {

  private static Font smallDemoFont = null;
  private static Font bigDemoFont = null;
  private static final boolean DEMO = false;

  public LPage(LDirection dir, LSizing size, Border border) {
    super(dir, size, border);
  }

  public LPage(LDirection dir, LSizing size) {
    super(dir, size);
  }

  public LPage(LDirection dir) {
    super(dir);
  }

  public LPage() {
    super();
  }

  @Override
  public LPage clone() throws CloneNotSupportedException {
    LBlock copy = super.clone();
    LPage page = new LPage(copy.direction, copy.sizing, copy.border);
    page.header.addAll(copy.header);
    page.body.addAll(copy.body);
    page.footer.addAll(copy.footer);
    return page;
  }

  // From Printable
  public synchronized int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
    // An index at or beyond the count returns NO_SUCH_PAGE, which tells the PrinterJob that the
    // document has ended.
    if (pageIndex >= getPageCount(graphics, pageFormat)) {
      return NO_SUCH_PAGE;
    }
    constructPage(graphics, pageFormat, pageIndex, 0);
    return PAGE_EXISTS;
  }

  /**
   * Extension point. Used for special page settings such as page counters.
   */
  public synchronized void doBeforeConstruction(Graphics g, PageFormat pf, int pageIndex, int copyNumber) {
    // The hook is passed down only to children that are themselves LPage objects, in header, body
    // and footer order.
    for (LInterface object : header) {
      // "recursive" protocol - only LPage extensions invoke it
      if (object instanceof LPage) {
        ((LPage) object).doBeforeConstruction(g, pf, pageIndex, copyNumber);
      }
    }
    for (LInterface object : body) {
      if (object instanceof LPage) {
        ((LPage) object).doBeforeConstruction(g, pf, pageIndex, copyNumber);
      }
    }
    for (LInterface object : footer) {
      if (object instanceof LPage) {
        ((LPage) object).doBeforeConstruction(g, pf, pageIndex, copyNumber);
      }
    }
  }

  /**
   * Draws Page.
   */
  public synchronized void constructPage(Graphics g, PageFormat pf, int pageIndex, int copyNumber) {
    try {
      doBeforeConstruction(g, pf, pageIndex, copyNumber);
      // The imageable rectangle is truncated to ints for draw, and the imageable height is passed
      // a second time.
      draw(g, (int) pf.getImageableX(), (int) pf.getImageableY(), (int) pf.getImageableWidth(), (int) pf.getImageableHeight(), (int) pf.getImageableHeight(), pageIndex, false);
    }
    catch (LObjectTooLargeException ex) {
      // ignored, the page stays unfinished
    }
  }

  /**
   * Calculates number of pages
   */
  public synchronized int getPageCount(Graphics g, PageFormat pf) {
    try {
      return getPartCount(g, new Dimension((int) pf.getImageableWidth(), (int) pf.getImageableHeight()));
    }
    catch (LObjectTooLargeException ex) {
      // Content that cannot fit yields 0 pages, so print reports NO_SUCH_PAGE even for index 0 and
      // the preview creates no panels.
      return 0;
    }
  }
}
