import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Base of the program's dialogs. It keeps the database and communication managers, and its close
 * button goes through closeDialog, so a dialog can detach what it attached before it goes.
 */
public class KDialog extends JDialog
 {
  protected DatabaseManager databaseManager;  // the databases the dialog reads
  protected CommManager commManager;          // carries the dialog's requests to the server

  /**
   * Begins building the dialog: keeps the managers and sets the title and modality.
   */
  protected void beginDialogInit( DatabaseManager databaseManager, String title, boolean modal )
   {
    this.databaseManager = databaseManager;
    commManager = databaseManager.commManager;
    setTitle( title );
    setModal( modal );
    setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
    addWindowListener( new WindowAdapter()
     {
      public void windowClosing( WindowEvent e )
       { closeDialog(); }
     } );
   } // end of beginDialogInit

  /**
   * Completes the dialog and shows it. A modal dialog returns from here when it is closed.
   */
  protected void completeDialogInit( boolean pack )
   {
    if ( pack )  pack();
    setResizable( false );
    setVisible( true );
   } // end of completeDialogInit

  protected void closeDialog()
   {
    dispose();
   } // end of closeDialog

 } // end of class KDialog
