/*
 * Shares one image across every document item: the static setter replaces it for all instances at
 * once.
 */
import java.awt.Image;
import java.io.Serializable;

public class DesktopDoc extends DesktopFrameItem implements Serializable {

  static Image image;

  // constructors
  DesktopDoc() {
  }

  public Image getImage() {
    return image;
  }

  public static void setImage(Image image) {
    DesktopDoc.image = image;
  }

} // end class DesktopDoc
