/*
 * Checks LTable layout: how column sizings share the width, how a short row's last cell spans the
 * missing columns, and how font and direction settings cascade from table to area, column and
 * cell. It also checks that a long table breaks across PDF pages, repeating its header row.
 */
package net.norvoto.lpdf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.Graphics2D;
import java.util.List;

import org.junit.jupiter.api.Test;

class LTableTest implements LConstants {

  private static LText cell(LTable table, int row, int col) {
    // Body rows are lines whose objects are the cells, one text each.
    return (LText) ((LLine) table.getBody().get(row)).getObject(col);
  }

  private static int[] widths(LTable table, int row) {
    LLine line = (LLine) table.getBody().get(row);
    int[] widths = new int[line.getObjectCount()];
    for (int i = 0; i < widths.length; i++) {
      widths[i] = line.getObject(i).getSizing().getWidth();
    }
    return widths;
  }

  @Test
  void columnWidthsByFixedPercentContentAndEqualSizingFillTheWidth() {
    Graphics2D g = Probe.page();
    LTable table = LAbstract.newTable(4);
    table.setSizing(0, 100, FIX_SIZE);
    table.setSizing(1, 25, PERCENT_SIZE);
    table.setSizing(2, 0, PRIO_SIZE);
    table.setSizing(3, 0, EQUAL_SIZE);
    table.addRow(new String[]{"a", "b", "content", "d"});
    // Asking the height at 400 wide lays the row out and sets the widths read below.
    table.getPreferredHeight(g, 400);

    int content = cell(table, 0, 2).getMaximumWidth(g);
    // Fixed gives 100, 25 percent of 400 gives 100, the priority column takes its text's full
    // width, and the equal column gets the remaining 200 minus that.
    assertArrayEquals(new int[]{100, 100, content, 200 - content}, widths(table, 0));
  }

  @Test
  void lastCellOfAShortRowSpansTheMissingColumns() {
    LTable table = LAbstract.newTable(3);
    for (int i = 0; i < 3; i++) {
      table.setSizing(i, 0, EQUAL_SIZE);
    }
    table.addRow(new String[]{"a", "b", "c"});
    table.addRow(new String[]{"a", "b"});
    table.getPreferredHeight(Probe.page(), 300);

    assertArrayEquals(new int[]{100, 100, 100}, widths(table, 0));
    // With equal thirds of 300, the two-cell row's last cell takes its own 100 plus the missing
    // column's 100.
    assertArrayEquals(new int[]{100, 200}, widths(table, 1));
  }

  @Test
  void settingsApplyFromTableToAreaToColumnToCell() {
    Font[] fonts = new Font[4];
    for (int i = 0; i < fonts.length; i++) {
      fonts[i] = new Font("Dialog", Font.PLAIN, 10 + i);
    }
    LTable table = LAbstract.newTable(2);
    table.getSettings().setFont(fonts[0]);
    table.getSettings().setDirection(EAST);
    table.getBodySettings().setFont(fonts[1]);
    table.getColumnSettings(1).setFont(fonts[2]);
    table.getCellSettings(1, 1).setFont(fonts[3]);
    table.addHeaderRow(new String[]{"h0", "h1"});
    table.addRow(new String[]{"a0", "a1"});
    table.addRow(new String[]{"b0", "b1"});

    LText header = (LText) ((LLine) table.getHeader().get(0)).getObject(1);
    // The header cell gets the table font, not the body font.
    assertSame(fonts[0], header.getFont());
    // Body cells take the body font; column 1 overrides it, cell 1,1 overrides the column, and
    // EAST set on the table reaches that cell.
    assertSame(fonts[1], cell(table, 0, 0).getFont());
    assertSame(fonts[2], cell(table, 0, 1).getFont());
    assertSame(fonts[3], cell(table, 1, 1).getFont());
    assertSame(EAST, cell(table, 1, 1).getDirection());
  }

  @Test
  void longTableBreaksAcrossPagesWithItsHeaderRowOnEach() throws Exception {
    LTable table = LAbstract.newTable(2);
    table.addHeaderRow(new String[]{"Name", "Value"});
    for (int i = 0; i < 120; i++) {
      table.addRow(new String[]{"row" + i, String.valueOf(i)});
    }
    LPage page = new LPage();
    page.add(table);

    List<String> pages = LPDFTest.pageTexts(page);
    assertTrue(pages.size() > 1);
    StringBuilder rows = new StringBuilder();
    for (String text : pages) {
      // Every page must begin with the header row.
      assertTrue(text.startsWith("Name Value"), text);
      rows.append(text.substring("Name Value".length()));
    }
    StringBuilder expected = new StringBuilder();
    for (int i = 0; i < 120; i++) {
      expected.append(" row").append(i).append(' ').append(i);
    }
    // With whitespace collapsed, the remaining texts must read every row once, in order, with none
    // lost or repeated at a break.
    assertEquals(expected.toString(), rows.toString().replaceAll("\\s+", " ").stripTrailing());
  }
}
