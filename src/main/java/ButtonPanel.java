import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A panel that lays its buttons out in a row.
 */
public class ButtonPanel extends JPanel
 {
  public ButtonPanel()
   {
    super( new FlowLayout( FlowLayout.CENTER, 8, 0 ) );
   }
 } // end of class ButtonPanel
