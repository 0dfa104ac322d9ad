import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The RAID groups of the selected controller.
 */
public class RaidGroupDatabase extends Database implements GlobalConstants
 {
  ArrayList raidGroups = new ArrayList();   // RaidGroupDescriptors

  /**
   * Gives the numbers of the groups in one of the metadata formats.
   * @param rebuildableOnly only the groups that a spare can rebuild: Mirrored, Mirrored Striped
   * and Parity RAID
   */
  public String [] getUsedRaidGroupNumbers( String [] metadataFormats, boolean rebuildableOnly )
   {
    List formats = Arrays.asList( metadataFormats );
    List rebuildable = Arrays.asList( configFullStrings ).subList( 3, 6 );
    ArrayList numbers = new ArrayList();
    for ( int nn = 0; nn < raidGroups.size(); nn++ ) {
      RaidGroupDescriptor raidGroup = (RaidGroupDescriptor)raidGroups.get( nn );
      if ( formats.contains( raidGroup.metadataFormat )
           && ( !rebuildableOnly || rebuildable.contains( raidGroup.type ) ) )
        numbers.add( Integer.toString( raidGroup.number ) );
    }
    return (String [])numbers.toArray( new String[0] );
   } // end of getUsedRaidGroupNumbers

  /**
   * Gives the capacity of one member of the group, 0 for no such group.
   */
  public long getRaidGroupMemberCapacity( int number )
   {
    for ( int nn = 0; nn < raidGroups.size(); nn++ ) {
      RaidGroupDescriptor raidGroup = (RaidGroupDescriptor)raidGroups.get( nn );
      if ( raidGroup.number == number )  return raidGroup.memberCapacity;
    }
    return 0;
   } // end of getRaidGroupMemberCapacity

 } // end of class RaidGroupDatabase
