/*
 * Wraps a JTable over a JTableModel in a scroll pane and adds helpers for colour cells, striped
 * columns and committing edits. The constructors that take an array or a Vector build the model
 * themselves and install a Color renderer and a Color editor; the constructor that takes a ready
 * model installs neither. Colour editing runs through a button editor that opens a modal
 * JColorChooser dialog. The chosen colour is held in the editor's m_CurrentColor until the table
 * reads it back through getCellEditorValue. getTableData returns the same row arrays the table
 * edits, so an open edit reaches them only after stopEditing.
 */
package imager.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Table in imager components package
 *
 */

public class JTableComponent extends JScrollPane {

  /**
   * Shared with the JTable and returned by getTableModel, so changes made through either one reach
   * the table.
   */
  JTableModel m_TableModel;
  JTable m_Table;

    /**
     * Default constructor
     */
    public JTableComponent(){
        // Unlike the array and Vector constructors, this path installs no Color renderer or
        // editor. The model starts empty.
        this(new JTableModel());
    }

    /**
     * Constructor
     */
    public JTableComponent( JTableModel tableModel ){

        m_TableModel = tableModel;

        m_Table = new JTable( m_TableModel );
        this.setViewportView( m_Table );

    }

   /**
    * Constructor
    */
    public JTableComponent( Object[][] data, String[] columnNames ){
        m_TableModel = new JTableModel( data, columnNames );
        m_Table = new JTable( m_TableModel );
        // Both are bound to Color.class, so they apply only to columns whose getColumnClass
        // reports Color, which the model takes from the value in row 0.
        setUpColorRenderer();
        setUpColorEditor();
        this.setViewportView( m_Table );
    }

    /**
     * Constructor
     */
    public JTableComponent( Vector data, String[] columnNames )
    {
        m_TableModel = new JTableModel( data, columnNames );
        m_Table = new JTable( m_TableModel );
        setUpColorRenderer();
        setUpColorEditor();
        this.setViewportView( m_Table );
    }

    /**
     * Returns the Data in the table
     */
    public Object[][] getTableData(){
        // Hands back the model's row arrays themselves, or null when there are no rows.
        return m_TableModel.getData();
    }

    /**
     * Sets the column of this table editable or not
     */
    public void setColumnEditable( int model_column , boolean editable ){
        // Editability is kept per model column index, and every column starts read-only.
        m_TableModel.setColumnEditable( model_column, editable );
    }

    /**
     * Enables or disables cell selection in this table
     */
    public void setCellSelectionEnabled( boolean b ){
        m_Table.setCellSelectionEnabled( b );
    }

   /**
    * Returns the table model of this JTableComponent
    */
    public JTableModel getTableModel(){
        return m_TableModel;
    }

   /**
    * Returns the JTable 
    */
    public JTable getTable(){
        return m_Table;
    }

   /**
    * Adds a ColorRenderer for Color values
    */
    private void setUpColorRenderer()
    {
      // true asks for a matte border, in the selection colour or the table background colour,
      // around the swatch.
      m_Table.setDefaultRenderer( Color.class, new ColorRenderer( true ) );
    }

    /**
     * Each entry is a column position in the column model, despite the parameter name. Each listed
     * column gets its own GenericRowRenderer, which stripes by row parity. An index outside the
     * column model makes getColumn throw.
     */
    public void setRowRenderer( int[] row ){
        TableColumnModel tcm = m_Table.getColumnModel();

        for( int i = 0; i < row.length; i++ ){
            tcm.getColumn( row[i] ).setCellRenderer( new GenericRowRenderer() );
        }
    }

    static class GenericRowRenderer extends DefaultTableCellRenderer {

        GenericRowRenderer(){
            super();
        }

        public Component getTableCellRendererComponent( JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column ) {

            // Even rows are white and odd rows light gray, so row 0 is white and row 1 is gray.
            // DefaultTableCellRenderer.setBackground records this as the unselected colour, which
            // the super call below then applies, so the order matters. Selected cells still take
            // the table's selection colour.
            if( (row % 2) == 0 )
                this.setBackground( Color.white );
            else
                this.setBackground( Color.lightGray );

            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);

