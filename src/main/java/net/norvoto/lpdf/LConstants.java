/*
 * Extends the PDF constants with the nine compass LDirection values, a justify alignment code and
 * the sizing mode codes read by LLine. In LLine, FIX_SIZE takes a fixed width, PERCENT_SIZE a
 * share of the available width, and PRIO_SIZE the preferred width, which is placed before fixed
 * and percent objects. AUTO_SIZE and EQUAL_SIZE divide what is left.
 */
package net.norvoto.lpdf;

import gnu.jpdf.PDFConstants;

public interface LConstants extends PDFConstants {
  public static final boolean DEBUG_LPDF=false; 

  /**
   * Each direction pairs one horizontal and one vertical alignment constant from PDFConstants.
   */
  public static final LDirection CENTER=new LDirection(HORIZONTAL_CENTER,VERTICAL_CENTER);

  public static final LDirection NORTH=new LDirection(HORIZONTAL_CENTER,VERTICAL_TOP);

  public static final LDirection NORTH_EAST=new LDirection(HORIZONTAL_RIGHT,VERTICAL_TOP);

  public static final LDirection EAST=new LDirection(HORIZONTAL_RIGHT,VERTICAL_CENTER);

  public static final LDirection SOUTH_EAST=new LDirection(HORIZONTAL_RIGHT,VERTICAL_BOTTOM);

  public static final LDirection SOUTH=new LDirection(HORIZONTAL_CENTER,VERTICAL_BOTTOM);

  public static final LDirection SOUTH_WEST=new LDirection(HORIZONTAL_LEFT,VERTICAL_BOTTOM);  

  public static final LDirection WEST=new LDirection(HORIZONTAL_LEFT,VERTICAL_CENTER);

  public static final LDirection NORTH_WEST=new LDirection(HORIZONTAL_LEFT,VERTICAL_TOP);

  /**
   * LLine sets its objects at the left and spreads the leftover width into equal gaps around them.
   */
  public static final int HORIZ_ALIGN_JUSTIFY=7;

  public static final int AUTO_SIZE=10;

  public static final int FIX_SIZE=11;

  public static final int PERCENT_SIZE=12;

  public static final int EQUAL_SIZE=13;

  public static final int PRIO_SIZE=14;

  /**
   * One shared instance, used by the LImage.createBox variants that take no sizing.
   */
  public static final LSizing AUTO_SIZING=new LSizing();
}
