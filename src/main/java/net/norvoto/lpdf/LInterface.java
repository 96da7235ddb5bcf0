/*
 * Layout objects that containers combine and nest. A container asks for the preferred width, then
 * the preferred height for a chosen width, and then calls paintObject with the position and size
 * it assigned. Setters return the object, so calls can be chained.
 */
package net.norvoto.lpdf;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * The members every layout object must implement.
 * Layout objects can be combined and nested.
 */
public interface LInterface
{
    /**
     * The height depends on the width, because content such as a scaled image grows with it.
     */
    int getPreferredHeight(Graphics g,int width);

    int getPreferredWidth(Graphics g);

    void paintObject(Graphics g,int px,int py,int w,int h);

    Insets getInsets();

    Border getBorder();

    LInterface setBorder(Border border);

    LInterface addBorderInside(Border border);

    LInterface addBorderOutside(Border border);

    LDirection getDirection();

    LInterface setDirection(LDirection dir);

    LSizing getSizing();

    LInterface setSizing(LSizing sizing);

    Insets getMargin();

    LInterface setMargin(Insets margin);

}
