/*
 * Starts a server process from stubs/RaidServer.java, opens the Create Spare dialog through Main
 * and drives it on the Swing event thread, checking both the widgets and the server's
 * configuration as a separate DatabaseManager reloads it. The fields server, port, box and
 * uncaught are set in open and read by close, the tests and the helpers. Every widget read or
 * change goes through onEdt, which runs a task on the event thread and hands back its result or
 * its exception. waitFor polls onEdt for work that finishes later, and find walks the component
 * tree to reach controls that the dialog does not expose.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the stand-in server on a free port with stubs/configuration.xml, opens the dialog
 * through Main and works it as a user would. Capacities below are in blocks: 1 GB is 2097152.
 */
public class CreateSpareBoxTest
 {
  private Process server;
  private String port;
  private CreateSpareBox box;
  /**
   * A Vector, since the default handler may add to it from the event thread or from the request
   * threads that CommManager starts; close fails the test unless it stays empty.
   */
  private List uncaught = new Vector();   // what the event thread threw

  @Before
  public void open() throws Exception
   {
    // Installed before Main runs, so that exceptions thrown later in Swing listeners or in update
    // listeners are recorded.
    Thread.setDefaultUncaughtExceptionHandler( ( thread, e ) -> uncaught.add( e ) );
    startServer( "0" );
    // Main reloads the configuration on this thread, then only queues the dialog's creation, so
    // the dialog is not yet showing when main returns.
    Main.main( new String [] { port } );
    box = (CreateSpareBox)waitFor( () -> {
      for ( Window window : Window.getWindows() )
        if ( window instanceof CreateSpareBox && window.isShowing() )  return window;
      return null;
    } );
   }

  /** Starts the stand-in server on its sample configuration, on the port or on a free one for 0. */
  private void startServer( String onPort ) throws Exception
   {
    // Runs the server's source file in a separate JVM, with the configuration file and the port as
    // its arguments.
    server = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java",
        "stubs/RaidServer.java", "stubs/configuration.xml", onPort ).start();
    // The server's first output line must end with the port it listens on, after its last space;
    // with "0" this is the only way to learn the port.
    String line = new BufferedReader( new InputStreamReader( server.getInputStream() ) ).readLine();
    port = line.substring( line.lastIndexOf( ' ' ) + 1 );
   }

  @After
  public void close() throws Exception
   {
    // Disposes every window, including any error box a test left open, before the server goes and
    // the uncaught errors are checked.
    onEdt( () -> { for ( Window window : Window.getWindows() ) window.dispose(); return null; } );
    server.destroy();
    assertEquals( "[]", uncaught.toString() );
   }

  @Test
  public void listsTheSegmentsForGlobalAndDedicatedSpares() throws Exception
   {
    assertEquals( Arrays.asList( "Global", "Dedicated" ), items( 0 ) );
    assertEquals( Arrays.asList( GlobalConstants.spareCapacityStrings ), items( 1 ) );
    assertEquals( Arrays.asList( "40.0 GB", "2.0 GB", "30.0 GB", "60.0 GB" ), rows() );

    choose( 0, "Dedicated" );
    assertEquals( Arrays.asList( "0", "1" ), items( 1 ) );   // the redundant New groups
    assertEquals( Arrays.asList( "30.0 GB", "60.0 GB" ), rows() );
    choose( 1, "1" );
    // Group 1's member capacity and the disks holding its members leave only the 60 GB segment.
    assertEquals( Arrays.asList( "60.0 GB" ), rows() );

    choose( 0, "Global" );
    assertEquals( Arrays.asList( GlobalConstants.spareCapacityStrings ), items( 1 ) );
    assertEquals( 4, rows().size() );
    // Each call replaces the selection and fires the table's listeners, so Create must still be
    // enabled after the second change.
    onEdt( () -> { table().setRowSelectionInterval( 2, 2 ); table().setRowSelectionInterval( 3, 3 ); return null; } );
    assertTrue( button( "Create" ).isEnabled() );

    onEdt( () -> { button( "Close" ).doClick(); return null; } );
    assertFalse( box.isShowing() );
   }

  @Test
  public void closingDetachesTheDialogFromBothDatabases() throws Exception
   {
    DatabaseManager databaseManager = box.databaseManager;
    // The dialog adds exactly one listener to each database; a WINDOW_CLOSING event reaches
    // closeDialog through KDialog's window listener.
    assertEquals( 1, databaseManager.raidGroupDatabase.updateListeners.size() );
    assertEquals( 1, databaseManager.deviceDatabase.updateListeners.size() );
    onEdt( () -> { box.dispatchEvent( new WindowEvent( box, WindowEvent.WINDOW_CLOSING ) ); return null; } );
    assertFalse( box.isShowing() );
    assertEquals( 0, databaseManager.raidGroupDatabase.updateListeners.size() );
    assertEquals( 0, databaseManager.deviceDatabase.updateListeners.size() );
   }

  @Test
  public void globalSpareTakesTheStartOfTheSegment() throws Exception
   {
    choose( 1, "1 GB" );
    create( 0 );   // 40 GB at LBN 62914560 of device 0
    SegmentDescriptor spare = (SegmentDescriptor)serverSegments( "Global Spare" ).get( 0 );
    assertEquals( 0, spare.device );
    // 62914560 is 30 × 2097152, that is, 30 GB into the disk.
    assertEquals( 62914560, spare.startingPlbn );
    assertEquals( 2097152, spare.capacity );
    SegmentDescriptor rest = (SegmentDescriptor)serverSegments( "Available" ).get( 0 );
    // The rest starts at 65011712 and keeps 40 − 1 = 39 GB.
    assertEquals( 62914560 + 2097152, rest.startingPlbn );
    assertEquals( 39 * 2097152, rest.capacity );
    assertEquals( "39.0 GB", rows().get( 0 ) );
    // Refilling the table after the update drops its selection, so Create is disabled again.
    assertFalse( button( "Create" ).isEnabled() );
   }

  @Test
  public void dedicatedSparesTakeTheirGroupsOutOfTheList() throws Exception
   {
    choose( 0, "Dedicated" );
    create( 0 );   // 30 GB on device 3, for group 0
    SegmentDescriptor spare = (SegmentDescriptor)serverSegments( "Dedicated Spare" ).get( 0 );
    assertEquals( "0", spare.raidGroup );
    assertEquals( 3, spare.device );
    // 20971520 blocks: the spare takes the group's member capacity, not the whole 30 GB segment.
    assertEquals( 10 * 2097152, spare.capacity );   // group 0's member capacity
    assertEquals( Arrays.asList( "1" ), items( 1 ) );

    create( 0 );   // 60 GB on device 4, for group 1, the last group
    assertEquals( 2, serverSegments( "Dedicated Spare" ).size() );
    // With every rebuildable group given a spare, Dedicated leaves the type list and the second
    // list falls back to the capacities.
    assertEquals( Arrays.asList( "Global" ), items( 0 ) );
    assertEquals( Arrays.asList( GlobalConstants.spareCapacityStrings ), items( 1 ) );

    server.destroy();   // a server with no spares yet gives both groups back
    // Waits for the process to end so that the port is free before the new server binds it.
    server.waitFor();
    startServer( port );
    refresh();
    choose( 0, "Dedicated" );
    assertEquals( Arrays.asList( "0", "1" ), items( 1 ) );

    create( 0 );   // group 0 again; then another client gives group 1 its spare on device 4
    // 41943040 blocks is 20 GB; sent from the test thread, outside the dialog, so only the
    // following refresh shows it to the dialog.
    new CommManager( Integer.parseInt( port ) ).sendMessage( "Execute", "<si:Request><si:Type>CreateSpare</si:Type>"
        + "<si:SpareParams><si:Type>Dedicated</si:Type><si:Device>4</si:Device><si:StartingPlbn>0</si:StartingPlbn>"
        + "<si:Capacity>41943040</si:Capacity><si:RaidGroup>1</si:RaidGroup></si:SpareParams></si:Request>" );
    refresh();
    assertEquals( Arrays.asList( "Global" ), items( 0 ) );
   }

  @Test
  public void refusedRequestShowsTheServersReasonAndChangesNothing() throws Exception
   {
    choose( 1, "100 GB" );
    // Row 1 is the 2 GB segment, too small for 100 GB, so the server refuses the request.
    create( 1 );   // only 2 GB
    JDialog error = (JDialog)waitFor( () -> {
      for ( Window window : Window.getWindows() )
        if ( window.isShowing() && window instanceof JDialog
             && ((JDialog)window).getTitle().equals( "Create Spare Error" ) )  return window;
      return null;
    } );
    String message = (String)find( error, JOptionPane.class ).get( 0 ).getMessage();
    assertTrue( message, message.startsWith( "The Requested Operation Failed: The segment holds" ) );
    onEdt( () -> { error.dispose(); return null; } );
    assertEquals( 0, serverSegments( "Global Spare" ).size() );
    // The table still lists the same four segments.
    assertEquals( 4, rows().size() );
   }

  @Test
  public void controlsLockAtTheSpareLimit() throws Exception
   {
    choose( 1, "1 GB" );
    create( 0 );
    create( 0 );
    choose( 0, "Dedicated" );
    // The limit is the Controller's MaxSpares in the sample configuration.
    create( 0 );   // for group 0, one below the limit of 4
    assertEquals( Arrays.asList( "1" ), items( 1 ) );
    assertTrue( combo( 0 ).isEnabled() && combo( 1 ).isEnabled() );
    create( 0 );
    assertEquals( 2, serverSegments( "Dedicated Spare" ).size() );
    // After the fourth spare, the count reaches maximumSpares and every control that could add
    // another is disabled.
    assertFalse( combo( 0 ).isEnabled() || combo( 1 ).isEnabled() || button( "Create" ).isEnabled() );
   }

  /**
   * Selects the row, presses Create and waits until the reply is handled and the database update
   * listeners that it queued have run.
   */
  private void create( int row ) throws Exception
   {
    onEdt( () -> {
      table().setRowSelectionInterval( row, row );
      assertTrue( button( "Create" ).isEnabled() );
      button( "Create" ).doClick();
      return null;
    } );
    // The cursor's return to default marks that the reply has been handled; the empty onEdt then
    // queues behind the fireUpdate task that refresh posted, so the database listeners have run.
    waitFor( () -> box.getCursor().getType() == Cursor.DEFAULT_CURSOR );
    onEdt( () -> null );
   }

  /** Reloads the dialog's databases from the server, as after a request; their listeners run before the next onEdt. */
  private void refresh() throws Exception
   {
    // Called on the event thread, so the update task that refresh queues runs right after this
    // one.
    onEdt( () -> { box.databaseManager.refresh(); return null; } );
   }

  private List serverSegments( String status )
   {
    // A manager of its own reads the server's state apart from the dialog; its databases have no
    // listeners, so its queued update does nothing.
    DatabaseManager databaseManager = new DatabaseManager( new CommManager( Integer.parseInt( port ) ) );
    databaseManager.refresh();
    return databaseManager.deviceDatabase.getSegmentList( new String [] { status } );
   }

  /** The capacities in the table's rows. */
  private List rows() throws Exception
   {
    return onEdt( () -> {
      List rows = new ArrayList();
      // Column 2 holds the capacity text that getField formats.
      for ( int nn = 0; nn < table().getRowCount(); nn++ )  rows.add( table().getValueAt( nn, 2 ) );
      return rows;
    } );
   }

  /** The first or the second combo box of the Parameters panel shown. */
  private JComboBox combo( int index )
   {
    // find's depth-first order follows the container order, so index 0 is the first combo box laid
    // out.
    return find( box.getContentPane(), JComboBox.class ).get( index );
   }

  private List items( int index ) throws Exception
   {
    return onEdt( () -> {
      List items = new ArrayList();
      for ( int nn = 0; nn < combo( index ).getItemCount(); nn++ )  items.add( combo( index ).getItemAt( nn ) );
      return items;
    } );
   }

  private void choose( int index, String item ) throws Exception
   {
    onEdt( () -> { combo( index ).setSelectedItem( item ); return null; } );
   }

  private SegmentTable table()
   {
    return find( box.getContentPane(), SegmentTable.class ).get( 0 );
   }

  private AbstractButton button( String text )
   {
    for ( AbstractButton button : find( box.getContentPane(), AbstractButton.class ) )
      if ( text.equals( button.getText() ) )  return button;
    return null;
   }

  private static <T> List<T> find( Container container, Class<T> type )
   {
    List<T> found = new ArrayList<>();
    for ( Component component : container.getComponents() ) {
      // A matching component is not searched inside; others are searched recursively.
      if ( type.isInstance( component ) )  found.add( type.cast( component ) );
      else if ( component instanceof Container )  found.addAll( find( (Container)component, type ) );
    }
    return found;
   }

  private static <T> T onEdt( Callable<T> task ) throws Exception
   {
    FutureTask<T> future = new FutureTask<>( task );
    SwingUtilities.invokeAndWait( future );
    // FutureTask keeps any exception the task threw, and get rethrows it wrapped, so an assertion
    // that fails on the event thread still fails the test.
    return future.get();
   }

  /** Asks the event thread until the answer is neither null nor false, for up to 10 seconds. */
  private static <T> T waitFor( Callable<T> task ) throws Exception
   {
    // 200 tries of up to 50 ms of sleep give about 10 seconds.
    for ( int nn = 0; nn < 200; nn++ ) {
      T answer = onEdt( task );
      if ( answer != null && !Boolean.FALSE.equals( answer ) )  return answer;
      Thread.sleep( 50 );
    }
    throw new AssertionError( "timed out" );
   }
 }
