package net.norvoto.lpdf;

/**
 * <h1>Block component (aka a panel which has object, vertical alignment, box
 * around).</h1>
 */
public class LBlock extends LAbstract
{
	/**
	 * This block header
	 */
	protected final java.util.ArrayList<net.norvoto.lpdf.LInterface> header =
		new java.util.ArrayList<net.norvoto.lpdf.LInterface>();
	/**
	 * This block body
	 */
	protected final java.util.ArrayList<net.norvoto.lpdf.LInterface> body =
		new java.util.ArrayList<net.norvoto.lpdf.LInterface>();
	/**
	 * This block footer
	 */
	protected final java.util.ArrayList<net.norvoto.lpdf.LInterface> footer =
		new java.util.ArrayList<net.norvoto.lpdf.LInterface>();
	/**
	 * Header border
	 */
	private javax.swing.border.Border headerBorder;
	/**
	 * Body border
	 */
	private javax.swing.border.Border bodyBorder;
	/**
	 * Footer border
	 */
	private javax.swing.border.Border footerBorder;
	/**
	 * Header margin
	 */
	private java.awt.Insets headerMargin;
	/**
	 * Body margin
	 */
	private java.awt.Insets bodyMargin;
	/**
	 * Footer margin
	 */
	private java.awt.Insets footerMargin;
	/**
	 * Page auto break flag
	 */
	private boolean autoPageBreak = true;

	/**
	 * Constructor
	 * 
	 * @param dir the direction alignment for the object inside this component
	 * @param size the desired size for this component
	 * @param border the optionnal border
	 */
	public LBlock(net.norvoto.lpdf.LDirection dir, net.norvoto.lpdf.LSizing size,
			javax.swing.border.Border border)
	{
		super(dir, size, border);
	}

	/**
	 * Constructor
	 * 
	 * @param dir the direction alignment for the object inside this component
	 * @param size the desired size for this component
	 */
	public LBlock(net.norvoto.lpdf.LDirection dir, net.norvoto.lpdf.LSizing size)
	{
		super(dir, size);
	}

	/**
	 * Constructor
	 * 
	 * @param dir the direction alignment for the object inside this component
	 */
	public LBlock(net.norvoto.lpdf.LDirection dir)
	{
		super(dir, new net.norvoto.lpdf.LSizing(100, PERCENT_SIZE));
	}

	/**
	 * Constructor with default values
	 */
	protected LBlock()
	{
		super(null, new net.norvoto.lpdf.LSizing(100, PERCENT_SIZE));
	}

	/**
	 * Retrieves a new block instanciated with default values
	 * 
	 * @return the new instance
	 */
	public static LBlock newInstance()
	{
		return new LBlock();
	}

	/**
	 * Retrieves a new block cloned from the specified component
	 * 
	 * @return the clone
	 * @see Object#clone()
	 */
	@Override
	public LBlock clone()
		throws CloneNotSupportedException
	{
		// A fresh block is filled field by field: border and sizing are shared references, the
		// direction is cloned, and each header, body and footer child that is an LAbstract is
		// cloned while any other LInterface is shared with the original. Margins, section borders
		// and the autoPageBreak flag are not carried over, so the clone falls back to their
		// defaults.
		LBlock b = new LBlock();

		b.border = this.border;
		b.setDirection(getDirection().clone());
		b.sizing = this.sizing;

		for (net.norvoto.lpdf.LInterface o : header) {
			if (o instanceof LAbstract) {
				b.header.add(((LAbstract) o).clone());
			} else {
				b.header.add(o);
			}
		}

		for (net.norvoto.lpdf.LInterface o : body) {
			if (o instanceof LAbstract) {
				b.body.add(((LAbstract) o).clone());
			} else {
				b.body.add(o);
			}
		}

		for (net.norvoto.lpdf.LInterface o : footer) {
			if (o instanceof LAbstract) {
				b.footer.add(((LAbstract) o).clone());
			} else {
				b.footer.add(o);
			}
		}

		return b;
	}

