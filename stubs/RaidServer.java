/*
 * Stand-in for the RAID management server. The real server commands the disk controller and is
 * not part of this project; this one keeps a configuration loaded from a file, in memory, answers
 * GetConfiguration with it as it stands and carries out CreateSpare on it.
 *
 * Run: java stubs/RaidServer.java <configuration file> [port]
 * It listens on localhost only, on port 4242 unless given another (0 takes a free one), and
 * prints the port. Each connection carries one line "type xml" and gets one line of XML back.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class RaidServer
 {
  static Element configuration;   // the Configuration element as it stands

  public static void main( String [] args ) throws Exception
   {
    configuration = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse( new File( args[0] ) ).getDocumentElement();
    int port = args.length > 1 ? Integer.parseInt( args[1] ) : 4242;
    ServerSocket server = new ServerSocket( port, 50, InetAddress.getLoopbackAddress() );
    System.out.println( "RAID server stand-in listening on port " + server.getLocalPort() );
    while ( true ) {
      try ( Socket socket = server.accept() ) {
        String line = new BufferedReader( new InputStreamReader( socket.getInputStream(),
            "UTF-8" ) ).readLine();
        System.out.println( line );
        String reply;
        try {
          reply = answer( line.substring( line.indexOf( ' ' ) + 1 ) );
        } catch ( Exception e ) {
          reply = fault( e.toString() );
        }
        Writer out = new OutputStreamWriter( socket.getOutputStream(), "UTF-8" );
        out.write( reply + "\n" );
        out.flush();
      }
    }
   }

  static String answer( String request ) throws Exception
   {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse( new InputSource( new StringReader( request ) ) ).getDocumentElement();
    String type = value( root, "Type" );
    if ( type.equals( "GetConfiguration" ) ) {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );
      StringWriter xml = new StringWriter();
      transformer.transform( new DOMSource( configuration ), new StreamResult( xml ) );
      return xml.toString().replaceAll( ">\\s+<", "><" );
    }
    if ( !type.equals( "CreateSpare" ) )  return fault( "Unknown request " + type );
    return createSpare( children( root, "SpareParams" ).get( 0 ) );
   }

  /**
   * Makes a global or dedicated spare at the start of an Available segment. What is left of the
   * segment stays Available right after the spare. Checks everything before it changes anything.
   */
  static String createSpare( Element params )
   {
    String device = value( params, "Device" ), start = value( params, "StartingPlbn" );
    String spareType = value( params, "Type" ), raidGroup = value( params, "RaidGroup" );
    Element segment = null;
    int spares = 0;
    for ( Element s : children( configuration, "Segment" ) ) {
      if ( value( s, "Status" ).endsWith( " Spare" ) )  spares++;
      if ( value( s, "Device" ).equals( device ) && value( s, "StartingPlbn" ).equals( start ) )
        segment = s;
    }
    if ( segment == null || !value( segment, "Status" ).equals( "Available" ) )
      return fault( "No Available segment at LBN " + start + " of device " + device );

    long total = Long.parseLong( value( segment, "Capacity" ) );
    long capacity = Long.parseLong( value( params, "Capacity" ) );
    if ( capacity == -1 )  capacity = total;          // MAX
    if ( capacity == -2 )  capacity = total / 2;      // HALF
    if ( capacity > total )
      return fault( "The segment holds " + total + " blocks, less than the " + capacity + " asked" );

    if ( spareType.equals( "Dedicated" ) ) {
      boolean found = false;
      for ( Element g : children( configuration, "RaidGroup" ) )
        found |= value( g, "Number" ).equals( raidGroup );
      if ( !found )  return fault( "There is no RAID group " + raidGroup );
      for ( Element s : children( configuration, "Segment" ) )
        if ( value( s, "Status" ).equals( "Dedicated Spare" ) && raidGroup.equals( value( s, "RaidGroup" ) ) )
          return fault( "RAID group " + raidGroup + " has a dedicated spare already" );
    }
    int maxSpares = Integer.parseInt( value( children( configuration, "Controller" ).get( 0 ), "MaxSpares" ) );
    if ( spares >= maxSpares )  return fault( "The controller holds its " + maxSpares + " spares already" );

    if ( capacity < total ) {
      Element rest = (Element)segment.cloneNode( true );
      set( rest, "StartingPlbn", Long.toString( Long.parseLong( start ) + capacity ) );
      set( rest, "Capacity", Long.toString( total - capacity ) );
      configuration.insertBefore( rest, segment.getNextSibling() );
    }
    set( segment, "Capacity", Long.toString( capacity ) );
    set( segment, "Status", spareType + " Spare" );
    if ( spareType.equals( "Dedicated" ) )  set( segment, "RaidGroup", raidGroup );
    return "<si:Response>Success</si:Response>";
   }

  static String fault( String reason )
   {
    return "<si:Fault><si:Reason>" + reason + "</si:Reason></si:Fault>";
   }

  /** The child elements of the parent that have the name, without its "si:" prefix. */
  static List<Element> children( Element parent, String name )
   {
    List<Element> list = new ArrayList<>();
    for ( Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() )
      if ( n.getNodeName().equals( "si:" + name ) )  list.add( (Element)n );
    return list;
   }

  /** The text of the parent's first child element of the name, null when it has none. */
  static String value( Element parent, String name )
   {
    List<Element> list = children( parent, name );
    return list.isEmpty() ? null : list.get( 0 ).getTextContent();
   }

  static void set( Element parent, String name, String text )
   {
    List<Element> list = children( parent, name );
    Node child = list.isEmpty()
        ? parent.appendChild( parent.getOwnerDocument().createElement( "si:" + name ) )
        : list.get( 0 );
    child.setTextContent( text );
   }
 }
