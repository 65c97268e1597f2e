/*
 * Hand-drawn window that shows one directory as a scrolling grid of document and folder items,
 * with its own title stripes, close, shade and zoom boxes, and a grow box. The path constructor
 * sets bounds first and then calls addFileTree, which sizes the inner panel from those bounds.
 * Mouse handlers share the drag, resize, shade and zoom flags and the saved prev* geometry. Each
 * path that changes the height or bounds then reshapes the panel to fit inside getInsets. Each
 * frame registers itself with Desktop and becomes the top frame on every press, drag or click.
 */
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.Vector;

public class DesktopFrame extends DesktopWindow implements Serializable, MouseListener, MouseMotionListener, FilenameFilter {

  boolean drag = false;
  boolean shade = false;
  boolean zoom = false;
  boolean resize = false;

  /**
   * resizeX/Y hold the pointer's position at the last resize step, not at the press. initialX/Y
   * hold the press offset used for moving.
   */
  int resizeX;
  int resizeY;
  int initialX;
  int initialY;
  int prevX;
  int prevY;
  /**
   * Saved geometry that an un-zoom restores. prevHeightShade is the full height kept while the
   * frame is shaded.
   */
  int prevWidth;
  int prevHeight;
  int prevHeightShade;

  transient Polygon upArrowPolygon = new Polygon();
  transient Polygon downArrowPolygon = new Polygon();

  /**
   * These boxes are excluded from serialization. paint and mousePressed move them to their real
   * places, so the values set here hold only until the first paint.
   */
  transient Rectangle sizeBox = new Rectangle(2, 2, 10, 10);
  transient Rectangle closeBox = new Rectangle(2, 2, 10, 10);
  transient Rectangle titleBar = new Rectangle(12, 2, 10, 10);
  transient Rectangle zoomBox = new Rectangle(12, 2, 10, 10);
  transient Rectangle shadeBox = new Rectangle(12, 2, 10, 10);
  
  transient Rectangle upArrowBox = new Rectangle(-1, -1, 10, 10);
  transient Rectangle downArrowBox = new Rectangle(-1, -1, 10, 10);
  transient Rectangle vScrollBar = new Rectangle(-1, -1, 16, 10);

  String path;
  /**
   * The array size here is replaced by whatever File.list returns.
   */
  transient String [] contents = new String[20];
  transient JScrollPane pane;
  /**
   * Starts as an empty panel so that reshape calls work even when addFileTree returns early or the
   * no-arg constructor is used.
   */
  transient JPanel panel = new JPanel();

  // constructors
  DesktopFrame() {
    addMouseListener(this);
    addMouseMotionListener(this);
    Desktop.addWindow(this);
    Desktop.setTopFrame(this);
  }

  DesktopFrame(String path) {
    setPath(path);
    // The null layout lets panel.reshape decide where the content sits. The bounds have to be set
    // before addFileTree, because it sizes the panel from getBounds.
    this.setLayout(null);
    this.setBounds(100, 100, 300, 200);
    addFileTree(path);
    addMouseListener(this);
    addMouseMotionListener(this);
    Desktop.addWindow(this);
    Desktop.setTopFrame(this);
  }

  // implement FilenameFilter
  public boolean accept(File dir, String name) {
     return true;
  }

  public Insets getInsets() {
    // Leaves a 20-pixel band on top for the title stripes and boxes, 5 on the left and 4 on the
    // bottom and right.
    return new Insets(20, 5, 4, 4);
  }

