/**
 * Receives the server's reply to a request, on the Swing event thread.
 */
public abstract class AbstractMessageHandler
 {
  public abstract void handleMessage( Message message );
 } // end of class AbstractMessageHandler
