/*
 * Checks how LPage lays probes out on pages from the default PageFormat, whose Letter paper leaves
 * y from 72 to 720. It covers headers and footers repeating, page breaks, nested blocks splitting
 * between rows, and the hook run before each page of a nested page.
 */
package net.norvoto.lpdf;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LPageTest implements LConstants {

  private final PageFormat pageFormat = new PageFormat();

  /** Per page, the y where each probe was drawn, or null; the page past the count stays blank. */
  private List<List<Integer>> drawPages(LPage page, Probe... probes) {
    int pageCount = page.getPageCount(Probe.page(), pageFormat);
    List<List<Integer>> pages = new ArrayList<List<Integer>>();
    // The loop runs one page past the count; that page must draw nothing and is then removed.
    for (int i = 0; i <= pageCount; i++) {
      for (Probe probe : probes) {
        // The draws are cleared per page, so draws.get(0) is this page's draw.
        probe.draws.clear();
      }
      page.constructPage(Probe.page(), pageFormat, i, 0);
      List<Integer> ys = new ArrayList<Integer>();
      for (Probe probe : probes) {
        ys.add(probe.draws.isEmpty() ? null : probe.draws.get(0)[1]);
      }
      pages.add(ys);
    }
    assertEquals(asList(new Integer[probes.length]), pages.remove(pageCount));
    return pages;
  }

  @Test
  void headerAndFooterStandOnEveryPage() {
    Probe header = new Probe(100, 20);
    Probe footer = new Probe(100, 20);
    Probe first = new Probe(100, 300);
    Probe second = new Probe(100, 300);
    Probe third = new Probe(100, 300);
    LPage page = new LPage();
    page.addHeader(header);
    page.addFooter(footer);
    page.add(first).add(second).add(third);

    // Header at 72 and footer at 700, ending at 720, leave 92 to 700 for the body: first runs 92
    // to 392, second 392 to 692, and third would end past 700, so it opens page two at 92.
    assertEquals(List.of(asList(72, 700, 92, 392, null), asList(72, 700, null, null, 92)),
        drawPages(page, header, footer, first, second, third));
  }

  @Test
  void pageBreakStartsAPageOnlyAfterSomething() {
    Probe first = new Probe(100, 50);
    Probe second = new Probe(100, 50);
    LPage page = new LPage();
    page.add(LAbstract.newPageBreak()).add(first).add(LAbstract.newPageBreak())
        .add(LAbstract.newPageBreak()).add(second);

    // The leading break is ignored as nothing precedes it, and two breaks in a row start only one
    // new page.
    assertEquals(List.of(asList(72, null), asList(null, 72)), drawPages(page, first, second));
  }

  @Test
  void nestedBlockCarriesOverToTheNextPage() {
    Probe filler = new Probe(100, 500);
    Probe[] rows = {new Probe(100, 100), new Probe(100, 100), new Probe(100, 100)};
    LBlock nested = LAbstract.newBlock();
    nested.add(rows[0]).add(rows[1]).add(rows[2]);
    LPage page = new LPage();
    page.add(filler).add(nested);

    // Row 0 fits from 572 to 672; row 1 would end at 772, past 720, so it and row 2 move to the
    // next page.
    assertEquals(List.of(asList(72, 572, null, null), asList(null, null, 72, 172)),
        drawPages(page, filler, rows[0], rows[1], rows[2]));
  }

  @Test
  void doBeforeConstructionRunsBeforeEachPageOfNestedPages() {
    Probe probe = new Probe(100, 600);
    List<Integer> drawsBefore = new ArrayList<Integer>();
    LPage nested = new LPage() {
      @Override
      public void doBeforeConstruction(Graphics g, PageFormat pf, int pageIndex, int copyNumber) {
        drawsBefore.add(probe.draws.size());
      }
    };
    nested.add(probe).add(new Probe(100, 600));
    LPage page = new LPage();
    page.add(nested);
    Graphics g = Probe.page();

    assertEquals(2, page.getPageCount(g, pageFormat));
    page.constructPage(g, pageFormat, 0, 0);
    page.constructPage(g, pageFormat, 1, 0);
    // The hook saw 0 draws before page 0 and 1 before page 1, and the probe was drawn once in all.
    assertEquals(List.of(0, 1), drawsBefore);
    assertEquals(1, probe.draws.size());
  }
}
