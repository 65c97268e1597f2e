/*
 * Holds a menu item's label, a draw point and an enabled flag that starts false.
 */
import java.awt.Point;
import java.io.Serializable;

public class DesktopMenuItem
extends DesktopComponent
implements Serializable
{
 // variables
 boolean enabled=false;
 Point drawPoint;
 // constructors
 DesktopMenuItem()
 {
  drawPoint = new Point();
 }
 DesktopMenuItem(String s)
 {
  drawPoint = new Point();
  setLabel(s);
 }
 // methods
 // setDrawPoint()
 public void setDrawPoint(int x,int y)
 {
  // Builds a new Point instead of changing the old one, so a Point already returned by
  // getDrawPoint keeps its values.
  drawPoint = new Point(x,y);
 }
 // setDrawPoint()
 public void setDrawPoint(Point p)
 {
  this.drawPoint = p;
 }
 // getDrawPoint()
 public Point getDrawPoint()
 {
  return drawPoint;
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
}
