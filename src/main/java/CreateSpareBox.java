import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Create a box to display the segment descriptors rows for an attached device.
 */
public class CreateSpareBox extends KDialog implements GlobalConstants
 {
  private SegmentTable segmentTable;          // the target table of segment descriptors

  private JComboBox spareTypeComboBox;        // stores spare type options
  private JComboBox dedicTypeComboBox;
  private JComboBox capacityComboBox;         // stores capacity options
  private JComboBox raidGroupComboBox;        // stores potential raid group selections
  private JButton createButton;               // button to submit create spare request to server
  private JPanel borderPanel;
  private JPanel paramPanel;
  private JPanel dedicPanel;
  private JPanel segmentPanel;
  private JPanel buttonPanel;
  private String [] raidGroupStrings;         // stores the raid group strings
  private String [] spareTypeStrings = {"Global","Dedicated"};  // current spare types available
  private String segmentFields = "Path ID,Target ID,Capacity,Starting LBN";  // fields to be
  // included in segment table
  private String[] segmentStatuses = {"Available"};        
            // Box only interested in 'available' devices
  private String[] metadataFormats = {"New"};
            // metadata formats of the raid groups offered for dedicated spares
  private String[] usedRaidGroupNumbers = new String[MAXIMUMRAIDGROUPS];  // array of the used raid groups
  private RaidGroupComboBoxListener raidGroupComboBoxListener; // if user picks new element from
  // raidGroupComboBox, we need to update segment table
  private SpareUpdateListener spareUpdateListener; // listener to database to check for
  // 'significant' changes that might alter spare type combobox
  private SegmentTableSelectionListener segmentTableSelectionListener; // update when segment is
  // selected in segment table

  public CreateSpareBox( DatabaseManager databaseManager, String title)
   {
    beginDialogInit(databaseManager, title, true);  // inits database manager and frame title

    paramPanel = buildParametersPanel();    // creates the paramPanel view
    dedicPanel = buildDedicatedPanel(); // creates the dedicPanel view
    // segmentTable has to exist before initializeParameterPanel runs updateSegmentTable below.
    segmentPanel = buildSpareTablePanel();  // middle panel shows segments
    buttonPanel = buildButtonPanel();   // bottom  - create and close buttons

    getContentPane().add( paramPanel, BorderLayout.NORTH);
    getContentPane().add( segmentPanel, BorderLayout.CENTER);
    getContentPane().add( buttonPanel, BorderLayout.SOUTH);
    
    // listen for raidgroup selection change
    raidGroupComboBoxListener = new RaidGroupComboBoxListener();
    raidGroupComboBox.addActionListener( raidGroupComboBoxListener);

    // listen to database for any possibly significant changes
    spareUpdateListener = new SpareUpdateListener();
    databaseManager.raidGroupDatabase.addUpdateListener( spareUpdateListener );
    databaseManager.deviceDatabase.addUpdateListener( spareUpdateListener );

    // This must be filled before initializeParameterPanel, which filters this array into the combo
    // box.
    usedRaidGroupNumbers = getRaidGroupNumbers();
    initializeParameterPanel( Integer.toString(
        databaseManager.maximumRaidGroups ) ); // initialize raid group box and segment table
    // passing the maximum raid group skips none of the groups

    completeDialogInit( true );

   } // end of constructor

  /**
   * Detach from both databases and the table before disposing, so later updates do not call into a
   * closed dialog. These calls pair with the ones made in the constructor and
   * buildSpareTablePanel.
   */
  protected void closeDialog()
   {
    Utility.println("closeDialog");
    databaseManager.raidGroupDatabase.removeUpdateListener( spareUpdateListener );
    databaseManager.deviceDatabase.removeUpdateListener( spareUpdateListener );
    raidGroupComboBox.removeActionListener( raidGroupComboBoxListener );
    segmentTable.removeUpdateListener( segmentTableSelectionListener );
    segmentTable.dispose();
    dispose();
   } // end of closeDialog

  protected JPanel buildSpareTablePanel()
   {
    
    JPanel panel = new JPanel();
    panel.setLayout( new BoxLayout(panel,BoxLayout.Y_AXIS) );
    
    // Only segments with the statuses listed in segmentStatuses are shown, limited to the fields
    // in segmentFields.
    segmentTable = new SegmentTable( databaseManager, null, segmentFields, segmentStatuses,
        6, "New" );
    // sendRequest reads just one segment, so only one can be selected.
    segmentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    panel.add( segmentTable.getScrollPane() );

    segmentTableSelectionListener = new SegmentTableSelectionListener();
    segmentTable.addUpdateListener(segmentTableSelectionListener);

    panel.setBorder(BorderFactory.createEmptyBorder(8,14,4,14));

    return panel;
   } // end of buildSpareTablePanel

  protected JPanel buildParametersPanel()
   {
    JPanel panel = new JPanel();
    GridBagLayout layout = new GridBagLayout();
    panel.setLayout( layout );
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;

    capacityComboBox = new JComboBox( GlobalConstants.spareCapacityStrings );
    capacityComboBox.setEditable( true );
    capacityComboBox.setSelectedIndex( 1 );

    spareTypeComboBox = new JComboBox( spareTypeStrings );

    Utility.addComponent
     ( new JLabel("Spare Type:"),
       panel,
       layout,
       constraints,
       0,0,0,0,
       8,
       10,
       0.0 );

    Utility.addComponent
     ( spareTypeComboBox,
       panel,
       layout,
       constraints,
       1,0,0,0,
       4,
       10,
       1.0 );
    spareTypeComboBox.setSelectedIndex(0);

    Utility.addComponent
     ( new JLabel("Capacity:"),
       panel,
       layout,
       constraints,
       0,1,9,9,
       8,
       10,
       0.0 );

    Utility.addComponent
     ( capacityComboBox,
       panel,
       layout,
       constraints,
       1,1,9,9,
       4,
       10,
       1.0 );

    Dimension d = spareTypeComboBox.getPreferredSize();
    // The same Dimension is given to both boxes so they line up at equal width.
    d.width *= 1.5;  // widen the combo boxes
    spareTypeComboBox.setPreferredSize(d);
    capacityComboBox.setPreferredSize(d);
    panel.setBorder( BorderFactory.createTitledBorder
                     (BorderFactory.createEtchedBorder(),"Parameters"));

    borderPanel = new JPanel();
    borderPanel.setLayout( new BoxLayout(borderPanel,BoxLayout.Y_AXIS) );
    borderPanel.setBorder(BorderFactory.createEmptyBorder(0,13,0,13));
    borderPanel.add( panel );

    spareTypeComboBox.addActionListener(new ActionListener() {
    	public void actionPerformed( ActionEvent e ) {
    		// Setting a JComboBox index fires its action listeners, so each branch disables a box
    		// before changing it, and this check makes the listener ignore those changes instead
    		// of recursing.
    		if (spareTypeComboBox.isEnabled()) {
    			if (spareTypeComboBox.getSelectedItem().equals("Global")) {
    				raidGroupComboBox.setEnabled(false);
    				spareTypeComboBox.setEnabled(false);
    				// Reset the parameter panel's own box to Global, so it shows the right type
    				// when that panel is swapped back in.
    				spareTypeComboBox.setSelectedIndex(0);
    				spareTypeComboBox.setEnabled(true);
    				switchToParamPanel();
    			} else if (spareTypeComboBox.getSelectedItem().equals("Dedicated")) {
    				raidGroupComboBox.setEnabled(true);
    				// The dedicated panel has its own type box. Keep it on Dedicated so switching
    				// to that panel shows a consistent choice. spareTypeComboBox stays the value
    				// read by updateSegmentTable and sendRequest.
    				dedicTypeComboBox.setEnabled(false);
    				dedicTypeComboBox.setSelectedIndex(1);
    				dedicTypeComboBox.setEnabled(true);
    				switchToDedicPanel();
    			}
    			updateSegmentTable();
    		}
      }
    } );

    return borderPanel;
   } // end of buildParametersPanel
  
  /**
   * Create a dedicated disk parameter panel
   *
   */
  protected JPanel buildDedicatedPanel()
   {
    JPanel panel = new JPanel();
    GridBagLayout layout = new GridBagLayout();
    panel.setLayout( layout );
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;

    dedicTypeComboBox = new JComboBox( spareTypeStrings );

    Utility.addComponent
     ( new JLabel("Spare Type:"),
       panel,
       layout,
       constraints,
       0,0,0,0,
       8,
       10,
       0.0 );

    Utility.addComponent
     ( dedicTypeComboBox,
       panel,
       layout,
       constraints,
       1,0,0,0,
       4,
       10,
       1.0 );

    dedicTypeComboBox.setSelectedIndex(1);
    raidGroupStrings = new String[databaseManager.maximumRaidGroups];

    // raidGroupComboBox is created here. The constructor relies on this panel being built before
    // it attaches the raid group listener and calls initializeParameterPanel.
    raidGroupComboBox= new JComboBox( getRaidGroupNumbers() );
    Utility.addComponent
     ( new JLabel("RAID Group:"),
       panel,
       layout,
       constraints,
       0,1,9,9,
       8,
       10,
       0.0 );

    Utility.addComponent
     ( raidGroupComboBox,
       panel,
       layout,
       constraints,
       1,1,9,9,
       4,
       10,
       1.0 );
    raidGroupComboBox.setEnabled(false);

    Dimension d = dedicTypeComboBox.getPreferredSize();
    // This widens the boxes to match the parameter panel's sizing.
    d.width *= 1.5;
    dedicTypeComboBox.setPreferredSize(d);
    raidGroupComboBox.setPreferredSize(d);
    panel.setBorder( BorderFactory.createTitledBorder
                     (BorderFactory.createEtchedBorder(),"Parameters"));

    // This reassigns the field set in buildParametersPanel. From here on, borderPanel refers to
    // this dedicated panel's wrapper.
    borderPanel = new JPanel();
    borderPanel.setLayout( new BoxLayout(borderPanel,BoxLayout.Y_AXIS) );
    borderPanel.setBorder(BorderFactory.createEmptyBorder(0,13,0,13));
    borderPanel.add( panel );

    dedicTypeComboBox.addActionListener(new ActionListener() {
    	public void actionPerformed( ActionEvent e ) {
    		if (dedicTypeComboBox.isEnabled()) {
    			// Choosing Global here must also reset spareTypeComboBox, because the rest of the
    			// dialog reads the spare type only from that box.
    			if (dedicTypeComboBox.getSelectedItem().equals("Global")) {
    				raidGroupComboBox.setEnabled(false);
    				spareTypeComboBox.setEnabled(false);
    				spareTypeComboBox.setSelectedIndex(0);
    				spareTypeComboBox.setEnabled(true);
    				switchToParamPanel();
    			} else if (dedicTypeComboBox.getSelectedItem().equals("Dedicated")) {
    				raidGroupComboBox.setEnabled(true);
    				dedicTypeComboBox.setEnabled(false);
    				dedicTypeComboBox.setSelectedIndex(1);
    				dedicTypeComboBox.setEnabled(true);
    				switchToDedicPanel();
    			}
    			updateSegmentTable();
    		}
      }
    } );
    return borderPanel;
   } // end of buildDedicatedPanel

  /**
   * Create the button panel with the create and close buttons.
   *
   */
  private JPanel buildButtonPanel()
   {
     ButtonPanel panel = new ButtonPanel();

     createButton = new JButton("Create");
     JButton closeButton = new JButton("Close");

     createButton.setMnemonic(KeyEvent.VK_E);
     closeButton.setMnemonic(KeyEvent.VK_X);

     createButton.setEnabled(false);  // false til a qualified segment is selected in the segment table box
     createButton.addActionListener ( new ActionListener()
      {
       public void actionPerformed( ActionEvent e)
        { sendRequest();  }
      } );

     closeButton.addActionListener ( new ActionListener()
      {
        public void actionPerformed( ActionEvent e)
         {
          closeDialog();
         }
      } );

     panel.add(createButton);
     panel.add(closeButton);

     panel.setBorder(BorderFactory.createEmptyBorder(4,8,4,8));

    return panel;
   } // end of buildButtonPanel

  /**
   * Listener refreshes the segment table when another raid group is picked.
   *
   */
  private class RaidGroupComboBoxListener implements ActionListener
   {
    public void actionPerformed( ActionEvent e)
     {
      updateSegmentTable();
     }
   } // end of RaidGroupComboBoxListener

  /**
   * This class handles updates to the database.<br>
   *
   */
  private class SpareUpdateListener implements Runnable
   {
    /**
     * This runs on raid group or device database updates. It rechecks which groups can still take
     * a dedicated spare and whether the spare limit has been reached.
     */
    public void run()
     {
      String [] newUsedRaidGroupNumbers = getRaidGroupNumbers();

      // if there are no more used raid groups, then only global spares possible
      if ( newUsedRaidGroupNumbers.length == 0 ) 
      {    	  
        switchToParamPanel();
        disableDedicatedOption();
      }
      else
       {
        usedRaidGroupNumbers = newUsedRaidGroupNumbers;
        // restore the dedicated spare option if it was removed
        if ( spareTypeComboBox.getItemCount() == 1 ) {
          spareTypeComboBox.setEnabled(false);
          spareTypeComboBox.removeAllItems();
          spareTypeComboBox.addItem("Global");
          spareTypeComboBox.addItem("Dedicated");
          spareTypeComboBox.setSelectedIndex(0);
          spareTypeComboBox.setEnabled(true);
          // refill the raid group box too, emptied or stale while the option was gone
          initializeParameterPanel( Integer.toString( databaseManager.maximumRaidGroups ) );
        }
       } // end else
      updateSegmentTable();
      
      // At the spare limit, everything is locked. Below it, only the controls are re-enabled, and
      // the create button is left to the segment selection listener.
      if (databaseManager.deviceDatabase.getNumberOfAllSpares() >= databaseManager.maximumSpares) {
    	  setControlCompoundPanel( false );
    	  createButton.setEnabled(false);
      }
      else {
    	  setControlCompoundPanel( true ); 
      }    
    } // end of run
   } // end of SpareUpdateListener

  /**
   * While the spare limit is not reached, the listener enables the create
   * button if a segment is selected, otherwise it disables the button.<br>
   *
   */
  private class SegmentTableSelectionListener implements Runnable
   {
    public void run()
     {
    	Utility.println("SegmentTableSelectionListener() entered");
    	// At the spare limit, the create button keeps the state set elsewhere.
    	if (databaseManager.deviceDatabase.getNumberOfAllSpares() < databaseManager.maximumSpares) {
    	ArrayList segments = segmentTable.getSelectedSegments();
    	boolean enabled = segments.size() > 0;
     	createButton.setEnabled( enabled );
    	}  
     }
   } // end of SegmentTableSelectionListener
  
  private String[] getRaidGroupNumbers()
  {
	  // Two passes over the same data. The first counts the groups that have no dedicated spare,
	  // so the second can fill an array of exactly that size. Example: used {"0","1","2"} with a
	  // dedicated spare on "1" gives {"0","2"}.
	  int groupCount = 0;
	  String[] spareStatuses = { "Dedicated Spare" };
	  String[] usedRaidGroupNoSpare = null;
      String[] usedRaidGroupNumbers = databaseManager.raidGroupDatabase.getUsedRaidGroupNumbers(metadataFormats, true);
      ArrayList dedicatedSpares = databaseManager.deviceDatabase.getSegmentList(spareStatuses);
	  for ( int m=0; m < usedRaidGroupNumbers.length; m++ ) {
		  boolean raidGroupHasSpare = false;
		  for ( int n=0; n < dedicatedSpares.size(); n++ ) {
			  SegmentDescriptor sd = (SegmentDescriptor)dedicatedSpares.get(n);
			  if (sd.raidGroup.equals( usedRaidGroupNumbers[m] )) {
				  raidGroupHasSpare = true;
				  break;
			  }
		  }
		  if (!raidGroupHasSpare) groupCount++;
	  }
	  // This returns an empty array, never null, so callers can test the length.
	  if (groupCount == 0) {
		  usedRaidGroupNoSpare = new String[0]; 
	  } else {
		  usedRaidGroupNoSpare = new String[groupCount];
		  groupCount = 0;
		  for ( int m=0; m < usedRaidGroupNumbers.length; m++ ) {
			  boolean raidGroupHasSpare = false;
			  for ( int n=0; n < dedicatedSpares.size(); n++ ) {
				  SegmentDescriptor sd = (SegmentDescriptor)dedicatedSpares.get(n);
				  if (sd.raidGroup.equals( usedRaidGroupNumbers[m] )) {
					  raidGroupHasSpare = true;
					  break;
				  } 
			  }
			  if (!raidGroupHasSpare) usedRaidGroupNoSpare[groupCount++] = usedRaidGroupNumbers[m];
		  } 
	  }
	  return usedRaidGroupNoSpare;
  }
  
  
  private void disableDedicatedOption()
   {
    // If the panel is disabled, a request is pending or the spare limit was reached, and the type
    // box is left as it is.
    if ( !borderPanel.isEnabled() )  return;
    spareTypeComboBox.setEnabled(false);
    spareTypeComboBox.removeAllItems();
    spareTypeComboBox.addItem("Global");
    spareTypeComboBox.setSelectedIndex(0);
    spareTypeComboBox.setEnabled( true );
    raidGroupComboBox.setEnabled(false);
   } // end of disableDedicatedOption
  
  /** 
   * Method enables or disables control compound panel.
   */
  
  private void setControlCompoundPanel( boolean isEnabled )
  {
	  // borderPanel is included so disableDedicatedOption can tell when the controls are locked.
	  spareTypeComboBox.setEnabled( isEnabled); raidGroupComboBox.setEnabled( isEnabled );
	  capacityComboBox.setEnabled( isEnabled ); borderPanel.setEnabled( isEnabled );
  }
  
  /**
   * Method to handle update to view.
   */
  private void updateSegmentTable() {
	  if (spareTypeComboBox.getSelectedItem().equals("Dedicated")) {
		  // This expects the raid group box to hold a numeric string. When the box has no groups,
		  // the Dedicated option is removed, so this branch is not reached with an empty list.
		  int raidGroup = Integer.parseInt((String)raidGroupComboBox.getSelectedItem());
		  segmentTable.segmentTableSpareUpdate("New",raidGroup);  
	  } else {
		  segmentTable.segmentTableQualifiedUpdate("New","Spare");
	  }
  }
  /**
   * Switch to parameter panel
   */
  private void switchToParamPanel() {
	    getContentPane().removeAll();
	    getContentPane().add( paramPanel, BorderLayout.NORTH);
	    getContentPane().add( segmentPanel, BorderLayout.CENTER);
	    getContentPane().add( buttonPanel, BorderLayout.SOUTH);
	    // The two north panels differ in content, so pack again to resize the dialog around the
	    // one just swapped in.
	    pack();setResizable(false);setVisible(true);
	    repaint();  // the panel swapped in keeps its bounds from before, so nothing else repaints it
  }
  
  /**
   * Switch to dedicated disk panel
   *
   */
  private void switchToDedicPanel() {
	    getContentPane().removeAll();
	    getContentPane().add( dedicPanel, BorderLayout.NORTH);
	    getContentPane().add( segmentPanel, BorderLayout.CENTER);
	    getContentPane().add( buttonPanel, BorderLayout.SOUTH);
	    pack();setResizable(false);setVisible(true);
	    repaint();  // the panel swapped in keeps its bounds from before, so nothing else repaints it
  }
  
  /**
   * Method sends request.
   */
  
  private void sendRequest()
   {
    long capacity = -1;
    int	raidGroup = -1;
    ArrayList segments = segmentTable.getSelectedSegments(); 
    String sparetype =  (String)spareTypeComboBox.getSelectedItem();
    
    if (!sparetype.equals("Dedicated")) {
      String capString = (String)capacityComboBox.getSelectedItem();
      // spareCapacityStrings and spareCapacities are parallel arrays, so the matching index gives
      // the capacity. If no string matches, capacity stays -1 and -1 is sent.
      for (int nn = 0; nn < GlobalConstants.spareCapacityStrings.length; nn++) {
       	  if (capString.equals(GlobalConstants.spareCapacityStrings[nn])) {
       		  capacity = GlobalConstants.spareCapacities[nn];
       		  break;
       	  }
        }
    } else {
    	// A dedicated spare takes its capacity from the chosen raid group's members, not from the
    	// capacity box.
    	raidGroup = Integer.parseInt((String)raidGroupComboBox.getSelectedItem());
    	capacity = databaseManager.raidGroupDatabase.getRaidGroupMemberCapacity(raidGroup);
    }
    
    
    // This uses only the first selected segment. The table allows a single selection, and Create
    // is enabled only once a segment is selected.
    SegmentDescriptor sd = (SegmentDescriptor)segments.get(0);
    String cspCreateSpareMessage = "<si:Request><si:Type>CreateSpare</si:Type><si:SpareParams><si:Type>"+sparetype+"</si:Type>"+
    		"<si:Device>"+sd.device+"</si:Device><si:StartingPlbn>"+sd.startingPlbn+"</si:StartingPlbn><si:Capacity>"+capacity+"</si:Capacity>";
    // The RaidGroup element is added only for dedicated spares. Global requests end after
    // Capacity.
    if (sparetype.equals("Dedicated")) {
       cspCreateSpareMessage += "<si:RaidGroup>"+raidGroup+"</si:RaidGroup>";
    }
    cspCreateSpareMessage += "</si:SpareParams>";
    cspCreateSpareMessage += "</si:Request>";
   
    Utility.println( cspCreateSpareMessage );
    
    AbstractMessageHandler responseMessageHandler =
    		new AbstractMessageHandler( ) { public void handleMessage( Message message ) {
      
    	  // Refresh first, so the spare count and segment lists checked below reflect the server's
    	  // state.
    	  databaseManager.refresh();

          setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
          borderPanel.setEnabled(true);

          XmlData data = new XmlData( message.response );

          if ( data.getNextElement() ) {
              if (data.element.equals( "Fault" ) ) {
                  FaultDescriptor fd = new FaultDescriptor( data.elementValue );
                  new ErrorMessageBox( CreateSpareBox.this, "The Requested Operation Failed: " +
                    fd.reason, "Create Spare Error" );
                 }
              else {
            	  
            	// check for maximum spares configured
            	 if (databaseManager.deviceDatabase.getNumberOfAllSpares() >= databaseManager.maximumSpares) {
            		 setControlCompoundPanel( false );
            		 createButton.setEnabled(false);
            	 } else {
            		   if ( spareTypeComboBox.getSelectedItem().equals("Dedicated")) {
            		     // The group just given a dedicated spare is dropped from the choices.
            		     initializeParameterPanel((String)raidGroupComboBox.getSelectedItem());
            		   }
            	 }
              }
              // The table and limits may have changed, so re-evaluate the create button.
              segmentTableSelectionListener.run();
          } // end if
      }
    };

     // sets cursor to motion icon and disables panel till it gets response
     borderPanel.setEnabled(false);
     setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
     // The reply arrives in responseMessageHandler, which restores the cursor and re-enables the
     // panel.
     commManager.sendMessage( "Execute", cspCreateSpareMessage, responseMessageHandler );
      
   } // end of sendRequest
  
  /**
   * Method to initialize Parameter Panel
   */
  private void initializeParameterPanel(String raidToSkip) {

      // create array of new values to get rid of the previously used raidgroup
      int maxLength = usedRaidGroupNumbers.length - 1;
      // Passing the maximumRaidGroups number means skip nothing. The array size assumes any other
      // raidToSkip appears exactly once in usedRaidGroupNumbers. Example: groups {"0","2","5"}
      // with skip "2" gives {"0","5"}; with the sentinel, all three are kept.
      if (raidToSkip.equals(Integer.toString( databaseManager.maximumRaidGroups )) ) // nothing to skip
         maxLength++;
      String [] newUsedRaidGroupNumbers = new String[maxLength];

      // detach the listener so that refilling the combo box does not fire it
      raidGroupComboBox.removeActionListener(raidGroupComboBoxListener);
      raidGroupComboBox.removeAllItems();
      int newIndex = 0;
      
      for ( int nn=0; nn < usedRaidGroupNumbers.length; nn++ ) {
        if ( !raidToSkip.equals(usedRaidGroupNumbers[nn]) ) {
           raidGroupComboBox.addItem(usedRaidGroupNumbers[nn]);
           newUsedRaidGroupNumbers[newIndex++] = usedRaidGroupNumbers[nn];
          }
       } // end for
      usedRaidGroupNumbers = newUsedRaidGroupNumbers;
      // Reattach only after the refill, so the listener responds to user picks alone.
      raidGroupComboBox.addActionListener( raidGroupComboBoxListener  );
      // An empty list leaves nothing to dedicate a spare to, so only Global stays selectable.
      if (usedRaidGroupNumbers.length == 0 )
          disableDedicatedOption();   // dedicated spare is not possible
      updateSegmentTable();
    }

} // end of class CreateSpareBox
