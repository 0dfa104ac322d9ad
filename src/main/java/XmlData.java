/**
 * Reads an XML string one element at a time, at one level. An element's content is its text, or
 * the XML inside it, which a new XmlData reads in turn. An element holds no element of its own
 * name.
 */
public class XmlData
 {
  public String element;        // the current element's name, without the "si:" prefix
  public String elementValue;   // the current element's content
  private String xml;           // the XML read
  private int position = 0;     // where the next element is looked for

  public XmlData( String xml )
   {
    this.xml = xml;
   }

  /**
   * Moves to the next element at this level.
   * @return false when none is left
   */
  public boolean getNextElement()
   {
    int start = xml.indexOf( '<', position );
    if ( start < 0 )  return false;
    int tagEnd = xml.indexOf( '>', start );
    String name = xml.substring( start + 1, tagEnd ).trim().split( "[\\s/]" )[0];
    element = name.startsWith( "si:" ) ? name.substring( 3 ) : name;
    if ( xml.charAt( tagEnd - 1 ) == '/' ) {   // an empty element, such as <si:Name/>
      elementValue = "";
      position = tagEnd + 1;
    } else {
      int end = xml.indexOf( "</" + name + ">", tagEnd );
      elementValue = xml.substring( tagEnd + 1, end );
      position = end + name.length() + 3;
    }
    return true;
   } // end of getNextElement

 } // end of class XmlData
