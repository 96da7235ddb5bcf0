/*
 * Builds a grid of text cells inside a block and fits its columns to a width before the block is
 * measured, split into parts or drawn. Rows added to the header, body or footer become lines of
 * cells. When a row is added, each cell takes its font, border, direction, chopping and margin
 * from a tree of settings keyed by area, then column, then row index. On the first height,
 * part-count or draw call while the layout flag is unset, each column is measured from its widest
 * cell and given a width by its sizing code, and every cell then gets that fixed width. In a row
 * shorter than the column count, the last cell spans the missing columns.
 */
package net.norvoto.lpdf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class LTable extends LBlock {
   private int columnCount;
   private TableSettings settings = new TableSettings();
   private int[] sizings;
   private int[] columnWidths;

   /**
    * Measuring and resizing only touch objects that are TableCell, so only cells made by addRow
    * receive column widths.
    */
   private final class TableCell extends LText {}
   private final class TableLine extends LLine {}

   public LTable(int cols){ this(cols,null,null,null,null); }
   public LTable(int cols,Font f){ this(cols,f,null,null,null); }
   public LTable(int cols,Font f,LDirection dir){ this(cols,f,dir,null,null); }
   public LTable(int cols,Font f,LDirection dir,LSizing size){ this(cols,f,dir,size,null); }

   public LTable(int cols,Font f,LDirection dir,LSizing size,Border border){
    super(dir,size,border);
    // A negative count becomes zero, giving a table with no columns in which addRow adds empty
    // lines.
    this.columnCount = Math.max(0, cols);
    this.sizings = new int[this.columnCount];
    this.columnWidths = new int[this.columnCount];
    // Every column starts with AUTO_SIZE, which calcColSizes sizes to content, then scales to fill
    // the leftover width.
    Arrays.fill(this.sizings,AUTO_SIZE);
    Arrays.fill(this.columnWidths,0);
    // These are table-level defaults, merged into every cell first. Each cell draws a right and
    // bottom rule, and the table's own border adds the heavier top and left edges, so the cells
    // form a grid.
    this.settings.border = BorderFactory.createMatteBorder(0,0,1,1,Color.black);
    this.settings.chopped = true;
    this.settings.direction = NORTH_WEST;
    this.settings.font = f==null? new Font("helvetica",Font.PLAIN,10): f;
    this.setBorder(BorderFactory.createMatteBorder(2,2,1,1,Color.black));
   }

   /**
    * A node in the settings tree holds its own values plus children keyed by area, column or row.
    * A null field means no override at that level. The setters call change() on the enclosing
    * table.
    */
   public class Settings {
    private HashMap<Object,Settings> childs = new HashMap();
    protected Font font;
    protected LDirection direction;
    protected Border border;
    protected Boolean chopped;
    protected Insets margin;

    public Settings(){}

    public Font getFont(){ return this.font; }
    public void setFont(Font font){ this.font = font; change(); }
    public Insets getMargin(){ return this.margin; }
    public Border getBorder(){ return this.border; }
    public void setBorder(Border border){ this.border = border; change(); }
    public Boolean getChopped(){ return this.chopped; }
    public void setChopped(Boolean chopped){ this.chopped = chopped; change(); }
    public LDirection getDirection(){ return this.direction; }
    public void setDirection(LDirection direction){ this.direction = direction; change(); }
    public void setMargin(Insets insets){ this.margin = insets; change(); }
    public void put(Object o,Settings s){ this.childs.put(o,s); }
    public Settings get(Object o){ return this.childs.get(o); }
    /**
     * Only non-null fields are copied, so a more specific level that is merged later overrides
     * just what it sets.
     */
    private void mergeSettings(TableCell c, Settings s){
      if(s!=null && c!=null){
       if(s.chopped!=null)c.setChopped(s.chopped);
       if(s.border!=null)c.setBorder(s.border);
       if(s.direction!=null)c.setDirection(s.direction);
       if(s.font!=null)c.setFont(s.font);
       if(s.margin!=null)c.setMargin(s.margin);
      }
    }
    /**
     * Merges from broadest to narrowest: table, area, column in that area, then row in that
     * column. It always starts at the table's root settings rather than at this node, and stops
     * descending at the first level with no entry. Example: a body cell at column 2, row 0, with
     * body and body-column-2 entries but no row entry, gets the table defaults, then the body
     * values, then the column-2 values.
     */
    protected void mergeSettings(TableCell c,Object area,Integer col,Integer row){
      mergeSettings(c,settings);

      Settings s;
      if((s=settings.get(area))!=null){
       mergeSettings(c,s);
       if((s=s.get(col))!=null){
        mergeSettings(c,s);
        if((s=s.get(row))!=null)mergeSettings(c,s);
       }
      }
    }
   }

   public class TableSettings extends Settings {
    public TableSettings(){ super(); }
    /**
     * The area node is created on first access, so calling a getter also adds an empty entry to
     * the tree.
     */
    protected AreaSettings getAreaSettings(Object area){ AreaSettings s; if((s=(AreaSettings)this.get(area))==null)this.put(area,s=new AreaSettings()); return s; }
    public AreaSettings getBodySettings(){ return this.getAreaSettings(BODY); }
    public AreaSettings getFooterSettings(){ return this.getAreaSettings(FOOTER); }
    public AreaSettings getHeaderSettings(){ return this.getAreaSettings(HEADER); }
   }

   public class AreaSettings extends Settings {
    public AreaSettings(){ super(); }
    public ColumnSettings getColumnSettings(Object col){ ColumnSettings s; if((s=(ColumnSettings)this.get(col))==null)this.put(col,s=new ColumnSettings()); return s; }
   }

   public class ColumnSettings extends Settings {
    public ColumnSettings(){ super(); }
    public Settings getCellSettings(Object row){ Settings s; if((s=this.get(row))==null)this.put(row,s=new Settings()); return s; }
   }

   public AreaSettings getBodySettings(){ return this.settings.getAreaSettings(BODY); }
   public AreaSettings getFooterSettings(){ return this.settings.getAreaSettings(FOOTER); }
   public AreaSettings getHeaderSettings(){ return this.settings.getAreaSettings(HEADER); }
   public int getColumnCount(){ return this.columnCount; }
   public TableSettings getSettings(){ return this.settings; }
   /**
    * The int column and row are boxed to Integer keys, which match the keys addRow passes when
    * merging.
    */
   public Settings getCellSettings(int col,int row){ return this.settings.getAreaSettings(BODY).getColumnSettings(col).getCellSettings(row); }
   public Settings getFooterCellSettings(int col,int row){ return this.settings.getAreaSettings(FOOTER).getColumnSettings(col).getCellSettings(row); }
   public Settings getHeaderCellSettings(int col,int row){ return this.settings.getAreaSettings(HEADER).getColumnSettings(col).getCellSettings(row); }
   public ColumnSettings getColumnSettings(int col){ return this.settings.getAreaSettings(BODY).getColumnSettings(col); }
   public ColumnSettings getFooterColumnSettings(int col){ return this.settings.getAreaSettings(FOOTER).getColumnSettings(col); }
   public ColumnSettings getHeaderColumnSettings(int col){ return this.settings.getAreaSettings(HEADER).getColumnSettings(col); }

   /**
    * The meaning of width follows the sizing code: width units for FIX_SIZE, percent of the fitted
    * width for PERCENT_SIZE, and the other codes ignore it. A column index outside the table is
    * ignored.
    */
   public void setSizing(int col,int width,int sizing){
    change();
    if(col>=0 && col<this.columnCount){
     this.sizings[col] = sizing;
     this.columnWidths[col]=width;
    }
   }
 
   /**
    * These are Integer keys for the three areas in the root settings map. Column keys live in each
    * area's own map, so column 1 never collides with BODY.
    */
   private static final Integer BODY  =1;
   private static final Integer HEADER=2;
   private static final Integer FOOTER=3;

   /**
    * Only the first columnCount values are used. A shorter array gives a row with fewer cells,
    * which resizeAreaColumns later stretches across the rest. A null value becomes an empty
    * string. The row key is list.size() before the add, so rows are numbered from 0 within each
    * area.
    */
   private void addRow(Object key,ArrayList<LInterface> list,Object[] s){
    change();
    TableLine row = new TableLine();
    for(int i=0; i<this.columnCount;i++){
     if(i<s.length){
      TableCell cell=new TableCell();
      cell.setString(s[i]==null?"":s[i].toString());
      settings.mergeSettings(cell,key,i,list.size());
      row.add(cell);
     }
    }
    list.add(row);
   }
   /**
    * A single value fills column 0 only, so in a table with more columns that cell spans the whole
    * row.
    */
   public void addRow(Object row){ change(); this.addRow(BODY,this.body,new Object[]{row}); }
   public void addRow(Object[] row){ change(); this.addRow(BODY,this.body,row); }
   public void addHeaderRow(Object[] row){ change(); this.addRow(HEADER,this.header,row); }
   public void addFooterRow(Object[] row){ change(); this.addRow(FOOTER,this.footer,row); }

   /**
    * Keeps, per column, the largest cell width over all rows of the list. Calling it for header,
    * body and footer in turn therefore yields the maxima across all three areas.
    */
   private void measureColumnSizes(Graphics g,ArrayList<LInterface> list,DynamicArrayOfInt sizes){
     for(int i=0;i<list.size();i++){
      Object o=list.get(i);
      if(o instanceof LLine){
       LLine line=(LLine)o;
       for(int j=0;j<this.columnCount;j++){
        o=line.getObject(j);
        // The last cell of a short row counts as 0, because it will span the remaining columns and
        // must not widen its own column. Example with 3 columns: a one-cell row adds 0 to column
        // 0, while a full row's cell in column 2 is measured, since column 2 is the last column.
        if(o instanceof TableCell)
          sizes.put(j,Math.max(sizes.get(j),j<this.columnCount-1 && j==line.getObjectCount()-1?0:
                    ((TableCell)o).getMaximumWidth(g)));
       }
      }
     }
   }

  /**
   * Sizing codes used here: FIX_SIZE fixed width, PERCENT_SIZE percent of maxWidth, PRIO_SIZE
   * measured content width, AUTO_SIZE auto scaled from content, EQUAL_SIZE equal share of what is
   * left. Space is handed out in this order: PRIO_SIZE first, then FIX_SIZE and PERCENT_SIZE, then
   * the auto columns.
   */
  private void calcColSizes(int maxWidth,DynamicArrayOfInt expectedSizes,DynamicArrayOfInt resultSizes){
   // If an exception occurs, resultSizes keeps whatever was filled so far.
   try{ 
    int autoCount=0;
    // The first pass gives fixed and percent columns their nominal widths and PRIO_SIZE columns
    // their measured widths, and only counts the AUTO_SIZE and EQUAL_SIZE columns.
    for(int i=0;i<this.columnCount;i++)
      switch(this.sizings[i]){
       case FIX_SIZE: resultSizes.put(i,this.columnWidths[i]); break;
       case PERCENT_SIZE: resultSizes.put(i,(int)Math.round(maxWidth*this.columnWidths[i]/100.0)); break;
       case AUTO_SIZE: autoCount++; break;
       case EQUAL_SIZE: autoCount++; break;
       case PRIO_SIZE: resultSizes.put(i,expectedSizes.get(i)); break;
       default: break;
     }
    // Each claim is clipped to what remains of maxWidth: a column that would overflow gets the
    // remainder, and later columns get 0. Example: with maxWidth 200, PRIO columns measured at 150
    // and 120 become 150 and 50.
    int sum=0;
    for(int i=0;i<this.columnCount;i++)
      if(this.sizings[i]==PRIO_SIZE){
       if(sum>=maxWidth) resultSizes.put(i,0);
       else if(sum+resultSizes.get(i)>maxWidth){ resultSizes.put(i,maxWidth-sum); sum=maxWidth; }
       else sum+=resultSizes.get(i);
      }
    
    int pSum=0,
        wSum=0;
    Integer lastIndex=null;
    // Fixed and percent columns are clipped the same way against what the PRIO_SIZE columns left.
    // Percent columns also record their requested percent and the width they were granted.
    for(int i=0;i<this.columnCount;i++)
      if(this.sizings[i]==FIX_SIZE || this.sizings[i]==PERCENT_SIZE){
       if(sum>=maxWidth) resultSizes.put(i,0);
       else if(sum+resultSizes.get(i)>maxWidth){ resultSizes.put(i,maxWidth-sum); sum=maxWidth; }
       else sum+=resultSizes.get(i);

       if(this.sizings[i]==PERCENT_SIZE){
        lastIndex=i;
        pSum+=this.columnWidths[i];
        wSum+=resultSizes.get(i);
       }
      }
     
    // The last percent column absorbs rounding, so the percent columns total maxWidth*pSum/100.
    // Example: with maxWidth 99, two 25% columns each round to 25, totalling 50. The integer
    // target 99*50/100 is 49, so the last column becomes 24.
    if(lastIndex!=null)
      resultSizes.put(lastIndex,resultSizes.get(lastIndex)+(maxWidth*pSum/100)-wSum);

    // With no auto columns, nothing stretches, and the widths may total less than maxWidth.
    if(autoCount>0){
     // EQUAL_SIZE columns start with an even share of the space left, and AUTO_SIZE columns start
     // with their measured width capped at maxWidth.
     int autoWidth=Math.max(0,maxWidth-sum)/autoCount;
     int autoSum=0;

     lastIndex=null;
     for(int i=0;i<this.columnCount;i++){
      // lastIndex ends at the final column whatever its sizing, so that column takes the rounding
      // remainder below.
      lastIndex=i;
      if(this.sizings[i]==AUTO_SIZE){
       resultSizes.put(i,Math.min(maxWidth,Math.max(0,expectedSizes.get(i))));
       autoSum+=resultSizes.get(i);
      }
      else if(this.sizings[i]==EQUAL_SIZE){
       resultSizes.put(i,autoWidth);
       autoSum+=resultSizes.get(i);
      }
     }
     
     // One ratio scales all auto columns so that together they fill the space left, keeping
     // AUTO_SIZE columns in proportion to their content. Example: at width 300 with one FIX column
     // of 100 and AUTO columns measured at 40 and 60, the ratio is 200/100 = 2, giving 80 and 120.
     double ratio=((double)(maxWidth-sum))/autoSum;
     // From here autoSum totals every column, not only the auto ones, so the last step makes the
     // whole row exactly maxWidth. Example: three EQUAL columns in width 100 start at 33 and stay
     // 33 after scaling, totalling 99, so the last column gets 34.
     autoSum=0;
     for(int i=0;i<this.columnCount;i++){
      if(this.sizings[i]==AUTO_SIZE || this.sizings[i]==EQUAL_SIZE)
        resultSizes.put(i,(int)Math.round(resultSizes.get(i)*ratio));

       autoSum+=resultSizes.get(i);
     }
     
     if(lastIndex!=null) resultSizes.put(lastIndex,resultSizes.get(lastIndex)+maxWidth-autoSum);
    }
   }
   catch(Exception e){}
  }

  /**
   * The natural width is the sum of the per-column maxima over all three areas plus the table's
   * left and right insets. Spanning cells of short rows add nothing.
   */
  protected int calcMaximumWidth(Graphics g){
   Insets insets=this.getInsets();
   DynamicArrayOfInt sizes=new DynamicArrayOfInt(this.columnCount);

   measureColumnSizes(g,this.header,sizes);
   measureColumnSizes(g,this.body,sizes);
   measureColumnSizes(g,this.footer,sizes);

   int sum=0;
   for(int i=0;i<this.columnCount;i++) sum+=sizes.get(i);

   return sum+insets.left+insets.right;
   }

    public int getPartCount(Graphics g,int width,int height1,int height2) throws LObjectTooLargeException{
     // Columns are fitted before the block is split into parts, since the height of wrapped cells
     // depends on their widths.
     this.resizeColumns(g,width);
     return super.getPartCount(g,width,height1,height2);
   }

   /**
    * Gives each cell a fixed width from resultSizes and the full height of its line. Where a row
    * has no object at column j, that column's width is added to the row's last cell. Columns are
    * visited in order, so with widths 80, 120 and 100 a one-cell row ends at 300.
    */
   private void resizeAreaColumns(Graphics g,ArrayList<LInterface> list,DynamicArrayOfInt sizes){
     for(int i=0;i<list.size();i++){
      Object o=list.get(i);
      if(o instanceof LLine){
       LLine line=(LLine)o;
       for(int j=0;j<this.columnCount;j++){
        o=line.getObject(j);
        if(o instanceof TableCell)
          ((TableCell)o).setSizing(new LSizing(sizes.get(j),FIX_SIZE,100,PERCENT_SIZE));
        else if(o==null){
          o=line.getObject(line.getObjectCount()-1);
          if(o instanceof TableCell)
            ((TableCell)o).setSizing(new LSizing(((TableCell)o).getSizing().getWidth()+sizes.get(j),FIX_SIZE,100,PERCENT_SIZE));
        }
       }
      }
     }
   }

  protected int calcMaximumHeight(Graphics g,int width){
   this.resizeColumns(g,width);
   return super.calcMaximumHeight(g,width);
  }


   private void resizeColumns(Graphics g,int actualWidth){
    this.checkGraphics(g);
    // TABLE_IS_OK marks the column layout as done, so measuring and sizing happen once per flag
    // state instead of on every height, part-count or draw call.
    if(!this.isFlag(TABLE_IS_OK)){
     DynamicArrayOfInt sizes=new DynamicArrayOfInt(this.columnCount);
     measureColumnSizes(g,this.header,sizes);
     measureColumnSizes(g,this.body,sizes);
     measureColumnSizes(g,this.footer,sizes);
     
     DynamicArrayOfInt resultSizes=new DynamicArrayOfInt(this.columnCount);
     // Columns are fitted to actualWidth as passed. The width of the first call while the flag is
     // unset is kept for later calls with other widths.
     calcColSizes(actualWidth,sizes,resultSizes);
     
     resizeAreaColumns(g,this.header,resultSizes);
     resizeAreaColumns(g,this.body,resultSizes);
     resizeAreaColumns(g,this.footer,resultSizes);

     this.setFlag(TABLE_IS_OK);
    }
  }

   public boolean draw(Graphics g,int px,int py,int width,int height1,int height2,int part,boolean connectFooter) throws LObjectTooLargeException{
    this.resizeColumns(g,width);
    return super.draw(g,px,py,width,height1,height2,part,connectFooter);
  }
}
