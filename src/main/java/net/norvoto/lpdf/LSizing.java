/*
 * Holds a width and a height, each with its own sizing mode. The constructors replace any mode
 * other than PERCENT_SIZE, AUTO_SIZE, EQUAL_SIZE or FIX_SIZE with AUTO_SIZE, and the getters
 * return the stored values unchanged.
 */
package net.norvoto.lpdf;

/**
 *  <i>LSizing</i><br/>
 *  Sizing information
 */
public class LSizing implements LConstants, Cloneable {

  private int width;
  private int height;
  private int horizontalSizing;
  private int verticalSizing;

  /**
   * An unrecognized hSizing or vSizing becomes AUTO_SIZE, but the width and height still keep the
   * given x and y.
   */
  public LSizing(int x, int hSizing, int y, int vSizing) {
    this.horizontalSizing = hSizing;
    this.verticalSizing = vSizing;
    this.width = x;
    this.height = y;
    // unknown sizing modes fall back to AUTO_SIZE
    if (hSizing != PERCENT_SIZE && hSizing != AUTO_SIZE && hSizing != EQUAL_SIZE && hSizing != FIX_SIZE) {
      this.horizontalSizing = AUTO_SIZE;
    }
    if (vSizing != PERCENT_SIZE && vSizing != AUTO_SIZE && vSizing != EQUAL_SIZE && vSizing != FIX_SIZE) {
      this.verticalSizing = AUTO_SIZE;
    }
  }

  /**
   * Height stays 0 and vertical mode AUTO_SIZE when only the horizontal part is given.
   */
  public LSizing(int x, int hSizing) {
    this.horizontalSizing = hSizing;
    this.verticalSizing = AUTO_SIZE;
    this.width = x;
    if (hSizing != PERCENT_SIZE && hSizing != AUTO_SIZE && hSizing != EQUAL_SIZE && hSizing != FIX_SIZE) {
      this.horizontalSizing = AUTO_SIZE;
    }
  }

  /**
   * Both modes are AUTO_SIZE, and the width and height stay at the int default of 0.
   */
  public LSizing() {
    this.horizontalSizing = AUTO_SIZE;
    this.verticalSizing = AUTO_SIZE;
  }

  public int getHorizontalSizing() {
    return horizontalSizing;
  }

  public int getVerticalSizing() {
    return verticalSizing;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }
}
