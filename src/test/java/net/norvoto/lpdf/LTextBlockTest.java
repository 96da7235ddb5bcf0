package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gnu.jpdf.PDFJob;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

class LTextBlockTest implements LConstants {

  /** Draws every page on the PDF stand-in and returns the text of each page. */
  static List<String> pageTexts(LPage page) throws Exception {
    PageFormat pageFormat = new PageFormat();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PDFJob job = new PDFJob(out);
    Graphics g = job.getGraphics();
    int pageCount = page.getPageCount(g, pageFormat);
    for (int i = 0; i < pageCount; i++) {
      page.constructPage(g, pageFormat, i, 0);
      g.dispose();
    }
    job.end();
    List<String> texts = new ArrayList<String>();
    try (PDDocument pdf = Loader.loadPDF(out.toByteArray())) {
      PDFTextStripper stripper = new PDFTextStripper();
      stripper.setSortByPosition(true);
      for (int i = 1; i <= pdf.getNumberOfPages(); i++) {
        stripper.setStartPage(i);
        stripper.setEndPage(i);
        texts.add(stripper.getText(pdf));
      }
    }
    return texts;
  }

  @Test
  void longTextSplitsLineByLineAcrossPages() throws Exception {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 1500; i++) {
      text.append("word").append(i).append(' ');
    }
    LPage page = new LPage();
    page.add(new LTextBlock(text.toString().trim(), new Font("helvetica", Font.PLAIN, 12), WEST));

    List<String> pages = pageTexts(page);
    List<String> words = new ArrayList<String>();
    for (String pageText : pages) {
      words.addAll(Arrays.asList(pageText.trim().split("\\s+")));
    }
    assertTrue(pages.size() > 1);
    assertEquals(Arrays.asList(text.toString().trim().split(" ")), words);
  }
}
