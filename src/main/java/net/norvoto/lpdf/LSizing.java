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

  public LSizing(int x, int hSizing, int y, int vSizing) {
    this.horizontalSizing = hSizing;
    this.verticalSizing = vSizing;
    this.width = x;
    this.height = y;
    // unknown sizing modes fall back to 10
    if (hSizing != 12 && hSizing != 10 && hSizing != 13 && hSizing != 11) {
      this.horizontalSizing = 10;
    }
    if (vSizing != 12 && vSizing != 10 && vSizing != 13 && vSizing != 11) {
      this.verticalSizing = 10;
    }
  }

  /**
   * Height stays 0 and vertical mode 10 when only the horizontal part is given.
   */
  public LSizing(int x, int hSizing) {
    this.horizontalSizing = hSizing;
    this.verticalSizing = 10;
    this.width = x;
    if (hSizing != 12 && hSizing != 10 && hSizing != 13 && hSizing != 11) {
      this.horizontalSizing = 10;
    }
  }

  public LSizing() {
    this.horizontalSizing = 10;
    this.verticalSizing = 10;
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
