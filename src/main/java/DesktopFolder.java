/*
 * Folder icon in a frame's file grid that the user can drag to a new spot, and that opens a
 * DesktopFrame for its own path on a double click. A press inside the item arms dragging, each
 * drag event moves it, and release disarms it. The icon image is one static value shared by every
 * folder.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

public class DesktopFolder extends DesktopFrameItem implements Serializable,
MouseListener, MouseMotionListener {

  /**
   * addFileTree wraps this shared image in each new folder's icon, so setImage has to run before
   * frames list any folders.
   */
  static Image image;

  Polygon rightArrowPolygon = new Polygon();
  Polygon downArrowPolygon = new Polygon();

  boolean drag = false;
  int initialX;
  int initialY;

  // constructors
  DesktopFolder() {
    addMouseListener(this);
    addMouseMotionListener(this);
  }

  public Polygon getRightArrowPolygon() {
    return rightArrowPolygon;
  }

  public Polygon getDownArrowPolygon() {
    return downArrowPolygon;
  }

  public Image getImage() {
    return image;
  }

  public static void setImage(Image image) {
    DesktopFolder.image = image;
  }

  // implement MouseMotionListener
  public void mouseDragged(MouseEvent e) {
    if (drag) {
      // Event coordinates are relative to this item, so the move keeps the pressed spot under the
      // pointer. For an item at (50,40) pressed at (8,6), an event at (11,6) moves it to (53,40).
      // initialX/Y stay fixed because the origin moves along with the item.
      setLocation(getBounds().x - initialX + e.getX(), getBounds().y - initialY + e.getY());
      repaint();
    }
  }

  public void mouseMoved(MouseEvent e) {
  }

  // implement MouseListener
  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
    if (contains(e.getPoint())) {
      initialX = e.getX();
      initialY = e.getY();
      drag = true;
    }
  }

  public void mouseReleased(MouseEvent e) {
    if (drag) {
      drag = false;
      repaint();
    }
  }

  public void mouseClicked(MouseEvent e) {
    if ((e.getClickCount() == 2)) {
      // A window opens only when Desktop.windowExists finds none for this path, so double clicks
      // on an already open folder do not stack windows.
      if (!Desktop.windowExists(getPath())) {
        DesktopFrame df = new DesktopFrame(getPath());
        df.setLabel(getLabel());
        df.pack();
        df.validate();
        df.show();
        df.toFront();
        df.repaint();
      }
    }
  }

} // end class DesktopFolder
