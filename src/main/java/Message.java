/**
 * A message exchanged with the RAID management server.
 */
public class Message
 {
  public String response;   // the server's XML reply
 } // end of class Message
