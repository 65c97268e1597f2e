/*
 * Adds a text label to an AWT Window, plus getters and setters for position and size. Each setter
 * reads the current location or size and replaces only one coordinate. Each getter reads back from
 * the same AWT geometry.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.io.Serializable;

public class DesktopWindow
extends Window
implements Serializable
{
 // variables
 String label;
 // constructors
 DesktopWindow()
 {
  // init the super first
  super(new Frame());
  setFont(new Font("Dialog",Font.BOLD,12));
 }
 // methods
 // setLabel()
 public void setLabel(String s)
 {
  this.label = s;
 }
 // getLabel()
 public String getLabel()
 {
  return label;
 }
 // setX()
 public void setX(int x)
 {
  // The y value is kept, so a window at (10,20) moves to (50,20) after setX(50).
  this.setLocation(x,getLocation().y);
 }
 // getX()
 public int getX()
 {
  return this.getLocation().x;
 }
 // setY()
 public void setY(int y)
 {
  this.setLocation(getLocation().x,y);
 }
 // getY()
 public int getY()
 {
  return this.getLocation().y;
 }
 // setWidth()
 public void setWidth(int w)
 {
  // The height is kept, so a 200x100 window becomes 300x100 after setWidth(300).
  this.setSize(w,this.getSize().height);
 }
 // getWidth()
 public int getWidth()
 {
  return this.getSize().width;
 }
 // setHeight()
 public void setHeight(int h)
 {
  this.setSize(this.getSize().width,h);
 }
 // getHeight()
 public int getHeight()
 {
  return this.getSize().height;
 }
}
