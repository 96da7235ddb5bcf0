/*
 * Returns a Font with the given name, style and size. It reuses a font from the shared static set
 * when all three match, and otherwise builds a new font and adds it to the set.
 */
package net.norvoto.lpdf;

import java.awt.Font;
import java.util.Iterator;

public class LFont
{
    private static WeakHashSet set=new WeakHashSet();

    public static Font get(String name,int style,int size)
    {
        Iterator i=set.iterator();
        while (i.hasNext())
        {
            Font f=(Font)i.next();
            if (f!=null && f.getSize()==size && f.getStyle()==style && f.getName()!=null && f.getName().equals(name)) return f;
        }
        // A null name becomes "Default" for the new font.
        Font f=new Font(name==null?"Default":name,style,size);
        set.add(f);
        return f;
    }
}