	/**
	 * Adds an object to this component body
	 * 
	 * @param b the object to add
	 * @return this block
	 */
	public LBlock add(net.norvoto.lpdf.LInterface b)
	{
		if (b != null) {
			change();
			body.add(b);
		}
		return this;
	}

	/**
	 * Inserts an object into this component body
	 * 
	 * @param index the index where the object will be inserted
	 * @param b the object to add
	 * @return this block
	 */
	public LBlock add(int index, net.norvoto.lpdf.LInterface b)
	{
		if (b != null) {
			change();
			body.add(index, b);
		}
		return this;
	}

	/**
	 * Adds a collection of objects to the body, skipping null ones
	 * 
	 * @param c the objects to add
	 * @return this block
	 */
	public LBlock addAll(java.util.Collection<net.norvoto.lpdf.LInterface> c)
	{
		if (c != null) {
			// change() is called even when the collection holds only null elements or is empty.
			change();
			for (net.norvoto.lpdf.LInterface o : c) {
				if (o != null) {
					body.add(o);
				}
			}
		}
		return this;
	}

	/**
	 * Retrieves this component body array
	 * 
	 * @return the current collection
	 */
	public java.util.ArrayList<net.norvoto.lpdf.LInterface> getBody()
	{
		// The live list is returned, so changes made through it bypass change() and the null
		// checks of the add methods.
		return body;
	}

	/**
	 * Adds an object to this component header
	 * 
	 * @param b the object to add
	 * @return this block
	 */
	public LBlock addHeader(net.norvoto.lpdf.LInterface b)
	{
		if (b != null) {
			change();
			header.add(b);
		}
		return this;
	}

	/**
	 * Inserts an object into this component header
	 * 
	 * @param index the index where the object will be inserted
	 * @param b the object to add
	 * @return this block
	 */
	public LBlock addHeader(int index, net.norvoto.lpdf.LInterface b)
	{
		if (b != null) {
			change();
			header.add(index, b);
		}
		return this;
	}

	/**
	 * Adds a collection of objects to the header, skipping null ones
	 * 
	 * @param c the objects to add
	 * @return this block
	 */
	public LBlock addAllHeader(java.util.Collection<net.norvoto.lpdf.LInterface> c)
	{
		if (c != null) {
			change();
			for (net.norvoto.lpdf.LInterface o : c) {
				if (o != null) {
					header.add(o);
				}
			}
		}
		return this;
	}

	/**
	 * Retrieves this component header array
	 * 
	 * @return the current collection
	 */
	public java.util.ArrayList<net.norvoto.lpdf.LInterface> getHeader()
	{
		return header;
	}

	/**
	 * Adds an object to this component footer
	 * 
	 * @param b the object to add
	 * @return this block
	 */
	public LBlock addFooter(net.norvoto.lpdf.LInterface b)
	{
		if (b != null) {
			change();
			footer.add(b);
		}
		return this;
	}

	/**
	 * Inserts an object into this component footer
	 * 
	 * @param index the index where the object will be inserted
	 * @param b the object to add
	 * @return this block
	 */
	public LBlock addFooter(int index, net.norvoto.lpdf.LInterface b)
	{
		if (b != null) {
			change();
			footer.add(index, b);
		}
		return this;
	}

	/**
	 * Adds a collection of objects to the footer, skipping null ones
	 * 
	 * @param c the objects to add
	 * @return this block
	 */
	public LBlock addAllFooter(java.util.Collection<net.norvoto.lpdf.LInterface> c)
	{
		if (c != null) {
			change();
			for (net.norvoto.lpdf.LInterface o : c) {
				if (o != null) {
					footer.add(o);
				}
			}
		}
		return this;
	}

	/**
	 * Retrieves this component footer array
	 * 
	 * @return the current collection
	 */
	public java.util.ArrayList<net.norvoto.lpdf.LInterface> getFooter()
	{
		return footer;
	}

