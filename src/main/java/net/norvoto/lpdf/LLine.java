package net.norvoto.lpdf;

import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.border.Border;

/**
 * arrange LAbstracts on one line
 */
public class LLine extends LAbstract {
  /**
   * the list of LAbstracts
   */
  private ArrayList<LAbstract> objects;

  private int horizontalAlignment;

  public LLine clone() {
    LLine l=new LLine();
    // Copies only the list and alignment; the contained objects themselves are shared, and sizing,
    // direction and border are not copied.
    l.objects.addAll(objects);
    l.horizontalAlignment=this.horizontalAlignment;
    return l;
  }

  public LLine(LDirection dir,LSizing size,Border border) {
    // A null sizing defaults to the full width in percent and an automatic height.
    super(dir,size==null?new LSizing(100,PERCENT_SIZE,0,AUTO_SIZE):size,border);
    objects=new ArrayList<LAbstract>();
    horizontalAlignment=HORIZONTAL_CENTER;
  }

  public LLine(LDirection dir,LSizing size) {
    this(dir,size,null);
  }

  public LLine(LDirection dir) {
    this(dir,null,null);
  }

  public LLine(int hAlign,LDirection dir,LSizing size,Border border) {
    super(dir,size==null?new LSizing(100,PERCENT_SIZE,0,AUTO_SIZE):size,border);
    objects=new ArrayList<LAbstract>();
    this.horizontalAlignment=hAlign;
  }

  public LLine(int hAlign,LDirection dir,LSizing size) {
    this(hAlign,dir,size,null);
  }

  public LLine(int hAlign,LDirection dir) {
    this(hAlign,dir,null,null);
  }

  public LLine(int hAlign) {
    this(hAlign,null,null,null);
  }

  public LLine() {
    this(null,null,null);
  }

  public static LLine newInstance() {
    return new LLine();
  }

  /**
   * Add a LAbstract-object to the LLine.
   * Every LInterface is accepted.
   *
   * @param b the object to add
   * @return the LLine itself
   */
  public LLine add(LInterface b) {
    this.change();
    if (b instanceof LAbstract) {
      objects.add((LAbstract)b);
    }
    else {
      // Objects that are not LAbstract are wrapped in an LBox so the line can read and set their
      // width and height.
      objects.add(new LBox(b));
    }
    return this;
  }

  /**
   * Return the alignment in horizontal direction
   *
   * @return the alignment
   */
  public int getHorizontalAlignment() {
    return horizontalAlignment;
  }

  /**
   * Set the horizontal alignment
   *
   * @param horizontalAlignment HORIZONTAL_CENTER, HORIZONTAL_LEFT, HORIZONTAL_RIGHT or
   *                            HORIZ_ALIGN_JUSTIFY
   *
   * @return the LLine object itself (to chain setters)
   */
  public LLine setHorizontalAlignment(int horizontalAlignment) {
    this.change();
    this.horizontalAlignment=horizontalAlignment;
    return this;
  }

