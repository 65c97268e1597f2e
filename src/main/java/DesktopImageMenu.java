/*
 * Menu that carries one image, excluded from serialization, with a plain getter and setter.
 */
import java.awt.Image;
import java.io.Serializable;

public class DesktopImageMenu extends DesktopMenu implements Serializable {

  transient Image theImage;

  // constructors
  DesktopImageMenu() {
  }

  public void setImage(Image theImage) {
    this.theImage = theImage;
  }

  public Image getImage() {
    return theImage;
  }

} // end class DesktopImageMenu
