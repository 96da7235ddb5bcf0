/*
 * Drives LPDF end to end. It checks the title, the buttons and the one component per page of the
 * window main shows, saves the test page to a PDF through the Save button and its file chooser,
 * and prints every page to images. Helpers build the test page, count its pages as main measures
 * them, render a page to PDF with PDFJob and read each page's text back with PDFBox.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gnu.jpdf.PDFJob;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LPDFTest {

  /**
   * Holds the title and button texts the window must show.
   */
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("net/norvoto/lpdf/LPDF");

  static LPage newTestPage() throws Exception {
    // The page class nested in LPDF is found by its binary name, and its no-argument constructor
    // is opened with setAccessible, so tests build the page the window shows.
    Constructor<?> constructor = Class.forName("net.norvoto.lpdf.LPDF$TestPage").getDeclaredConstructor();
    constructor.setAccessible(true);
    return (LPage) constructor.newInstance();
  }

  /** The page count as LPDF.main measures it, on a 1x1 image with the PDF rendering hints. */
  static int measuredPageCount(LPage page) {
    Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    PDFGraphicsRenderingHints.set(g);
    return page.getPageCount(g, new PageFormat());
  }

  /** The steps of the Save action, on a stream; returns the text of each page of the PDF. */
  static List<String> pageTexts(LPage page) throws Exception {
    PageFormat pageFormat = new PageFormat();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PDFJob job = new PDFJob(out);
    Graphics g = job.getGraphics();
    int pageCount = page.getPageCount(g, pageFormat);
    for (int i = 0; i < pageCount; i++) {
      // The first page reuses the Graphics that measured the count; each later page gets a new
      // one, since each getGraphics call starts a page in the job.
      if (i > 0) {
        g = job.getGraphics();
      }
      page.constructPage(g, pageFormat, i, 0);
      // Disposing ends the page and adds it to the document.
      g.dispose();
    }
    job.end();
    List<String> texts = texts(out.toByteArray());
    // The PDF must hold exactly the pages that were counted.
    assertEquals(pageCount, texts.size());
    return texts;
  }

  /** The text of each page of a PDF. */
  static List<String> texts(byte[] bytes) throws Exception {
    List<String> texts = new ArrayList<String>();
    try (PDDocument pdf = Loader.loadPDF(bytes)) {
      PDFTextStripper stripper = new PDFTextStripper();
      // Sorting by position returns the text in reading order on the page rather than in drawing
      // order.
      stripper.setSortByPosition(true);
      for (int i = 1; i <= pdf.getNumberOfPages(); i++) {
        // Start and end page are set to the same 1-based index, so each call extracts one page.
        stripper.setStartPage(i);
        stripper.setEndPage(i);
        texts.add(stripper.getText(pdf));
      }
    }
    return texts;
  }

  /** Starts LPDF.main and returns its window. */
  static JFrame openWindow() {
    LPDF.main(new String[0]);
    JFrame frame = null;
    // The last visible JFrame among the process's frames is taken as the window main opened; null
    // is returned if none is showing.
    for (Frame f : Frame.getFrames()) {
      if (f.isVisible() && f instanceof JFrame) {
        frame = (JFrame) f;
      }
    }
    return frame;
  }

  @Test
  void mainOpensTheTestPageWindow() throws Exception {
    JFrame frame = openWindow();
    try {
      // The title is the bundle's pattern with 1.1 filled in.
      assertEquals(MessageFormat.format(BUNDLE.getString("TEST_PAGE_TITLE"), "1.1"), frame.getTitle());
      BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
      List<String> buttons = new ArrayList<String>();
      // The north component holds the buttons, Save first, then Print.
      for (Component c : ((Container) layout.getLayoutComponent(BorderLayout.NORTH)).getComponents()) {
        buttons.add(((JButton) c).getText());
      }
      assertEquals(List.of(BUNDLE.getString("TEST_PAGE_SAVE_AS_PDF_BUTTON_TEXT"),
          BUNDLE.getString("TEST_PAGE_PRINT_BUTTON_TEXT")), buttons);
      JScrollPane scrollPane = (JScrollPane) layout.getLayoutComponent(BorderLayout.CENTER);
      Container pages = (Container) scrollPane.getViewport().getView();
      // The scroll pane's view holds one component per measured page.
      assertEquals(measuredPageCount(newTestPage()), pages.getComponentCount());
    } finally {
      frame.dispose();
    }
  }

  @Test
  void saveAsPdfWritesEveryPageWithItsCounter(@TempDir File folder) throws Exception {
    JFrame frame = openWindow();
    List<String> pages;
    try {
      File file = new File(folder, "TestPage.pdf");
      Container menu = (Container) frame.getContentPane().getComponent(0);
      JButton save = (JButton) menu.getComponent(0);
      // The click runs on the event thread from a helper thread, so this thread stays free to find
      // and approve the chooser the click opens; join then waits for the click's handling to
      // return.
      Thread click = new Thread(() -> {
        try {
          SwingUtilities.invokeAndWait(save::doClick);
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      });
      click.start();
      JFileChooser chooser = null;
      // Polls every 50 ms, at most 200 times or about 10 seconds, for a showing dialog, and takes
      // its first content component as the chooser.
      for (int tries = 0; chooser == null && tries < 200; tries++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows()) {
          if (w.isShowing() && w instanceof JDialog) {
            chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
          }
        }
      }
      JFileChooser dialog = chooser;
      // The chooser is driven on the event thread, as Swing requires.
      SwingUtilities.invokeAndWait(() -> {
        dialog.setSelectedFile(file);
        dialog.approveSelection();
      });
      click.join();
      pages = texts(Files.readAllBytes(file.toPath()));
    } finally {
      frame.dispose();
    }

    assertTrue(pages.size() > 1);
    for (int i = 1; i <= pages.size(); i++) {
      // Each page must carry its counter as page number, slash, page count.
      assertTrue(pages.get(i - 1).contains(i + " / " + pages.size()), "page " + i);
    }
  }

  @Test
  void printDrawsEveryPageAndNoMore() throws Exception {
    LPage testPage = newTestPage();
    PageFormat pageFormat = new PageFormat();
    int pageCount = measuredPageCount(testPage);
    for (int i = 0; i < pageCount; i++) {
      // 612 by 792 is a Letter page at 72 points per inch, the size of the default PageFormat's
      // paper.
      BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      g.setColor(Color.white);
      g.fillRect(0, 0, 612, 792);
      g.setColor(Color.black);
      assertEquals(Printable.PAGE_EXISTS, testPage.print(g, pageFormat, i));
      boolean inked = false;
      for (int y = 0; y < 792 && !inked; y++) {
        for (int x = 0; x < 612 && !inked; x++) {
          inked = image.getRGB(x, y) != Color.white.getRGB();
        }
      }
      assertTrue(inked, "page " + i);
    }
    // Asking for the page just past the count must report NO_SUCH_PAGE.
    assertEquals(Printable.NO_SUCH_PAGE, testPage.print(Probe.page(), pageFormat, pageCount));
  }
}
