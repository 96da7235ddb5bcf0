/*
 * Base class for layout elements. Its static factory methods build tables, blocks, boxes, lines,
 * texts and page breaks. Each instance holds a border, a margin, a direction and a sizing, and
 * caches its maximum width and height behind bit flags in changeState. Every setter calls change()
 * to clear those flags, and checkGraphics clears them when a different Graphics arrives.
 * Subclasses supply calcMaximumWidth and calcMaximumHeight, and the two helpers at the end size
 * and align child objects inside an available width.
 */
package net.norvoto.lpdf;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public abstract class LAbstract implements net.norvoto.lpdf.LConstants,
																				net.norvoto.lpdf.LInterface, Cloneable {

	/**
	 * A zero-size element that draws nothing and reports 0 for every width and height, so it takes
	 * no space in a layout.
	 */
	public static class PageBreak extends LObject {
		public int getPreferredHeight(final Graphics g, final int w) { return 0; }
		public void draw(final Graphics g, final int w, final int h) {}
		/**
		 * Builds a fresh instance rather than copying fields.
		 */
		public LAbstract clone() { return new LAbstract.PageBreak(); }
		public int calcMaximumWidth(final Graphics g) { return 0; }
		protected int calcMaximumHeight(final Graphics g, final int width) { return 0; }
		public void setParent() {}
		
	}
	
	public static LAbstract.PageBreak newPageBreak() { return new LAbstract.PageBreak(); }
	
	// factory methods
	public static LTable newTable(final int cols) {
		return new LTable(cols);
	}
	/**
	 * Each factory overload passes its arguments straight to the matching constructor of the
	 * concrete class.
	 */
	public static LTable newTable(final int cols, final Font f) {
		return new LTable(cols, f);
	}
	public static LTable newTable(final int cols, final Font f, final LDirection dir) {
		return new LTable(cols, f, dir);
	}
	public static LTable newTable(final int cols, final Font f, final LDirection dir, final LSizing size) {
		return new LTable(cols, f, dir, size);
	}
	public static LTable newTable(final int cols, final Font f, final LDirection dir, final LSizing size, final Border border) {
		return new LTable(cols, f, dir, size, border);
	}
	public static LBlock newBlock(final LDirection dir, final LSizing size, final Border border) {
		return new LBlock(dir, size, border);
	}
	public static LBlock newBlock(final LDirection dir, final LSizing size) {
		return new LBlock(dir, size);
	}
	public static LBlock newBlock(final LDirection dir) {
		return new LBlock(dir);
	}
	public static LBlock newBlock() {
		return new LBlock();
	}
	public static LBox newBox(final LInterface o, final LDirection dir, final LSizing size, final Border border) {
		return new LBox(o, dir, size, border);
	}
	public static LBox newBox(final LInterface o, final LDirection dir, final LSizing size) {
		return new LBox(o, dir, size);
	}
	public static LBox newBox(final LInterface o, final LDirection dir) {
		return new LBox(o, dir);
	}
	public static LBox newBox(final LInterface o) {
		return new LBox(o);
	}
	public static LBox newBox(final LDirection dir, final LSizing size, final Border border) {
		return new LBox(dir, size, border);
	}
	public static LBox newBox(final LDirection dir, final LSizing size) {
		return new LBox(dir, size);
	}
	public static LBox newBox(final LDirection dir) {
		return new LBox(dir);
	}
	public static LBox newBox() {
		return new LBox();
	}
	public static LLine newLine(final LDirection dir, final LSizing size, final Border border) {
		return new LLine(dir, size, border);
	}
	public static LLine newLine(final LDirection dir, final LSizing size) {
		return new LLine(dir, size);
	}
	public static LLine newLine(final LDirection dir) {
		return new LLine(dir);
	}
	public static LLine newLine(final int hAlign, final LDirection dir, final LSizing size, final Border border) {
		return new LLine(hAlign, dir, size, border);
	}
	public static LLine newLine(final int hAlign, final LDirection dir, final LSizing size) {
		return new LLine(hAlign, dir, size);
	}
	public static LLine newLine(final int hAlign, final LDirection dir) {
		return new LLine(hAlign, dir);
	}
	public static LLine newLine(final int hAlign) {
		return new LLine(hAlign);
	}
	public static LLine newLine() {
		return new LLine();
	}
	public static LText newText(final String s, final Font f, final LDirection dir, final LSizing size, final Border border, final boolean chopped) {
		return new LText(s, f, dir, size, border, chopped);
	}
		public static LText newText(final String s, final Font f, final LDirection dir, final LSizing size, final Border border) {
		return new LText(s, f, dir, size, border);
	}
	public static LText newText(final String s, final Font f, final LDirection dir, final LSizing size) {
		return new LText(s, f, dir, size);
	}
	public static LText newText(final String s, final Font f, final LDirection dir) {
		return new LText(s, f, dir);
	}
	public static LText newText() {
		// Unlike the other overloads, this passes a 12-point plain helvetica font with a null
		// string and null direction, whereas newChoppedText() passes null for every argument.
		return new LText(null, new Font("helvetica", Font.PLAIN, 12), null);
	}
	/**
	 * Same as newText but sets the chopped flag to true; the shorter overloads pass null for the
	 * omitted sizing and border.
	 */
	public static LText newChoppedText(final String s, final Font f, final LDirection dir, final LSizing size, final Border border) {
		return new LText(s, f, dir, size, border, true);
	}
		public static LText newChoppedText(final String s, final Font f, final LDirection dir, final LSizing size) {
		return new LText(s, f, dir, size, null, true);
	}
	public static LText newChoppedText(final String s, final Font f, final LDirection dir) {
		return new LText(s, f, dir, null, null, true);
	}
	public static LText newChoppedText() {
		return new LText(null, null, null, null, null, true);
	}
	
	// instance area
	private static final byte WIDTH_IS_OK = 1; // flags for changeState
	/**
	 * Each flag is a distinct bit so several can be set in changeState at once; the table and
	 * text-block flags are protected so subclasses can track their own caches through
	 * setFlag/isFlag, and change() clears them along with the width and height flags.
	 */
	private static final byte HEIGHT_IS_OK = 2;
	protected static final byte TABLE_IS_OK = 4;
	protected static final byte TEXT_BLOCK_IS_OK = 8;
	
	/** flags for marking state of changes */
	private byte changeState = 0;
	/** contains cached value of maximumWidth */
	private int maximumWidth = 0;
	/** contains cached value of maximumHeight */
	private int maximumHeight = 0;
	/** need to store width for which was calculated maximumHeight */
	private int maximumHeightWidth = -1;
	/** cached value of graphics */
	private Graphics lastGraphics;
	/** instances border */
	protected Border border;
	/** directions/alignment/gap/rowpadding data*/
	protected LDirection direction; // alignment and some type specific parameters
	/** sizing data */
	protected LSizing sizing;
	/** width specified by LSizing */
	protected int width;
	/** height specified by sizing */
	protected int height;
	/** external margin of object */
	private Insets margin; // instance margin
	
	// constructor
	protected LAbstract(final LDirection dir, final LSizing size, final Border border) {
		// A null direction or sizing is replaced by CENTER or AUTO_SIZING, so direction and sizing
		// are never null after construction, while border may stay null.
		this.direction = dir == null ? CENTER : dir;
		this.sizing = size == null ? AUTO_SIZING : size;
		this.border = border;
	}
	
	protected LAbstract(final LDirection dir, final LSizing size) {
		this(dir, size, null);
	}
	
	protected LAbstract(final LDirection dir) {
		this(dir, null, null);
	}
	
	protected LAbstract() {
		this(null, null, null);
	}

	// methods from clonable
	public abstract LAbstract clone() throws CloneNotSupportedException;
	
	// attributes
	public Border getBorder(){ return this.border; }
	public LInterface setBorder(Border b) {
		// Clears every cached-size flag so the next measurement is recomputed rather than served
		// from the cache.
		change();
		this.border = b;
		return this;
	}
	
	public LInterface addBorderInside(Border b) {
		change();
		// The new border becomes the inner part of a compound border, because createCompoundBorder
		// takes the outside border first.
		if (this.border == null) border = b;
		else border = BorderFactory.createCompoundBorder(this.border, b);
		return this;
	}
	
	public LInterface addBorderOutside(Border b) {
		change();
		if (this.border == null) border = b;
		else {
			// Here the argument order is reversed, so the new border wraps the existing one.
			border = BorderFactory.createCompoundBorder(b, this.border);
		}
		return this;
	}
	
	/** returns summary of border and margin */
	public Insets getInsets() {
		Insets i = new Insets(0, 0, 0, 0);
		if (this.border != null) {
			// Border insets are queried without a component, and only the four sides are copied
			// into the result.
			Insets bi = this.border.getBorderInsets(null);
			i.set(bi.top, bi.left, bi.bottom, bi.right);
		}
		if (this.margin != null) {
			// Margins add on top of border insets; for example a border of 2 on every side plus a
			// top margin of 5 gives top 7 and 2 elsewhere.
			i.set(i.top + margin.top, i.left + margin.left, i.bottom + margin.bottom, i.right + margin.right);
		}
		return i;
	}

	public LDirection getDirection(){ return direction; }
	public LInterface setDirection(LDirection dir){
		change();
		direction = dir == null ? CENTER : dir;
		return this;
	}

	public LSizing getSizing(){ return sizing; }
	public LInterface setSizing(LSizing s) {
		change();
		sizing = s == null ? AUTO_SIZING : s;
		return this;
	}

	public Insets getMargin(){ return margin; }
	public LInterface setMargin(Insets m) {
		change();
		margin = m;
		return this;
	}
	
	/** clears all cached values */
	public void change() {
		changeState = 0;
	}

	protected void checkGraphics(final Graphics g) {
		// Compared by identity, so any different Graphics object clears all caches, including the
		// subclass flags.
		if (lastGraphics != g){ // if we work with another graphics clean changeState (== clean all caches)
			changeState = 0;
			lastGraphics = g;
		}
	}
	
	protected abstract int calcMaximumWidth(final Graphics g);
	
	public int getPreferredWidth(final Graphics g) {
		// A fixed horizontal size is returned directly from sizing without touching the width
		// cache; every other mode uses the cached maximum.
		return sizing.getHorizontalSizing() == FIX_SIZE ? sizing.getWidth() : getMaximumWidth(g);
	}
	
	public int getMaximumWidth(final Graphics g) {
		checkGraphics(g); // check: do we have alternate graphics context now?
		// calcMaximumWidth runs only once until change() or a new Graphics clears the flag.
		if (isFlag(WIDTH_IS_OK) == false) {
			maximumWidth = calcMaximumWidth(g);
			setFlag(WIDTH_IS_OK);
		}
		return maximumWidth;
	}
	
	protected abstract int calcMaximumHeight(final Graphics g, final int width);
	
	public int getPreferredHeight(final Graphics g, final int width) {
		return sizing.getVerticalSizing() == FIX_SIZE ? sizing.getHeight() : getMaximumHeight(g, width);
	}
	
	public int getMaximumHeight(final Graphics g, final int width) {
		checkGraphics(g); // check: do we have alternate graphics context now?
		// Only one height is cached, tied to the width it was computed for; asking for widths 100,
		// 200, then 100 recomputes three times.
		if (isFlag(HEIGHT_IS_OK) == false || maximumHeightWidth != width) {
			maximumHeight = calcMaximumHeight(g, width);
			setFlag(HEIGHT_IS_OK);
			maximumHeightWidth = width;
		}
		return maximumHeight;
	}

	// service methods
	protected void setFlag(int flag) {
		changeState |= flag;
	}
	
	protected boolean isFlag(int state) {
		// True only when every bit in state is set, so a combined mask requires all its flags.
		return (changeState & state) == state;
	}

	/**
	@return width of object defined by its own LSizing
	*/
	protected int calcObjectWidth(final LInterface object, final Graphics g, final int w) {
		switch (object.getSizing().getHorizontalSizing()) {
			// A fixed width is clamped to the available width: fixed 300 in w 200 gives 200.
			case FIX_SIZE: return Math.min(object.getSizing().getWidth(), w);
			// A percentage is not clamped and truncates with integer division: 33 percent of 101
			// gives 33, and 150 percent of 300 gives 450.
			case PERCENT_SIZE: return object.getSizing().getWidth() * w / 100;
			// Auto sizing takes the child's preferred width, clamped to the available width.
			default: return Math.min(object.getPreferredWidth(g), w); // auto sizing
		}
	}
	
	/**
	@return position of gap for given (w) and actual (actualWidth) object's widths
	*/
	protected int calcObjectGap(final LInterface object, final Graphics g, final int w, final int actualWidth) {
		switch (object.getDirection().getHorizontalAlignment()) {
			// Centering splits the leftover space: w 200 with an actual width of 150 gives 25;
			// Math.abs keeps the offset positive even when the object is wider than w.
			case HORIZONTAL_CENTER: return Math.abs(w - actualWidth) / 2;
			case HORIZONTAL_RIGHT: return Math.abs(w - actualWidth);
			// Any other horizontal alignment places the object at offset 0.
			default: return 0;
		}
	}
	
}
