package net.norvoto.lpdf;

/**
 * <h1>Box component (aka a panel which has object, sizing, vertical alignment, box around).</h1>
 */
public class LBox
	extends net.norvoto.lpdf.LAbstract
{

	/**
	 * Component contained
	 */
	private net.norvoto.lpdf.LInterface object;

	/**
	 * Retrieves a new box cloned from the specified component
	 * 
	 * @return the clone
	 * @see Object#clone()
	 */
	@Override
	public LBox clone()
	{
		LBox b = new LBox();

		b.border = this.border;
		// The contained object is shared with the original, not cloned.
		b.object = this.object;
		b.setDirection(this.getDirection());
		b.sizing = this.sizing;

		return b;
	}

	/**
	 * Constructor
	 * 
	 * @param o the object inside the box
	 * @param dir the direction alignment for the object inside this component
	 * @param size the desired size for the component inside this component
	 * @param b the optionnal border
	 */
	public LBox(net.norvoto.lpdf.LInterface o, net.norvoto.lpdf.LDirection dir, net.norvoto.lpdf.LSizing size, javax.swing.border.Border b)
	{
		super(dir, size, b);
		object = o;
	}

	/**
	 * Constructor
	 * 
	 * @param o the object inside the box
	 * @param dir the direction alignment for the object inside this component
	 * @param size the desired size for the component inside this component
	 */
	public LBox(net.norvoto.lpdf.LInterface o, net.norvoto.lpdf.LDirection dir, net.norvoto.lpdf.LSizing size)
	{
		super(dir, size);
		object = o;
	}

	/**
	 * Constructor
	 * 
	 * @param o the object inside the box
	 * @param dir the direction alignment for the object inside this component
	 */
	public LBox(net.norvoto.lpdf.LInterface o, net.norvoto.lpdf.LDirection dir)
	{
		super(dir);
		object = o;
	}

	/**
	 * Constructor
	 * 
	 * @param o the object inside the box
	 */
	public LBox(net.norvoto.lpdf.LInterface o)
	{
		object = o;
	}

	/**
	 * Constructor
	 * 
	 * @param dir the direction alignment for the object inside this component
	 * @param size the desired size for the component inside this component
	 * @param b the optionnal border
	 */
	public LBox(net.norvoto.lpdf.LDirection dir, net.norvoto.lpdf.LSizing size, javax.swing.border.Border b)
	{
		super(dir, size, b);
	}

	/**
	 * Constructor
	 * 
	 * @param dir the direction alignment for the object inside this component
	 * @param size the desired size for the component inside this component
	 */
	public LBox(net.norvoto.lpdf.LDirection dir, net.norvoto.lpdf.LSizing size)
	{
		super(dir, size);
	}

	/**
	 * Constructor
	 * 
	 * @param dir the direction alignment for the object inside this component
	 */
	public LBox(net.norvoto.lpdf.LDirection dir)
	{
		super(dir);
	}

	/**
	 * Constructor
	 */
	public LBox()
	{
		// empty block
	}

	/**
	 * Retrieves a new box instanciated with default values
	 * 
	 * @return the new instance
	 */
	public static LBox newInstance()
	{
		return new LBox();
	}

	/**
	 * Creates a box with the specified values
	 * 
	 * @param b the border
	 * @param sizing the sizing
	 * @param dir the position of the object inside this box
	 * @return the new built box
	 */
	public static LBox createBox(javax.swing.border.Border b, net.norvoto.lpdf.LSizing sizing, net.norvoto.lpdf.LDirection dir)
	{
		LBox box = new LBox();
		box.setBorder(b);
		box.setSizing(sizing);
		box.setDirection(dir);
		return box;
	}

	/**
	 * Creates a box with the specified values
	 * 
	 * @param b the border
	 * @param size the sizing
	 * @return the new built box
	 */
	public static LBox createBox(javax.swing.border.Border b, net.norvoto.lpdf.LSizing size)
	{
		return createBox(b, size, CENTER);
	}

	/**
	 * Creates a box with the specified values
	 * 
	 * @param b the border
	 * @return the new built box
	 */
	public static LBox createBox(javax.swing.border.Border b)
	{
		return createBox(b, AUTO_SIZING, CENTER);
	}

	/**
	 * Creates a box with the specified values
	 * 
	 * @param size the sizing
	 * @param dir the position of the object inside this box
	 * @return the new built box
	 */
	public static LBox createBox(net.norvoto.lpdf.LSizing size, net.norvoto.lpdf.LDirection dir)
	{
		LBox box = new LBox();
		box.setSizing(size);
		box.setDirection(dir);
		return box;
	}

	/**
	 * Creates a box with the specified values
	 * 
	 * @param size the sizing
	 * @return the new built box
	 */
	public static LBox createBox(net.norvoto.lpdf.LSizing size)
	{
		return createBox(size, CENTER);
	}

	/**
	 * Creates a box with the specified values
	 * 
	 * @return the new built box
	 */
	public static LBox createBox()
	{
		// A box with no border, automatic sizing and centered alignment.
		return createBox(null, AUTO_SIZING, CENTER);
	}

	/**
	 * Retrieves the contained object
	 * 
	 * @return the interface
	 */
	public net.norvoto.lpdf.LInterface getObject()
	{
		return object;
	}

	/**
	 * Sets the contained object
	 * 
	 * @param o the interface
	 * @return this box
	 */
	public net.norvoto.lpdf.LBox setObject(net.norvoto.lpdf.LInterface o)
	{
		change();
		this.object = o;

		return this;
	}

	/**
	 * @see net.norvoto.lpdf.LAbstract#calcMaximumHeight(java.awt.Graphics, int)
	 */
	@Override
	protected int calcMaximumHeight(java.awt.Graphics g, int width)
	{
		java.awt.Insets insets = getInsets();
		if (object != null) {
			// The object gets the inner width reduced through calcObjectWidth; when there is no
			// object the height is just the vertical insets.
			return object.getPreferredHeight(g, calcObjectWidth(object, g, width - insets.left
					- insets.right))
					+ insets.top + insets.bottom;
		} else {
			return insets.top + insets.bottom;
		}
	}

	/**
	 * @see net.norvoto.lpdf.LAbstract#calcMaximumWidth(java.awt.Graphics)
	 */
	@Override
	public int calcMaximumWidth(java.awt.Graphics g)
	{
		java.awt.Insets insets = getInsets();
		if (object != null) {
			return object.getPreferredWidth(g) + insets.left + insets.right;
		} else {
			return insets.left + insets.right;
		}
	}

	/**
	 * @see net.norvoto.lpdf.LInterface#paintObject(java.awt.Graphics, int, int, int, int)
	 */
	public void paintObject(java.awt.Graphics g, int px, int py, int bw, int bh)
	{
		g.translate(px, py);
		try {

			java.awt.Insets insets = getInsets();
			g.translate(insets.left, insets.top);
			try {
				if (object != null) {
					try {
						int fullWidth = bw - insets.left - insets.right;
						int w = calcObjectWidth(object, g, fullWidth);
						int h = bh - insets.top - insets.bottom;
						// The object is painted only when the inner area has a positive width and
						// height, so a box smaller than its insets draws only its border.
						if ((w > 0) && (h > 0)) {
							// The object is placed at the top of the inner area, offset sideways
							// by calcObjectGap inside the inner width.
							object.paintObject(g, calcObjectGap(object, g, fullWidth, w), 0, w, h);
						}
					} catch (Exception e) {}
				}
			} catch (Exception e) {} finally {
				g.translate(-insets.left, -insets.top);
			}
			if (border != null) {
				// The border is painted after the object and over the full box, using the outer
				// origin rather than the inset one.
				border.paintBorder(null, g, 0, 0, bw, bh);
			}

		} catch (Exception e) {} finally {
			// Undoing the translation in finally keeps the caller's origin intact, even when the
			// object throws during painting.
			g.translate(-px, -py);
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "BOX[\n\t" + object + "]";
	}
}