	/**
	 * Retrieves the total of header's insets
	 * 
	 * @return the insets
	 */
	public java.awt.Insets getHeaderInsets()
	{
		java.awt.Insets i = new java.awt.Insets(0, 0, 0, 0);
		if (headerBorder != null) {
			// Border insets come first and margins are added on top. A null border or a null
			// margin counts as zero.
			java.awt.Insets bi = headerBorder.getBorderInsets(null);
			i.set(bi.top, bi.left, bi.bottom, bi.right);
		}
		if (headerMargin != null) {
			i.set(i.top + headerMargin.top, i.left + headerMargin.left, i.bottom + headerMargin.bottom, i.right + headerMargin.right);
		}
		return i;
	}

	/**
	 * Retrieves the total of body's insets
	 * 
	 * @return the insets
	 */
	public java.awt.Insets getBodyInsets()
	{
		java.awt.Insets i = new java.awt.Insets(0, 0, 0, 0);
		if (bodyBorder != null) {
			java.awt.Insets bi = bodyBorder.getBorderInsets(null);
			i.set(bi.top, bi.left, bi.bottom, bi.right);
		}
		if (bodyMargin != null) {
			i.set(i.top + bodyMargin.top, i.left + bodyMargin.left, i.bottom + bodyMargin.bottom, i.right + bodyMargin.right);
		}
		return i;
	}

	/**
	 * Retrieves the total of footer's insets
	 * 
	 * @return the insets
	 */
	public java.awt.Insets getFooterInsets()
	{
		java.awt.Insets i = new java.awt.Insets(0, 0, 0, 0);
		if (footerBorder != null) {
			java.awt.Insets bi = footerBorder.getBorderInsets(null);
			i.set(bi.top, bi.left, bi.bottom, bi.right);
		}
		if (footerMargin != null) {
			i.set(i.top + footerMargin.top, i.left + footerMargin.left, i.bottom + footerMargin.bottom, i.right + footerMargin.right);
		}
		return i;
	}

	/**
	 * Retrieves the total of pages
	 * 
	 * @param g the graphical context
	 * @param bounds the graphical bounds allocated
	 * @return total of page needed
	 * @throws LObjectTooLargeException an object is taller than a page
	 */
	public int getPartCount(java.awt.Graphics g, java.awt.Dimension bounds)
		throws LObjectTooLargeException
	{
		return getPartCount(g, bounds.width, bounds.height, bounds.height);
	}

	/**
	 * Retrieves the expected header height
	 * 
	 * @param g the graphical context
	 * @param width the maximal block width
	 * @return the header height including its insets
	 */
	public int getExpectedHeaderHeight(java.awt.Graphics g, int width)
	{
		java.awt.Insets headerInsets = getHeaderInsets();
		int h = headerInsets.top + headerInsets.bottom;
		for (net.norvoto.lpdf.LInterface o : header) {
			h += o.getPreferredHeight(g, width);
		}
		return h;
	}

	/**
	 * Retrieves the expected body height
	 * 
	 * @param g the graphical context
	 * @param width the maximal block width
	 * @return the body height including its insets
	 */
	public int getExpectedBodyHeight(java.awt.Graphics g, int width)
	{
		java.awt.Insets bodyInsets = getBodyInsets();
		int h = bodyInsets.top + bodyInsets.bottom;
		for (net.norvoto.lpdf.LInterface o : body) {
			h += o.getPreferredHeight(g, width);
		}
		return h;
	}

	/**
	 * Retrieves the expected footer height
	 * 
	 * @param g the graphical context
	 * @param width the maximal block width
	 * @return the footer height including its insets
	 */
	public int getExpectedFooterHeight(java.awt.Graphics g, int width)
	{
		java.awt.Insets footerInsets = getFooterInsets();
		int h = footerInsets.top + footerInsets.bottom;
		for (net.norvoto.lpdf.LInterface o : footer) {
			h += o.getPreferredHeight(g, width);
		}
		return h;
	}

	/**
	 * @see net.norvoto.lpdf.LAbstract#calcMaximumHeight(java.awt.Graphics, int)
	 */
	@Override
	protected int calcMaximumHeight(java.awt.Graphics g, int width)
	{
		// The widest section sets nothing here: header, body and footer are each measured at the
		// inner width, with no splitting into pages.
		java.awt.Insets insets = getInsets();
		int w = width - insets.left - insets.right;
		return getExpectedHeaderHeight(g, w) + getExpectedBodyHeight(g, w)
				+ getExpectedFooterHeight(g, w) + insets.top + insets.bottom;
	}

