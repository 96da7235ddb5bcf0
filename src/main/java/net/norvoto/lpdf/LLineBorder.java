/*
 * Draws a solid line along each side whose inset is above zero. The stroke width equals that
 * side's inset, and the line is centred in the inset band, so the line fills the band. Painting
 * needs a Graphics2D, because the stroke is changed. A null colour paints nothing.
 */
package net.norvoto.lpdf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.border.EmptyBorder;

public class LLineBorder extends EmptyBorder {
  protected Color color;

  public LLineBorder(int top,int left,int bottom,int right,Color lineColor) {
    super(top,left,bottom,right);
    this.color=lineColor;
  }

  public LLineBorder(int width,Color lineColor) {
    super(width,width,width,width);
    this.color=lineColor;
  }

  public LLineBorder(Insets borderInsets,Color lineColor) {
    super(borderInsets);
    this.color=lineColor;
  }

  public LLineBorder(int top,int left,int bottom,int right) {
    super(top,left,bottom,right);
    this.color=Color.black;
  }

  public LLineBorder(Insets borderInsets) {
    super(borderInsets);
    this.color=Color.black;
  }

  /**
   * A one-pixel black line on all four sides.
   */
  public LLineBorder() {
    this(1,1,1,1);
  }

  public LLineBorder(int i) {
    this(i,i,i,i);
  }

  public void paintBorder(Component c,Graphics g,int x,int y, int width,int height) {
    Insets insets=getBorderInsets(c);
    Color oldColor=g.getColor();
    g.translate(x,y);

    if (color!=null) {
      g.setColor(color);

      // The Graphics must be a Graphics2D, or the cast throws.
      Graphics2D g2d=(Graphics2D)g;
      Stroke stroke=g2d.getStroke();
      if (insets.top>0) {
        g2d.setStroke(new BasicStroke(insets.top));
        // The line is centred half an inset in from the edge. Example: with a top inset of 4, the
        // stroke is 4 wide at y=2, so it covers y 0 to 4. On the far sides, (n+1)/2 rounds the
        // offset up for odd insets.
        g.drawLine(insets.left/2,insets.top/2,width-(insets.right+1)/2,insets.top/2);
      }

      if (insets.left>0) {
        g2d.setStroke(new BasicStroke(insets.left));
        g.drawLine(insets.left/2,insets.top/2,insets.left/2,height-(insets.bottom+1)/2);
      }

      if (insets.bottom>0) {
        g2d.setStroke(new BasicStroke(insets.bottom));
        g.drawLine(insets.left/2,height-(insets.bottom+1)/2,width-(insets.right+1)/2,height-(insets.bottom+1)/2);
      }

      if (insets.right>0) {
        g2d.setStroke(new BasicStroke(insets.right));
        g.drawLine(width-(insets.right+1)/2,insets.top/2,width-(insets.right+1)/2,height-(insets.bottom+1)/2);
      }

      // Restores the caller's stroke before returning.
      g2d.setStroke(stroke);
    }
    // The translation and colour are restored after drawing, outside any try/finally.
    g.translate(-x,-y);
    g.setColor(oldColor);
  }

  /**
   * Return the line color of the border.
   *
   * @return   the line color of the border
   */
  public Color getlineColor() {
    return color;
  }

  /**
   * Reports whether this border is completely opaque.
   * @return  true if the border is completely opaque.
   */
  public boolean isBorderOpaque() {
    // Counted as opaque only when a colour is set, because a null colour draws nothing.
    return color!=null;
  }

}
