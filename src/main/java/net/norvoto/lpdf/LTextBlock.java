/*
 * Lays out a string as a block whose body is one LText per wrapped line, so the parent block can
 * measure, split into parts and draw it line by line. Before the expected-height, part-count and
 * draw calls reach the parent, fillBlock wraps the string to the given width and fills the body.
 * The block's natural width is its widest source line plus insets.
 */
package net.norvoto.lpdf;

import gnu.jpdf.BoundingBox;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class LTextBlock extends LBlock {
   private Font font;
   private String string;

   /**
    * Children that are LAbstract are cloned and all others are shared. The font, border and sizing
    * are shared, and the direction is cloned.
    */
   public LTextBlock clone() throws CloneNotSupportedException{
    LTextBlock b=new LTextBlock();
    for(LInterface o:header)
     if(o instanceof LAbstract) b.header.add(((LAbstract)o).clone());
     else b.header.add(o);

    for(LInterface o:body)
     if(o instanceof LAbstract) b.body.add(((LAbstract)o).clone());
     else b.body.add(o);

    for(LInterface o:footer)
     if(o instanceof LAbstract) b.footer.add(((LAbstract)o).clone());
     else b.footer.add(o);


    b.font=this.font;
    b.string=this.string;
    b.border=this.border;
    b.setDirection(this.getDirection().clone());
    b.sizing=this.sizing;
    return b;
   }

   public LTextBlock(String s, Font f, LDirection dir, LSizing size,Border border){
    // With no sizing given, the block takes the full width in percent and an automatic height.
    super(dir,size==null?new LSizing(100,PERCENT_SIZE,0,AUTO_SIZE):size,border);
    this.string = s;
    // A null font falls back to 12-point Helvetica.
    this.font = f==null? new Font("helvetica",Font.PLAIN,12):f;
   }
   public LTextBlock(String s, Font f, LDirection dir, LSizing size){ this(s,f,dir,size,null); }
   public LTextBlock(String s, Font f, LDirection dir){ this(s,f,dir,null,null); }
   
   public static LTextBlock newInstance(){ return new LTextBlock(); }
   
   public LTextBlock(){ this(null,null,null,null,null); }
   
   public Font getFont(){ return this.font; }
   public LTextBlock setFont(Font font){ change(); this.font = font; return this; }
   
   public String getString(){ return this.string; }
   public LTextBlock setString(String string){ change(); this.string = string; return this; }

  public int getExpectedBodyHeight(Graphics g, int width){
   // The body is filled first so its lines exist before the parent block works with them; the same
   // holds for the other overrides below.
   this.fillBlock(g,width);
   return super.getExpectedBodyHeight(g,width);
  }

  public int getExpectedHeight(Graphics g, int fullWidth, int blockHeight1, int blockHeight2) throws LObjectTooLargeException{
   this.fillBlock(g,fullWidth);
   return super.getExpectedHeight(g,fullWidth,blockHeight1,blockHeight2);
  }

  protected int calcMaximumWidth(Graphics g) {
   Insets insets = this.getInsets();
   int w = insets.right + insets.left;

    if(string!=null && font!=null){
     // Without a limit, trailing empty lines are dropped, which does not change the widest line.
     String[] lines=this.string.split("\n");
      int max=0;
      for(int i=0; i<lines.length; i++)
       max=Math.max(max,g.getFontMetrics(this.font).stringWidth(lines[i]));
      w+=max;
    }
    return w+2;
  }

  public int getPartCount(Graphics g,int width,int height1,int height2) throws LObjectTooLargeException{
   this.fillBlock(g,width);
   return super.getPartCount(g,width,height1,height2);
  }

 /**
  * This rebuilds the body as one LText per wrapped line. TEXT_BLOCK_IS_OK caches the result, so
  * the split runs once until the flag is cleared, even if a later call passes a different width.
  */
 private void fillBlock(Graphics g,int w){
   this.checkGraphics(g);
   if(!this.isFlag(TEXT_BLOCK_IS_OK)){
    // The old body is removed first, so a rebuild does not append a second copy of the lines.
    this.removeBody();

    if(string!=null ){    
     try{
      Insets insets=this.getInsets();

      // Wrap the text into lines that fit the inner width, one LText per line
      BoundingBox box=new BoundingBox(0,0,Math.max(0,w-insets.left-insets.right),Integer.MAX_VALUE);
      BoundingBox b=box.getStringBounds(string,getDirection().getHorizontalAlignment(),VERTICAL_TOP,g.getFontMetrics(this.font),0,false);
      String s[]=b.getStringArray();

      // If the layout gives no line array, the whole string becomes a single line.
      if(s==null) s=new String[]{this.string};

      for(int i=0; i<s.length; i++)
       if(s[i]!=null){
        // Each line shares the block's font and direction and sizes itself automatically; null
        // entries are skipped.
        LText t=new LText(s[i],this.font,this.direction,AUTO_SIZING);
        this.add(t);
       }
     }
     catch(Exception e){}
    }
  
    // The flag is set even when the string is null or the layout throws, so the body stays as
    // built until the flag is cleared.
    this.setFlag(TEXT_BLOCK_IS_OK);
   }   
  }

  public boolean draw(Graphics g,int px,int py,int blockWidth,int blockHeight1, int blockHeight2,int part,boolean connectFooter) throws LObjectTooLargeException{
   this.fillBlock(g,blockWidth);
   return super.draw(g,px,py,blockWidth,blockHeight1,blockHeight2,part,connectFooter);
  }
}