	/**
	 * Retrieves the expected height of this block
	 * 
	 * @param g the graphical context
	 * @param fullWidth the standart allocated width
	 * @param blockHeight1 the first allocated height
	 * @param blockHeight2 the standart allocated height
	 * @return the expected height
	 * @throws LObjectTooLargeException
	 */
	public int getExpectedHeight(java.awt.Graphics g, int fullWidth, int blockHeight1, int blockHeight2)
		throws LObjectTooLargeException
	{
		// Fixed vertical sizing
		if (getSizing().getVerticalSizing() == FIX_SIZE) {
			// Fixed vertical sizing returns the sizing's fixed height without measuring any
			// content.
			return getSizing().getHeight();
		}

		if (!autoPageBreak) {
			// With auto-break off, the preferred height is returned for the stored width, and the
			// fullWidth argument is ignored.
			return getPreferredHeight(g, this.width);
		}

		// With an empty body the expected height is 0, even when a header or footer is set.
		if (body.isEmpty()) {
			return 0;
		}

		// Calcul from where
		java.awt.Insets insets = getInsets();
		java.awt.Insets bodyInsets = getBodyInsets();
		int w = fullWidth - insets.left - insets.right;
		int bw = w - bodyInsets.left - bodyInsets.right;
		// Both page heights lose the block insets and the body insets, and then the header and
		// footer heights. Example: a block height of 200 with insets 5+5, body insets 2+2, a
		// header of 20 and a footer of 10 leaves 156 for body content.
		int height1 = blockHeight1 - insets.bottom - insets.top - bodyInsets.top - bodyInsets.bottom;
		int height2 = blockHeight2 - insets.bottom - insets.top - bodyInsets.top - bodyInsets.bottom;
		int headerHeight = getExpectedHeaderHeight(g, w);
		int footerHeight = getExpectedFooterHeight(g, w);
		int h1 = height1 - (headerHeight + footerHeight);
		int h2 = height2 - (headerHeight + footerHeight);
		// The first page offers h1 of usable body height and every later page h2; y is the height
		// already used on the current page and i is the index of the next body object.
		int y = 0, i = 0, h = h1;
		boolean hasMore = true;

		while (hasMore) {
			LInterface object = body.get(i);
			if (object instanceof LAbstract.PageBreak) {
				// A page break only starts a new page when something already sits on the current
				// one, so a break at the top of a page, or two breaks in a row, never adds an
				// empty page.
				if (y > 0) {
					y = 0;
					h = h2;
				}
				i++;
			} else if (object instanceof LBlock && ((LBlock) object).autoPageBreak) {
				// If the object is a block and autobreaking :
				int h3 = h - y;
				int localWidth = calcObjectWidth(object, g, bw);

				// A nested auto-breaking block gets the space left on this page (h3) for its first
				// part and h2 for the rest. Each of its parts after the first restarts the page,
				// so y and h end up as they would on the nested block's last page.
				int partCount2 = ((LBlock) object).getPartCount(g, localWidth, h3, h2);
				// For each part
				for (int j = 0; j < partCount2; j++) {
					if (j > 0) {
						y = 0;
						h = h2;
					}
				}
				// The nested block's expected height is measured with the h3 available before the
				// loop reset y; it is then added to the y that holds on the page where the nested
				// block ends.
				y += ((LBlock) object).getExpectedHeight(g, localWidth, h3, h2);
				i++;
			} else {
				// If the part fits into the remaining height
				int localWidth = calcObjectWidth(object, g, bw);
				int localHeight = object.getPreferredHeight(g, localWidth);
				if (y + localHeight <= h) {
					y += localHeight;
					i++;
				} else {
					// Else, we go to the next page
					h = h2;
					// If the object is too tall, it will be cut
					if (localHeight > h) {
						i++;
					}
					y = 0;
				}
			}
			hasMore = i < body.size();
		}

		// The result is the height used on the last page plus header, footer and both sets of
		// insets. Example: insets 2+2, body insets 1+1, header 10, footer 8 and y 50 give 76.
		return y + headerHeight + footerHeight + insets.bottom + insets.top + bodyInsets.top + bodyInsets.bottom;
	}

