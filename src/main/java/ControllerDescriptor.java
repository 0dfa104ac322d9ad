/**
 * The RAID controller, read from the Controller element of the server's configuration.
 */
public class ControllerDescriptor
 {
  public int maxSpares;       // the most spares, global and dedicated together

  public ControllerDescriptor( String controller )
   {
    XmlData data = new XmlData( controller );
    while ( data.getNextElement() ) {
      if ( data.element.equals( "MaxSpares" ) )  maxSpares = Integer.parseInt( data.elementValue );
    }
   }
 } // end of class ControllerDescriptor
