/**
 * A RAID group, read from a RaidGroup element of the server's configuration.
 */
public class RaidGroupDescriptor
 {
  public int number;
  public String type;             // one of GlobalConstants.configFullStrings
  public String metadataFormat;   // "New" or "Legacy"
  public long memberCapacity;     // the capacity of one member, in blocks

  public RaidGroupDescriptor( String raidGroup )
   {
    XmlData data = new XmlData( raidGroup );
    while ( data.getNextElement() ) {
      String value = data.elementValue;
      if ( data.element.equals( "Number" ) )  number = Integer.parseInt( value );
      else if ( data.element.equals( "Type" ) )  type = value;
      else if ( data.element.equals( "MetadataFormat" ) )  metadataFormat = value;
      else if ( data.element.equals( "MemberCapacity" ) )  memberCapacity = Long.parseLong( value );
    }
   }
 } // end of class RaidGroupDescriptor
