package net.norvoto.lpdf;

/**
 *  <i>LDirection</i><br/>
 *  Alignment information: horizontal 3 center, 4 left, 5 right; vertical 0 center, 1 top,
 *  2 bottom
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
