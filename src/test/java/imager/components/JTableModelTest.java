package imager.components;

import static org.junit.Assert.*;

import javax.swing.JTable;

import org.junit.Test;

/** The table model behind the Exif rows. */
public class JTableModelTest {

  /** An empty table takes columns and rows, and a new column starts read-only. */
  @Test
  public void emptyTableTakesColumnsAndRows() {
    JTableComponent table = new JTableComponent();
    JTableModel model = table.getTableModel();
    model.addColumn("Name");
    model.addColumn("Description");
    assertEquals(2, table.m_Table.getColumnCount());
    assertFalse(model.isCellEditable(0, 1));
    table.setColumnEditable(1, true);
    assertTrue(model.isCellEditable(0, 1));
    model.addRow(new Object[] {"Make", "Canon"});
    assertEquals("Canon", table.getTableData()[0][1]);
  }

  /** Clearing a sorted table, full or empty, leaves it empty. */
  @Test
  public void clearsASortedTable() {
    JTableModel model = new JTableModel(new Object[][] {{"a", "1"}, {"b", "2"}}, new String[] {"Name", "Value"});
    JTable table = new JTable(model);
    table.setAutoCreateRowSorter(true);
    model.clearTableData();
    assertEquals(0, table.getRowCount());
    model.clearTableData();
    assertEquals(0, table.getRowCount());
  }
}