  public void addFileTree(String path) {
    pane = new JScrollPane();
    pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    
    int len = 0;
    int i;

    // On a null or non-directory path, the pane is built but never added, and the starting empty
    // panel stays in use.
    if (path == null) return;
  
    File dirFile = new File(path);
    if (!dirFile.isDirectory()) return;
  
    contents = dirFile.list();

    if (contents == null) {
      System.out.println("path contents == null");
    }
    else {
      len = contents.length;
    }

    JPanel fileTree = new JPanel();
    // GridLayout ignores the column count when rows are nonzero, so there are always 5 rows and
    // the columns grow with the entries. For example, 12 entries give 3 columns.
    fileTree.setLayout(new GridLayout(5, 3, 5, 5));

    char pathSeparator = File.pathSeparatorChar;
    char fileSeparator = File.separatorChar;

    Vector from = new Vector();
    from.addElement(Global.spaceSep);

    int index = 0;
    for (i = 0; i < len; i++) {

      // The File is built from the raw entry name before it is cleaned, so the file-or-folder test
      // sees the real name.
      File f = new File(dirFile, contents[i]);
      // Separator characters become spaces. On a system using ':' as path separator, "a:b" is
      // shown as "a b".
      contents[i] = contents[i].replace(pathSeparator, ' ');
      contents[i] = contents[i].replace(fileSeparator, ' ');
      for (int j = 0; j < from.size(); j++) {
	// Each string in from is first stripped from the start of the name. Every later occurrence is
	// then replaced by a single space, and the search repeats until none remain past position 0.
	if (contents[i].indexOf((String)from.elementAt(j)) == 0) {
	  contents[i] = contents[i].substring(((String)from.elementAt(j)).length());
	}
	// handle more than one if necessary
	index = contents[i].indexOf((String)from.elementAt(j));
	while ((index > 0) && (index < contents[i].length() + 1)) {
	  String first = contents[i].substring(0, index);
	  String last = contents[i].substring(index + ((String)from.elementAt(j)).length());
	  contents[i] = first + " " + last;
	  index = contents[i].indexOf((String)from.elementAt(j));
	}
      }

      ImageIcon icon = new ImageIcon();
      DesktopFrameItem dfi;
  
      // Only regular files become DesktopDoc items. Anything else that is listed, including
      // directories, becomes a DesktopFolder.
      if (f.isFile()) {
        dfi = new DesktopDoc();
	icon = new ImageIcon(((DesktopDoc)dfi).getImage());
      }
      else {
        dfi = new DesktopFolder();
	icon = new ImageIcon(((DesktopFolder)dfi).getImage());
      }

      dfi.setLabel(contents[i]);
      dfi.setText(contents[i]);
      // The child path is built from the cleaned display name, not the raw entry name.
      dfi.setPath(this.getPath() + Global.fileSep + contents[i]);
      dfi.setIcon(icon);
      dfi.setHorizontalAlignment(SwingConstants.CENTER);
      dfi.setHorizontalTextPosition(SwingConstants.CENTER);
      dfi.setVerticalTextPosition(SwingConstants.BOTTOM);
      // The item observes its icon image, so image loading updates are reported to the item that
      // shows it.
      icon.setImageObserver(dfi);
      fileTree.add(dfi);

    }

    fileTree.setVisible(true);

    pane.getViewport().add(fileTree, BorderLayout.CENTER);
    pane.setVisible(true);

    panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(pane, BorderLayout.CENTER);

    this.add(panel);
    // The panel fills the area inside the insets. For a 300x200 frame it sits at (5,20) and is
    // 291x176.
    panel.reshape(getInsets().left, getInsets().top, getBounds().width - getInsets().right - getInsets().left, getBounds().height - getInsets().top - getInsets().bottom);
    panel.setVisible(true);
    this.pack();
    this.validate();
  }

