package net.norvoto.lpdf;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Set holding its elements weakly, so an element nobody else refers to any more can be collected.
 */
public class WeakHashSet<E>
{
    private final Map<E,Boolean> map=new WeakHashMap<E,Boolean>();

    public boolean add(E e)
    {
        // True only when e was not held yet; adding it again keeps the single entry.
        return map.put(e,Boolean.TRUE)==null;
    }

    public Iterator<E> iterator()
    {
        // Keys may drop out of the set between calls once they are garbage collected.
        return map.keySet().iterator();
    }
}
