/**
 * The content of a Fault element of the server's reply.
 */
public class FaultDescriptor
 {
  public String reason;   // why the server refused the request

  public FaultDescriptor( String fault )
   {
    XmlData data = new XmlData( fault );
    while ( data.getNextElement() ) {
      if ( data.element.equals( "Reason" ) )  reason = data.elementValue;
    }
   }
 } // end of class FaultDescriptor