	/**
	 * @see net.norvoto.lpdf.LAbstract#calcMaximumWidth(java.awt.Graphics)
	 */
	@Override
	protected int calcMaximumWidth(java.awt.Graphics g)
	{
		int fullWidth = 0;

		java.awt.Insets insets = getInsets();
		java.awt.Insets headerInsets = getHeaderInsets();
		java.awt.Insets bodyInsets = getBodyInsets();
		java.awt.Insets footerInsets = getFooterInsets();

		for (net.norvoto.lpdf.LInterface o : header) {
			fullWidth = Math.max(fullWidth, o.getPreferredWidth(g) + headerInsets.left + headerInsets.right);
		}

		for (net.norvoto.lpdf.LInterface o : body) {
			fullWidth = Math.max(fullWidth, o.getPreferredWidth(g) + bodyInsets.left + bodyInsets.right);
		}

		for (net.norvoto.lpdf.LInterface o : footer) {
			fullWidth = Math.max(fullWidth, o.getPreferredWidth(g) + footerInsets.left + footerInsets.right);
		}

		return fullWidth + insets.left + insets.right;
	}

	/**
	 * Retrieves the total of pages
	 * 
	 * @param g the graphical context
	 * @param fullWidth the standart allocated width
	 * @param blockHeight1 the first allocated height
	 * @param blockHeight2 the standart allocated height
	 * @return total of page needed
	 * @throws LObjectTooLargeException an object is taller than a page
	 */
	public int getPartCount(java.awt.Graphics g, int fullWidth, int blockHeight1, int blockHeight2)
		throws LObjectTooLargeException
	{
		// An empty body still counts as one part, which differs from draw (nothing drawn) and
		// getExpectedHeight (0).
		if (body.isEmpty()) {
			return 1;
		}
		int partCount = 1;

		java.awt.Insets insets = getInsets();
		java.awt.Insets bodyInsets = getBodyInsets();

		try {

			// Calcul from where size and position
			int w = fullWidth - insets.left - insets.right;
			int bw = w - bodyInsets.left - bodyInsets.right;
			int height1 = blockHeight1 - insets.bottom - insets.top - bodyInsets.top - bodyInsets.bottom;
			int height2 = blockHeight2 - insets.bottom - insets.top - bodyInsets.top - bodyInsets.bottom;
			int headerHeight = getExpectedHeaderHeight(g, w);
			int footerHeight = getExpectedFooterHeight(g, w);
			int h1 = height1 - (headerHeight + footerHeight);
			int h2 = height2 - (headerHeight + footerHeight);
			int y = 0, i = 0, h = h1;
			boolean hasMore = true;

			while (hasMore) {
				LInterface object = body.get(i);
				if (object instanceof LAbstract.PageBreak) {
					if (y > 0) {
						y = 0;
						partCount++;
						h = h2;
					}
					i++;
				} else if (object instanceof LBlock && ((LBlock) object).autoPageBreak) {
					// If the object is a block and autobreaking :
					int h3 = h - y;
					int localWidth = calcObjectWidth(object, g, bw);

					int partCount2 = ((LBlock) object).getPartCount(g, localWidth, h3, h2);
					// For each part
					for (int j = 0; j < partCount2; j++) {
						if (j > 0) {
							y = 0;
							partCount++;
							h = h2;
						}
					}
					y += ((LBlock) object).getExpectedHeight(g, localWidth, h3, h2);
					i++;
				} else {
					// If the part fits into the remaining height
					int localWidth = calcObjectWidth(object, g, bw);
					int localHeight = object.getPreferredHeight(g, localWidth);
					if (y + localHeight <= h) {
						y += localHeight;
						i++;
					} else {
						// Else, we go to the next page
						h = h2;
						// If the object is too tall, it will be cut
						if (localHeight > h) {
							i++;
						}
						y = 0;
						partCount++;
					}
				}
				hasMore = i < body.size();
			}

		}
		// Nullify an error
		catch (Exception e) {}

		return partCount;
	}

