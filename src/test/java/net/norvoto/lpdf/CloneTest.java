/*
 * Checks that cloning a text, a block and a page keeps their contents, builds new child objects,
 * and leaves the copied page with the same page count as the original.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.awt.Font;
import java.awt.print.PageFormat;

import org.junit.jupiter.api.Test;

class CloneTest implements LConstants {

  private final Font font = new Font("Dialog", Font.PLAIN, 10);

  /**
   * The expected strings show each list printing its texts as [TEXT[...]] entries.
   */
  private static String texts(LBlock block) {
    return block.getHeader() + " " + block.getBody() + " " + block.getFooter();
  }

  @Test
  void textCloneKeepsItsContents() {
    LText text = LAbstract.newText("text", font, EAST);
    LText copy = text.clone();

    assertEquals("text", copy.getString());
    assertEquals(font, copy.getFont());
    // EAST carries horizontal code 5 and vertical code 0, and the copy must keep both.
    assertEquals(5, copy.getDirection().getHorizontalAlignment());
    assertEquals(0, copy.getDirection().getVerticalAlignment());
  }

  @Test
  void blockAndPageClonesKeepTheirContents() throws Exception {
    LBlock block = LAbstract.newBlock();
    LPage page = new LPage();
    // A page is filled through the same block calls, with one header, one body and one footer text
    // each.
    for (LBlock b : new LBlock[]{block, page}) {
      b.addHeader(LAbstract.newText("header", font, WEST));
      b.add(LAbstract.newText("body", font, WEST));
      b.addFooter(LAbstract.newText("footer", font, WEST));
    }
    LBlock blockCopy = block.clone();
    LPage pageCopy = page.clone();

    assertEquals("[TEXT[header]] [TEXT[body]] [TEXT[footer]]", texts(blockCopy));
    assertEquals("[TEXT[header]] [TEXT[body]] [TEXT[footer]]", texts(pageCopy));
    // The copy's body holds a different object, not the original's.
    assertNotSame(block.getBody().get(0), blockCopy.getBody().get(0));
    PageFormat format = new PageFormat();
    assertEquals(page.getPageCount(Probe.page(), format), pageCopy.getPageCount(Probe.page(), format));
  }
}
