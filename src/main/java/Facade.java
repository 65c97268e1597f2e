import java.io.Serializable;

/**
 * <P>This is the starting class for the Java Desktop. It simply creates
 * the Finder, which does the rest of the work.</P>
 */
public class Facade
extends Object
implements Serializable
{
 /**
 * Creates a new Finder object
 */
 Facade()
 {
  // The Finder is discarded, so only its constructor's effects remain.
  new Finder();
 }
 /**
 * Creates the Facade object
 */
 public static void main (String args[])
 {
  new Facade();
 }
}
