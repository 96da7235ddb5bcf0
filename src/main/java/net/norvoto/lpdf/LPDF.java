/*
 * Assembles a demonstration document from the L* layout objects, shows every page as a Swing
 * preview, and offers saving it as PDF through PDFJob or printing it through PrinterJob. The
 * TestPage constructor builds the header, body and footer once. Before each page is drawn, its
 * doBeforeConstruction hook rewrites the page counter in the header. main measures the page count
 * with an offscreen Graphics2D and creates one panel per page; each panel calls constructPage when
 * it paints. The preview, PDF export and printing all share a single TestPage instance and a
 * single default PageFormat.
 */
package net.norvoto.lpdf;

import gnu.jpdf.PDFJob;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 *  <i>LPDF</i><br/>
 *  Test page demo and version information
 */
public class LPDF implements LConstants  {

  /**
   * Holds the same value as VERSION_STRING, but nothing derives one field from the other, so a
   * version change must edit both. This numeric form is what getVersion returns.
   */
  private static final BigDecimal VERSION = new BigDecimal("1.1");
  /**
   * The text form used in the test page heading and, through MessageFormat, in the window title.
   */
  private static final String VERSION_STRING = "1.1";

  /**
   * Dummy test page with graphical demo
   */
  private static class TestPage extends LPage {

    /**
     * Kept as a field because doBeforeConstruction must rewrite this exact object before each
     * page; the header line holds the same instance.
     */
    private LText pageCountText;

