/*
 * Measures and paints one string inside a box with insets and an optional border. In chopped mode
 * only the text before the first newline counts for height and width. Otherwise the width is the
 * widest line, and the height comes from wrapping the string to the inner width with gnu.jpdf's
 * BoundingBox, which also draws it.
 */
package net.norvoto.lpdf;

import gnu.jpdf.BoundingBox;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class LText extends LAbstract {
   private Font font;
   private boolean chopped;
   private String string;
   
   /**
    * The font, border and sizing objects are shared by reference; only the direction is cloned.
    */
   public LText clone(){
    LText t=new LText();
    t.font=this.font;
    t.chopped=this.chopped;
    t.string=this.string;
    t.border=this.border;
    t.setDirection(this.getDirection().clone());
    t.sizing=this.sizing;
    return t;
   }
   
   public LText(String s, Font f, LDirection dir, LSizing size,Border border,boolean chopped){
    super(dir,size,border);
    this.string = s;
    // A null font falls back to 12-point Helvetica, and chopping is off unless it is passed in.
    this.font = f==null? new Font("helvetica",Font.PLAIN,12):f;
    this.chopped = chopped;
   }
   public LText(String s, Font f, LDirection dir, LSizing size,Border border){ this(s,f,dir,size,border,false); }
   public LText(String s, Font f, LDirection dir, LSizing size){ this(s,f,dir,size,null,false); }
   public LText(String s, Font f, LDirection dir){ this(s,f,dir,null,null,false); }
   
   public static LText newInstance(){ return new LText(); }
   
   public LText(){ this(null,null,null,null,null,false); }
   
   public boolean isChopped(){ return this.chopped; }
   public LText setChopped(boolean chopped){ change(); this.chopped = chopped; return this; }
   
   public Font getFont(){ return this.font; }
   public LText setFont(Font font){ change(); this.font = font; return this; }
   
   public String getString(){ return this.string; }
   public LText setString(String string){ change(); this.string = string; return this; }

   protected int calcMaximumHeight(Graphics g, int width) {
    g.setFont(this.font);
    Insets insets = this.getInsets();
    int localHeight = insets.top+insets.bottom;

    // If measuring throws, the result is just the top and bottom insets.
    if(this.string!=null){
       try{
       if(this.chopped){
        // With limit -1 even a string made only of newlines yields pieces, so s[0] always exists.
        String s[] = this.string.split("\n",-1);
        localHeight += (int)g.getFontMetrics(this.font).getStringBounds(s[0],g).getHeight();
       }
       else{
        // The unbounded height lets the wrapped text take as many lines as it needs; only the
        // resulting height is used.
        BoundingBox box = new BoundingBox(0,0,Math.max(0,width-insets.left-insets.right),Integer.MAX_VALUE);
        BoundingBox b   = box.getStringBounds(string,getDirection().getHorizontalAlignment(),VERTICAL_TOP,g.getFontMetrics(this.font),0,false);
        localHeight += (int)b.getHeight();
       }
      }
      catch(Exception e){}
    }

    return localHeight;
  }

  public int calcMaximumWidth(Graphics g) {
   Insets insets = this.getInsets();
   int w = insets.right + insets.left;

    if(string!=null && font!=null){
     String[] lines=this.string.split("\n",-1);
     if(chopped) w+=g.getFontMetrics(this.font).stringWidth(lines[0]);
     else{
      int max=0;
      for(int i=0; i<lines.length; i++)
       max=Math.max(max,g.getFontMetrics(this.font).stringWidth(lines[i]));
      w+=max;
     }
    }
    // The result is the measured line width plus the insets plus 2. Example: for "ab\ncdef" the
    // unchopped text measures "cdef" and the chopped text measures "ab".
    return w+2;
  }

  public void paintObject(Graphics g, int px, int py, int bw, int bh) {
   if(this.string!=null){
    // Translations are undone in finally blocks in reverse order, so g returns to its original
    // origin even if drawing throws. Text is drawn inside the insets only when the inner area is
    // positive, while the border covers the whole bw by bh box.
    g.translate(px,py);
    try{
     Insets insets = this.getInsets();
     g.translate(insets.left ,insets.top);
     try{
      int w = bw-insets.left-insets.right;
      int h = bh-insets.top-insets.bottom;
      if(w>0 && h>0) BoundingBox.drawStringBox(g,0,0,w,h,this.font,getDirection().getHorizontalAlignment(),getDirection().getVerticalAlignment(),this.string,this.chopped);
     }
     catch(Exception e){}
     finally{g.translate(-insets.left ,-insets.top);}

     if(this.border!=null) this.border.paintBorder(null,g,0,0,bw,bh);
     }
     catch(Exception e){}
     finally{
      g.translate(-px,-py);
     }
    }
  }

  public String toString(){ return "TEXT["+string+"]"; }
}
