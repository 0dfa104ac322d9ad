import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows an error message in a modal box over its parent.
 */
public class ErrorMessageBox
 {
  public ErrorMessageBox( Component parent, String message, String title )
   {
    JOptionPane.showMessageDialog( parent, message, title, JOptionPane.ERROR_MESSAGE );
   }
 } // end of class ErrorMessageBox