    public TestPage() {

      final Font headerFont = new Font("helvetica", Font.BOLD, 13);
      final Font font = new Font("helvetica", Font.PLAIN, 11);
      final Font boldFont = new Font("helvetica", Font.BOLD, 11);
      final Font smallFont = new Font("helvetica", Font.PLAIN, 9);
      final Font smallBoldFont = new Font("helvetica", Font.BOLD, 9);

      // Width 0 with AUTO_SIZE leaves the width to the layout, while the height is fixed at 40;
      // header2Size below does the same with 36.
      final LSizing header1Size = new LSizing(0, AUTO_SIZE, 40, FIX_SIZE);
      final LSizing header2Size = new LSizing(0, AUTO_SIZE, 36, FIX_SIZE);
      // Bottom-only empty border of 15, used to leave a gap under the header rule and under the
      // character sample.
      final Border spaceBorder  = BorderFactory.createEmptyBorder(0,0,15,0);

      // A single spacer box, 15 high, that is added several times to the body and once to the
      // footer, so a change to it affects every gap.
      final LBox space = (LBox)newBox().setSizing(new LSizing(0, AUTO_SIZE, 15, FIX_SIZE));

      // Starts empty; doBeforeConstruction fills it with "n / total" for each page.
      pageCountText = newText("", smallBoldFont, EAST);
      LLine headerLine = newLine(HORIZONTAL_CENTER);
      // The outer empty border puts 15 units of space outside the inner 2-unit bottom rule, so the
      // gap sits below the line.
      headerLine.setBorder(BorderFactory.createCompoundBorder(spaceBorder, 
        BorderFactory.createMatteBorder(0,0,2,0, Color.black)
      ));
      headerLine.add(newText("Page header", smallBoldFont, WEST));
      headerLine.add(pageCountText);
      addHeader(headerLine);
      add(newText("LPDF " + getVersionString() + " - Test Page", headerFont, CENTER, header1Size));

      add(newText("Latin 1 Characters (ISO/IEC 8859-1)", boldFont, WEST, header2Size));
      StringBuilder alphabet = new StringBuilder();
      // Appends each character from 32 to 124 and then from 160 to 255, each followed by a space,
      // giving 93 plus 96 glyphs in one wrapping text.
      for (char c = 32; c <= 124; c++) {
        alphabet.append(c).append(' ');
      }
      for (char c = 160; c <= 255; c++) {
        alphabet.append(c).append(' ');
      }
      add(newText(alphabet.toString(), smallFont, WEST, null, spaceBorder));

      // Digits
      LLine line2 = newLine(HORIZ_ALIGN_JUSTIFY);
      line2.setBorder(BorderFactory.createMatteBorder(2,0,2,0, Color.black));
      // i runs from 1 to 17 and the font size equals the number shown, so the labels grow from 1
      // pt to 17 pt across a justified line.
      for (int i = 1; i < 18; i++) {
        line2.add(newText(String.valueOf(i), new Font("helvetica", Font.BOLD, i), CENTER));
      }
      add(line2);

      add(space);

      // Some text with border
      line2 = newLine(HORIZ_ALIGN_JUSTIFY);
      LSizing boxSize = new LSizing(90, FIX_SIZE, 90, FIX_SIZE);

      // Each row holds a label, a border and an alignment. The border combines an LBrokenBorder
      // with a 3-unit matte border on the named side, for example (0,3,0,0) on the left, and the
      // text is aligned toward that same side.
      Object[][] directions = new Object[][]{
        {"left", BorderFactory.createCompoundBorder(
          new LBrokenBorder(1,0,1,1,2,3,Color.black),
          BorderFactory.createMatteBorder(0,3,0,0, Color.black)), WEST},
        {"top", BorderFactory.createCompoundBorder(
          new LBrokenBorder(0,1,1,1,2,3,Color.black),
          BorderFactory.createMatteBorder(3,0,0,0, Color.black)), NORTH},
        {"bottom", BorderFactory.createCompoundBorder(
          new LBrokenBorder(1,1,0,1,2,3,Color.black),
          BorderFactory.createMatteBorder(0,0,3,0, Color.black)), SOUTH},
        {"right", BorderFactory.createCompoundBorder(
          new LBrokenBorder(1,1,1,0,2,3,Color.black),
          BorderFactory.createMatteBorder(0,0,0,3, Color.black)), EAST}
      };

      // The casts depend on the column order of each row (String, Border, LDirection); reordering
      // a row would throw ClassCastException here.
      for (int i = 0; i < directions.length; i++) {
        LText text = newText("Box with text and line border on the " + directions[i][0], 
          smallBoldFont, (LDirection)directions[i][2]);
        // Adds an inner padding of 2 on each side so the text does not touch the decorated border.
        text.setBorder(BorderFactory.createCompoundBorder(
          (Border)directions[i][1], 
          BorderFactory.createEmptyBorder(2,2,2,2)));
        // All four texts share one 90 by 90 fixed sizing object.
        text.setSizing(boxSize);
        line2.add(text);
      }
      add(line2);

      add(space);

      // Thick lines
      line2 = newLine(HORIZONTAL_LEFT);
      // Border thickness i grows while the font size 16 - i shrinks. For i = 15, borders of 15 on
      // both sides of a 31-unit box leave only 1 unit of interior.
      for (int i = 1; i < 16; i++) {
        line2.add(newText(String.valueOf(i), new Font("helvetica", Font.BOLD, 16 - i), CENTER, new LSizing(31,FIX_SIZE,31,FIX_SIZE), BorderFactory.createLineBorder(Color.black, i)));
      }
      add(line2);

      add(space);

      // Thick broken Lines
      line2 = newLine(HORIZONTAL_LEFT);
      // Same 31 by 31 boxes in reverse order, 15 down to 1, with the same 16 - i font sizing, but
      // with broken borders.
      for (int i = 15; i > 0; i--) {
        line2.add(newText(String.valueOf(i), new Font("helvetica", Font.BOLD, 16 - i), CENTER, new LSizing(31,FIX_SIZE,31,FIX_SIZE), new LBrokenBorder(i, 2, 2, Color.black)));
      }
      add(line2);

      add(space);

      // Box widths
      line2 = newLine(HORIZONTAL_LEFT);
      // Widths are i * 10 percent of the line and fonts are 5 + (i - 1) * 5: for i = 4, a box 40%
      // wide with a 20 pt font, all 40 high.
      for (int i = 1; i < 5; i++) {
        line2.add(newText("WIDTH = " + (i * 10) + "%", new Font("helvetica", Font.BOLD, 5 + (i - 1) * 5),
          CENTER, new LSizing(i * 10, PERCENT_SIZE, 40, FIX_SIZE),
          BorderFactory.createLineBorder(Color.black)));
      }
      add(line2);

      add(space);

      // Box heights
      line2 = newLine(HORIZ_ALIGN_JUSTIFY);
      // The line is fixed at 50 high, which gives the percentage heights of its children a base.
      line2.setSizing(new LSizing(0, AUTO_SIZE, 50, FIX_SIZE));
      // Even i gives a box aligned NORTH and labelled TOP, odd i a box aligned SOUTH and labelled
      // BOTTOM. Each is i * 3 wide and i * 5 percent tall, with the label showing that percentage:
      // for i = 4, 12 wide and 20% of 50, so 10.
      for (int i = 1; i < 18; i++) {
        line2.add(newText(((i % 2 == 0 ? "TOP" : "BOTTOM") + "\n" + (i * 5) + "%"), new Font("helvetica", Font.BOLD, i % 2 == 0 ? i / 2 : i / 2),
          i % 2 == 0 ? NORTH : SOUTH, new LSizing(i * 3,FIX_SIZE,i*5,PERCENT_SIZE),
          BorderFactory.createLineBorder(Color.black)));
      }
      add(line2);

      // A table
      add(newText("Table with automatic page break", boldFont, WEST, header2Size));

      // Row 0 is the header row; the remaining rows are data rows of five strings each.
      String[][] exoPlanets = new String[][]{
        {"Star", "Constellation", "Distance", "Mass", "Radius"},
        {"Gliese 876", "Aquarius", "150.334", "0.356", "3348"},
        {"Gliese 581", "Libra", "200.311", "0.378", "3484"},
        {"61 Virginis", "Virgo", "280.954", "0.945", "5531"},
        {"55 Cancri", "Cancer", "401.026", "0.887", "5217"},
        {"Gliese 370", "Vela", "360.856", "0.895", "5385"},
        {"HD 69830", "Puppis", "410.856", "0.895", "5385"},
        {"HD 40307", "Pictor", "420.752", "0.716", "4977"},
        {"Upsilon Andromedae", "Andromeda", "441.010", "1.699", "6107"},
        {"47 Ursae Majoris", "Ursa Major", "461.029", "1.241", "5892"},
        {"Mu Arae", "Ara", "511.077", "1.246", "5704"},
        {"HD 113538", "Centaurus", "520.698", "0.650", "4685"},
        {"Gliese 777", "Cygnus", "521.037", "2.348", "5588"},
        {"HD 128311", "Bo\u00f6tes", "540.804", "0.728", "4965"},
        {"14 Herculis", "Hercules", "570.902", "0.895", "5311"},
        {"HD 82943", "Hydra", "901.175", "1.124", "5874"}
      };

      // The column count comes from the header row, 5 here, so every added row must supply that
      // many cells.
      LTable table = new LTable(exoPlanets[0].length, smallFont);
      table.setBorder(BorderFactory.createMatteBorder(2,2,1,1, Color.black));
      table.setHeaderBorder(BorderFactory.createMatteBorder(0,0,2,0, Color.black));
      // Columns 1 to 4 get PRIO_SIZE with value 0; column 0 keeps its default sizing.
      table.setSizing(1, 0, PRIO_SIZE);
      table.setSizing(2, 0, PRIO_SIZE);
      table.setSizing(3, 0, PRIO_SIZE);
      table.setSizing(4, 0, PRIO_SIZE);
      table.getSettings().setChopped(true);
      table.getSettings().setMargin(new Insets(2,4,2,4));
      table.getSettings().setBorder(BorderFactory.createMatteBorder(0,0,1,1, Color.black));
      table.getHeaderSettings().setFont(smallBoldFont);
      table.getHeaderSettings().setDirection(CENTER);
      table.getHeaderSettings().setBorder(BorderFactory.createMatteBorder(0,0,0,1, Color.black));
      table.getColumnSettings(0).setFont(smallBoldFont);
      // The three numeric columns are aligned NORTH_EAST so their digits line up on the right.
      table.getColumnSettings(2).setDirection(NORTH_EAST);
      table.getColumnSettings(3).setDirection(NORTH_EAST);
      table.getColumnSettings(4).setDirection(NORTH_EAST);
      // The header row is added before the data rows, and it gets the header settings configured
      // above.
      table.addHeaderRow(exoPlanets[0]);
      for (int i = 1; i < exoPlanets.length; i++) {
        table.addRow(exoPlanets[i]);
      }
      add(table);

      // A nice address box
      add(newText("Complex structure", boldFont, WEST, header2Size));
      // The two blocks are filled separately and then wrapped side by side in one line below.
      LBlock leftBlock = newBlock();
      LBlock rightBlock = newBlock();
      leftBlock.add(newText("John Keats Coorporation", boldFont, WEST));
      // Each row pairs a label box fixed at 60 wide, right-aligned and followed by a 5-unit empty
      // right border, with a NORTH_WEST value text. The chained add calls rely on add returning
      // the line.
      leftBlock.add(
        newLine(HORIZONTAL_LEFT)
        .add(newChoppedText("Address:", smallBoldFont, NORTH_EAST, new LSizing(60, FIX_SIZE, 0, AUTO_SIZE), BorderFactory.createEmptyBorder(0, 0, 0, 5)))
        .add(newText("30 Commercial Rd.\nPORTSMOUTH\nD9LF K6X\nUNITED KINGDOM", smallFont, NORTH_WEST))
      );
      leftBlock.add(
        newLine(HORIZONTAL_LEFT)
        .add(newChoppedText("Phone:", smallBoldFont, NORTH_EAST, new LSizing(60, FIX_SIZE, 0, AUTO_SIZE), BorderFactory.createEmptyBorder(0, 0, 0, 5)))
        .add(newText("+3600000000", smallFont, NORTH_WEST))
      );
      leftBlock.add(
        newLine(HORIZONTAL_LEFT)
        .add(newChoppedText("E-mail:", smallBoldFont, NORTH_EAST, new LSizing(60, FIX_SIZE, 0, AUTO_SIZE), BorderFactory.createEmptyBorder(0, 0, 0, 5)))
        .add(newText("test.email@corporation.example", smallFont, NORTH_WEST))
      );
      rightBlock.add(newText("Customer", boldFont, WEST));
      rightBlock.add(
        newLine(HORIZONTAL_LEFT)
        .add(newChoppedText("Charles Dickens", smallBoldFont, NORTH_WEST, AUTO_SIZING, BorderFactory.createEmptyBorder(0, 15, 0, 0)))
      );
      rightBlock.add(
        newLine(HORIZONTAL_LEFT)
        .add(newText("49 Featherstone Street\nLONDON\nED1Y 4SY\nUNITED KINGDOM", smallFont, NORTH_WEST, AUTO_SIZING, BorderFactory.createEmptyBorder(0, 15, 0, 0)))
      );
      // Each block is boxed twice: an inner box adds 5 units of padding, and an outer box sets the
      // percent width (50 or 40) and the frame. The right frame omits its left side, so the 2-unit
      // line between the boxes comes only from the left frame.
      add(
        newLine(HORIZONTAL_CENTER)
        .add(newBox(newBox(leftBlock, CENTER, AUTO_SIZING, BorderFactory.createEmptyBorder(5,5,5,5)), CENTER, new LSizing(50, PERCENT_SIZE, 100, PERCENT_SIZE), BorderFactory.createLineBorder(Color.black,2)))
        .add(newBox(newBox(rightBlock, CENTER, AUTO_SIZING, BorderFactory.createEmptyBorder(5,5,5,5)), CENTER, new LSizing(40, PERCENT_SIZE, 100, PERCENT_SIZE), BorderFactory.createMatteBorder(2,0,2,2, Color.black)))
      );
      
      // Some free drawings on canvas
      add(newText("Free drawing", boldFont, WEST, header2Size));
      // An anonymous LObject that draws straight onto the Graphics, reporting a fixed size of 500
      // by 180 through the calc methods.
      add(new LObject() {

        @Override
        public void draw(Graphics g, int w, int h) {

          // Frames the whole area with a 10-unit inset on the left and right, using the w and h
          // passed in by the layout.
          g.drawRect(10, 0, w - 20, h);

          g.drawRect(100, 10, 50, 50);
          g.drawLine(100, 10, 150, 60);
          g.drawLine(100, 60, 150, 10);
          g.drawLine(100, 35, 125, 10);


          g.drawRect(200, 10, 80, 40);
          g.drawLine(200, 10, 280, 50);
          g.drawLine(200, 50, 280, 10);

          g.drawRect(350, 10, 40, 80);
          g.drawLine(350, 10, 390, 90);
          g.drawLine(350, 90, 390, 10);

          g.drawRect(400, 10, 40, 80);
          g.drawLine(400, 10, 440, 90);
          g.drawLine(400, 90, 440, 10);

          // A grid of seven fonts by four styles. The style names sit 14 above the first row at x
          // = 100 + 50 * j, and the rows are 12 apart starting at y 100, so the last baseline is
          // 172, inside the reported height of 180.
          String[] fonts = {"SansSerif", "Monospaced", "TimesRoman", "Helvetica", "Courier", "Dialog", "DialogInput"};
          String[] modes = {"Plain", "Bold", "Italic", "Bold+Italic"};
          int[] imodes = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD + Font.ITALIC};

          int ty = 100;

          for (int i = 0; i < modes.length; i++) {
            g.drawString(modes[i], 100 + 50 * i, ty - 14);
          }

          // The metrics are taken before the loop below changes the font, so the font names are
          // measured and drawn in the incoming font.
          FontMetrics fm = g.getFontMetrics();
          for (int i = 0; i < fonts.length; i++) {
            // Right-aligns each name so that it ends at x 98, just left of the first sample column
            // at 100.
            g.drawString(fonts[i], 98 - fm.stringWidth(fonts[i]), ty + 12 * i);
          }

          for (int i = 0; i < fonts.length; i++) {
            for (int j = 0; j < modes.length; j++) {
              // Changes the font on g itself, so g still holds the last font set here
              // (DialogInput, bold and italic, 10 pt) after draw returns.
              g.setFont(new Font(fonts[i], imodes[j], 10));
              g.drawString(modes[j], 100 + 50 * j, ty);
            }
            ty += 12;
          }
        }

        @Override
        public int calcMaximumWidth(Graphics g) {
          // The width is constant and does not depend on g.
          return 500;
        }

        @Override
        protected int calcMaximumHeight(Graphics g, int width) {
          // The height is constant whatever width is offered.
          return 180;
        }

        @Override
        public LAbstract clone() {
          // Returns this same instance; the anonymous object has no fields of its own.
          return this;
        }
      });
      // Footer content goes to the footer list: the shared spacer, then a centered text with a
      // 2-unit rule above it.
      addFooter(space);
      addFooter(newText("Page footer", smallBoldFont, CENTER, AUTO_SIZING, BorderFactory.createMatteBorder(2,0,0,0, Color.black)));
    }

