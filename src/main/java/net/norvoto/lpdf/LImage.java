/*
 * A layout box that draws one Image, scaled to fit inside its insets with its aspect ratio kept,
 * and then paints its border over the whole box. It reports the image's natural width plus the
 * insets as its width. Its height is the height the image takes when scaled to the given width.
 * paintObject moves the origin to the box and then past the insets, and undoes both moves in
 * finally blocks. prepareImage shrinks very wide images before they are drawn.
 */
package net.norvoto.lpdf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.border.Border;

public class LImage extends LAbstract
{
    /**
     * The copy shares the original's border, image and sizing objects by reference.
     */
    public LImage clone()
    {
        LImage b=new LImage();
        b.border=this.border;
        b.image=this.image;
        b.setDirection(this.getDirection());
        b.sizing=this.sizing;
        return b;
    }

    private Image image;

    public LImage(Image i,LDirection dir,LSizing size,Border b)
    {
        super(dir,size,b);
        this.image=i;
    }

    public LImage(Image i,LDirection dir,LSizing size)
    {
        super(dir,size);
        this.image=i;
    }

    public LImage(Image i,LDirection dir)
    {
        super(dir);
        this.image=i;
    }

    public LImage(Image i)
    {
        super();
        this.image=i;
    }

    public LImage(LDirection dir,LSizing size,Border b)
    {
        super(dir,size,b);
    }

    public LImage(LDirection dir,LSizing size)
    {
        super(dir,size);
    }

    public LImage(LDirection dir)
    {
        super(dir);
    }

    public LImage()
    {
        super();
    }

    public static LImage newInstance()
    {
        return new LImage();
    }

    /**
     * The other createBox variants delegate here or build the box the same way, defaulting to
     * AUTO_SIZING and CENTER.
     */
    public static LImage createBox(Border b, LSizing sizing,LDirection dir)
    {
        LImage box=new LImage();
        box.setBorder(b);
        box.setSizing(sizing);
        box.setDirection(dir);
        return box;
    }

    public static LImage createBox(Border b, LSizing size)
    {
        return createBox(b, size, LConstants.CENTER);
    }

    public static LImage createBox(Border b)
    {
        return createBox(b, AUTO_SIZING, LConstants.CENTER);
    }

    public static LImage createBox(LSizing size, LDirection dir)
    {
        LImage box=new LImage();
        box.setSizing(size);
        box.setDirection(dir);
        return box;
    }

    public static LImage createBox(LSizing size)
    {
        return createBox(size, LConstants.CENTER);
    }

    public static LImage createBox()
    {
        return createBox(null, AUTO_SIZING, LConstants.CENTER);
    }

    public Image getImage()
    {
        return image;
    }

    public LImage setImage(Image i)
    {
        this.change();
        image=i;
        return this;
    }

    protected int calcMaximumHeight(Graphics g,int width)
    {
        Insets insets=getInsets();
        // The image height is scaled by the inner width over the image width. Example: a 200×100
        // image with width 110 and insets of 5 on each side gives 100*100/200 = 50, plus 10 for
        // the insets, so 60.
        if (image!=null) return image.getHeight(null)*(width-insets.left-insets.right)/image.getWidth(null)+insets.top+insets.bottom;
        return insets.top+insets.bottom;
    }

    public int calcMaximumWidth(Graphics g)
    {
        Insets insets=getInsets();
        if (image!=null)
        {
            return image.getWidth(null)+insets.left+insets.right;
        }
        else
        {
            return insets.left+insets.right;
        }
    }

    public void paintObject(Graphics g,int px,int py,int bw,int bh)
    {
        g.translate(px,py);
        try
        {
            Insets insets=getInsets();
            g.translate(insets.left,insets.top);
            try
            {
                // scale the image to fit into the box, keeping its aspect ratio
                if (image!=null)
                {
                    try
                    {
                        Graphics2D g2=(Graphics2D)g;
                        int boxWidth=bw-insets.left-insets.right;
                        int boxHeight=bh-insets.top-insets.bottom;
                        int imageWidth=image.getWidth(null);
                        int imageHeight=image.getHeight(null);
                        int w;
                        int h;
                        // Compares the box and image aspect ratios by cross-multiplying in long,
                        // so large sizes cannot overflow int. Example: a 100×100 box and a 200×100
                        // image give 10000 < 20000, so the width limits the draw: w=100, h=50.
                        if ((long)boxWidth*imageHeight<(long)imageWidth*boxHeight)
                        {
                            w=boxWidth; 
                            h=imageHeight*boxWidth/imageWidth;
                        }
                        else
                        {
                            w=imageWidth*boxHeight/imageHeight; 
                            h=boxHeight;
                        }
                        // The draw size is still w×h; prepareImage only lowers the source
                        // resolution.
                        g2.drawImage(prepareImage(image,w),0,0,w,h,null);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            catch (Exception e)
            {                
            }
            finally
            {              
                // The inset shift is undone before the border is painted, so the border covers the
                // full bw×bh box starting at its origin.
                g.translate(-insets.left,-insets.top);
            }
            // The border is painted after the image, so it lies on top of it. A failure while
            // drawing the image is caught above, so the border is still painted.
            if (border!=null)
            {
                border.paintBorder(null,g,0,0,bw,bh);
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            g.translate(-px,-py);
        }
    }

    /**
     * Scale down an image that is more than five times wider than the given width
     * to five times that width.
     * 
     * @param image the image
     * @param width the width the image will be drawn with
     * @return the scaled image, or the image itself if it is small enough
     */
    private Image prepareImage(Image image,int width)
    {
        // Example: an image 1200 wide drawn at width 100 is over 500. The divisor is 1200/100/5 =
        // 2.4, so the copy is 500 wide and its height is divided by 2.4 as well.
        if (image.getWidth(null)>width*5)
        {
            double divisor=(double)image.getWidth(null)/width/5d;
            int newWidth=(int)(image.getWidth(null)/divisor);
            int newHeight=(int)(image.getHeight(null)/divisor);
            // The 4-byte ABGR type keeps an alpha channel, so transparent pixels stay transparent.
            BufferedImage  newImage=new BufferedImage(newWidth,newHeight,BufferedImage.TYPE_4BYTE_ABGR);
            Graphics graphics=newImage.getGraphics();
            graphics.drawImage(image,0,0,newWidth,newHeight,null);
            graphics.dispose();
            return newImage;
        }
        else
        {
            return image;
        }
    }

    public String toString()
    {
        return "BOX[\n\timage]";
    }
}
