/*
 * Fills an LTextBlock with 1500 numbered words and renders it to PDF through LPDFTest.pageTexts.
 * It checks that the text spans more than one page and that the words read back in order, with
 * none lost or repeated where pages break.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LTextBlockTest implements LConstants {

  @Test
  void longTextSplitsLineByLineAcrossPages() throws Exception {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 1500; i++) {
      text.append("word").append(i).append(' ');
    }
    LPage page = new LPage();
    page.add(new LTextBlock(text.toString().trim(), new Font("helvetica", Font.PLAIN, 12), WEST));

    List<String> pages = LPDFTest.pageTexts(page);
    List<String> words = new ArrayList<String>();
    for (String pageText : pages) {
      // Splitting each page on any whitespace undoes the line wrapping, so the words compare one
      // to one.
      words.addAll(Arrays.asList(pageText.trim().split("\\s+")));
    }
    assertTrue(pages.size() > 1);
    assertEquals(Arrays.asList(text.toString().trim().split(" ")), words);
  }
}