    @Override
    public void doBeforeConstruction(Graphics g, PageFormat pf, int pageIndex, int copyNumber) {
      // pageIndex is zero-based, so index 0 of a 3-page document shows "1 / 3". The total is
      // recomputed with the same g and pf every time a page is constructed.
      pageCountText.setString((pageIndex + 1) + " / " + getPageCount(g, pf));
    }
  }

  /**
   * Run demonstration
   */
  public static void main(String[] args) {

    // One default PageFormat is shared by the preview, the PDF export and printing, so all three
    // paginate alike.
    final PageFormat pageFormat = new PageFormat();

    // Built once and reused by every preview panel and both buttons.
    final TestPage testPage = new TestPage();

    // The button texts come from the LPDF resource bundle; a missing key makes getString throw
    // MissingResourceException.
    JButton save = new JButton(ResourceBundle.getBundle("net/norvoto/lpdf/LPDF").getString("TEST_PAGE_SAVE_AS_PDF_BUTTON_TEXT"));
    save.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        try {
          JFileChooser fc = new JFileChooser();
          fc.setApproveButtonToolTipText(ResourceBundle.getBundle("net/norvoto/lpdf/LPDF").getString("TEST_PAGE_SAVE_AS_PDF_APPROVE_BUTTON_TEXT"));
          fc.setDialogTitle(ResourceBundle.getBundle("net/norvoto/lpdf/LPDF").getString("TEST_PAGE_SAVE_AS_PDF_APPROVE_BUTTON_TEXT"));
          fc.setSelectedFile(new File("TestPage.pdf"));
          // Nothing is written unless the user approves the save dialog.
          if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            FileOutputStream fo = new FileOutputStream(fc.getSelectedFile());
            PDFJob job = new PDFJob(fo);
            Graphics pdfGraphics = job.getGraphics();
            // Pagination is measured with the PDF Graphics, so the page breaks follow the PDF font
            // metrics rather than the screen's.
            int pageCount = testPage.getPageCount(pdfGraphics, pageFormat);
            for (int i = 0; i < pageCount; i++) {
              // Page 0 reuses the Graphics obtained for measuring; each later page needs a new one
              // because the previous Graphics was disposed.
              if (i > 0) {
                pdfGraphics = job.getGraphics();
              }
              testPage.constructPage(pdfGraphics, pageFormat, i, 0);
              // Disposing the graphics after each page ends that PDF page; the next page is drawn
              // on a fresh Graphics from getGraphics.
              pdfGraphics.dispose();
            }
            // The job is ended before the stream is closed; any error while closing is ignored.
            job.end();
            try {
              fo.close();
            }
            catch (Exception ex) {
              // ignore
            }
          }
        }
        catch (FileNotFoundException ex) {
          // Only a failure to open the output file is reported here, in a dialog titled with the
          // save button text.
          JOptionPane.showMessageDialog(null, ex.getMessage(), ResourceBundle.getBundle("net/norvoto/lpdf/LPDF").getString("TEST_PAGE_SAVE_AS_PDF_BUTTON_TEXT"), JOptionPane.ERROR_MESSAGE);
        }

      }
    });

    JButton print = new JButton(ResourceBundle.getBundle("net/norvoto/lpdf/LPDF").getString("TEST_PAGE_PRINT_BUTTON_TEXT"));
    print.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        // testPage is the Printable, and LPage.print returns NO_SUCH_PAGE past the last page,
        // which ends the print job.
        printJob.setPrintable(testPage, pageFormat);
        // printDialog returns false when the user cancels, in which case nothing is printed.
        if (printJob.printDialog()) {
          try {
            printJob.print();
          }
          catch (PrinterException pe) {
            JOptionPane.showMessageDialog(null, pe.getMessage(), ResourceBundle.getBundle("net/norvoto/lpdf/LPDF").getString("TEST_PAGE_PRINT_BUTTON_TEXT"), JOptionPane.ERROR_MESSAGE);
          }
        }
      }
    });


    JPanel menu = new JPanel();
    menu.setLayout(new FlowLayout(FlowLayout.LEFT));
    menu.add(save);
    menu.add(print);

    // A 1 by 1 image exists only to supply a Graphics2D for measuring. It gets the same rendering
    // hints that the panels set in paintComponent, so the page count matches what they draw.
    BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2 = (Graphics2D) bi.getGraphics();
    PDFGraphicsRenderingHints.set(g2);
    int pageCount = testPage.getPageCount(g2, pageFormat);

    JPanel container = new JPanel();
    container.setOpaque(false);
    container.setLayout(new FlowLayout(FlowLayout.CENTER));

    // Render preview
    for (int i = 0; i < pageCount; i++) {
      // A final copy of the loop index, so each anonymous panel draws its own page.
      final int index = i;
      JPanel page = new JPanel() {

        @Override
        public void paintComponent(Graphics g) {
          Graphics2D g2 = (Graphics2D) g;
          PDFGraphicsRenderingHints.set(g2);
          super.paintComponent(g2);
          // Outlines the imageable area in a dashed light-gray line (2 on, 2 off), then resets to
          // a solid black stroke so the page content is not drawn dashed.
          Stroke stroke = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{2, 2}, 0);
          g2.setStroke(stroke);
          g2.setColor(Color.lightGray);
          g2.drawRect((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY(), (int) pageFormat.getImageableWidth(), (int) pageFormat.getImageableHeight());
          g2.setStroke(new BasicStroke()); // solid line
          g2.setColor(Color.black);
          // The page draws at the imageable offsets of pf, so one page-format unit maps to one
          // panel pixel.
          testPage.constructPage(g2, pageFormat, index, 0);
        }
      };
      page.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
      page.setBackground(Color.white);
      // Minimum, preferred and maximum sizes are all pinned to the full page size truncated to
      // int, so FlowLayout neither stretches nor shrinks the page.
      page.setMinimumSize(new Dimension((int) pageFormat.getWidth(), (int) pageFormat.getHeight()));
      page.setPreferredSize(page.getMinimumSize());
      page.setMaximumSize(page.getMinimumSize());
      container.add(page);
    }

    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().setBackground(Color.gray);
    scrollPane.getViewport().add(container);

    JFrame frame = new JFrame();
    // The bundle pattern is formatted with VERSION_STRING as its argument.
    frame.setTitle(MessageFormat.format(ResourceBundle.getBundle("net/norvoto/lpdf/LPDF").getString("TEST_PAGE_TITLE"), VERSION_STRING));
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(menu, BorderLayout.NORTH);
    frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // pack must run before centering, because centerizeOnScreen reads the current size.
    frame.pack();
    centerizeOnScreen(frame);
    frame.setVisible(true);
  }

  /**
   * Centers a component on its screen.
   */
  public static void centerizeOnScreen(Component component) {
    Rectangle effectiveBounds = getEffectiveScreenBounds(component);
    Dimension size = component.getSize();
    Rectangle r = new Rectangle(size);
    // Centers within the usable area. Math.max keeps a window wider than the area at its left
    // edge: a 1920-wide area and an 800-wide window give x = area.x + 560.
    r.x = effectiveBounds.x + Math.max(0, (effectiveBounds.width - size.width) / 2);
    r.y = effectiveBounds.y + Math.max(0, (effectiveBounds.height - size.height) / 2);
    component.setLocation(r.x, r.y);
  }

  /*
  Returns the bounds of the effective screen taking 
  insets, taskbars, etc. into consideration.
  */
  public static Rectangle getEffectiveScreenBounds(Component component) {
    // Uses the default configuration of the device the component is on, so a window on a second
    // monitor is centered on that monitor.
    GraphicsConfiguration configuration =
      component.getGraphicsConfiguration().
      getDevice().getDefaultConfiguration();

    Rectangle bounds = configuration.getBounds();
    Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(configuration);

    // Removes taskbar and other insets: a 1920 by 1080 screen with a 40-unit bottom inset gives a
    // height of 1040, with y unchanged.
    bounds.width -= (screenInsets.left + screenInsets.right);
    bounds.height -= (screenInsets.top + screenInsets.bottom);
    bounds.x += screenInsets.left;
    bounds.y += screenInsets.top;

    return bounds;
  }

  public static BigDecimal getVersion() {
    return VERSION;
  }

  public static String getVersionString() {
    return VERSION_STRING;
  }
}
