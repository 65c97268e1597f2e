/*
 * Drives the desktop end to end with synthesized mouse events. It covers start-up making the Trash
 * and showing the Trash, the drive and four menus, New Folder picking a free name, a drag onto the
 * Trash moving a folder and closing its window, the Trash and the drive refusing each other, Empty
 * Trash, About, and saved state bringing windows and folder icons back. Each test starts from the
 * fixture's fresh Desktop on target/, and several restart Desktop after closeAll to check what
 * lasts on disk.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;

import org.junit.Test;

public class DesktopTest extends DesktopFixture {

  /**
   * Writes a five-character file so that the folder or Trash holding it is not empty.
   */
  static void write(File f) throws IOException {
    try (FileWriter w = new FileWriter(f)) {
      w.write("hello");
    }
  }

  @Test
  public void startMakesTheTrashAndShowsTheDriveAndTheMenus() throws Exception {
    assertTrue(TRASH.isDirectory());
    assertEquals("Trash", icon(0).getLabel());
    assertEquals(TRASH.getPath(), icon(0).getPath());
    // Identity with the imgTrash field shows which state the Trash icon is in.
    assertSame(desktop.imgTrash, icon(0));
    assertEquals("target", icon(1).getLabel());
    assertEquals("target/", icon(1).getPath());
    assertEquals(4, desktop.dmb.getVector().size());
    assertEquals("Special", ((DesktopMenu) desktop.dmb.getVector().elementAt(3)).getLabel());

    // a Trash that holds something shows as full at the next start
    new File(TRASH, "junk").mkdir();
    // closeAll clears the static window and menu state, so that the new Desktop starts as it does
    // at launch.
    closeAll();
    desktop = new Desktop();
    assertSame(desktop.imgTrashFull, icon(0));
  }

  @Test
  public void newFolderTakesTheFirstFreeName() throws Exception {
    // Three New Folder runs give "Untitled", then "Untitled copy", then "Untitled copy 1", as
    // icons 2 to 4.
    runMenuItem(1, 0);
    runMenuItem(1, 0);
    runMenuItem(1, 0);
    assertTrue(new File(DRIVE, "Untitled").isDirectory());
    assertTrue(new File(DRIVE, "Untitled copy").isDirectory());
    assertTrue(new File(DRIVE, "Untitled copy 1").isDirectory());
    assertEquals(5, desktop.vectorImages.size());
    assertEquals("Untitled copy 1", icon(4).getLabel());
    assertEquals(new File(DRIVE, "Untitled copy 1").getPath(), icon(4).getPath());
  }

  @Test
  public void draggingAFolderOntoTheTrashMovesItUnderAFreeName() throws Exception {
    runMenuItem(1, 0);
    DesktopImage folder = icon(2);
    write(new File(DRIVE, "Untitled/note.txt"));
    // A folder of the same name already in the Trash forces the moved one to be named "Untitled
    // copy".
    new File(TRASH, "Untitled").mkdir();
    // Opening the folder first checks that moving it to the Trash also closes its window.
    doubleClick(desktop, centre(folder.getX()), centre(folder.getY()));
    assertEquals(1, Desktop.vectorWindows.size());

    drag(centre(folder.getX()), centre(folder.getY()), centre(icon(0).getX()), centre(icon(0).getY()));

    assertFalse(new File(DRIVE, "Untitled").exists());
    assertTrue(new File(TRASH, "Untitled copy/note.txt").isFile());
    assertFalse(desktop.vectorImages.contains(folder));
    assertEquals(0, Desktop.vectorWindows.size());
    assertSame(desktop.imgTrashFull, icon(0));

    // the drive itself is refused
    DesktopImage drive = icon(1);
    drag(centre(drive.getX()), centre(drive.getY()), centre(icon(0).getX()), centre(icon(0).getY()));
    // The drive stays as icon 1, and the Trash keeps only its two entries.
    assertSame(drive, icon(1));
    assertEquals(2, TRASH.list().length);
  }

  @Test
  public void theTrashDraggedOntoTheDriveIsRefused() throws Exception {
    DesktopImage drive = icon(1);
    drag(centre(icon(0).getX()), centre(icon(0).getY()), centre(drive.getX()), centre(drive.getY()));
    // The Trash directory and the drive icon are both left in place.
    assertTrue(TRASH.isDirectory());
    assertSame(drive, icon(1));
  }

  @Test
  public void emptyTrashDeletesItsWholeTreeAndIsOnlyEnabledWhileFull() throws Exception {
    new File(TRASH, "a/b").mkdirs();
    write(new File(TRASH, "a/b/c.txt"));
    write(new File(TRASH, "d.txt"));

    // Menu 3 item 0 empties the Trash; the nested folder checks that the whole tree is deleted.
    runMenuItem(3, 0);
    assertEquals(0, TRASH.list().length);
    assertSame(desktop.imgTrash, icon(0));

    // Pressed while the Trash is empty, the disabled item never becomes the active item, which
    // stays -1.
    DesktopMenuItem emptyTrash = pressMenuItem(3, 0);
    assertFalse(emptyTrash.getEnabled());
    assertEquals(-1, Desktop.activeMenuItem);
  }

  @Test
  public void aboutShowsTheSystemForTwoTicksThenGoesAway() throws Exception {
    DesktopMenuItem about = pressMenuItem(0, 0);
    // released off the event thread, so that a delay that never ends fails the test, not the run
    Thread release = new Thread(() -> desktop.dispatchEvent(new MouseEvent(desktop, MouseEvent.MOUSE_RELEASED,
        0, 0, about.getX() + 2, about.getY() + 2, 1, false, MouseEvent.BUTTON1)));
    release.setDaemon(true);
    // The release runs About, which must block for at least 1000 ms before returning; the
    // 20-second join bounds the wait.
    long start = System.currentTimeMillis();
    release.start();
    release.join(20000);
    assertFalse(release.isAlive());
    assertTrue(System.currentTimeMillis() - start >= 1000);
    // The dialog label joins the OS name, architecture and version with spaces; exactly one such
    // dialog exists, and it is hidden again afterwards.
    String system = System.getProperty("os.name") + " " + System.getProperty("os.arch") + " "
        + System.getProperty("os.version");
    int dialogs = 0;
    for (Window w : Window.getWindows()) {
      if (w instanceof DesktopDialog) {
        dialogs++;
        assertEquals(system, ((DesktopDialog) w).getLabel());
        assertFalse(w.isShowing());
      }
    }
    assertEquals(1, dialogs);
  }

  @Test
  public void shutdownStateReopensTheWindowsAndDesktopFolders() throws Exception {
    runMenuItem(1, 0);
    // Moves icon 2 to (316, 316); its new place is kept to compare after the restart.
    drag(centre(icon(2).getX()), centre(icon(2).getY()), 316, 316);
    Point moved = icon(2).getLocation();
    doubleClick(desktop, centre(icon(1).getX()), centre(icon(1).getY()));
    DesktopFrame window = (DesktopFrame) Desktop.vectorWindows.elementAt(0);
    window.setBounds(new Rectangle(150, 120, 320, 220));
    // Shutdown saves the state, then ends the JVM: save as it does
    Method saveState = Desktop.class.getDeclaredMethod("saveState");
    saveState.setAccessible(true);
    saveState.invoke(desktop);
    assertTrue(new File(DRIVE, "Desktop.ser").isFile());

    closeAll();
    desktop = new Desktop();

    assertEquals(1, Desktop.vectorWindows.size());
    window = (DesktopFrame) Desktop.vectorWindows.elementAt(0);
    assertEquals("target/", window.getPath());
    assertEquals("target", window.getLabel());
    assertEquals(new Rectangle(150, 120, 320, 220), window.getBounds());
    // After the restart there are three icons: the Trash, the drive and the saved folder, at its
    // dragged place.
    assertEquals(3, desktop.vectorImages.size());
    assertEquals("Untitled", icon(2).getLabel());
    assertEquals(new File(DRIVE, "Untitled").getPath(), icon(2).getPath());
    assertEquals(moved, icon(2).getLocation());
  }

} // end class DesktopTest
