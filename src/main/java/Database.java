import java.util.ArrayList;

/**
 * Base of the databases that DatabaseManager reloads from the server: it tells their update
 * listeners when they have changed.
 */
public class Database
 {
  ArrayList updateListeners = new ArrayList();   // Runnables told of each update

  public void addUpdateListener( Runnable listener )
   {
    updateListeners.add( listener );
   }

  public void removeUpdateListener( Runnable listener )
   {
    updateListeners.remove( listener );
   }

  /**
   * Tells each update listener, from a copy of the list, so a listener may remove itself.
   */
  void fireUpdate()
   {
    Object [] listeners = updateListeners.toArray();
    for ( int nn = 0; nn < listeners.length; nn++ )
      ((Runnable)listeners[nn]).run();
   } // end of fireUpdate

 } // end of class Database