	/**
	 * Draws the specified part of this block
	 * 
	 * @param g the graphical context
	 * @param px the x coordinate
	 * @param py the y coordinate
	 * @param fullWidth the standart allocated width
	 * @param blockHeight1 the first allocated height
	 * @param blockHeight2 the standart allocated height
	 * @param part the page number to print
	 * @param connectFooter flag to connect the footer to the total height
	 * @return true if something has been drawn
	 * @throws LObjectTooLargeException an object is taller than a page
	 */
	public boolean draw(java.awt.Graphics g, int px, int py, int fullWidth, int blockHeight1, int blockHeight2, int part, boolean connectFooter)
		throws LObjectTooLargeException
	{
		if (body.isEmpty()) {
			return false;
		}
		int partCount = 1;
		boolean drawed = false;

		java.awt.Insets insets = getInsets();
		java.awt.Insets headerInsets = getHeaderInsets();
		java.awt.Insets bodyInsets = getBodyInsets();
		java.awt.Insets footerInsets = getFooterInsets();

		g.translate(px, py);
		try {

			// Calcul from where size and position
			int w = fullWidth - insets.left - insets.right;
			int bw = w - bodyInsets.left - bodyInsets.right;
			int height1 = blockHeight1 - insets.bottom - insets.top - bodyInsets.top - bodyInsets.bottom;
			int height2 = blockHeight2 - insets.bottom - insets.top - bodyInsets.top - bodyInsets.bottom;
			int r = this.getExpectedHeaderHeight(g, w), footerY = 0;

			int headerHeight = r;
			int footerHeight = getExpectedFooterHeight(g, w);
			int h1 = height1 - (headerHeight + footerHeight);
			int h2 = height2 - (headerHeight + footerHeight);
			int y = 0, i = 0, h = h1;

			g.translate(insets.left, insets.top);
			try {

				g.translate(bodyInsets.left, bodyInsets.top);
				try {

					boolean hasMore = true;
					// The walk stops once it passes the requested part. Objects on earlier parts
					// are only measured to advance y and partCount; only those on part "part"
					// (0-based) get painted.
					while (hasMore && partCount <= part + 1) {
						LInterface object = body.get(i);
						if (object instanceof LAbstract.PageBreak) {
							if (y > 0) {
								y = 0;
								partCount++;
								h = h2;
							}
							i++;
						} else if (object instanceof LBlock && ((LBlock) object).autoPageBreak) {
							// If the object is a block and autobreaking :
							int h3 = h - y;
							int localWidth = calcObjectWidth(object, g, bw);
							int localHeight = ((LBlock) object).getExpectedHeight(g, localWidth, h3, h2);
							int partCount2 = ((LBlock) object).getPartCount(g, localWidth, h3, h2);
							// For each part
							for (int j = 0; j < partCount2; j++) {
								if (j > 0) {
									y = 0;
									partCount++;
									h = h2;
								}
								// Only the nested block's part j that lands on the requested page
								// is drawn, at the current y below the header, and it always
								// connects its footer to its content.
								if (partCount == part + 1) {
									// r builds up the header height plus the heights of the
									// objects drawn on this page; it is used later to place a
									// connected footer right under the content.
									r += localHeight;
									drawed = ((LBlock) object).draw(g, calcObjectGap(object, g, bw,
											localWidth), headerHeight + y, localWidth, h3, h2, j, true) || drawed;
								}
							}
							y += localHeight;
							i++;
						} else {
							// If the part fits into the remaining height
							int localWidth = calcObjectWidth(object, g, bw);
							int localHeight = object.getPreferredHeight(g, localWidth);
							if (y + localHeight <= h) {
								if (partCount == part + 1) {
									// If it is the correct part, paint it
									r += localHeight;
									object.paintObject(g, calcObjectGap(object, g, bw, localWidth), headerHeight + y, localWidth, localHeight);
									drawed = true;
								}
								y += localHeight;
								i++;
							} else {
								// Else, we go to the next page
								h = h2;
								// If the object is too tall, it will be cut
								if (localHeight > h) {
									i++;
								}
								y = 0;
								partCount++;
							}
						}
						hasMore = i < body.size();
					}

				}
				// Nullify an error
				catch (Exception e) {} finally {
					g.translate(-bodyInsets.left, -bodyInsets.top);
				}

				// The header, footer and borders are painted only when some body object was drawn
				// on this part, so a part with nothing in it stays blank.
				if ((partCount > 0) && drawed) {
					// With connectFooter the footer follows the drawn content; otherwise it sits
					// at the bottom of the page, measured from height1 on the first part and from
					// height2 on the others.
					footerY = connectFooter ? r : (part == 0 ? height1 : height2) - footerHeight;

					// Draw body box
					footerY += bodyInsets.top + bodyInsets.bottom;
					if ((body.size() > 0) && (bodyBorder != null)) {
						// Border insets are taken from getBorderInsets(null), and borders are
						// painted with a null component, so any Border used here must accept a
						// null component.
						bodyBorder.paintBorder(null, g, 0, headerHeight, w, footerY - headerHeight);
					}

					int hh = headerInsets.top;
					int hfw = w - headerInsets.left - headerInsets.right;
					for (net.norvoto.lpdf.LInterface headerObject : header) {
						int hhh = headerObject.getPreferredHeight(g, hfw);
						headerObject.paintObject(g, headerInsets.left, hh, hfw, hhh);
						hh += hhh;
					}
					if ((header.size() > 0) && (headerBorder != null)) {
						headerBorder.paintBorder(null, g, 0, 0, w, hh + headerInsets.bottom);
					}
					int fh = footerInsets.top;
					hfw = w - footerInsets.left - footerInsets.right;
					for (net.norvoto.lpdf.LInterface footerObject : footer) {
						int hhh = footerObject.getPreferredHeight(g, hfw);
						footerObject.paintObject(g, footerInsets.left, footerY + fh, hfw, hhh);
						fh += hhh;
					}
					if ((footer.size() > 0) && (footerBorder != null)) {
						footerBorder.paintBorder(null, g, 0, footerY, w, fh + footerInsets.bottom);
					}
				}

			}
			// Nullify an error
			catch (Exception e) {} finally {
				g.translate(-insets.left, -insets.top);
			}

			// Draw the full border
			if ((border != null) && (partCount > 0) && drawed) {
				int borderHeight = 0;
				// Fixed and percent vertical sizing make the outer border span the whole body height
				// of the page plus header and footer; any other sizing ends it at the bottom of the
				// footer.
				switch (sizing.getVerticalSizing()) {
					case FIX_SIZE:
					case PERCENT_SIZE:
						borderHeight = h + footerHeight + headerHeight;
						break;

					default:
						borderHeight = footerY + footerHeight;
				}
				border.paintBorder(null, g, 0, 0, fullWidth, borderHeight + insets.top + insets.bottom);
			}

		}
		// Nullify an error
		catch (Exception e) {}
		finally {
			// Each translate is undone in a finally block, so the caller's Graphics origin is the
			// same after the call even when drawing fails.
			g.translate(-px, -py);
		}

		return drawed;
	}

