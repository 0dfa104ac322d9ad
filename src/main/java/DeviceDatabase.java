import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The segments of the disks on the selected controller.
 */
public class DeviceDatabase extends Database
 {
  ArrayList segments = new ArrayList();   // SegmentDescriptors

  /**
   * Gives the segments that have one of the statuses.
   */
  public ArrayList getSegmentList( String [] statuses )
   {
    List wanted = Arrays.asList( statuses );
    ArrayList list = new ArrayList();
    for ( int nn = 0; nn < segments.size(); nn++ ) {
      SegmentDescriptor sd = (SegmentDescriptor)segments.get( nn );
      if ( wanted.contains( sd.status ) )  list.add( sd );
    }
    return list;
   } // end of getSegmentList

  /**
   * Counts the global and the dedicated spares.
   */
  public int getNumberOfAllSpares()
   {
    return getSegmentList( new String [] {"Global Spare", "Dedicated Spare"} ).size();
   }

 } // end of class DeviceDatabase