  public void paint(Graphics g) {
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();

    // While moving, only a black outline is drawn, and the directory is neither listed nor
    // painted.
    if (drag) {
      g.setColor(Color.black);
      g.drawRect(0, 0, getBounds().width - 1, getBounds().height - 1);
      return;
    }

    String dir = getPath();
    int len = 0;
    int i;

    if (dir == null) return;
  
    File dirFile = new File(dir);
    if (!dirFile.isDirectory()) return;
  
    // The directory is listed again on each paint. A null listing only prints a message and paints
    // with zero entries.
    contents = dirFile.list();

    if (contents == null) {
      System.out.println("contents == null");
    }
    else {
      len = contents.length;
    }

    g.setColor(Color.lightGray);
    g.fillRect(0, 0, getBounds().width, getBounds().height);

    // When the frame is not visible, the border stays light gray.
    if (this.isVisible()) {
      g.setColor(Color.black);
    }
    g.drawRect(0, 0, getBounds().width + 1, getBounds().height + 1);
    g.fillRect(getBounds().width - 1, 0, 1, getBounds().height);
    g.fillRect(0, getBounds().height - 1, getBounds().width, 1);
    
    // The boxes are placed here on each paint, so hit tests in the mouse handlers use positions
    // from the last paint. The zoom box sits 15 pixels left of the shade box.
    getCloseBox().setBounds(5, 5, 10, 10);
    g.setColor(Color.lightGray);
    g.fillRect(getCloseBox().getBounds().x, getCloseBox().getBounds().y, getCloseBox().getBounds().width, getCloseBox().getBounds().height);
    g.setColor(Color.black);
    g.drawRect(getCloseBox().getBounds().x, getCloseBox().getBounds().y, getCloseBox().getBounds().width, getCloseBox().getBounds().height);

    getShadeBox().setBounds(getBounds().width - 15, 5, 10, 10);
    g.setColor(Color.lightGray);
    g.fillRect(getShadeBox().getBounds().x, getShadeBox().getBounds().y, getShadeBox().getBounds().width, getShadeBox().getBounds().height);
    g.setColor(Color.black);
    g.drawRect(getShadeBox().getBounds().x, getShadeBox().getBounds().y, getShadeBox().getBounds().width, getShadeBox().getBounds().height);
    g.drawRect(getShadeBox().getBounds().x, getShadeBox().getBounds().y + (getShadeBox().getBounds().height / 2) - 1, getShadeBox().getBounds().width, 2);

    getZoomBox().setBounds(getShadeBox().getBounds().x - 15, 5, 10, 10);
    g.setColor(Color.lightGray);
    g.fillRect(getZoomBox().getBounds().x, getZoomBox().getBounds().y, getZoomBox().getBounds().width, getZoomBox().getBounds().height);
    g.setColor(Color.black);
    g.drawRect(getZoomBox().getBounds().x, getZoomBox().getBounds().y, getZoomBox().getBounds().width, getZoomBox().getBounds().height);
    g.drawRect(getZoomBox().getBounds().x, getZoomBox().getBounds().y, (getZoomBox().getBounds().width / 2), (getZoomBox().getBounds().height / 2));

    int xPosLeft;
    int xPosRight;
    int yPos = getCloseBox().getBounds().y;
    // Each of the 5 passes draws a white and then a dark gray line one pixel lower, so the stripes
    // fill 10 rows from the close box's top. The left and right segments leave a gap of the label
    // width plus 10, centred for the label. At width 300 with a 60-pixel label, the stripes run
    // from 20 to 115 and from 185 to 265.
    xPosLeft = getBounds().width / 2 - fm.stringWidth(getLabel()) / 2 - 5;
    for (int h = 0; h < 5; h++) {
      g.setColor(Color.white);
      g.drawLine(getCloseBox().getBounds().width + 10, yPos, xPosLeft, yPos);
      xPosRight = xPosLeft + fm.stringWidth(getLabel()) + 10;
      g.drawLine(xPosRight, yPos, getZoomBox().getBounds().x - 5, yPos);
      xPosLeft = xPosRight - (fm.stringWidth(getLabel()) + 10);
      yPos += 1;
      g.setColor(Color.darkGray);
      g.drawLine(getCloseBox().getBounds().width + 10, yPos, xPosLeft, yPos);
      xPosRight = xPosLeft + fm.stringWidth(getLabel()) + 10;
      g.drawLine(xPosRight, yPos, getZoomBox().getBounds().x - 5, yPos);
      xPosLeft = xPosRight - (fm.stringWidth(getLabel()) + 10);
      yPos += 1;
    }

    g.drawString(getLabel(), getBounds().width / 2 - fm.stringWidth(getLabel()) / 2, getCloseBox().getBounds().y + getCloseBox().getBounds().height);

    // A shaded frame shows only its title area, so the content area and the children are skipped.
    if (getShade()) return;

    int panePos = getCloseBox().getBounds().y + getCloseBox().getBounds().height + 5;

    g.setColor(Color.white);
    // The white content area matches the panel rectangle, less one pixel, so its black outline
    // fits inside. super.paint then draws the child panel on top.
    g.fillRect(getInsets().left, getInsets().top, getBounds().width - getInsets().right - getInsets().left - 1, getBounds().height - getInsets().top - getInsets().bottom - 1);
    g.setColor(Color.black);
    g.drawRect(getInsets().left, getInsets().top, getBounds().width - getInsets().right - getInsets().left - 1, getBounds().height - getInsets().top - getInsets().bottom - 1);
    g.setColor(Color.black);
    super.paint(g);

  }