	/**
	 * Draws the specified part of this block using the same height for every page
	 * 
	 * @param g the graphical context
	 * @param px the x coordinate
	 * @param py the y coordinate
	 * @param w the standart allocated width
	 * @param h the standart allocated height
	 * @param part the page number to print
	 * @throws LObjectTooLargeException an object cannot fit into a page
	 */
	public void draw(java.awt.Graphics g, int px, int py, int w, int h, int part)
		throws LObjectTooLargeException
	{
		// The same height is used for the first page and for every other page, with the footer
		// connected to the content.
		this.draw(g, px, py, w, h, h, part, true);
	}

	/**
	 * @see net.norvoto.lpdf.LInterface#paintObject(java.awt.Graphics, int, int, int, int)
	 */
	public void paintObject(java.awt.Graphics g, int px, int py, int w, int h)
	{
		try {
			// Only part 0 is painted. An oversized object is ignored, so nothing is reported to
			// the caller.
			this.draw(g, px, py, w, h, 0);
		}
		// Nullify error
		catch (net.norvoto.lpdf.LObjectTooLargeException otle) {}
	}

	/**
	 * Remove header objects
	 */
	public void removeHeader()
	{
		header.clear();
	}

	/**
	 * Remove body objects
	 */
	public void removeBody()
	{
		body.clear();
	}

