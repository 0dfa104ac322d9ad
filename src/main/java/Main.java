import javax.swing.SwingUtilities;

/**
 * Starts the program: loads the configuration from the RAID management server on this machine
 * and opens the Create Spare dialog. The program ends when the dialog is closed.
 * Argument: the server's port, DEFAULT_SERVER_PORT when none is given.
 */
public class Main implements GlobalConstants
 {
  public static void main( String [] args )
   {
    int port = args.length > 0 ? Integer.parseInt( args[0] ) : DEFAULT_SERVER_PORT;
    final DatabaseManager databaseManager = new DatabaseManager( new CommManager( port ) );
    databaseManager.refresh();
    SwingUtilities.invokeLater( new Runnable()
     {
      public void run()
       { new CreateSpareBox( databaseManager, "Create Spare" ); }
     } );
   } // end of main
 } // end of class Main
