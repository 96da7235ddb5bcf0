/*
 * Holds one horizontal and one vertical alignment code, set once by the constructor and only read
 * afterwards through the getters; clone builds a new instance from the two ints, so original and
 * copy are independent.
 */
package net.norvoto.lpdf;

/**
 *  <i>LDirection</i><br/>
 *  Alignment information: horizontal HORIZONTAL_CENTER, HORIZONTAL_LEFT or HORIZONTAL_RIGHT;
 *  vertical VERTICAL_CENTER, VERTICAL_TOP or VERTICAL_BOTTOM
 */
public class LDirection implements Cloneable {

  private int horizontalAlignment;
  private int verticalAlignment;

  public LDirection(int horizontal, int vertical) {
    this.horizontalAlignment = horizontal;
    this.verticalAlignment = vertical;
  }

  @Override
  public LDirection clone() {
    return new LDirection(horizontalAlignment, verticalAlignment);
  }

  public int getHorizontalAlignment() {
    return horizontalAlignment;
  }

  public int getVerticalAlignment() {
    return verticalAlignment;
  }
}
