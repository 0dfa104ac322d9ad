/**
 * A segment of a disk, read from a Segment element of the server's configuration. Capacity and
 * starting LBN are in blocks, the size units of GlobalConstants.
 */
public class SegmentDescriptor
 {
  public int device;              // the disk that holds the segment
  public int pathId;
  public int targetId;
  public long capacity;
  public long startingPlbn;
  public String status;           // "Available", "Member", "Global Spare" or "Dedicated Spare"
  public String raidGroup;        // the group's number, for members and dedicated spares
  public String metadataFormat;   // "New" or "Legacy"

  public SegmentDescriptor( String segment )
   {
    XmlData data = new XmlData( segment );
    while ( data.getNextElement() ) {
      String value = data.elementValue;
      if ( data.element.equals( "Device" ) )  device = Integer.parseInt( value );
      else if ( data.element.equals( "PathId" ) )  pathId = Integer.parseInt( value );
      else if ( data.element.equals( "TargetId" ) )  targetId = Integer.parseInt( value );
      else if ( data.element.equals( "Capacity" ) )  capacity = Long.parseLong( value );
      else if ( data.element.equals( "StartingPlbn" ) )  startingPlbn = Long.parseLong( value );
      else if ( data.element.equals( "Status" ) )  status = value;
      else if ( data.element.equals( "RaidGroup" ) )  raidGroup = value;
      else if ( data.element.equals( "MetadataFormat" ) )  metadataFormat = value;
    }
   }
 } // end of class SegmentDescriptor
