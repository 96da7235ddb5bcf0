/*
 * A base for custom content. paintObject moves the origin to the box position and calls draw with
 * the box size, so subclasses draw from 0,0.
 */
package net.norvoto.lpdf;

import java.awt.Graphics;

public abstract class LObject extends LAbstract {
  public void paintObject(Graphics g,int px,int py,int w,int h) {
    g.translate(px,py);
    draw(g,w,h);
    g.translate(-px,-py);
  }
  public abstract void draw(Graphics g,int w,int h);
}
