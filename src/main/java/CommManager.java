import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;

import javax.swing.SwingUtilities;

/**
 * Carries requests to the RAID management server and its replies back. Remote connections are
 * not enabled, so the server is on this machine. Each request goes on a connection of its own as
 * one line "type xml", and the server answers with one line of XML.
 */
public class CommManager
 {
  private int port;   // the server's port on this machine

  public CommManager( int port )
   {
    this.port = port;
   }

  /**
   * Sends a request and waits for the reply.
   */
  public String sendMessage( String type, String request ) throws IOException
   {
    try ( Socket socket = new Socket( InetAddress.getLoopbackAddress(), port ) )
     {
      Writer out = new OutputStreamWriter( socket.getOutputStream(), "UTF-8" );
      out.write( type + " " + request + "\n" );
      out.flush();
      String response = new BufferedReader( new InputStreamReader( socket.getInputStream(),
          "UTF-8" ) ).readLine();
      if ( response == null )  throw new EOFException( "The server closed the connection" );
      return response;
     }
   } // end of sendMessage

  /**
   * Sends a request off the event thread. The handler gets the reply on the event thread; when the
   * server cannot be reached, the reply is a Fault that gives the reason.
   */
  public void sendMessage( final String type, final String request,
      final AbstractMessageHandler handler )
   {
    new Thread( new Runnable()
     {
      public void run()
       {
        final Message message = new Message();
        try {
          message.response = sendMessage( type, request );
        } catch ( IOException e ) {
          message.response = "<si:Fault><si:Reason>" + e.getMessage() + "</si:Reason></si:Fault>";
        }
        SwingUtilities.invokeLater( new Runnable()
         {
          public void run()
           { handler.handleMessage( message ); }
         } );
       }
     } ).start();
   } // end of sendMessage

 } // end of class CommManager
