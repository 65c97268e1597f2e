/*
 * Holds a desktop menu bar's state: an active menu id, a highlight color and a Vector, each with a
 * getter and setter. The constructor sets a bold 12-point Dialog font and takes the highlight
 * color from Global. paint fills the bar's own bounds with white.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

public class DesktopMenuBar
extends DesktopComponent
implements Serializable
{
 // variables
 int activeMenuId;
 Color highlightColor;
 Vector vector;
 // constructors
 DesktopMenuBar()
 {
  setFont(new Font("Dialog",Font.BOLD,12));
  setHighlightColor(Global.menuBarHighlightColor);
  vector = new Vector();
 }
 // methods
 // setActiveMenuId()
 public void setActiveMenuId(int id)
 {
  this.activeMenuId = id;
 }
 // getActiveMenuId()
 public int getActiveMenuId()
 {
  return activeMenuId;
 }
 // setHighlightColor()
 public void setHighlightColor(Color color)
 {
  this.highlightColor = color;
 }
 // getHighlightColor()
 public Color getHighlightColor()
 {
  return highlightColor;
 }
 // setVector()
 public void setVector(Vector v)
 {
  // Keeps the caller's Vector itself rather than a copy, so later changes through either reference
  // are shared.
  this.vector = v;
 }
 // getVector()
 public Vector getVector()
 {
  return vector;
 }
 // paint()
 public void paint(Graphics g)
 {
  g.setColor(Color.white);
  g.fillRect(
   getX(),
   getY(),
   getWidth(),
   getHeight());
 }
}
