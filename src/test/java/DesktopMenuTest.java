/*
 * Checks how a menu lays out its items under the bar, starting at y 20. Each box is as wide as the
 * widest label plus 20, and a separator box is only 6 pixels high and moves the next baseline down
 * by 8.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DesktopMenuTest {

  @Test
  public void itemsStackBelowTheBarAndASeparatorTakesEightPixels() {
    // The font has to match the one the menu measures with, so that the expected widths and
    // heights agree.
    FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics()
        .getFontMetrics(new Font("Dialog", Font.BOLD, 12));
    int h = fm.getHeight();
    DesktopMenu menu = new DesktopMenu();
    menu.setX(50);
    DesktopMenuItem first = new DesktopMenuItem("Empty Trash...");
    DesktopMenuItem sep = new DesktopMenuItem(Global.menuSep);
    DesktopMenuItem last = new DesktopMenuItem("Shutdown");
    menu.getVector().addElement(first);
    menu.getVector().addElement(sep);
    menu.getVector().addElement(last);

    menu.setItemLocations(fm);

    int widest = Math.max(fm.stringWidth("Empty Trash..."), Math.max(fm.stringWidth(Global.menuSep), fm.stringWidth("Shutdown")));
    assertEquals(new Rectangle(50, 20, widest + 20, h + 4), first.getBounds());
    assertEquals(20 + h, first.getDrawPoint().y);
    assertEquals(new Rectangle(50, 20 + h + 2 + 2, widest + 20, 6), sep.getBounds());
    assertEquals(20 + h + (h + 2) + 8, last.getDrawPoint().y);
    assertEquals(new Rectangle(50, 20 + h + 10, widest + 20, h + 4), last.getBounds());
    // The item area starts 10 pixels left of the menu, and its height is the last item's bottom
    // less 18; with h of 15 that is 20+15+10+19-18 = 46.
    assertEquals(new Rectangle(40, 20, widest + 20, (20 + h + 10) + (h + 4) - 18), menu.getItemBounds());
  }

} // end class DesktopMenuTest
