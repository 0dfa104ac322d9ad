import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Holds the databases of the selected controller's configuration and reloads them from the
 * server.
 */
public class DatabaseManager implements GlobalConstants
 {
  public CommManager commManager;
  public RaidGroupDatabase raidGroupDatabase = new RaidGroupDatabase();
  public DeviceDatabase deviceDatabase = new DeviceDatabase();
  public int maximumRaidGroups = MAXIMUMRAIDGROUPS;
  public int maximumSpares;                       // the selected controller's spare limit

  public DatabaseManager( CommManager commManager )
   {
    this.commManager = commManager;
   }

  /**
   * Reloads both databases from the server's configuration before it returns. Their update
   * listeners are told later, on the event thread, so that a caller on that thread finishes
   * with the lists it had before they run.
   */
  public void refresh()
   {
    String response;
    try {
      response = commManager.sendMessage( "Query",
          "<si:Request><si:Type>GetConfiguration</si:Type></si:Request>" );
    } catch ( IOException e ) {
      throw new UncheckedIOException( e );
    }
    XmlData configuration = new XmlData( response );
    configuration.getNextElement();
    XmlData data = new XmlData( configuration.elementValue );
    ArrayList raidGroups = new ArrayList();
    ArrayList segments = new ArrayList();
    ControllerDescriptor controller = null;
    while ( data.getNextElement() ) {
      if ( data.element.equals( "Controller" ) )
        controller = new ControllerDescriptor( data.elementValue );
      else if ( data.element.equals( "RaidGroup" ) )
        raidGroups.add( new RaidGroupDescriptor( data.elementValue ) );
      else if ( data.element.equals( "Segment" ) )
        segments.add( new SegmentDescriptor( data.elementValue ) );
    }
    maximumSpares = controller.maxSpares;
    raidGroupDatabase.raidGroups = raidGroups;
    deviceDatabase.segments = segments;

    SwingUtilities.invokeLater( new Runnable()
     {
      public void run()
       {
        raidGroupDatabase.fireUpdate();
        deviceDatabase.fireUpdate();
       }
     } );
   } // end of refresh

 } // end of class DatabaseManager