  public void adjustClipRect(Rectangle r) {
    getGraphics().clipRect(r.getBounds().x, r.getBounds().y, r.getBounds().width, r.getBounds().height);
  }

  public Rectangle getTitleBar() {
    return titleBar;
  }

  public Rectangle getShadeBox() {
    return shadeBox;
  }

  public Rectangle getCloseBox() {
    return closeBox;
  }

  public Rectangle getZoomBox() {
    return zoomBox;
  }

  public Rectangle getUpArrowBox() {
    return upArrowBox;
  }

  public Rectangle getDownArrowBox() {
    return downArrowBox;
  }

  public Polygon getUpArrowPolygon() {
    return upArrowPolygon;
  }

  public Polygon getDownArrowPolygon() {
    return downArrowPolygon;
  }

  // implement MouseMotionListener
  public void mouseDragged(MouseEvent e) {
    Desktop.setTopFrame(this);
    Desktop.adjustClipRect(getBounds());
    if (drag) {
      // Same offset rule as a folder move. The frame's origin moves with the pointer, so the press
      // offset stays valid for every event.
      setLocation(getBounds().x - initialX + e.getX(), getBounds().y - initialY + e.getY());
      return;
    }

    if (getResize()) {
      // The size grows by the pointer's change since the last event. Because the origin does not
      // move, resizeX/Y are updated each step. At width 300 with resizeX 290, an event at 295
      // gives width 305 and a new resizeX of 295.
      setSize(getBounds().width - resizeX + e.getX(), getBounds().height - resizeY + e.getY());
      panel.reshape(getInsets().left, getInsets().top, getBounds().width - getInsets().right - getInsets().left, getBounds().height - getInsets().top - getInsets().bottom);
      this.pack();
      this.validate();
      resizeX = e.getX();
      resizeY = e.getY();
    }

  }

  public void mouseMoved(MouseEvent e) {
  }

