/*
 * A Swing label that also holds a separate label string and a path, each set and read through
 * plain accessors without any checks.
 */
import javax.swing.JLabel;
import java.io.Serializable;

public class DesktopFrameItem extends JLabel implements Serializable {

  String label;
  String path;

  // constructors
  DesktopFrameItem() {
  }

  /**
   * Stores only this field, so the text the JLabel displays stays unchanged because setText is
   * never called here.
   */
  public void setLabel(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }

} // end class DesktopFrameItem
