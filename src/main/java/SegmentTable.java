import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * A table of disk segments, one row a segment and one column a field, in a scroll pane of its
 * own. Its update listeners are told once for each change of the selection.
 */
public class SegmentTable extends JTable implements GlobalConstants
 {
  private DatabaseManager databaseManager;
  private String raidGroup;             // shows only this group's segments, null for all
  private String [] fields;             // the fields shown as columns
  private String [] statuses;           // the statuses of the segments shown
  private ArrayList segments = new ArrayList();          // the rows' SegmentDescriptors
  private ArrayList updateListeners = new ArrayList();   // Runnables told of selection changes
  private ListSelectionListener selectionListener;
  private JScrollPane scrollPane;

  public SegmentTable( DatabaseManager databaseManager, String raidGroup, String segmentFields,
      String [] statuses, int visibleRows, String metadataFormat )
   {
    this.databaseManager = databaseManager;
    this.raidGroup = raidGroup;
    this.fields = segmentFields.split( "," );
    this.statuses = statuses;
    setModel( new AbstractTableModel()
     {
      public int getRowCount() { return segments.size(); }
      public int getColumnCount() { return fields.length; }
      public String getColumnName( int column ) { return fields[column]; }
      public Object getValueAt( int row, int column )
       { return getField( (SegmentDescriptor)segments.get( row ), fields[column] ); }
     } );

    selectionListener = new ListSelectionListener()
     {
      public void valueChanged( ListSelectionEvent e )
       {
        if ( e.getValueIsAdjusting() )  return;
        Object [] listeners = updateListeners.toArray();
        for ( int nn = 0; nn < listeners.length; nn++ )
          ((Runnable)listeners[nn]).run();
       }
     };
    getSelectionModel().addListSelectionListener( selectionListener );

    setPreferredScrollableViewportSize( new Dimension( 450, visibleRows * getRowHeight() ) );
    scrollPane = new JScrollPane( this );
    fillTable( metadataFormat, 0, -1 );
   } // end of constructor

  public JScrollPane getScrollPane()
   {
    return scrollPane;
   }

  public void addUpdateListener( Runnable listener )
   {
    updateListeners.add( listener );
   }

  public void removeUpdateListener( Runnable listener )
   {
    updateListeners.remove( listener );
   }

  /**
   * Detaches the table from its selection model.
   */
  public void dispose()
   {
    getSelectionModel().removeListSelectionListener( selectionListener );
   }

  /**
   * Shows the segments in the metadata format that qualify for the use; a spare needs the
   * smallest spare capacity.
   */
  public void segmentTableQualifiedUpdate( String metadataFormat, String use )
   {
    fillTable( metadataFormat, use.equals( "Spare" ) ? spareCapacities[0] : 0, -1 );
   }

  /**
   * Shows the segments in the metadata format that can be the group's dedicated spare: as large
   * as one of its members, on a disk that holds none of them.
   */
  public void segmentTableSpareUpdate( String metadataFormat, int raidGroupNumber )
   {
    fillTable( metadataFormat,
        databaseManager.raidGroupDatabase.getRaidGroupMemberCapacity( raidGroupNumber ),
        raidGroupNumber );
   }

  public ArrayList getSelectedSegments()
   {
    ArrayList selected = new ArrayList();
    int [] rows = getSelectedRows();
    for ( int nn = 0; nn < rows.length; nn++ )
      selected.add( segments.get( rows[nn] ) );
    return selected;
   }

  /**
   * Fills the rows with the segments of the table's statuses in the metadata format, of at least
   * the capacity, that are on no disk holding a member of the group (-1 for none).
   */
  private void fillTable( String metadataFormat, long minimumCapacity, int raidGroupNumber )
   {
    ArrayList memberDevices = new ArrayList();
    ArrayList members = databaseManager.deviceDatabase.getSegmentList( new String [] {"Member"} );
    for ( int nn = 0; nn < members.size(); nn++ ) {
      SegmentDescriptor sd = (SegmentDescriptor)members.get( nn );
      if ( Integer.toString( raidGroupNumber ).equals( sd.raidGroup ) )
        memberDevices.add( Integer.valueOf( sd.device ) );
    }

    segments.clear();
    ArrayList list = databaseManager.deviceDatabase.getSegmentList( statuses );
    for ( int nn = 0; nn < list.size(); nn++ ) {
      SegmentDescriptor sd = (SegmentDescriptor)list.get( nn );
      if ( sd.metadataFormat.equals( metadataFormat ) && sd.capacity >= minimumCapacity
           && !memberDevices.contains( Integer.valueOf( sd.device ) )
           && ( raidGroup == null || raidGroup.equals( sd.raidGroup ) ) )
        segments.add( sd );
    }
    ((AbstractTableModel)getModel()).fireTableDataChanged();
   } // end of fillTable

  /**
   * Gives a segment's field as the table shows it, the capacity in MB or GB.
   */
  private Object getField( SegmentDescriptor sd, String field )
   {
    if ( field.equals( "Path ID" ) )  return Integer.valueOf( sd.pathId );
    if ( field.equals( "Target ID" ) )  return Integer.valueOf( sd.targetId );
    if ( field.equals( "Starting LBN" ) )  return Long.valueOf( sd.startingPlbn );
    if ( sd.capacity < GB_FACTOR )  return sd.capacity / MB_FACTOR + " MB";
    return String.format( "%.1f GB", (double)sd.capacity / GB_FACTOR );
   } // end of getField

 } // end of class SegmentTable
