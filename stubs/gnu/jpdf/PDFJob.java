/*
 * Stand-in for the PDFJob class of the gnu.jpdf PDF library, which no registry here serves. One
 * Graphics serves the whole job: each page is a PdfBoxGraphics2D of de.rototor.pdfbox:graphics2d,
 * begun when something is drawn or measured, ended by dispose(), and drawn onto a Letter page of
 * the PDFBox document that end() writes to the stream.
 */
package gnu.jpdf;

import de.rototor.pdfbox.graphics2d.PdfBoxGraphics2D;
import de.rototor.pdfbox.graphics2d.PdfBoxGraphics2DFontTextDrawerDefaultFonts;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PDFJob {

  private final OutputStream stream;
  private final PDDocument document = new PDDocument();
  private final Graphics2D graphics = new JobGraphics();
  private PdfBoxGraphics2D page;

  public PDFJob(OutputStream stream) {
    this.stream = stream;
  }

  public Graphics getGraphics() {
    return graphics;
  }

  /** Ends the open page, if any, and writes the PDF to the stream. */
  public void end() {
    try {
      endPage();
      document.save(stream);
      document.close();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private PdfBoxGraphics2D page() {
    if (page == null) {
      try {
        page = new PdfBoxGraphics2D(document, PDRectangle.LETTER.getWidth(), PDRectangle.LETTER.getHeight());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      page.setFontTextDrawer(new PdfBoxGraphics2DFontTextDrawerDefaultFonts());
      page.setColor(Color.black);
    }
    return page;
  }

  private void endPage() throws IOException {
    if (page != null) {
      page.dispose();
      PDPage pdPage = new PDPage(PDRectangle.LETTER);
      document.addPage(pdPage);
      try (PDPageContentStream content = new PDPageContentStream(document, pdPage)) {
        content.drawForm(page.getXFormObject());
      }
      page = null;
    }
  }

  /** The job's Graphics: hands each call to the current page, and dispose() ends that page. */
  private class JobGraphics extends Graphics2D {

    public void dispose() {
      try {
        endPage();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }

    public Graphics create() { return page().create(); }
    public void translate(int x, int y) { page().translate(x, y); }
    public void translate(double x, double y) { page().translate(x, y); }
    public void rotate(double theta) { page().rotate(theta); }
    public void rotate(double theta, double x, double y) { page().rotate(theta, x, y); }
    public void scale(double sx, double sy) { page().scale(sx, sy); }
    public void shear(double shx, double shy) { page().shear(shx, shy); }
    public void transform(AffineTransform tx) { page().transform(tx); }
    public void setTransform(AffineTransform tx) { page().setTransform(tx); }
    public AffineTransform getTransform() { return page().getTransform(); }
    public Color getColor() { return page().getColor(); }
    public void setColor(Color c) { page().setColor(c); }
    public Paint getPaint() { return page().getPaint(); }
    public void setPaint(Paint paint) { page().setPaint(paint); }
    public Color getBackground() { return page().getBackground(); }
    public void setBackground(Color color) { page().setBackground(color); }
    public Composite getComposite() { return page().getComposite(); }
    public void setComposite(Composite comp) { page().setComposite(comp); }
    public Stroke getStroke() { return page().getStroke(); }
    public void setStroke(Stroke s) { page().setStroke(s); }
    public void setPaintMode() { page().setPaintMode(); }
    public void setXORMode(Color c) { page().setXORMode(c); }
    public Font getFont() { return page().getFont(); }
    public void setFont(Font font) { page().setFont(font); }
    public FontMetrics getFontMetrics(Font f) { return page().getFontMetrics(f); }
    public FontRenderContext getFontRenderContext() { return page().getFontRenderContext(); }
    public GraphicsConfiguration getDeviceConfiguration() { return page().getDeviceConfiguration(); }
    public Object getRenderingHint(RenderingHints.Key key) { return page().getRenderingHint(key); }
    public void setRenderingHint(RenderingHints.Key key, Object value) { page().setRenderingHint(key, value); }
    public void setRenderingHints(Map<?, ?> hints) { page().setRenderingHints(hints); }
    public void addRenderingHints(Map<?, ?> hints) { page().addRenderingHints(hints); }
    public RenderingHints getRenderingHints() { return page().getRenderingHints(); }
    public Shape getClip() { return page().getClip(); }
    public Rectangle getClipBounds() { return page().getClipBounds(); }
    public void clip(Shape s) { page().clip(s); }
    public void clipRect(int x, int y, int w, int h) { page().clipRect(x, y, w, h); }
    public void setClip(int x, int y, int w, int h) { page().setClip(x, y, w, h); }
    public void setClip(Shape clip) { page().setClip(clip); }
    public boolean hit(Rectangle rect, Shape s, boolean onStroke) { return page().hit(rect, s, onStroke); }
    public void copyArea(int x, int y, int w, int h, int dx, int dy) { page().copyArea(x, y, w, h, dx, dy); }
    public void clearRect(int x, int y, int w, int h) { page().clearRect(x, y, w, h); }
    public void draw(Shape s) { page().draw(s); }
    public void fill(Shape s) { page().fill(s); }
    public void drawLine(int x1, int y1, int x2, int y2) { page().drawLine(x1, y1, x2, y2); }
    public void fillRect(int x, int y, int w, int h) { page().fillRect(x, y, w, h); }
    public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { page().drawRoundRect(x, y, w, h, aw, ah); }
    public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { page().fillRoundRect(x, y, w, h, aw, ah); }
    public void drawOval(int x, int y, int w, int h) { page().drawOval(x, y, w, h); }
    public void fillOval(int x, int y, int w, int h) { page().fillOval(x, y, w, h); }
    public void drawArc(int x, int y, int w, int h, int start, int arc) { page().drawArc(x, y, w, h, start, arc); }
    public void fillArc(int x, int y, int w, int h, int start, int arc) { page().fillArc(x, y, w, h, start, arc); }
    public void drawPolyline(int[] xs, int[] ys, int n) { page().drawPolyline(xs, ys, n); }
    public void drawPolygon(int[] xs, int[] ys, int n) { page().drawPolygon(xs, ys, n); }
    public void fillPolygon(int[] xs, int[] ys, int n) { page().fillPolygon(xs, ys, n); }
    public void drawString(String s, int x, int y) { page().drawString(s, x, y); }
    public void drawString(String s, float x, float y) { page().drawString(s, x, y); }
    public void drawString(AttributedCharacterIterator it, int x, int y) { page().drawString(it, x, y); }
    public void drawString(AttributedCharacterIterator it, float x, float y) { page().drawString(it, x, y); }
    public void drawGlyphVector(GlyphVector gv, float x, float y) { page().drawGlyphVector(gv, x, y); }
    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) { return page().drawImage(img, xform, obs); }
    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) { page().drawImage(img, op, x, y); }
    public void drawRenderedImage(RenderedImage img, AffineTransform xform) { page().drawRenderedImage(img, xform); }
    public void drawRenderableImage(RenderableImage img, AffineTransform xform) { page().drawRenderableImage(img, xform); }
    public boolean drawImage(Image img, int x, int y, ImageObserver obs) { return page().drawImage(img, x, y, obs); }
    public boolean drawImage(Image img, int x, int y, Color bg, ImageObserver obs) { return page().drawImage(img, x, y, bg, obs); }
    public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver obs) { return page().drawImage(img, x, y, w, h, obs); }
    public boolean drawImage(Image img, int x, int y, int w, int h, Color bg, ImageObserver obs) { return page().drawImage(img, x, y, w, h, bg, obs); }
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver obs) {
      return page().drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, obs);
    }
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bg, ImageObserver obs) {
      return page().drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bg, obs);
    }
  }
}