  // implement MouseListener
  public void mouseClicked(MouseEvent e) {
    if ((e.getClickCount() == 1)) {
      Desktop.setTopFrame(this);
      // The close box hides the frame and drops it from Desktop's window list, and none of the
      // other boxes are tested.
      if (getCloseBox().contains(e.getPoint())) {
	this.setVisible(false);
        Desktop.removeWindow(this);
	return;
      }
      if (getShadeBox().contains(e.getPoint())) {
	if (!getShade()) {
	  // Shading keeps the full height and collapses to the close box's bottom plus 5. With the
	  // close box placed at (5,5), that is 20 pixels.
	  prevHeightShade = getBounds().height;
	  setHeight(getCloseBox().getBounds().y + getCloseBox().getBounds().height + 5);
	  setShade(true);
	}
	else {
	  // Unshading restores the kept height and reshapes the panel to fill it again.
	  setHeight(prevHeightShade);
  	  panel.reshape(getInsets().left, getInsets().top, getBounds().width - getInsets().right - getInsets().left, getBounds().height - getInsets().top - getInsets().bottom);
          this.pack();
	  this.validate();
	  setShade(false);
	}
      }
      else if (getZoomBox().contains(e.getPoint())) {
        Toolkit t = Toolkit.getDefaultToolkit();
	Dimension d = t.getScreenSize();
	if (!getZoom()) {
	  prevX = getBounds().x;
	  prevY = getBounds().y;
	  prevWidth = getBounds().width;
	  // A shaded frame's current height is the collapsed one, so the saved full height is stored
	  // instead.
	  if (getShade()) {
	    prevHeight = prevHeightShade;
	  }
	  else {
	    prevHeight = getBounds().height;
	  }
	  // Zoom fills the screen below Global.defaultMenuBarHeight and always leaves the frame
	  // unshaded.
	  setBounds(0, Global.defaultMenuBarHeight, d.width, d.height - Global.defaultMenuBarHeight);
  	  panel.reshape(getInsets().left, getInsets().top, getBounds().width - getInsets().right - getInsets().left, getBounds().height - getInsets().top - getInsets().bottom);
          this.pack();
	  this.validate();
	  setShade(false);
	  setZoom(true);
	}
	else {
	  if (getShade()) {
	    setHeight(prevHeight);
	  }
	  setBounds(prevX, prevY, prevWidth, prevHeight);
  	  panel.reshape(getInsets().left, getInsets().top, getBounds().width - getInsets().right - getInsets().left, getBounds().height - getInsets().top - getInsets().bottom);
          this.pack();
	  this.validate();
	  setShade(false);
	  setZoom(false);
	}
      }
    }
    else if ((e.getClickCount() == 2)) {
      // A double click anywhere across the title area, full width and down to the close box's
      // bottom plus 5, toggles shading the same way the shade box does.
      if ((new Rectangle(0, 0, getBounds().width, getCloseBox().getBounds().y + getCloseBox().getBounds().height + 5)).contains(e.getPoint())) {
	if (!getShade()) {
	  prevHeightShade = getBounds().height;
	  setHeight(getCloseBox().getBounds().y + getCloseBox().getBounds().height + 5);
	  setShade(true);
	}
	else {
	  setHeight(prevHeightShade);
	  
  	  panel.reshape(getInsets().left, getInsets().top, getBounds().width - getInsets().right - getInsets().left, getBounds().height - getInsets().top - getInsets().bottom);
          this.pack();
	  this.validate();
	  setShade(false);
	}
      }
    }
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
    Desktop.setTopFrame(this);

    FontMetrics fm = getFontMetrics(getFont());
    // The title bar hit area begins 2 pixels right of the close box and is one font line tall. It
    // is tested before the grow box, so a press where both overlap starts a move.
    titleBar.setBounds(getCloseBox().getBounds().x + getCloseBox().getBounds().width + 2, 0, getBounds().width - 8, fm.getHeight());
    if (getTitleBar().contains(e.getPoint())) {
      initialX = e.getX();
      initialY = e.getY();
      drag = true;
      return;
    }
    // The grow box is a square of Global.defaultGrowBoxSize in the bottom-right corner.
    sizeBox.setBounds(getBounds().width - Global.defaultGrowBoxSize, getBounds().height - Global.defaultGrowBoxSize, Global.defaultGrowBoxSize, Global.defaultGrowBoxSize);
    if (sizeBox.contains(e.getPoint())) {
      resizeX = e.getX();
      resizeY = e.getY();
      setResize(true);
      return;
    }
  }

  public void mouseReleased(MouseEvent e) {
    // A move and a resize are never armed at once, because the press handler returns after arming
    // either one.
    if (drag) {
      drag = false;
      repaint();
      return;
    }
    if (getResize()) {
      setResize(false);
      repaint();
    }
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public boolean getShade() {
    return shade;
  }

  public void setShade(boolean shade) {
    this.shade = shade;
  }

  public boolean getZoom() {
    return zoom;
  }

  public void setZoom(boolean zoom) {
    this.zoom = zoom;
  }

  public boolean getResize() {
    return resize;
  }

  public void setResize(boolean resize) {
    this.resize = resize;
  }

  /**
   * This puts the full height back but leaves the shade flag set.
   */
  public void restoreHeight() {
    if (getShade()) {
      setHeight(prevHeightShade);
    }
  }

  public void setBounds(Rectangle r) {

    super.setBounds(r);
    // The new rectangle's size is used rather than getBounds, so the panel follows the size just
    // passed in. The zoom paths call the four-int setBounds and reshape the panel themselves.
    panel.reshape(getInsets().left, getInsets().top, r.width - getInsets().right - getInsets().left, r.height - getInsets().top - getInsets().bottom);

  }

} // end class DesktopFrame
