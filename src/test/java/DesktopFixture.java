import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;

/**
 * Starts a Desktop whose drive is target/ (user.home is target/home/user), and takes it down
 * again with the static state that Desktop keeps between instances.
 */
public abstract class DesktopFixture {

  static final File DRIVE = new File("target");
  static final File TRASH = new File(DRIVE, "Trash");

  Desktop desktop;

  @Before
  public void startDesktop() throws IOException {
    // A Trash, Desktop.ser or Untitled folder left by an earlier run would change what the new
    // Desktop shows at start.
    clearDrive();
    // Set before the Desktop is made, so that it starts with this home.
    System.setProperty("user.home", "target/home/user");
    desktop = new Desktop();
  }

  @After
  public void stopDesktop() throws IOException {
    closeAll();
    clearDrive();
  }

  static void closeAll() {
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
    // These are static and outlive each Desktop, so the next test would otherwise inherit this
    // test's windows and menu state.
    Desktop.vectorWindows.clear();
    Desktop.vectorUtil.clear();
    // -1 means no open menu and no chosen item.
    Desktop.activeMenu = -1;
    Desktop.activeMenuItem = -1;
  }

  static void clearDrive() throws IOException {
    delete(TRASH);
    delete(new File(DRIVE, "Desktop.ser"));
    // Every folder the tests make with New Folder is named Untitled, Untitled copy, Untitled copy
    // 1 and so on.
    for (File f : DRIVE.listFiles((dir, name) -> name.startsWith("Untitled"))) {
      delete(f);
    }
  }

  static void delete(File f) throws IOException {
    if (!f.exists()) return;
    try (Stream<Path> s = Files.walk(f.toPath())) {
      // Reverse order visits children before their parents, e.g. Trash/a/b/c.txt before Trash/a/b,
      // so each directory is already empty when deleted.
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }

  /** Hands a mouse event of the first button to the component on the event thread, as AWT does. */
  static void mouse(Component c, int id, int x, int y, int clicks) throws Exception {
    // Only a press or a drag holds the button down; a release or a click carries no mask.
    int down = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
    MouseEvent e = new MouseEvent(c, id, System.currentTimeMillis(), down, x, y, clicks, false, MouseEvent.BUTTON1);
    // Waits on the event thread, so the event's effects are in place when this returns.
    EventQueue.invokeAndWait(() -> c.dispatchEvent(e));
  }

  /** Presses, releases and clicks, as a real click does. */
  static void click(Component c, int x, int y, int clicks) throws Exception {
    mouse(c, MouseEvent.MOUSE_PRESSED, x, y, clicks);
    mouse(c, MouseEvent.MOUSE_RELEASED, x, y, clicks);
    mouse(c, MouseEvent.MOUSE_CLICKED, x, y, clicks);
  }

  static void doubleClick(Component c, int x, int y) throws Exception {
    click(c, x, y, 2);
  }

  /** Presses at (x1, y1), drags to (x2, y2) and releases there. */
  void drag(int x1, int y1, int x2, int y2) throws Exception {
    mouse(desktop, MouseEvent.MOUSE_PRESSED, x1, y1, 1);
    mouse(desktop, MouseEvent.MOUSE_DRAGGED, x2, y2, 1);
    mouse(desktop, MouseEvent.MOUSE_RELEASED, x2, y2, 1);
  }

  /** Presses the title of menu m and drags to its item i. */
  DesktopMenuItem pressMenuItem(int m, int i) throws Exception {
    DesktopMenu menu = (DesktopMenu) desktop.dmb.getVector().elementAt(m);
    DesktopMenuItem item = (DesktopMenuItem) menu.getVector().elementAt(i);
    int x = menu.getX() + 2;
    // y 9 lies in the menu bar, whose items start at y 20; x is 2 pixels inside the title.
    mouse(desktop, MouseEvent.MOUSE_PRESSED, x, 9, 1);
    // The button stays down, so the menu stays open and the item can be inspected before any
    // release.
    mouse(desktop, MouseEvent.MOUSE_DRAGGED, x, item.getBounds().y + item.getBounds().height / 2, 1);
    return item;
  }

  /** Runs item i of menu m as a user does: press the title, drag to the item, release. */
  void runMenuItem(int m, int i) throws Exception {
    DesktopMenuItem item = pressMenuItem(m, i);
    mouse(desktop, MouseEvent.MOUSE_RELEASED, item.getBounds().x + 2, item.getBounds().y + item.getBounds().height / 2, 1);
  }

  DesktopImage icon(int i) {
    return (DesktopImage) desktop.vectorImages.elementAt(i);
  }

  static int centre(int at) {
    // Icons are 32 pixels square, so this is the middle of an icon placed at `at`.
    return at + 16;
  }

} // end class DesktopFixture
