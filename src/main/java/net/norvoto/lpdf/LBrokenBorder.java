/*
 * Paints a dashed border inside the insets inherited from EmptyBorder, using `length`-pixel dashes
 * separated by `space`-pixel gaps. paintBorder walks the outline clockwise: the top edge left to
 * right, the right edge downward, the bottom edge right to left and the left edge upward. When a
 * dash or gap is cut off at a corner, `draw` keeps its phase, and the next edge starts `skipped`
 * pixels in from that corner.
 */
package net.norvoto.lpdf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.EmptyBorder;

public class LBrokenBorder extends EmptyBorder
{
    /**
     * Gap between dashes in pixels; always at least 1.
     */
    private int space;
    /**
     * Dash length in pixels; always at least 1.
     */
    private int length;
    private Color color;

    public LBrokenBorder(Insets thickness,int length,int space,Color color)
    {
        super(thickness);
        this.color=color;
        // Clamping to 1 makes each loop step in paintBorder move `end` forward, so the edge loops
        // always end.
        this.length=Math.max(1,length);
        this.space=Math.max(1,space);
    }

    /**
     * Here the dash length is passed as `line`.
     */
    public LBrokenBorder(int top,int left,int bottom,int right,int line,int space,Color color)
    {
        super(top,left,bottom,right);
        this.color=color;
        this.length=Math.max(1,line);
        this.space=Math.max(1,space);
    }

    /**
     * Uses the same inset on all four sides.
     */
    public LBrokenBorder(int thickness,int length,int space,Color color)
    {
        this(thickness,thickness,thickness,thickness,length,space,color);
    }

    public LBrokenBorder(int length,int space,Color color)
    {
        this(1,1,1,1,length,space,color);
    }

    /**
     * Gaps are as long as the dashes.
     */
    public LBrokenBorder(int length,Color color)
    {
        this(1,1,1,1,length,length,color);
    }

    /**
     * Each edge loop grows `end` by one dash or one gap, clipped to the edge length. `skipped` is
     * the part of that step that did not fit, and the phase only flips when the step fitted fully.
     * Example with width 10, length 4 and space 3: a dash covers 0–4, a gap 4–7, and a dash 7–10
     * that is cut short by 1. The right edge then starts at y=1, still drawing.
     */
    public void paintBorder(Component c,Graphics g,int x,int y,int width,int height) 
    {
       Color oldColor=g.getColor();
       g.setColor(color);
       g.translate(x,y);
       boolean draw=true;
       int start=0;
       int end=0;
       int skipped=0;
       try
       {
           while (end<width)
           {
               if (draw)
               {
                   end=Math.min(end+length,width);
                   skipped=length-(end-start);
                   g.fillRect(start,0,end-start,this.top);
               }   
               else
               {
                   end=Math.min(end+space,width);
                   skipped=space-(end-start);
               }
               start=end;
               if (skipped==0) draw=!draw;
           }

           // The new edge starts at the previous edge's leftover, with `draw` unchanged.
           end=skipped;
           start=skipped;
           while (end<height)
           {
               if (draw)
               {
                   end=Math.min(end+length,height);
                   skipped=length-(end-start);
                   g.fillRect(width-this.right,start,this.right,end-start);
               }   
               else
               {
                   end=Math.min(end+space,height);
                   skipped=space-(end-start);
               }
                start=end;
               if (skipped==0) draw=!draw;
           }

           end=skipped;
           start=skipped;
           while (end<width)
           {
               if (draw)
               {
                   end=Math.min(end+length,width);
                   skipped=length-(end-start);
                   g.fillRect(width-end,height-this.bottom,end-start,this.bottom);
               }   
               else
               {
                   end=Math.min(end+space,width);
                   skipped=space-(end-start);
               }
               start=end;
               if (skipped==0) draw=!draw;
           }

           end=skipped;
           start=skipped;
           while (end<height)
           {
               if (draw)
               {
                   end=Math.min(end+length,height);
                   skipped=length-(end-start);
                   g.fillRect(0,height-end,this.left,end-start);
               }   
               else
               {
                   end=Math.min(end+space,height);
                   skipped=space-(end-start);
               }
               start=end;
               if (skipped==0) draw=!draw;
           }
       }
       catch (Exception e)
       {
       }
       finally
       {
           // Undo the translation and colour even if drawing threw, so the caller's Graphics is
           // restored.
           g.translate(-x,-y);
           g.setColor(oldColor);
       }
    }
}
