/*
 * Extends the labelled component with an image, a path string and a label position. The image is
 * transient, so serialization skips it. Path and label position are written and read by default
 * serialization.
 */
import java.awt.Image;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DesktopImage extends DesktopComponent implements Serializable {

  boolean drag = false;
  int initialX;
  int initialY;

  transient Image theImage;
  Point labelLocation;
  String path;

  // constructors
  DesktopImage() {
  }

  public void setImage(Image theImage) {
    this.theImage = theImage;
  }

  public Image getImage() {
    return theImage;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  /**
   * The given Point is stored as is, so the caller's later changes to it show through here.
   */
  public void setLabelLocation(Point p) {
    labelLocation = p;
  }

  public void setLabelLocation(int x, int y) {
    labelLocation = new Point(x, y);
  }

  public Point getLabelLocation() {
    return labelLocation;
  }

  // implement Serializable
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
  }

  private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
    // The transient image is null after reading until setImage is called again.
    in.defaultReadObject();
  }

} // end class DesktopImage