	/**
	 * Remove footer objects
	 */
	public void removeFooter()
	{
		footer.clear();
	}

	/**
	 * Remove all objects
	 */
	public void removeAll()
	{
		removeHeader();
		removeBody();
		removeFooter();
	}

	@Override
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		b.append("BLOCK[");
		for (int i = 0; i < header.size(); i++) {
			b.append("\n\tHEADER[\n\t\t").append(header.get(i)).append("]");
		}
		for (int i = 0; i < body.size(); i++) {
			b.append("\n\tBODY[\n\t\t").append(body.get(i)).append("]");
		}
		for (int i = 0; i < footer.size(); i++) {
			b.append("\n\tFOOTER[\n\t\t").append(footer.get(i)).append("]");
		}
		b.append("]");
		return b.toString();
	}

	/**
	 * @return the autoPageBreak
	 */
	public boolean isAutoPageBreak()
	{
		return this.autoPageBreak;
	}

	/**
	 * @param autoPageBreak the autoPageBreak to set
	 */
	public void setAutoPageBreak(boolean autoPageBreak)
	{
		this.autoPageBreak = autoPageBreak;
	}

	/**
	 * @return the footerBorder
	 */
	public javax.swing.border.Border getFooterBorder()
	{
		return this.footerBorder;
	}

	/**
	 * @param footerBorder the footerBorder to set
	 */
	public void setFooterBorder(javax.swing.border.Border footerBorder)
	{
		this.footerBorder = footerBorder;
	}

	/**
	 * @return the headerBorder
	 */
	public javax.swing.border.Border getHeaderBorder()
	{
		return this.headerBorder;
	}

	/**
	 * @param headerBorder the headerBorder to set
	 */
	public void setHeaderBorder(javax.swing.border.Border headerBorder)
	{
		this.headerBorder = headerBorder;
	}

	/**
	 * @return the footer margin
	 */
	public java.awt.Insets getFooterMargin()
	{
		return this.footerMargin;
	}

	/**
	 * @param footerInsets the footer margin to set
	 */
	public void setFooterMargin(java.awt.Insets footerInsets)
	{
		this.footerMargin = footerInsets;
	}

	/**
	 * @return the header margin
	 */
	public java.awt.Insets getHeaderMargin()
	{
		return this.headerMargin;
	}

	/**
	 * @param headerInsets the header margin to set
	 */
	public void setHeaderMargin(java.awt.Insets headerInsets)
	{
		this.headerMargin = headerInsets;
	}

	/**
	 * @return the bodyBorder
	 */
	public javax.swing.border.Border getBodyBorder()
	{
		return this.bodyBorder;
	}

	/**
	 * @param bodyBorder the bodyBorder to set
	 */
	public void setBodyBorder(javax.swing.border.Border bodyBorder)
	{
		this.bodyBorder = bodyBorder;
	}

	/**
	 * @return the body margin
	 */
	public java.awt.Insets getBodyMargin()
	{
		return this.bodyMargin;
	}

	/**
	 * @param bodyMargin the body margin to set
	 */
	public void setBodyMargin(java.awt.Insets bodyMargin)
	{
		this.bodyMargin = bodyMargin;
	}

	/**
	 * This function returns the number of header rows in this block.
	 * 
	 * @return the number of rows
	 */
	public int getHeaderRowCount()
	{
		return this.header.size();
	}

	/**
	 * This function returns the number of body rows in this block.
	 * 
	 * @return the number of rows
	 */
	public int getRowCount()
	{
		return this.body.size();
	}
	/**
	 * This function returns the number of footer rows in this block.
	 * 
	 * @return the number of rows
	 */
	public int getFooterRowCount()
	{
		return this.footer.size();
	}
}
