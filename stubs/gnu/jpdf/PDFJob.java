/*
 * Stand-in for the PDFJob class of the gnu.jpdf PDF library, which no registry here serves. Each
 * getGraphics() begins a Letter page, drawn by a PdfBoxGraphics2D of de.rototor.pdfbox:graphics2d;
 * dispose() on that Graphics ends the page, and end() writes the PDFBox document to the stream.
 */
package gnu.jpdf;

import de.rototor.pdfbox.graphics2d.PdfBoxGraphics2D;
import de.rototor.pdfbox.graphics2d.PdfBoxGraphics2DFontTextDrawerDefaultFonts;

import java.awt.Color;
import java.awt.Graphics;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PDFJob {

  private final OutputStream stream;
  private final PDDocument document = new PDDocument();

  public PDFJob(OutputStream stream) {
    this.stream = stream;
  }

  /** Begins a new page and returns its Graphics; dispose() ends the page. */
  public Graphics getGraphics() {
    try {
      return new PageGraphics();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Writes the ended pages as a PDF to the stream. */
  public void end() {
    try {
      document.save(stream);
      document.close();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private class PageGraphics extends PdfBoxGraphics2D {

    PageGraphics() throws IOException {
      super(document, PDRectangle.LETTER.getWidth(), PDRectangle.LETTER.getHeight());
      setFontTextDrawer(new PdfBoxGraphics2DFontTextDrawerDefaultFonts());
      setColor(Color.black);
    }

    public void dispose() {
      super.dispose();
      PDPage page = new PDPage(PDRectangle.LETTER);
      document.addPage(page);
      try (PDPageContentStream content = new PDPageContentStream(document, page)) {
        content.drawForm(getXFormObject());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }
}
