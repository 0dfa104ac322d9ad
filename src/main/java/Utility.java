import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Helpers shared by the dialogs.
 */
public class Utility implements GlobalConstants
 {
  /**
   * Prints a debug line, only while the debug flags are on.
   */
  public static void println( String line )
   {
    if ( DebugMisc )  System.out.println( line );
   } // end of println

  /**
   * Places a component in a GridBagLayout panel at grid cell (x, y), with the given insets and
   * horizontal weight.
   */
  public static void addComponent( Component component, Container panel, GridBagLayout layout,
      GridBagConstraints constraints, int x, int y, int top, int bottom, int left, int right,
      double weightx )
   {
    constraints.gridx = x;
    constraints.gridy = y;
    constraints.insets = new Insets( top, left, bottom, right );
    constraints.weightx = weightx;
    layout.setConstraints( component, constraints );
    panel.add( component );
   } // end of addComponent

 } // end of class Utility
