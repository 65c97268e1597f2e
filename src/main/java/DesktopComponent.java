/*
 * Gives an AWT component a text label and exposes its x, y, width and height as separate
 * properties that read and write the component's own location and size. Each setter changes one
 * value and re-reads the current other value so it is kept.
 */
import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DesktopComponent extends Component implements Serializable {

  String label;

  // constructors
  DesktopComponent() {
  }

  DesktopComponent(String label) {
    this.setLabel(label);
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public void setX(int x) {
    // The current y is kept, so only the horizontal position moves: at (5, 7), setX(20) gives (20,
    // 7).
    this.setLocation(x, getLocation().y);
  }

  public int getX() {
    return getLocation().x;
  }

  public void setY(int y) {
    this.setLocation(getLocation().x, y);
  }

  public int getY() {
    return getLocation().y;
  }

  public void setWidth(int width) {
    // The current height is kept, so a 40x30 component becomes 100x30 after setWidth(100).
    this.setSize(width, getSize().height);
  }

  public int getWidth() {
    return getSize().width;
  }

  public void setHeight(int height) {
    this.setSize(getSize().width, height);
  }

  public int getHeight() {
    return getSize().height;
  }

  // implement Serializable
  private void writeObject(ObjectOutputStream out) throws IOException {
    // Default serialization writes the label, as it is neither static nor transient.
    out.defaultWriteObject();
  }

  private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
    in.defaultReadObject();
  }

} // end class DesktopComponent
