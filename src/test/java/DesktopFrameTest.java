/*
 * Tests the windows that open for folders on the desktop. A window lists the folders and documents
 * of its directory, a folder inside it opens its own window only once and can be dragged, and the
 * shade, zoom and close boxes change the window's bounds and the shared window list. Each test
 * gets its window from openUntitled, which makes a folder holding one subfolder and one document,
 * opens it by double-click and takes the newest entry of Desktop.vectorWindows. Painting into an
 * off-screen image takes the place of the screen, both to check pixels and to place the boxes
 * before they are clicked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class DesktopFrameTest extends DesktopFixture {

  /** Paints the window as the screen would, which also places its boxes. */
  static BufferedImage paint(DesktopFrame window) {
    // The image takes the window's current size, so the window paints its whole area into it; the
    // size must have settled before this is called.
    BufferedImage shot = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_RGB);
    window.paint(shot.getGraphics());
    return shot;
  }

  /**
   * Walks the component tree depth first, adding each DesktopFrameItem to found and descending
   * into other containers; an item is not itself searched further, and the list given is the one
   * returned.
   */
  static List<DesktopFrameItem> items(Container c, List<DesktopFrameItem> found) {
    for (Component child : c.getComponents()) {
      if (child instanceof DesktopFrameItem) found.add((DesktopFrameItem) child);
      else if (child instanceof Container) items((Container) child, found);
    }
    return found;
  }

  /**
   * Returns the first item in tree order that is an instance of kind; throwing AssertionError
   * turns a missing item into a test failure instead of a null.
   */
  static DesktopFrameItem item(DesktopFrame window, Class<?> kind) {
    for (DesktopFrameItem item : items(window, new ArrayList<>())) {
      if (kind.isInstance(item)) return item;
    }
    throw new AssertionError("no " + kind.getName() + " in the window");
  }

  /**
   * Menu 1 item 0 makes the folder "Untitled" on the drive, shown as icon 2 after the Trash (0)
   * and the drive (1); the subfolder and document are created on disk before the window opens, so
   * the window lists both.
   */
  DesktopFrame openUntitled() throws Exception {
    runMenuItem(1, 0);
    new File(DRIVE, "Untitled/sub").mkdir();
    DesktopTest.write(new File(DRIVE, "Untitled/doc.txt"));
    // centre adds 16 to an icon's corner to hit the middle of a 32-pixel icon.
    doubleClick(desktop, centre(icon(2).getX()), centre(icon(2).getY()));
    return (DesktopFrame) Desktop.vectorWindows.lastElement();
  }

  /**
   * Clicks the middle of one of the window's boxes. The X server answers each resize late, and AWT
   * sets the window back to the answered size meanwhile: wait for the answers before the boxes are
   * placed by painting, and before the bounds are read.
   */
  static void click(DesktopFrame window, Rectangle box) throws Exception {
    new Robot().waitForIdle();
    paint(window);
    click(window, (int) box.getCenterX(), (int) box.getCenterY(), 1);
    new Robot().waitForIdle();
  }

  @Test
  public void aFolderWindowListsAndShowsItsFoldersAndDocuments() throws Exception {
    DesktopFrame window = openUntitled();
    // A second double-click on the same icon must not add another window.
    doubleClick(desktop, centre(icon(2).getX()), centre(icon(2).getY()));
    assertEquals(1, Desktop.vectorWindows.size());
    assertEquals("Untitled", window.getLabel());

    // Exactly the two entries created by openUntitled, nothing more.
    assertEquals(2, items(window, new ArrayList<>()).size());
    DesktopFrameItem doc = item(window, DesktopDoc.class);
    DesktopFrameItem folder = item(window, DesktopFolder.class);
    assertEquals("doc.txt", doc.getLabel());
    assertEquals("doc.txt", doc.getText());
    assertEquals("sub", folder.getLabel());
    assertEquals("target/Untitled/sub", folder.getPath());

    // the folder's icon is painted inside the window
    BufferedImage icon = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
    icon.getGraphics().drawImage(DesktopFolder.image, 0, 0, null);
    BufferedImage shot = paint(window);
    // Converts the item's bounds from its parent to window coordinates, clipped to the shot so
    // that getRGB stays in range.
    Rectangle r = SwingUtilities.convertRectangle(folder.getParent(), folder.getBounds(), window)
        .intersection(new Rectangle(0, 0, shot.getWidth(), shot.getHeight()));
    boolean seen = false;
    for (int x = r.x; x < r.x + r.width; x++) {
      for (int y = r.y; y < r.y + r.height; y++) {
        seen |= shot.getRGB(x, y) == icon.getRGB(16, 16);
      }
    }
    assertTrue(seen);
  }

  @Test
  public void doubleClickingAFolderInAWindowOpensItsWindowOnce() throws Exception {
    DesktopFrame window = openUntitled();
    DesktopFrameItem folder = item(window, DesktopFolder.class);
    // Two double-clicks on the folder in the window; a window count of 2 shows that the second one
    // reused the window already open.
    doubleClick(folder, 5, 5);
    doubleClick(folder, 5, 5);
    assertEquals(2, Desktop.vectorWindows.size());
    DesktopFrame opened = (DesktopFrame) Desktop.vectorWindows.lastElement();
    assertEquals("target/Untitled/sub", opened.getPath());
    assertEquals("sub", opened.getLabel());

    // and it drags from wherever it stands in the window
    folder.setLocation(100, 60);
    // A press at (5, 5) and a drag to (15, 15) move the item by the pointer's offset, 10 each way:
    // from (100, 60) to (110, 70).
    mouse(folder, MouseEvent.MOUSE_PRESSED, 5, 5, 1);
    mouse(folder, MouseEvent.MOUSE_DRAGGED, 15, 15, 1);
    mouse(folder, MouseEvent.MOUSE_RELEASED, 15, 15, 1);
    assertEquals(new Point(110, 70), folder.getLocation());
  }

  @Test
  public void theBoxesCloseShadeAndZoomTheWindow() throws Exception {
    DesktopFrame window = openUntitled();
    // Waits for the window's own size before recording it, since each restore is compared with
    // these bounds.
    new Robot().waitForIdle();
    Rectangle before = window.getBounds();

    click(window, window.getShadeBox());
    assertTrue(window.getShade());
    // Shaded, only a strip under 30 pixels high remains.
    assertTrue(window.getHeight() < 30);
    click(window, window.getShadeBox());
    assertFalse(window.getShade());
    assertEquals(before, window.getBounds());

    click(window, window.getZoomBox());
    assertTrue(window.getZoom());
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Zoomed, the window fills the screen below the 20-pixel bar at the top.
    assertEquals(new Rectangle(0, 20, screen.width, screen.height - 20), window.getBounds());
    click(window, window.getZoomBox());
    assertFalse(window.getZoom());
    assertEquals(before, window.getBounds());

    // Closing both hides the window and removes it from the shared list.
    click(window, window.getCloseBox());
    assertFalse(window.isVisible());
    assertFalse(Desktop.vectorWindows.contains(window));
  }

} // end class DesktopFrameTest