  /**
   * calculate the sizes of the objects
   *
   * @param g
   * @param maxWidth
   */
  private void updateBoxSizes(Graphics g,int maxWidth) {
    // Widths are assigned in priority order: PRIO_SIZE first, then FIX_SIZE and PERCENT_SIZE, and
    // the remaining width goes to AUTO_SIZE and EQUAL_SIZE objects.
    try {
      int autoCount=0;
      for (LAbstract o : objects) {
        if (o.sizing.getHorizontalSizing()==PRIO_SIZE) {
          o.width=o.getPreferredWidth(g);
        }
        else if (o.sizing.getHorizontalSizing()==FIX_SIZE) {
          o.width=o.sizing.getWidth();
        }
        else if (o.sizing.getHorizontalSizing()==PERCENT_SIZE) {
          o.width=(int)Math.round(maxWidth*o.sizing.getWidth()/100d);
        }
        else if (o.sizing.getHorizontalSizing()==AUTO_SIZE || o.sizing.getHorizontalSizing()==EQUAL_SIZE) {
          autoCount++;
        }
      }
      int sum=0;
      for (LAbstract o : objects) {
        if (o.sizing.getHorizontalSizing()==PRIO_SIZE) {
          // Once the running sum reaches maxWidth, later objects get width 0; the one crossing the
          // limit is cut to what remains.
          if (sum>=maxWidth) {
            o.width=0;
          }
          else if (sum+o.width>maxWidth) {
            o.width=maxWidth-sum;
            sum=maxWidth;
          }
          else {
            sum+=o.width;
          }
        }
      }
      int pSum=0;
      int wSum=0;
      LAbstract b=null;
      for (LAbstract o : objects) {
        if (o.sizing.getHorizontalSizing()==FIX_SIZE || o.sizing.getHorizontalSizing()==PERCENT_SIZE) {
          if (sum>=maxWidth) {
            o.width=0;
          }
          else if (sum+o.width>maxWidth) {
            o.width=maxWidth-sum;
            sum=maxWidth;
          }
          else {
            sum+=o.width;
          }
          if (o.sizing.getHorizontalSizing()==PERCENT_SIZE) {
            b=o;
            pSum+=o.getSizing().getWidth();
            wSum+=o.width;
          }
        }
      }
      if (b!=null) {
        // Rounding remainder goes to the last percent object so the percent widths add up to
        // maxWidth*pSum/100, e.g. three 33% objects in 100 px get 33 each and the last gains
        // 99-99=0.
        b.width+=maxWidth*pSum/100-wSum;
      }
      if (autoCount>0) {
        int autoWidth=Math.max(0,maxWidth-sum)/autoCount;
        int s=0;
        b=null;
        for (LAbstract o: objects) {
          b=o;
          if (o.sizing.getHorizontalSizing()==AUTO_SIZE) {
            // AUTO_SIZE takes its preferred width, clamped to 0..maxWidth, not its share of the
            // remaining space.
            o.width=Math.min(maxWidth,Math.max(0,o.getPreferredWidth(g)));
            s+=o.width;
          }
          else if (o.sizing.getHorizontalSizing()==EQUAL_SIZE) {
            o.width=autoWidth;
            s+=o.width;
          }
        }
        if (horizontalAlignment==LLine.HORIZ_ALIGN_JUSTIFY) {
          // Justify scales every auto and equal width by the ratio of free space to their total.
          // If s is 0, r becomes infinite or NaN, and Math.round then yields extreme values or 0.
          double r=(double)(maxWidth-sum)/s;
          s=0;
          for (LAbstract o : objects) {
            if (o.sizing.getHorizontalSizing()==AUTO_SIZE || o.sizing.getHorizontalSizing()==EQUAL_SIZE) {
              o.width=(int)Math.round(o.width*r);
            }
            s+=o.width;
          }
          if (b!=null) {
            // b is the last object in the list, whatever its sizing; it absorbs the rounding
            // remainder so the widths fill maxWidth exactly.
            b.width+=maxWidth-s;
          }
        }
      }
      
      int localHeight=0;
      boolean fixVerticalSizing=this.getSizing().getVerticalSizing()==FIX_SIZE;
      for (LAbstract o : objects) {
        if (o.sizing.getVerticalSizing()==PERCENT_SIZE) {
          // With a fixed line height, percent-height children count with that fixed height;
          // otherwise they count with their preferred height.
          localHeight=Math.max(localHeight,fixVerticalSizing?this.sizing.getHeight():o.getPreferredHeight(g,o.width));
        }
        else if (o.sizing.getVerticalSizing()==AUTO_SIZE) {
          localHeight=Math.max(localHeight,o.height=o.getPreferredHeight(g,o.width));
        }
        else if (o.sizing.getVerticalSizing()==FIX_SIZE) {
          localHeight=Math.max(localHeight,o.sizing.getHeight());
          o.height=o.sizing.getHeight();
        }
      }
      this.height=localHeight;
      for (LAbstract o : objects) {
        if (o.sizing.getVerticalSizing()==PERCENT_SIZE) {
          // Percent heights are resolved only after the line height is known, e.g. 50% of a 40 px
          // line is 20.
          o.height=localHeight*o.sizing.getHeight()/100;
        }
      }
    }
    catch (Exception e) {
    }
  }

  /**
   * returns the height of the line
   *
   * @return the height
   *
   */
  private int getLineHeight() {
    int localHeight=0;
    for (LAbstract o : objects) {
      localHeight=Math.max(localHeight,o.height);
    }
    return localHeight;
  }

