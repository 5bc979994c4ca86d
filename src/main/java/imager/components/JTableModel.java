/*
 * Table model that keeps each row as an Object[] in a Vector, alongside arrays of column names and
 * per-column editable flags. getValueAt and setValueAt index straight into those row arrays. The
 * methods that change rows fire the matching AbstractTableModel events so that an attached JTable
 * repaints. Rows are stored by reference and getData hands the same arrays back, so edits made
 * through the table change the caller's arrays. Column types come from row 0, so the model needs
 * at least one row with non-null values before a table asks for getColumnClass.
 */
package imager.components;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
* This class represents the JTable Model used in imager
*/

public class JTableModel extends AbstractTableModel {

  String[] m_ColumnNames;
  /**
   * Holds one Object[] per row. Each array needs at least getColumnCount entries for getValueAt to
   * succeed.
   */
  Vector m_vData;

  /**
   * Kept the same length as m_ColumnNames; each flag stays false (read-only) until
   * setColumnEditable changes it.
   */
  boolean[] m_bIsColumnEditable;

  /**
    * Initializes the data to empty
    */
   public JTableModel(){
      super();
      // No columns yet: addColumn adds them.
      m_vData = new Vector();
      m_ColumnNames = new String[0];
      m_bIsColumnEditable = new boolean[0];
   }

   /**
    *Sets the table data and column names by user
    */
   public JTableModel( Vector data, String[] columnname ){
     super();
     m_vData = new Vector();

     m_ColumnNames = columnname;
     m_bIsColumnEditable = new boolean[ m_ColumnNames.length];

     // Keeps the caller's Vector itself, so later changes to it show in the table without any
     // event. The empty Vector made above is dropped.
     m_vData = data;
   }

   /**
     *Sets the table data and column names by user
     */
   public JTableModel( Object[][] data, String[] columnname ){
     super();
     m_vData = new Vector();

     m_ColumnNames = columnname;
     m_bIsColumnEditable = new boolean[ m_ColumnNames.length ];

     // Copies the row references into the model, not the rows themselves.
     setData( data );
   }

   /**
    *Sets the table data
    */
   public void setData( Object[][] data ){
     // Appends to the existing rows and fires no event; a null array is ignored.
     if( data == null )
       return;

     for( int row = 0; row < data.length; row++ ){
       m_vData.addElement( data[row] );
     }
   }

   public int getColumnCount(){
      return m_ColumnNames.length;
   }

   public int getRowCount(){
     return m_vData.size();
   }

   public String getColumnName(int col) {
     return m_ColumnNames[col];
   }

   public String[] getColumnNames(){
     return m_ColumnNames;
   }

   public Object getValueAt(int row, int col) {
     Object[] obj;
     obj = (Object[])m_vData.elementAt(row);
     return obj[col];
   }

   public void setValueAt(Object value, int row, int col) {
     // Null values are ignored, so a cell can never be set to null through the table.
     if( value == null )
       return;

     Object[] obj;
     obj = (Object[])m_vData.elementAt(row);
     obj[col] = value;

     fireTableCellUpdated( row, col );
   }

   public Class getColumnClass(int c) {
     // Uses the value in row 0, so an empty model or a null there makes this throw.
     return getValueAt(0, c).getClass();
   }

   public boolean isCellEditable(int row, int col) {
     return m_bIsColumnEditable[col];
   }

   public void setColumnEditable( int col, boolean b ){
     m_bIsColumnEditable[col] = b;
   }

   public boolean isColumnEditable( int column ){
     return m_bIsColumnEditable[column];
   }

   public void addRow( Object[] data ){
     if( m_vData == null )
       m_vData = new Vector();

     m_vData.addElement( data );
     // Fires for the single new index: with 3 rows before the add, the event covers rows 3 to 3.
     fireTableRowsInserted( m_vData.size()-1, m_vData.size()-1 );
   }


   public void insertRow( Object[] data, int index ){
     if( m_vData == null )
       return;

     // An index equal to the size appends the row; an index past the end makes insertElementAt
     // throw.
     if( m_vData.size() == index ){
         addRow( data );
     }
     else{

         m_vData.insertElementAt( data, index );
         fireTableRowsInserted( index, index );
     }
   }

   public void modifyRow( int index, Object[] data ){

       m_vData.set( index, data );
       fireTableRowsUpdated( index, index );
   }

   public void deleteRow( int index ){

        m_vData.removeElementAt( index );
        fireTableRowsDeleted( index,index );
   }

   public void clearTableData(){

     // Counted before clearing so that the event covers the rows that were there. With 5 rows the
     // event deletes rows 0 to 4, and an empty model fires nothing.
     int nSize = m_vData.size();
     //delete elements
     m_vData.removeAllElements();

     //fire table change
     if( nSize > 0 )
       fireTableRowsDeleted( 0, nSize-1 );

     //run garbage collection
     System.gc();
   }

   public void addColumn( String strName ){

     //save old value
     String[] old_names = m_ColumnNames;

     //increase array
     m_ColumnNames = new String[old_names.length+1];

       //copy old values
       for( int i = 0; i < m_ColumnNames.length-1; i++ )
         m_ColumnNames[i] = old_names[i];

       //set new value
       m_ColumnNames[m_ColumnNames.length-1] = strName;

     //the new column starts read-only
     boolean[] old_editable = m_bIsColumnEditable;
     m_bIsColumnEditable = new boolean[m_ColumnNames.length];
     // Existing flags are kept, and the new last flag defaults to false.
     System.arraycopy( old_editable, 0, m_bIsColumnEditable, 0, old_editable.length );
     fireTableStructureChanged();
   }

   public Object[][] getData(){
     Object[][] obj = null;

     // With no rows, obj stays null and null is returned rather than an empty array.
     if( m_vData.size() > 0 )
       obj = new Object[m_vData.size()][];

     for( int row = 0; row < m_vData.size(); row++ ){
       obj[row] = (Object[])m_vData.elementAt(row);
     }

     return obj;
   }
 }
