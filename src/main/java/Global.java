/*
 * Static constants shared across the desktop: default screen and menu geometry, timing values,
 * colors, menu labels and display text, path separator characters, and resource image file names.
 */
import java.awt.Color;
import java.io.Serializable;

/**
 * <P>This class contains the various Global constants that affect program execution.
 * They are entirely static.</P>
 */
public class Global
implements Serializable
{
 public static final int defaultX=0;
 public static final int defaultY=0;
 public static final int defaultWidth=640;
 public static final int defaultHeight=480;
 public static final int defaultGrowBoxSize=20;
 /**
  * DesktopMenu treats this value as both the menu bar's height and the top edge of every drop-down
  * item list.
  */
 public static final int defaultMenuBarHeight=20;
 public static final int defaultMenuHSep=10;
 /**
  * DesktopMenu adds a literal 2 between rows and does not read this constant.
  */
 public static final int defaultMenuItemVSep=2;
 public static final int splashDelay=2;
 /**
  * The value is in milliseconds, as the name says.
  */
 public static final int menuDelayMillis=40;
 public static final Color menuBarHighlightColor = Color.blue;
 public static final Color inactiveMenuColor = Color.lightGray;
 public static final String splashDisplayString = "Welcome to Mac OS";
 public static final String startupDisplayString = "Starting Up...";
 public static final String trashDisplayString = "Trash";
 public static final String menuItemAboutMac = "About This Computer...";
 public static final String menuItemNew = "New Folder";
 public static final String menuItemOpen = "Open";
 public static final String menuItemClose = "Close Window";
 public static final String menuItemCut = "Cut";
 public static final String menuItemCopy = "Copy";
 public static final String menuItemPaste = "Paste";
 public static final String menuItemEmptyTrash = "Empty Trash...";
 /**
  * Any menu item whose label equals this string is laid out by DesktopMenu as an 8-pixel separator
  * row, not as a selectable line of text. Changing the string changes which items count as
  * separators.
  */
 public static final String menuSep = "______________";
 public static final String menuItemRestart = "Restart";
 public static final String menuItemShutdown  = "Shutdown";
 public static final String menuFile = "File";
 public static final String menuEdit = "Edit";
 public static final String menuSpecial = "Special";
 public static final String newItemName = "Untitled";
 public static final String newItemCopyName = " copy";
 /**
  * This is the percent-encoded form of a space character.
  */
 public static final String spaceSep = "%20";
 /**
  * These three constants are the separator characters for Windows, UNIX and classic Mac paths.
  * They are fixed, while fileSep below reflects the platform actually running.
  */
 public static final char windowsFileSep = '\\';
 public static final char unixFileSep = '/';
 public static final char macFileSep = ':';
 // File separator ("/" on UNIX)
 public static final String fileSep = System.getProperty("file.separator");
 // Path separator (":" on UNIX)
 public static final String pathSep = System.getProperty("path.separator");
 // Line separator ("\n" on UNIX)
 public static final String lineSep = System.getProperty("line.separator");
 //************************* Resource Strings *******************************
 /**
 * Image file names of the resources
 */
 public static final String splashString = "splash.gif";
 /**
  * Each name refers to an image file that must be present among the program's resources.
  */
 public static final String appleString = "apple01.gif";
 public static final String trashString = "trash01.gif";
 public static final String trashMaskString = "trash01m.gif";
 public static final String trashFullMaskString = "trashfm.gif";
 public static final String trashFullString = "trash02.gif";
 public static final String driveString = "drive01.gif";
 public static final String driveMaskString = "drive01m.gif";
 public static final String docString = "doc01.gif";
 public static final String folderString = "folder01.gif";
 public static final String upArrowString = "scroll01uh.gif";
}
