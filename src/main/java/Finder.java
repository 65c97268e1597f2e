import java.io.Serializable;

/**
 * <P>The Finder creates the Desktop, which does the rest of the work.</P>
 */
public class Finder
extends Object
implements Serializable
{
 // constructors
 /**
 * Creates the Desktop
 */
 Finder()
 {
  // The Desktop is not kept; making it is all the Finder does.
  new Desktop();
 }
}
