import java.io.Serializable;

public class DesktopDialog extends DesktopWindow implements Serializable {

  // constructors
  DesktopDialog() {
  }

} // end class DesktopDialog
