/*
 * Paints a dialog as a white box with a black border and writes its label inside. The label is
 * wrapped at spaces into lines that fit the box width less 10 pixels. The block of lines is then
 * centred both across and down the box.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DesktopDialog extends DesktopWindow implements Serializable {

  // constructors
  DesktopDialog() {
  }

  public void paint(Graphics g) {
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();

    g.setColor(Color.white);
    g.fillRect(0, 0, getBounds().width, getBounds().height);
    g.setColor(Color.black);
    // One is taken off each size so the border lands on the last pixel row and column, not outside
    // the box.
    g.drawRect(0, 0, getBounds().width - 1, getBounds().height - 1);

    // break the label at spaces into lines that fit inside the box
    Vector lines = new Vector();
    String line = "";
    StringTokenizer words = new StringTokenizer(getLabel(), " ");
    while (words.hasMoreTokens()) {
      String word = words.nextToken();
      // A word only starts a new line when the current line is not empty, so a word wider than the
      // box still sits alone on its own line.
      if (line.length() > 0 && fm.stringWidth(line + " " + word) > getBounds().width - 10) {
        lines.addElement(line);
        line = word;
      }
      else {
        line = (line.length() > 0) ? line + " " + word : word;
      }
    }
    // The last line is always added, so an empty label gives one empty line.
    lines.addElement(line);

    // First baseline is half the height, less half the block's height, plus ascent; e.g. height
    // 100, 3 lines of 12 and ascent 10 give 50 - 36/2 + 10 = 42.
    int yPos = getBounds().height / 2 - lines.size() * fm.getHeight() / 2 + fm.getAscent();
    for (int i = 0; i < lines.size(); i++) {
      String s = (String)lines.elementAt(i);
      g.drawString(s, getBounds().width / 2 - fm.stringWidth(s) / 2, yPos);
      yPos += fm.getHeight();
    }
  }

} // end class DesktopDialog
