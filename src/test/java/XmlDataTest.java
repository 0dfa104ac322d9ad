/*
 * Checks that XmlData walks the top level of its text one element at a time, naming each without
 * its "si:" prefix, and that inner elements are read by a new XmlData over the outer value.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XmlDataTest
 {
  @Test
  public void readsNestedPrefixedElementsOneLevelAtATime()
   {
    XmlData data = new XmlData( "<si:Reply><si:Fault><si:Reason>Busy</si:Reason></si:Fault></si:Reply>"
        + " <Empty/><si:Next>2</si:Next>" );
    assertTrue( data.getNextElement() );
    assertEquals( "Reply", data.element );
    // The Fault inside Reply is reached only through this second reader.
    XmlData inner = new XmlData( data.elementValue );
    assertTrue( inner.getNextElement() );
    assertEquals( "Fault", inner.element );
    assertEquals( "Busy", new FaultDescriptor( inner.elementValue ).reason );
    assertFalse( inner.getNextElement() );

    assertTrue( data.getNextElement() );
    assertEquals( "Empty", data.element );
    // A self-closing element gives an empty value, not null.
    assertEquals( "", data.elementValue );
    assertTrue( data.getNextElement() );
    assertEquals( "Next", data.element );
    assertEquals( "2", data.elementValue );
    // False marks that no element is left.
    assertFalse( data.getNextElement() );
   }
 }
