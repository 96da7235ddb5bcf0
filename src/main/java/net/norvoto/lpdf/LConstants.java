package net.norvoto.lpdf;

import gnu.jpdf.PDFConstants;

public interface LConstants extends PDFConstants {
  public static final boolean DEBUG_LPDF=false; 

  // horizontal alignment: 3 center, 4 left, 5 right; vertical alignment: 0 center, 1 top, 2 bottom
  public static final LDirection CENTER=new LDirection(3,0);

  public static final LDirection NORTH=new LDirection(3,1);

  public static final LDirection NORTH_EAST=new LDirection(5,1);

  public static final LDirection EAST=new LDirection(5,0);

  public static final LDirection SOUTH_EAST=new LDirection(5,2);

  public static final LDirection SOUTH=new LDirection(3,2);

  public static final LDirection SOUTH_WEST=new LDirection(4,2);  

  public static final LDirection WEST=new LDirection(4,0);

  public static final LDirection NORTH_WEST=new LDirection(4,1);

  /**
   * Spreads leftover width between the objects of an LLine instead of aligning them as a group.
   */
  public static final int HORIZ_ALIGN_JUSTIFY=7;

  public static final int AUTO_SIZE=10;

  public static final int FIX_SIZE=11;

  public static final int PERCENT_SIZE=12;

  public static final int EQUAL_SIZE=13;

  public static final int PRIO_SIZE=14;

  /**
   * One shared instance; every object using AUTO_SIZING refers to the same LSizing.
   */
  public static final LSizing AUTO_SIZING=new LSizing();
}
