/*
 * Holds one drop-down menu's items as DesktopMenuItem objects in a Vector, along with its colors,
 * enabled flag and active item, and lays the items out in a column. setItemLocations uses
 * getWidestItem to size the column. It then walks the items top to bottom, giving each a draw
 * point and bounds, and finally sets itemBounds to enclose the whole list. The item Vector must
 * hold at least one item before layout runs.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class DesktopMenu
extends DesktopComponent
implements Serializable
{
 // variables
 boolean enabled=false;
 Color activeItemColor;
 Color inactiveItemColor;
 Color highlightBackgroundColor;
 Color highlightForegroundColor;
 DesktopMenuItem activeItem;
 Rectangle itemBounds;
 Vector vector = new Vector();
 // constructors
 DesktopMenu()
 {
  itemBounds = new Rectangle();
 }
 // methods
 // getWidestItem()
 public int getWidestItem(FontMetrics fm)
 {
  // Widths come from the given FontMetrics, so an empty menu returns 0.
  int iWid=0;
  Vector vector = getVector();
  for (int i=0;i<vector.size();i++)
  {
   int iLen = fm.stringWidth(((DesktopMenuItem)vector.elementAt(i)).getLabel());
   if (iLen > iWid)
   {
    iWid = iLen;
   }
  }
  return iWid;
 }
 // setItemLocations()
 public void setItemLocations(FontMetrics fm)
 {
  int iWid = getWidestItem(fm);
  int x = getX();
  // The first baseline sits one font height below the menu bar, so each item's bounds start at its
  // baseline minus the font height. For example, a 12-pixel font gives y=32, and the first box
  // starts at 20, the bar's bottom edge.
  int y = Global.defaultMenuBarHeight + fm.getHeight();
  int h = iWid + 20;
  int v = fm.getHeight() + 2;
  Vector vector = getVector();
  for (int i=0;i<vector.size();i++)
  {
   // A separator is any item whose label equals Global.menuSep exactly. It gets a 6-pixel box and
   // an 8-pixel step instead of a full text line.
   if (((DesktopMenuItem)vector.elementAt(i)).getLabel().equals(Global.menuSep))
   {
    ((DesktopMenuItem)vector.elementAt(i)).setDrawPoint(x,y);
    ((DesktopMenuItem)vector.elementAt(i)).setBounds(x,y-fm.getHeight()+2,h,6);
    y += 8;
   }
   else
   {
    ((DesktopMenuItem)vector.elementAt(i)).setDrawPoint(x,y);
    ((DesktopMenuItem)vector.elementAt(i)).setBounds(x,y-fm.getHeight(),h,v+2);
    y += fm.getHeight() + 2;
   }
  }
  // The height runs from the menu bar's bottom edge to the last item's bottom plus 2. This reads
  // element size()-1, so an empty Vector throws here.
  itemBounds.setBounds(
   getBounds().x-10,
   Global.defaultMenuBarHeight,
   iWid + 20,
   ((DesktopMenuItem)vector.elementAt(
    vector.size()-1)).getBounds().y +
   ((DesktopMenuItem)vector.elementAt(
    vector.size()-1)).getBounds().height-Global.defaultMenuBarHeight+2
  );
 }
 // setVector()
 public void setVector(Vector v)
 {
  this.vector = v;
 }
 // getVector()
 public Vector getVector()
 {
  return vector;
 }
 // setEnabled()
 public void setEnabled(boolean b)
 {
  this.enabled = b;
 }
 // getEnabled()
 public boolean getEnabled()
 {
  return enabled;
 }
 // setActiveItemColor()
 public void setActiveItemColor(Color color)
 {
  activeItemColor = color;
 }
 // getActiveItemColor()
 public Color getActiveItemColor()
 {
  return activeItemColor;
 }
 // setInactiveItemColor()
 public void setInactiveItemColor(Color color)
 {
  inactiveItemColor = color;
 }
 // getInactiveItemColor()
 public Color getInactiveItemColor()
 {
  return inactiveItemColor;
 }
 // setHighlightBackgroundColor()
 public void setHighlightBackgroundColor(Color color)
 {
  this.highlightBackgroundColor = color;
 }
 // getHighlightBackgroundColor()
 public Color getHighlightBackgroundColor()
 {
  return highlightBackgroundColor;
 }
 // setHighlightForegroundColor()
 public void setHighlightForegroundColor(Color color)
 {
  this.highlightForegroundColor = color;
 }
 // getHighlightForegroundColor()
 public Color getHighlightForegroundColor()
 {
  return highlightForegroundColor;
 }
 // setActiveItem()
 public void setActiveItem(DesktopMenuItem item)
 {
  this.activeItem = item;
 }
 // getActiveItem()
 public DesktopMenuItem getActiveItem()
 {
  return activeItem;
 }
 // setItemBounds()
 public void setItemBounds(Rectangle r)
 {
  this.itemBounds = r;
 }
 // getItemBounds()
 public Rectangle getItemBounds()
 {
  return itemBounds;
 }
}