  /**
   * returns the width of the line
   *
   * @return the width
   *
   */
  private int getLineWidth() {
    int localWidth=0;
    for (LAbstract o : objects) {
      localWidth+=o.width;
    }
    return localWidth;
  }

  protected int calcMaximumHeight(Graphics g,int width) {
    Insets insets=getInsets();
    updateBoxSizes(g,Math.max(0,width-insets.left-insets.right));
    return getLineHeight()+insets.top+insets.bottom;
  }

  protected int calcMaximumWidth(Graphics g) {
    int w=0;
    Insets insets=getInsets();
    for (LAbstract o: objects) {
      if (o.getSizing().getHorizontalSizing()==FIX_SIZE) {
        w+=o.getSizing().getWidth();
      }
      else if (o.getSizing().getHorizontalSizing()==PERCENT_SIZE) {
        // A percent object needs its preferred width scaled up to the full line width, e.g. 30 px
        // at 25% means 120 px. A width of 0% throws ArithmeticException.
        w+=o.getPreferredWidth(g)*100/o.getSizing().getWidth();
      }
      else {
        w+=o.getPreferredWidth(g);
      }
    }
    return w+insets.right+insets.left;
  }

  /**
   * Paint the objects of the line at their positions.
   *
   * @param g       the Graphics to draw in
   * @param px      the horizontal startpoint
   * @param py      the vertical startpoint
   * @param w       the width available
   * @param h       the height available
   */
  public void paintObject(Graphics g,int px,int py,int w,int h) {
    Insets insets=getInsets();
    updateBoxSizes(g,Math.max(0,w-insets.left-insets.right));
    g.translate(px,py);
    try {
      g.translate(insets.left,insets.top);
      try {
        int localWidth=Math.max(0,w-insets.left-insets.right);
        int localHeight=Math.max(0,h-insets.top-insets.bottom);
        int lineWidth=getLineWidth();
        // Gap used for justify: the free space split into objects+1 parts, so gaps appear before
        // each object and after the last one.
        int part=(localWidth-lineWidth)/(objects.size()+1);
        int x=0;
        switch (horizontalAlignment) {
          case HORIZONTAL_CENTER:
            x=(localWidth-lineWidth)/2;
            break;
          case HORIZONTAL_RIGHT:
            x=localWidth-lineWidth;
            break;
          case HORIZONTAL_LEFT:
            x=0;
            break;
          case HORIZ_ALIGN_JUSTIFY:
            x=0;
            break;
        }
        for (LAbstract o: objects) {
          if (horizontalAlignment==HORIZ_ALIGN_JUSTIFY) x+=part;
          switch (o.getDirection().getVerticalAlignment()) {
            case VERTICAL_CENTER:
              o.paintObject(g,x,(localHeight-o.height)/2,o.width,o.height);
              break;
            case VERTICAL_TOP:
              o.paintObject(g,x,0,o.width,o.height);
              break;
            case VERTICAL_BOTTOM:
              o.paintObject(g,x,localHeight-o.height,o.width,o.height);
              break;
            default:
              o.paintObject(g,x,0,o.width,o.height);
              break;
          }
          // x accumulates widths, so objects are painted left to right without overlap.
          x+=o.width;
        }
      }
      catch (Exception e) {
      }
      finally {
        g.translate(-insets.left,-insets.top);
      }
      if (border!=null) {
        // The border is painted last over the full box, on top of the objects.
        border.paintBorder(null,g,0,0,w,h);
      }
    }
    catch (Exception e) {
    }
    finally {
      g.translate(-px,-py);
    }
  }

  /**
   * Return the count of Objects
   *
   * @return the count
   */
  public int getObjectCount() {
    return objects.size();
  }

  /**
   * Return the LObject with given index
   *
   * @param i the index (0..)
   *
   * @return the object or null, if not present
   */
  public LAbstract getObject(int i) {
    if (i>=0&&i<objects.size()) {
      return objects.get(i);
    }
    else {
      return null;
    }
  }

  public String toString() {
    StringBuilder b=new StringBuilder();
    b.append("LINE[");
    for (int i=0; i<objects.size(); i++) {
      if (i>0) {
        b.append(",");
      }
      b.append(objects.get(i));
    }
    b.append("]");
    return b.toString();
  }

}