            return this;
        }

    }

    /**
     * Paints a cell as a solid swatch of its value, which must be a Color because it is cast.
     */
    static class ColorRenderer extends JLabel
                                   implements TableCellRenderer {

      boolean m_bIsBordered;

      Border m_SelectedBorder;
      Border m_UnselectedBorder;

      public ColorRenderer(boolean isBordered)
      {
        m_bIsBordered = true;
        m_UnselectedBorder = null;
        m_SelectedBorder = null;

        m_bIsBordered = isBordered;
        // A JLabel is transparent by default, and without this the background colour would not be
        // painted.
        setOpaque(true);
      }

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        setBackground((Color)value);

        if (m_bIsBordered) {
          if (isSelected) {
            // Each border is built on first use and cached, so a later change to the table's
            // selection or background colour is not picked up.
            if (m_SelectedBorder == null) {
              m_SelectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());

            }
            setBorder(m_SelectedBorder);
          }
          else {
            if (m_UnselectedBorder == null) {
              m_UnselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());

            }
            setBorder(m_UnselectedBorder);
          }
        }

        return this;
      }
    }

    /**
     * Edits a Color cell through a button. DefaultCellEditor is given a throwaway JCheckBox, and
     * the button then replaces its editorComponent. A single click starts editing, and a button
     * click stops it, so that the table reads m_CurrentColor through getCellEditorValue.
     */
    static class ColorEditor extends DefaultCellEditor {

      /**
       * The colour of the cell being edited. It is set when editing starts and overwritten by the
       * colour dialog's OK action.
       */
      Color m_CurrentColor = null;

      public ColorEditor(JButton editorComponent) {

        super(new JCheckBox());

        this.editorComponent = editorComponent;
        this.setClickCountToStart(1);

        editorComponent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionevent) {
                fireEditingStopped();
            }
        });
      }

      protected void fireEditingStopped() {
        super.fireEditingStopped();
      }

      public Object getCellEditorValue() {
        return m_CurrentColor;
      }

      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // value must be a non-null Color, because both toString and the cast fail otherwise. The
        // setText call has no effect, because the button built in setUpColorEditor overrides
        // setText to do nothing.
        JButton editor = (JButton) editorComponent;
        editor.setText(value.toString());
        m_CurrentColor = (Color)value;
        return editorComponent;
      }
    }

    /**
     * Wires the editor button to a modal colour chooser. A click paints the button with the
     * current colour, seeds the chooser with that colour and shows the dialog, and the dialog's OK
     * action stores the picked colour in the editor. Cancel has no listener, so m_CurrentColor
     * keeps the cell's existing colour.
     */
    private void setUpColorEditor()
    {

      // Button whose text cannot be changed, used as the color cell editor
      JButton editorComponent = new JButton("") {
        public void setText(String s) {
        }
      };
      editorComponent.setBackground(Color.white);
      editorComponent.setBorderPainted(false);
      editorComponent.setMargin(new Insets(0, 0, 0, 0));

      ColorEditor editor = new ColorEditor(editorComponent);
      m_Table.setDefaultEditor(Color.class, editor);
      JColorChooser colorChooser = new JColorChooser();
      JDialog colorDialog = JColorChooser.createDialog(editorComponent,
             "Pick a Color",
             true,  //modal
             colorChooser,
             new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                 editor.m_CurrentColor = colorChooser.getColor();
               }
             },
             null);

      editorComponent.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          editorComponent.setBackground(editor.m_CurrentColor);
          colorChooser.setColor(editor.m_CurrentColor);
          colorDialog.show();
        }
      });
    }

    /**
     * Commits an open edit, if there is one, so its value reaches the model; without this call
     * getTableData can miss the last typed value.
     */
    public void stopEditing(){

        if( m_Table.getCellEditor() != null ){
            m_Table.getCellEditor().stopCellEditing();
        }
    }
}
