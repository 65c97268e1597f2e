import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageProducer;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A full-screen window that paints its own menu bar, desktop icons and splash screen, and handles
 * the mouse itself. vectorImages always holds the trash icon at index 0 and the drive icon at
 * index 1. The trash checks, the state file and the drag code all index those slots, so nothing
 * may be inserted ahead of them.
 */
public class Desktop 
	extends java.awt.Window
	implements Serializable, MouseListener, MouseMotionListener, TimerEventListener
{
	/**
	 * Whether the splash screen is shown
	 */
	transient boolean bSplash = false;

	transient boolean firstRepaint = true;
	
	/**
	 * Whether a desktop icon is being dragged
	 */
	transient boolean dragInProgress = false;
	
	/**
	 * Number of timer ticks counted while delaying
	 */
	transient volatile int delay;
	
	/**
	 * Height of the menu bar
	 */
	transient int menuBarHeight;

	/**
	 * Screen resolution
	 */
	transient int res;

	/**
	 * Image ID of splash image
	 */
	transient int IMG_SPLASH;

	/**
	 * Image ID of apple
	 */
	transient int IMG_APPLE = 1;

	/**
	 * Image ID of trash can
	 */
	transient int IMG_TRASH = 2;

	/**
	 * Image ID of full trash can
	 */
	transient int IMG_TRASH_FULL = 3;

	/**
	 * Image ID of trash can mask
	 */
	transient int IMG_TRASH_MASK = 8;

	/**
	 * Image ID of full trash can mask
	 */
	transient int IMG_TRASH_FULL_MASK = 11;

	/**
	 * Image ID of drive mask
	 */
	transient int IMG_DRIVE_MASK = 9;

	/**
	 * Image ID of static trash can
	 */
	transient int IMG_TRASH_STATIC = 10;

	/**
	 * Image ID of drive
	 */
	transient int IMG_DRIVE = 4;

	/**
	 * Image ID of document
	 */
	transient int IMG_DOC = 5;

	/**
	 * Image ID of folder
	 */
	transient int IMG_FOLDER = 6;

	transient int IMG_UP_ARROW = 7;
	
	/**
	 * Tracks which menu is active...
	 */
	static transient int activeMenu = -1;
	
	/**
	 * Tracks which menu item is active...
	 */
	static transient int activeMenuItem = -1;
	
	/**
	 * The initial x location of a given dragged item
	 */
	transient int initialX;

	/**
	 * The initial y location of a given dragged item
	 */
	transient int initialY;
	
	/**
	 * Screen dimensions
	 */
	transient Dimension d;
	
	/**
	 * The desktop menu bar
	 */
	transient DesktopMenuBar dmb;

	/**
	 * Image of startup screen
	 */
	transient DesktopImage imgSplash;

	/**
	 *	Folder Image
	 */
	transient DesktopImage imgFolder;

	/**
	 *	Drive Image Mask
	 */
	transient DesktopImage imgDriveMask;

	/**
	 *	Trash Image static
	 */
	transient DesktopImage imgTrashStatic;

	/**
	 *	Trash Image
	 */
	transient DesktopImage imgTrash;

	/**
	 *	Trash Image masked
	 */
	transient DesktopImage imgTrashMask;

	/**
	 *	Trash Full Image
	 */
	transient DesktopImage imgTrashFull;

	/**
	 *	Trash Full Image masked
	 */
	transient DesktopImage imgTrashFullMask;

	/**
	 *	Drive Image
	 */
	transient DesktopImage imgDrive;
	
	/**
	 * Apple menu image
	 */
	transient DesktopImage imgApple;

	/**
	 * The desktop item that is being dragged.
	 */
	transient DesktopImage dragItem = new DesktopImage();

	/**
	 * The last highlighted image
	 */
	transient DesktopImage highlightedImage = new DesktopImage();
	
	/**
	 * The menu font
	 */
	transient Font menuFont;

	/**
	 * The icon font
	 */
	transient Font iconFont;

	/**
	 * The bounding rectangle of the active menu
	 */
	transient Rectangle activeMenuRect = new Rectangle(-1, -1, 0, 0);
	
	/**
	 * The bounding rectangle of the active menu item
	 */
	transient Rectangle activeMenuItemRect = new Rectangle(-1, -1, 0, 0);
	
	/**
	 * The clipping rectangle
	 */
	static transient Rectangle tempClipRect = new Rectangle(-1, -1, 0, 0);

	/**
	 * The file separator
	 */
	transient String fileSep;

	/**
	 * The path separator
	 */
	transient String pathSep;

	/**
	 * The separator between lines in a file
	 */
	transient String lineSep;

	transient Toolkit tk = Toolkit.getDefaultToolkit();
	
	/**
	 *	Vector containing generic desktop icons
	 */
	Vector vectorImages = new Vector();

	static Vector vectorIcons = new Vector();

	transient Vector vectorMenus = new Vector();

	/**
	 * Vector containing open windows
	 */
	static Vector vectorWindows = new Vector();

	Vector vectorJunk = new Vector();

	/**
	 *	Vector containing utility images such as folder, document, etc.
	 */
	public static Vector vectorUtil = new Vector();

	transient Vector trash = new Vector();

	/**
	 * Off screen image...
	 */
	Image offscreenImage;

	/**
	 *	Off screen graphics context.
	 */
	Graphics g;
	
	Desktop() 
	{
		// A Window needs an owner frame, and a new, never-shown Frame serves as that owner.
		super(new Frame());

	// turn off layout manager	
	setLayout(null);
		
	// pre-set the background to gray
	setBackground(Color.lightGray);
	
	// pass the font we want to use on to desktop...menufont
	menuFont = new Font("Dialog", Font.BOLD, 12);

	// font we want to use for icon labels
	iconFont = new Font("SansSerif", Font.PLAIN, 12);

	// The window font is menuFont, so every getGraphics().getFontMetrics() call in this class
	// measures menuFont rather than iconFont.
	setFont (menuFont);

	// get default file separator
	fileSep = Global.fileSep;

	// turn splash screen feature on
	bSplash = true;

	// create create splash image object
	imgSplash = new DesktopImage();

	// apple image
	imgApple = new DesktopImage();
	
	// create trash image object
	imgTrash = new DesktopImage();
	
	// create drive image object
	imgDrive = new DesktopImage();

	// create full trash image object
	imgTrashFull = new DesktopImage();

	// create doc image object
	DesktopImage imgDoc = new DesktopImage();
	
	// create folder image object
	imgFolder = new DesktopImage();

	// create drive mask image object
	imgDriveMask = new DesktopImage();

	// create trash mask image object
	imgTrashMask = new DesktopImage();

	// create full trash mask image object
	imgTrashFullMask = new DesktopImage();

	// create the media tracker to monitor loading
	MediaTracker mt = new MediaTracker(this);
	
	try{
		// grab the image as a resource
		URL url = getClass().getResource(Global.splashString);
		
		// IMG_SPLASH is never assigned, so the splash uses tracker ID 0. waitForID blocks until
		// just that image has loaded, before any of the others are requested.
		imgSplash.setImage(createImage((ImageProducer)url.getContent()));
	
		// add the image to the media tracker
		mt.addImage(imgSplash.getImage(), IMG_SPLASH);

		// wait for the image 
		mt.waitForID(IMG_SPLASH);

		// set the location in the middle of the desktop
		imgSplash.setX(getX() + (getWidth() / 2 - imgSplash.getImage().getWidth(this) / 2));
		// This runs before setBounds below, so it centres on the window's bounds at this moment.
		// paint centres the splash again from the current bounds and does not read these
		// coordinates.
		imgSplash.setY(getY() + (getHeight() / 2 - imgSplash.getImage().getHeight(this) / 2));
	}catch(MalformedURLException e){
		// Load failures are only printed, and construction carries on.
		System.out.println("MalformedURLException");
	}catch(IOException e){
		System.out.println("IOException");
	}catch(InterruptedException e){
		System.out.println("InterruptedException");
	}

	// get the resolution of the computer
	res = tk.getScreenResolution();
	
	// get the size of the desktop
	d = tk.getScreenSize();
	
	// set the size of the desktop
	setBounds(0, 0, d.width, d.height);
	
	// set the menu bar height
	setMenuBarHeight(Global.defaultMenuBarHeight);
	
	// show the desktop
	setVisible(true);
	
	// set the background to gray
	setBackground(Color.lightGray);
		
	// create the off screen image
	offscreenImage = createImage(getBounds().width, getBounds().height);
	
	// create the off screen graphics context
	g = offscreenImage.getGraphics();
		
	// the the clipping recatngle
	tempClipRect.setBounds(this.getBounds().x, this.getBounds().y, this.getBounds().width, this.getBounds().height);

	// force a repaint
	repaint();
	
	// remove the background image from the tracker
	mt.removeImage(imgSplash.getImage(), IMG_SPLASH);

	// Each image gets its own tracker ID. waitForAll must finish before the positioning below,
	// because getWidth and getHeight report -1 for an image that has not finished loading.
	try{
		// apple image
		URL url = getClass().getResource(Global.appleString);
		imgApple.setImage(createImage((ImageProducer)url.getContent()));
		mt.addImage(imgApple.getImage(), IMG_APPLE);
					
		// grab image of trash
		url = getClass().getResource(Global.trashString);
		imgTrash.setImage(createImage((ImageProducer)url.getContent()));
	
		// add the image to the media tracker
		mt.addImage(imgTrash.getImage(), IMG_TRASH);

		// grab image of full trash
		url = getClass().getResource(Global.trashFullString);
		imgTrashFull.setImage(createImage((ImageProducer)url.getContent()));
	
		// add the image to the media tracker
		mt.addImage(imgTrashFull.getImage(), IMG_TRASH_FULL);

		// create drive image object
		url = getClass().getResource(Global.driveString);
		imgDrive.setImage(createImage((ImageProducer)url.getContent()));
	
		// add the image to the media tracker
		mt.addImage(imgDrive.getImage(), IMG_DRIVE);

		// set document image in document object
		url = getClass().getResource(Global.docString);
		imgDoc.setImage(createImage((ImageProducer)url.getContent()));
	
		mt.addImage(imgDoc.getImage(), IMG_DOC);

		// set folder image in folder object
		url = getClass().getResource(Global.folderString);
		imgFolder.setImage(createImage((ImageProducer)url.getContent()));
	
		mt.addImage(imgFolder.getImage(), IMG_FOLDER);

		// grab image of trash mask
		url = getClass().getResource(Global.trashMaskString);
		imgTrashMask.setImage(createImage((ImageProducer)url.getContent()));
	
		// add the image to the media tracker
		mt.addImage(imgTrashMask.getImage(), IMG_TRASH_MASK);

		// grab image of full trash mask
		url = getClass().getResource(Global.trashFullMaskString);
		imgTrashFullMask.setImage(createImage((ImageProducer)url.getContent()));
	
		// add the image to the media tracker
		mt.addImage(imgTrashFullMask.getImage(), IMG_TRASH_FULL_MASK);

		// grab image of drive mask
		url = getClass().getResource(Global.driveMaskString);
		imgDriveMask.setImage(createImage((ImageProducer)url.getContent()));
	
		// add the image to the media tracker
		mt.addImage(imgDriveMask.getImage(), IMG_DRIVE_MASK);

		// wait for the image to load
		mt.waitForAll();

		// position apple
		imgApple.setX(getX() + 20);
		imgApple.setY(getY() + 2);

		// position trash image object
		imgTrash.setX(getX() + getWidth() - imgTrash.getImage().getWidth(this) * 2);
		// The trash sits two icon widths in from the right edge and three icon heights up from the
		// bottom. With a 32x32 icon on a 1024x768 screen that is (960, 672).
		imgTrash.setY(getY() + getHeight() - imgTrash.getImage().getHeight(this) * 3);
		// set default trash label
		imgTrash.setLabel(Global.trashDisplayString);
		// getGraphics() returns null until the window is displayable, so these label positions
		// depend on setVisible having run above. The metrics measure menuFont, which is the window
		// font.
		imgTrash.setLabelLocation(
		imgTrash.getX() + imgTrash.getImage().getWidth(this) / 2 - getGraphics().getFontMetrics().stringWidth(imgTrash.getLabel()) / 2,
		imgTrash.getY() + imgTrash.getImage().getHeight(this) + getGraphics().getFontMetrics().getHeight());

		// position full trash image object
		imgTrashFull.setX(imgTrash.getX());
		// The full trash shares the empty trash's position, so swapping slot 0 between them leaves
		// the icon where it was.
		imgTrashFull.setY(imgTrash.getY());
		// set default trash label
		imgTrashFull.setLabel(Global.trashDisplayString);
		imgTrashFull.setLabelLocation(
		imgTrash.getX() + imgTrash.getImage().getWidth(this) / 2 - getGraphics().getFontMetrics().stringWidth(imgTrash.getLabel()) / 2,
		imgTrash.getY() + imgTrash.getImage().getHeight(this) + getGraphics().getFontMetrics().getHeight());

		// position drive image object
		imgDrive.setX(getX() + getWidth() - imgDrive.getImage().getWidth(this) * 2);
		// The drive sits in the same column as the trash, one icon height below the menu bar.
		imgDrive.setY(getY() + menuBarHeight + imgDrive.getImage().getHeight(this));

		// parse path to get the root drive
		
		String path = System.getProperty("user.home");

		// get the first subdirectory
		StringBuffer sb = new StringBuffer();
		
		// This keeps the first character and then everything up to and including the first
		// separator after it. For example, "/home/user" gives "/home/" and "C:\Users\x" gives
		// "C:\". An empty user.home throws here, and that exception is not among the ones caught
		// below.
		sb.append(path.charAt(0));
		
		// The pre-increment starts the scan at index 1, so a leading separator never ends it.
		for(int i = 0; ++i < path.length(); ){
			sb.append(path.charAt(i));
				
			if(path.charAt(i) == Global.unixFileSep || path.charAt(i) == Global.windowsFileSep){
				break;
			}
		}
		
		// create the string
		String temp = sb.toString();
		
		// set the directory path
		imgDrive.setPath(temp);
		
		StringBuffer labelBuffer = new StringBuffer();
		
		// strip the separators
		for(int k = 0; k < temp.length(); ++k){
			if(temp.charAt(k) != Global.unixFileSep && temp.charAt(k) != Global.windowsFileSep){
				labelBuffer.append(temp.charAt(k));
			}
		}
		
		String tempLabel = labelBuffer.toString();
		
		// Every occurrence of Global.spaceSep in the label is replaced by a single space. The
		// search restarts from the beginning after each replacement.
		int spaceIndex = tempLabel.indexOf(Global.spaceSep);
		
		// replace encoded spaces
		while(spaceIndex >= 0 && spaceIndex < tempLabel.length()){
			String first = tempLabel.substring(0, spaceIndex);
			
			String last = tempLabel.substring(spaceIndex + Global.spaceSep.length());
			
			tempLabel = first + " " + last;
			
			spaceIndex = tempLabel.indexOf(Global.spaceSep);		
		}
		
		// set the drive icon label
		imgDrive.setLabel(tempLabel);

		// set default drive label
		imgDrive.setLabelLocation(
		imgDrive.getX() + imgDrive.getImage().getWidth(this) / 2 - getGraphics().getFontMetrics().stringWidth(imgDrive.getLabel()) / 2,
		imgDrive.getY() + imgDrive.getImage().getHeight(this) + getGraphics().getFontMetrics().getHeight());
	}catch(MalformedURLException e){
		System.out.println("MalformedURLException");
	}catch(IOException e){
		System.out.println("IOException");
	}catch(InterruptedException e){
		System.out.println("InterruptedException");
	}

	// store the desktop images
	vectorImages.addElement(imgTrash);
	vectorImages.addElement(imgDrive);

	// store the utility images
	vectorUtil.addElement(imgDoc);
	// The document image added just above is element 0 and this folder image is element 1.
	// getImgDoc and getImgFolder read those indices.
	vectorUtil.addElement(imgFolder);
	vectorUtil.addElement(imgTrashMask);
	vectorUtil.addElement(imgDriveMask);
	vectorUtil.addElement(imgTrashFull);
	vectorUtil.addElement(imgTrash);
	vectorUtil.addElement(imgTrashFullMask);

	// set the image object to be used by DesktopFolder
	DesktopFolder.setImage(imgFolder.getImage());
		
	// set the image object to be used by DesktopDoc
	DesktopDoc.setImage(imgDoc.getImage());
	
	// check if there is a Trash directory, create it if neccessary
	if(!checkTrashExists()) createTrashDir();
	
	// see if we need to reset trash can image
	DesktopImage temp = (DesktopImage)vectorImages.elementAt(0);
		
	// Slot 0 still holds the empty trash icon here; its path was set by checkTrashExists or
	// createTrashDir.
	File dirFile = new File(temp.getPath());

	if(dirFile.exists()){
		String[] trashDir = dirFile.list();
			
		if(trashDir != null){
			if(trashDir.length > 0) {
				// A non-empty trash directory shows the full icon from the start. The full icon's
				// path is set just below, so whichever icon sits in slot 0 carries the trash path.
				vectorImages.setElementAt(imgTrashFull, 0);
			}
		}
	}

	imgTrashFull.setPath(temp.getPath());
		
	// This must follow the drive setup. The state file lives in the drive directory, and restored
	// folder icons are appended after slots 0 and 1.
	restoreState();
	
	// setup the desktop menu bar
	setupMenuBar();
	
	// add the mouse listener to the desktop
	addMouseListener(this);
	
	// add the mouse motion listener to the desktop
	addMouseMotionListener(this);

	// turn splash screen feature off
	bSplash = false;
		
	// force a repaint
	repaint();
		
	} // end constructor
	
	/**
	* Builds the desktop menu bar and its menus.
	*/
	public void setupMenuBar(){
	
	Graphics graphics = getGraphics();
	
	FontMetrics fontMetrics = graphics.getFontMetrics();

	// create a new menu bar
	dmb = new DesktopMenuBar();
	
	// set the bounds of the menu bar
	dmb.setBounds(getBounds().x, getBounds().y, getBounds().width, getMenuBarHeight());
		
	// set the background color of the menu bar
	dmb.setBackground(Color.white);
	
	// set the foreground color of the menu bar	
	dmb.setForeground(Color.black);

	// This is the baseline for menu titles, two thirds of the way down the bar. With a 24-pixel
	// bar at y 0 it is 16.
	int y = getY() + getMenuBarHeight() - getMenuBarHeight() / 3;

	// temporary x value to draw desktop menus
	int tempX;

	//	create the apple menu
	DesktopImageMenu dim = new DesktopImageMenu();
	
	// store the constant image
	dim.setImage(imgApple.getImage());
	
	// set the bounds of the apple menu
	dim.setX(imgApple.getX());
	// The apple menu is drawn as an image from its top-left corner, so it uses the icon's y rather
	// than the text baseline.
	dim.setY(imgApple.getY());
		
	// create a new desktop menu item
	DesktopMenuItem dmi = new DesktopMenuItem(Global.menuItemAboutMac);
		
	dmi.setEnabled(true);
	
	// add the menu item to the menu
	dim.getVector().addElement(dmi);
	
	// determine menu item locations...include the graphics context
	dim.setItemLocations(getGraphics().getFontMetrics());
	
	// add the menu to the menu bar
	dmb.getVector().addElement(dim);

	// add padding and then increment by menu width
	tempX = imgApple.getX();
	// Each menu title starts 20 pixels after the previous one's start plus its width. With the
	// apple at 20 and 16 pixels wide, File starts at 56; a 24-pixel File label then puts Edit at
	// 100.
	tempX += 20;
	tempX += ((DesktopImageMenu)dmb.getVector().elementAt(0)).getImage().getWidth(this);
	
	// create the File menu
	DesktopMenu dm = new DesktopMenu();
	
	dm.setLabel(Global.menuFile);
	dm.setX(tempX);
	dm.setY(y);
		
	// create a new desktop menu item
	dmi = new DesktopMenuItem(Global.menuItemNew);
	dmi.setEnabled(true);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);
	
	dmi = new DesktopMenuItem(Global.menuItemOpen);
	dmi.setEnabled(false);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);

	dmi = new DesktopMenuItem(Global.menuItemClose);
	dmi.setEnabled(false);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);

	// determine menu item locations...include the graphics context
	dm.setItemLocations(getGraphics().getFontMetrics());
	
	// add the menu to the menu bar
	dmb.getVector().addElement(dm);

	// add padding and then increment by menu width
	tempX += 20;
	tempX += fontMetrics.stringWidth(dm.getLabel());
	
	// create the Edit menu
	dm = new DesktopMenu();
	
	dm.setLabel(Global.menuEdit);
	dm.setX(tempX);
	dm.setY(y);
		
	// create a new desktop menu item
	dmi = new DesktopMenuItem(Global.menuItemCut);
	dmi.setEnabled(false);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);
	
	dmi = new DesktopMenuItem(Global.menuItemCopy);
	dmi.setEnabled(false);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);

	dmi = new DesktopMenuItem(Global.menuItemPaste);
	dmi.setEnabled(false);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);

	// determine menu item locations...include the graphics context
	dm.setItemLocations(getGraphics().getFontMetrics());
	
	// add the menu to the menu bar
	dmb.getVector().addElement(dm);

	// add padding and then increment by menu width
	tempX += 20;
	tempX += fontMetrics.stringWidth(dm.getLabel());
	
	// create the Special menu
	dm = new DesktopMenu();
	
	dm.setLabel(Global.menuSpecial);
	dm.setX(tempX);
	dm.setY(y);
		
	// create a new desktop menu item
	dmi = new DesktopMenuItem(Global.menuItemEmptyTrash);
	dmi.setEnabled(false);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);
	
	dmi = new DesktopMenuItem(Global.menuSep);
	// The separator is disabled so highlightMenuItem, which only highlights enabled items, never
	// selects it. It is recognised by its label when drawn.
	dmi.setEnabled(false);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);

	dmi = new DesktopMenuItem(Global.menuItemRestart);
	dmi.setEnabled(false);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);

	dmi = new DesktopMenuItem(Global.menuItemShutdown);
	dmi.setEnabled(true);
		
	// add the menu item to the menu
	dm.getVector().addElement(dmi);

	// determine menu item locations...include the graphics context
	dm.setItemLocations(getGraphics().getFontMetrics());
	
	// add the menu to the menu bar
	dmb.getVector().addElement(dm);
	
	} // end setupMenuBar()
	
	/**
	* Draws the currently active menu and its items.
	*/
	public void drawActiveMenu(Graphics gr){
	
	FontMetrics fontMetrics = gr.getFontMetrics();
	
	// cast current menu to DesktopMenu
	DesktopMenu d = (DesktopMenu)dmb.getVector().elementAt(activeMenu);

	// highlight the menu	
	gr.setColor(Color.blue);
	
	// need to store the bounds of the ACTIVE MENU - for use in mouseReleased
	activeMenuRect = new Rectangle(d.getX() - 10, this.getY(), 
					(d.getLabel() == null ? 
						((DesktopImageMenu)d).getImage().getWidth(this) :
						fontMetrics.stringWidth(d.getLabel())) + 20, 
					this.getMenuBarHeight());
	
			
	// activeMenuRect reaches 10 pixels either side of the title. unhighlightMenu tests the pointer
	// against it, and highlightMenu and mousePressed accept the same span as a hit.
	gr.fillRect(activeMenuRect.x, activeMenuRect.y, activeMenuRect.width, activeMenuRect.height);

	gr.setColor(Color.black);

	// Only the apple menu has a null label; it is drawn as its image at the same point.
	if(d.getLabel() != null){
		gr.drawString(d.getLabel(), d.getX(), d.getY());
	}else{
		gr.drawImage(((DesktopImageMenu)d).getImage(), d.getX(), d.getY(), this);
	}

	
	Vector vector = d.getVector();
	
	// deactivate the "Empty Trash..." menu item if the Trash is empty	
	DesktopMenuItem dmi = (DesktopMenuItem)vector.elementAt(0);
	
	// Only the Special menu starts with Empty Trash. The item is enabled only while <drive>/Trash
	// lists at least one entry. If that directory is missing, the previous enabled state is kept.
	if(dmi.getLabel().equals(Global.menuItemEmptyTrash)){
		DesktopImage temp = (DesktopImage)vectorImages.elementAt(1);
	
		String path = temp.getPath();
		
		File dirFile = new File(path, "Trash");
		
		if(dirFile.exists()){
			String[] trashDir = dirFile.list();
			
			if(trashDir == null){
				dmi.setEnabled(false);
			}else if(trashDir.length == 0){
				dmi.setEnabled(false);
			}else{
				dmi.setEnabled(true);
			}
		}
	}
	
	// set the menu color
	gr.setColor(dmb.getBackground());
	
	// draw the menu for the first time
	gr.fillRect(d.getItemBounds().getBounds().x, 
				d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
					d.getItemBounds().getBounds().height);

		
	// cycle through menu items and draw them
	for(int i = 0; i < vector.size(); ++i){
		DesktopMenuItem tempObj = (DesktopMenuItem)vector.elementAt(i);
		
		// Separators are drawn as a two-pixel gray bar, 2 pixels below the item's top, instead of
		// text.
		if(tempObj.getLabel().equals(Global.menuSep)){
			gr.setColor(Color.lightGray);
			
			// draw the line
			gr.fillRect(d.getItemBounds().getBounds().x, 
						tempObj.getBounds().y + 2,
						d.getItemBounds().getBounds().width, 
						2);
		}else{
			gr.setColor(Color.black);
			
			if(!tempObj.getEnabled()) gr.setColor(Color.lightGray);
				
			// draw at menu item at menu item location
			gr.drawString(tempObj.getLabel(), tempObj.getDrawPoint().x, tempObj.getDrawPoint().y);
		}
	}

	// draw the menu item border
	gr.setColor(Color.black);
			
	// The border plus two 2-pixel strips, offset by 2 below and to the right, form the drop
	// shadow.
	gr.drawRect(d.getItemBounds().getBounds().x, 
				d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
					d.getItemBounds().getBounds().height);

	// draw 3d effect for menu item
	gr.fillRect(d.getItemBounds().getBounds().x + 2, 
				d.getItemBounds().getBounds().y + d.getItemBounds().getBounds().height,
					d.getItemBounds().getBounds().width,
					2);

	// draw 3d effect for menu item
	gr.fillRect(d.getItemBounds().getBounds().x + d.getItemBounds().getBounds().width, 
				d.getItemBounds().getBounds().y + 2,
					2,
						d.getItemBounds().getBounds().height);

	} // end drawActiveMenu()

	/**
	* unhighlights an active menu item
	* 
	* @param e A MouseEvent object encapsulating the value of the MousEvent
	*/
	public boolean unhighlightMenuItem(MouseEvent e){
	
	// Returns true only when a highlighted item was erased, which happens once the pointer leaves
	// that item's rectangle. The border and shadow are drawn again afterwards.
	boolean unhighlighted = false;

	Graphics gr = getGraphics();

	// unhighlight the active menu item
	if(this.activeMenu != -1){
		// cast current menu to DesktopMenu
		DesktopMenu d = (DesktopMenu)dmb.getVector().elementAt(activeMenu);

		// store menu item list
		Vector vector = d.getVector();

		if(activeMenuItem != -1){
		
			if(!activeMenuItemRect.contains(e.getX(), e.getY())){

				// set the menu color
				gr.setColor(dmb.getBackground());
			
				// erase the menu item highlight
				gr.fillRect(activeMenuItemRect.x, 
							activeMenuItemRect.y, 
								activeMenuItemRect.width,
									activeMenuItemRect.height);
			
				// draw the menu text
				gr.setColor(Color.black);
			
				if(!((DesktopMenuItem)vector.elementAt(activeMenuItem)).getEnabled()) gr.setColor(Color.lightGray);
			
				// draw at menu item at menu item location
				gr.drawString(((DesktopMenuItem)vector.elementAt(activeMenuItem)).getLabel(), 
								((DesktopMenuItem)vector.elementAt(activeMenuItem)).getDrawPoint().x, 
									((DesktopMenuItem)vector.elementAt(activeMenuItem)).getDrawPoint().y);

				gr.setColor(Color.black);
			
				gr.drawRect(d.getItemBounds().getBounds().x, 
									d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
										d.getItemBounds().getBounds().height);

				// draw 3d effect for menu item
				gr.fillRect(d.getItemBounds().getBounds().x + 2, 
							d.getItemBounds().getBounds().y + d.getItemBounds().getBounds().height,
								d.getItemBounds().getBounds().width,
								2);

				// draw 3d effect for menu item
				gr.fillRect(d.getItemBounds().getBounds().x + d.getItemBounds().getBounds().width, 
							d.getItemBounds().getBounds().y + 2,
								2,
									d.getItemBounds().getBounds().height);

				// set activeMenuItem to NO ACTIVE ITEM
				activeMenuItem = -1;
	
				// set the activeMenuItemRec to an arbitrary value
				activeMenuItemRect = new Rectangle(-1, -1, 0, 0);

				unhighlighted = true;
			}	
	
		}  // end if
	} // end if(this.activeMenu != -1)

	return unhighlighted;
	
	} // end unhighlightMenuItem

	/**
	* unhighlights an active menu
	* 
	* @param e A MouseEvent object encapsulating the value of the MousEvent
	*/
	public boolean unhighlightMenu(MouseEvent e){
	
	boolean unhighlighted = false;

	Graphics gr = getGraphics();

	// unhighlight an active menu
	if(this.activeMenu != -1){
		// cast current menu to DesktopMenu
		DesktopMenu d = (DesktopMenu)dmb.getVector().elementAt(activeMenu);

		if(!this.activeMenuRect.contains(e.getX(), e.getY())){
			// The menu closes only when the pointer is outside both the title and the item panel.
			// The panel is then painted over in the desktop gray, and both indices and rectangles
			// go back to their none values.
			if(e.getX() < d.getItemBounds().getBounds().x ||
						e.getX() > d.getItemBounds().getBounds().x + d.getItemBounds().width ||
						e.getY() < d.getItemBounds().getBounds().y ||
						e.getY() > d.getItemBounds().getBounds().y + d.getItemBounds().getBounds().height){
						
				// erase the menu title highlight
				gr.setColor(dmb.getBackground());
	
				gr.fillRect(this.activeMenuRect.x, 
							this.activeMenuRect.y, 
							this.activeMenuRect.width, 
				 			this.activeMenuRect.height);
			
				// draw the menu text
				gr.setColor(Color.black);
			
				if(d.getLabel() != null){
					gr.drawString(d.getLabel(), d.getX(), d.getY());
				}else{
					gr.drawImage(((DesktopImageMenu)d).getImage(), d.getX(), d.getY(), this);
				}
			
				// erase the menu items with the desktop color
				gr.setColor(Color.lightGray);
			
				gr.fillRect(d.getItemBounds().getBounds().x, 
							d.getItemBounds().getBounds().y, 
								d.getItemBounds().getBounds().width,
									d.getItemBounds().getBounds().height);
			
				gr.drawRect(d.getItemBounds().getBounds().x, 
									d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
										d.getItemBounds().getBounds().height);

				// erase 3d effect for menu item
				gr.fillRect(d.getItemBounds().getBounds().x + 2, 
							d.getItemBounds().getBounds().y + d.getItemBounds().getBounds().height,
								d.getItemBounds().getBounds().width,
								2);

				// erase 3d effect for menu item
				gr.fillRect(d.getItemBounds().getBounds().x + d.getItemBounds().getBounds().width, 
							d.getItemBounds().getBounds().y + 2,
								2,
									d.getItemBounds().getBounds().height);

				this.activeMenu= -1;
				this.activeMenuItem= -1;

				// set the activeMenuRect to an arbitrary value
				this.activeMenuRect = new Rectangle(-1, -1, 0, 0);

				// set the activeMenuItemRec to an arbitrary value
				this.activeMenuItemRect = new Rectangle(-1, -1, 0, 0);

				unhighlighted = true;
			}
		}
	} // end if(this.activeMenu != -1)

	return unhighlighted;
	
	} // end unhighlightMenu

	/**
	* Highlights the enabled menu item under the cursor.
	*/
	public boolean highlightMenuItem(MouseEvent e){
	
	boolean highlighted = false;

	Graphics gr = getGraphics();
	
	FontMetrics fontMetrics = gr.getFontMetrics();

	// highight an active menu item
	if(this.activeMenu != -1){
		// cast current menu to DesktopMenu
		DesktopMenu d = (DesktopMenu)dmb.getVector().elementAt(activeMenu);

		// store menu item list
		Vector vector = d.getVector();

		// Both bounds checks break out of the loop, so a pointer outside the title's horizontal
		// span, or outside the band below the bar, yields no highlight at all.
		for(int i = 0; i < vector.size(); ++i){

			// outer limit of highlightable area
			if(e.getX() < d.getX() - 10 || 
				e.getX() > d.getX() + (d.getLabel() == null ? 
					((DesktopImageMenu)d).getImage().getWidth(this) : fontMetrics.stringWidth(d.getLabel())) + 10) break;

			// The band runs from the bar's bottom down one font height per item. For example, 3
			// items, a 15-pixel font and a 20-pixel bar give y 20 to 65.
			if(e.getY() < this.getY() + this.getMenuBarHeight() || 
				e.getY() > this.getY() + this.getMenuBarHeight() + vector.size() * fontMetrics.getHeight()) break;
		
			DesktopMenuItem tempObj = (DesktopMenuItem)vector.elementAt(i);

			Rectangle mir = new Rectangle(tempObj.getBounds().x, 
										  tempObj.getBounds().y, 
											  tempObj.getBounds().width,
												  tempObj.getBounds().height);

			// Only enabled items highlight. If another item was lit, its highlight is erased and
			// its text redrawn before the new one is drawn.
			if(tempObj.getEnabled() && mir.getBounds().contains(e.getX(), e.getY())){
				
				if(this.activeMenuItem != -1){	
					if(!activeMenuItemRect.contains(e.getX(), e.getY())){

						// set the menu color
						gr.setColor(dmb.getBackground());
			
						// erase the previous highlight
						gr.fillRect(activeMenuItemRect.x, activeMenuItemRect.y, activeMenuItemRect.width,
													activeMenuItemRect.height);
			
						// draw the menu text
						gr.setColor(Color.black);
			
						if(!((DesktopMenuItem)vector.elementAt(this.activeMenuItem)).getEnabled()) gr.setColor(Color.lightGray);
			
						// draw a the menu item at the menu item location
						gr.drawString(((DesktopMenuItem)vector.elementAt(this.activeMenuItem)).getLabel(), 
										((DesktopMenuItem)vector.elementAt(this.activeMenuItem)).getDrawPoint().x, 
											((DesktopMenuItem)vector.elementAt(this.activeMenuItem)).getDrawPoint().y);
					}
				}
					
				// set the highlight color
				gr.setColor(Color.blue);
			
				// need to store the bounds of the active menu item
				this.activeMenuItemRect = new Rectangle(tempObj.getBounds().x - 10 + 1, 
														tempObj.getBounds().y, 
															tempObj.getBounds().width - 1,
																tempObj.getBounds().height);
				
				// The highlight starts 9 pixels left of the item's bounds and is 1 pixel narrower.
				// The text is then drawn in the menu background colour so it reads on blue.
				gr.fillRect(activeMenuItemRect.x, 
							activeMenuItemRect.y, 
								activeMenuItemRect.width,
									activeMenuItemRect.height);

				// draw the menu text in the menu background color
				gr.setColor(this.dmb.getBackground());
			
				gr.drawString(tempObj.getLabel(), tempObj.getDrawPoint().x, tempObj.getDrawPoint().y);

				// set the current active menu item
				this.activeMenuItem = i;
	
				highlighted = true;

				break;
			} // end if
		
		} // end for(int i = 0; i < vector.size(); ++i)
	}

	return highlighted;
	
	} // end highlightMenuItem()

	/**
	* Highlight the menu
	* 
	* @param e A MouseEvent object encapsulating the value of the MousEvent
	*/
	public boolean highlightMenu(MouseEvent e){
	
	boolean highlighted = false;

	Graphics gr = getGraphics();
	
	FontMetrics fontMetrics = gr.getFontMetrics();
	
	// only need to check menus if no menu is active
	if(activeMenu == -1){
		// This runs only while no menu is open. The first menu whose title span contains the
		// pointer opens, and the loop stops there.
		for(int i = 0; i < dmb.getVector().size(); ++i){
	
		// cast current menu to DesktopMenu
		DesktopMenu d = (DesktopMenu)dmb.getVector().elementAt(i);

		// OUTER limit of highlightable area
		if(e.getX() < d.getX() - 10) continue;
		else if(e.getX() > d.getX() + (d.getLabel() == null ? 
			((DesktopImageMenu)d).getImage().getWidth(this) : fontMetrics.stringWidth(d.getLabel())) + 10) continue;

		// The lower test compares against the bar height alone, which matches the bar while the
		// window sits at y 0, as setBounds places it.
		if(e.getY() < this.getY()) continue;
		else if(e.getY() > this.getMenuBarHeight()) continue;
			
		// highlight the menu	
		gr.setColor(Color.blue);
	
		// need to store the bounds of the active menu
		this.activeMenuRect = new Rectangle(d.getX() - 10, this.getY(), 
				(d.getLabel() == null ? 
					((DesktopImageMenu)d).getImage().getWidth(this) :
					fontMetrics.stringWidth(d.getLabel())) + 20, 
				this.getMenuBarHeight());

			
		gr.fillRect(this.activeMenuRect.x, this.activeMenuRect.y, this.activeMenuRect.width,
					this.activeMenuRect.height);

		gr.setColor(Color.black);

		if(d.getLabel() != null){
			gr.drawString(d.getLabel(), d.getX(), d.getY());
		}else{
			gr.drawImage(((DesktopImageMenu)d).getImage(), d.getX(), d.getY(), this);
		}

		Vector vector = d.getVector();
			
		// set the menu color
		gr.setColor(dmb.getBackground());
		
		// draw the menu for the first time
		gr.fillRect(d.getItemBounds().getBounds().x, 
					d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
						d.getItemBounds().getBounds().height);

		// cycle through menu items and draw them
		for(int j = 0; j < vector.size(); ++j){
			DesktopMenuItem tempObj = (DesktopMenuItem)vector.elementAt(j);

			if(tempObj.getLabel().equals(Global.menuSep)){
				gr.setColor(Color.lightGray);
			
				// draw the line
				gr.fillRect(d.getItemBounds().getBounds().x, 
							tempObj.getBounds().y + 2,
							d.getItemBounds().getBounds().width, 
							2);
			}else{
				gr.setColor(Color.black);
			
				if(!tempObj.getEnabled()) gr.setColor(Color.lightGray);

				gr.drawString(tempObj.getLabel(), tempObj.getDrawPoint().x, tempObj.getDrawPoint().y);
			}
		}

		// draw the menu border
		gr.setColor(Color.black);
			
		gr.drawRect(d.getItemBounds().getBounds().x, 
						d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
							d.getItemBounds().getBounds().height);

		// draw 3d effect for menu item
		gr.fillRect(d.getItemBounds().getBounds().x + 2, 
					d.getItemBounds().getBounds().y + d.getItemBounds().getBounds().height,
						d.getItemBounds().getBounds().width,
						2);

		// draw 3d effect for menu item
		gr.fillRect(d.getItemBounds().getBounds().x + d.getItemBounds().getBounds().width, 
					d.getItemBounds().getBounds().y + 2,
						2,
							d.getItemBounds().getBounds().height);

		this.activeMenu = i;

		highlighted = true;

		break;
	} // end for(int i = 0; i < dmb.getVector().size(); ++i)
	} // end if(activeMenu == -1)
	
	return highlighted;
	
	} // end highlightMenu

	/**
	* Takes action on any mouse dragged events that occur within the bounding rectangle of the desktop.  If the event takes place within the bounding rectangle of a desktop image it drags the image
	*/
	public void mouseDragged(MouseEvent e){
	
	// Menu tracking also runs on every drag, because a menu opened by mousePressed is followed
	// while the button is held.
	Graphics gr = getGraphics();

	// if dragging...
	if(dragInProgress && dragItem != null){

		// erase the outline of the dragged image
		gr.setColor(Color.lightGray);
			
		// The outline always uses the folder image's size, whatever the dragged icon is. The old
		// outline is erased in desktop gray before the item moves.
		gr.drawRect(dragItem.getBounds().x, dragItem.getBounds().y, imgFolder.getImage().getWidth(this), imgFolder.getImage().getHeight(this));

		// position relative to where the icon was selected rather than top left corner
		dragItem.setLocation(e.getX() - initialX, e.getY() - initialY);

		// reposition label
		dragItem.setLabelLocation(dragItem.getX() + dragItem.getImage().getWidth(this) / 2 - 
			getGraphics().getFontMetrics().stringWidth(dragItem.getLabel()) / 2,
							dragItem.getY() + dragItem.getImage().getHeight(this) +
								getGraphics().getFontMetrics().getHeight());

				gr.setColor(Color.black);
										
				// draw the outline of the icon to be dragged
				gr.drawRect(dragItem.getBounds().x, dragItem.getBounds().y, imgFolder.getImage().getWidth(this), imgFolder.getImage().getHeight(this));

		Enumeration eNum = vectorImages.elements();

		int counter = 0;

		while(eNum.hasMoreElements()){
			DesktopImage tempObj = (DesktopImage)eNum.nextElement();
			// determine which object has been dragged over
						
			// check for collision...
			if(dragItem != tempObj){
				Rectangle iconRect = new Rectangle(tempObj.getBounds().x, 
							  tempObj.getBounds().y, 
							  	tempObj.getImage().getWidth(this),
									tempObj.getImage().getHeight(this));

				// Only the first icon under the pointer becomes the drop target. Slot 0 gets the
				// empty or full trash mask to match its current image, and slot 1 gets the drive
				// mask; other icons become the target without a mask.
				if(iconRect.contains(e.getX(), e.getY())){ 
					if(highlightedImage != null){
						// When the target changes, the previous one is restored by drawing its
						// plain image over the mask.
						if(highlightedImage.getImage() != null && highlightedImage.getImage() != tempObj.getImage()){
							// restore the previously highlighted image
							gr.drawImage(highlightedImage.getImage(), highlightedImage.getX(), highlightedImage.getY(), this);
						}
					}

					// see if trash or drive
					if(counter == 0){
						// see if trash can is full
						if(tempObj.getImage() == imgTrash.getImage() ){			
							gr.drawImage(imgTrashMask.getImage(), tempObj.getX(), tempObj.getY(), this); 
						}else{
							gr.drawImage(imgTrashFullMask.getImage(), tempObj.getX(), tempObj.getY(), this); 
						}
					}
					else if(counter == 1){
						gr.drawImage(imgDriveMask.getImage(), tempObj.getX(), tempObj.getY(), this); 
					}
		
					this.highlightedImage = tempObj;

					break;
				} // end if
			} // end if

			// every item, the dragged one too, keeps its place in the count
			++counter;
		} // end while...
	}

	// unhighlight an active menu item
	unhighlightMenuItem(e);

	// highlight an active menu item
	highlightMenuItem(e);

	// unhighlight the active menu
	unhighlightMenu(e);

	// highlight the menu under the cursor
	highlightMenu(e);

	} // end mouseDragged()

	public void mouseMoved(MouseEvent evt){

	} // end mouseMoved()

	/**
	* Opens a window for a double clicked desktop icon.
	*/
	public void mouseClicked(MouseEvent e){
	
	// only a double click opens a window
	if(e.getClickCount() == 2){
	
	// check every desktop icon
	for(int i = 0; i < vectorImages.size(); ++i){
		
		DesktopImage temp = (DesktopImage)vectorImages.elementAt(i);

		// create a rectangle to use to see if the event point is contained by
		// the current rectangle
		Rectangle iconRect = new Rectangle(temp.getX(), temp.getY(), temp.getImage().getWidth(this),
			temp.getImage().getHeight(this));

		// see if we've pointed at the current icon
		if(iconRect.contains(e.getPoint())){ 
		
			int found = 0;

			// before we create a new window check to see if we already have this
			// window opened...if it exists move it to the top of the stack
			for(int j = 0; j < vectorWindows.size(); ++j){

				// If a window for this path is already open, it is raised and the handler returns
				// at once without checking later icons.
				DesktopFrame tf = (DesktopFrame)vectorWindows.elementAt(j);

				// just check to see if the path of one of the frames is the 
				// same as the temp path.
				if(tf.getPath().equals(temp.getPath())){
					setTopFrame(tf);

					found = 1;
					
					break;
				} // end if(tf.getPath().equals(temp.getPath()))
			
			} // end for(int j = 0; j < vectorWindows.size(); ++j)
			
			if(found == 1) return;

			// we should create a frame for the current directory
			DesktopFrame f = new DesktopFrame(temp.getPath());

			// set the label
			f.setLabel(temp.getLabel());

			// set path to the current directory
			f.setPath(temp.getPath());
		
			f.pack();
		
			f.validate();

			// show the frame
			f.show();

			// set the active frame to topmost position
			f.toFront();

			// repaint the frame
			f.repaint();
		}

	} // end for(int i = 0; i < vectorImages.size(); ++i)
	
	} // end if(e.getClickCount() == 2)

	} // end mouseClicked()

	public void mouseEntered(MouseEvent evt){
	
	} // end mouseEntered()

	public void mouseExited(MouseEvent evt){
	
	} // end mouseExited()

	/**
	 * Takes action on any mouse pressed events that occur within the bounding rectangle of the desktop.  If the event takes place within the bounding rectangle of a desktop image it assumes that a drag operation has begun.
	 */
	public void mousePressed(MouseEvent e){
	
	// Every press first clears the menu state, so a press always starts a fresh menu or drag.
	this.activeMenu = -1;
	this.activeMenuItem= -1;

	Graphics gr = getGraphics();
	FontMetrics fontMetrics = gr.getFontMetrics();

	Enumeration eNum = vectorImages.elements();

	// Icons are tested before the menu bar, so an icon hit starts a drag and never opens a menu.
	while(eNum.hasMoreElements()){
		// we should iterate through the list of icons
		DesktopImage tempObj = (DesktopImage)eNum.nextElement();

		// create a rectangle to use to see if the event point is contained by
		// the current rectangle
		Rectangle r = new Rectangle(tempObj.getBounds().x, tempObj.getBounds().y,
									tempObj.getImage().getWidth(this),
									tempObj.getImage().getHeight(this));

		// see if we've clicked an icon
		if(r.contains(e.getX(), e.getY())){

			// store the position relative to the top left corner of the icon we are moving
			initialX = e.getX() - r.getBounds().x;
			// This is the grab offset inside the icon. Pressing at (110, 205) on an icon at (100,
			// 200) stores (10, 5), so the icon later moves without jumping to the pointer.
			initialY = e.getY() - r.getBounds().y;

			dragInProgress = true;

			dragItem = tempObj;

			return;
		}
	}

	// check first to see if we clicked INSIDE the desktop menu bar!
	if(dmb.contains(e.getX(), e.getY())){
	
	// determine if a menu was hit

	for(int i = 0; i < dmb.getVector().size(); ++i){

		// cast current menu to DesktopMenu
		DesktopMenu d = (DesktopMenu)dmb.getVector().elementAt(i);
			
		// OUTER limit of highlightable area
		if(e.getX() < d.getX() - 10) continue;
		else if(e.getX() > d.getX() + (d.getLabel() == null ? 
			((DesktopImageMenu)d).getImage().getWidth(this) : fontMetrics.stringWidth(d.getLabel())) + 10) continue;
		
		if(e.getY() < this.getY()) continue;
		else if(e.getY() > this.getMenuBarHeight()) continue;
	
		// highlight the menu	
		gr.setColor(Color.blue);
			
		// need to store the bounds of the active menu
		this.activeMenuRect = new Rectangle(d.getX() - 10, this.getY(), 
				(d.getLabel() == null ? 
					((DesktopImageMenu)d).getImage().getWidth(this) :
					fontMetrics.stringWidth(d.getLabel())) + 20, 
				this.getMenuBarHeight());
			
		gr.fillRect(activeMenuRect.x, activeMenuRect.y, activeMenuRect.width, activeMenuRect.height);

		gr.setColor(Color.black);

		if(d.getLabel() != null){
			gr.drawString(d.getLabel(), d.getX(), d.getY());
		}else{
			gr.drawImage(((DesktopImageMenu)d).getImage(), d.getX(), d.getY(), this);
		}
			
		// store menu item list
		Vector vector = d.getVector();

		// enable the menu item only if the trash is not empty
		DesktopMenuItem dmi = (DesktopMenuItem)vector.elementAt(0);
		
		if(dmi.getLabel().equals(Global.menuItemEmptyTrash)){
			String path = ((DesktopImage)vectorImages.elementAt(1)).getPath();
		
			File dirFile = new File(path, "Trash");

			if(dirFile.exists()){
				String[] trashDir = dirFile.list();
			
				if(trashDir == null){
					dmi.setEnabled(false);
				}else if(trashDir.length == 0){
					dmi.setEnabled(false);
				}else{
					dmi.setEnabled(true);
				}
			} 
		} // end if(dmi.getLabel().equals(Global.menuItemEmptyTrash))
			
		// set the menu color
		gr.setColor(dmb.getBackground());
		
		// draw the menu for the first time
		gr.fillRect(d.getItemBounds().getBounds().x, 
					d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
						d.getItemBounds().getBounds().height);

		// cycle through items and draw items in respective locations
		for(int j = 0; j < vector.size(); ++j){
			DesktopMenuItem tempObj = (DesktopMenuItem)vector.elementAt(j);

			if(tempObj.getLabel().equals(Global.menuSep)){
				gr.setColor(Color.lightGray);
			
				// draw the line
				gr.fillRect(d.getItemBounds().getBounds().x, 
							tempObj.getBounds().y + 2,
							d.getItemBounds().getBounds().width, 
							2);
			}else{
				gr.setColor(Color.black);
			
				if(!tempObj.getEnabled()) gr.setColor(Color.lightGray);
				
				gr.drawString(tempObj.getLabel(), tempObj.getDrawPoint().x, tempObj.getDrawPoint().y);
			}
		}

		// draw the menu border
		gr.setColor(Color.black);
			
		gr.drawRect(d.getItemBounds().getBounds().x, 
						d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
							d.getItemBounds().getBounds().height);

		// draw 3d effect for menu item
		gr.fillRect(d.getItemBounds().getBounds().x + 2, 
					d.getItemBounds().getBounds().y + d.getItemBounds().getBounds().height,
						d.getItemBounds().getBounds().width,
						2);

		// draw 3d effect for menu item
		gr.fillRect(d.getItemBounds().getBounds().x + d.getItemBounds().getBounds().width, 
					d.getItemBounds().getBounds().y + 2,
						2,
							d.getItemBounds().getBounds().height);

		this.activeMenu = i;

		// The clip rectangle receives a copy of the title bounds, not a shared reference.
		adjustClipRect(this.activeMenuRect);	


		break;
	}

	}
	
	} // end mousePressed

	/**
	* Executes the active menu item or completes a drag and drop operation.
	*/
	public void mouseReleased(MouseEvent e){
		
	Graphics gr = getGraphics();
	
	FontMetrics fontMetrics = gr.getFontMetrics();
	
	// see if a menu is active
	if(this.activeMenu != -1){
	// cast current menu to DesktopMenu
	DesktopMenu d = (DesktopMenu)dmb.getVector().elementAt(activeMenu);

	// flash the active menu item on/off
	doFlashMenuItem(d);

	// store menu item list
	Vector vector = d.getVector();

	// restore the background
	gr.setColor(Color.lightGray);
			
	// The item panel is painted over in the desktop gray.
	gr.fillRect(d.getItemBounds().getBounds().x, 
				d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
					d.getItemBounds().getBounds().height);
			
	gr.drawRect(d.getItemBounds().getBounds().x, 
					d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
						d.getItemBounds().getBounds().height);
		
	// erase 3d effect for menu item
	gr.fillRect(d.getItemBounds().getBounds().x + 2, 
				d.getItemBounds().getBounds().y + d.getItemBounds().getBounds().height,
					d.getItemBounds().getBounds().width,
					2);
		
	// erase 3d effect for menu item
	gr.fillRect(d.getItemBounds().getBounds().x + d.getItemBounds().getBounds().width, 
				d.getItemBounds().getBounds().y + 2,
					2,
						d.getItemBounds().getBounds().height);

	// set the menu color
	gr.setColor(dmb.getBackground());
	
	// erase the menu title highlight
	gr.fillRect(d.getX() - 10, this.getY(), 
				(d.getLabel() == null ? ((DesktopImageMenu)d).getImage().getWidth(this) :
			fontMetrics.stringWidth(d.getLabel())) + 20, menuBarHeight);

	// draw the menu title
	gr.setColor(Color.black);
	
	if(d.getLabel() != null){
		gr.drawString(d.getLabel(), d.getX(), d.getY());
	}else{
		gr.drawImage(((DesktopImageMenu)d).getImage(), d.getX(), d.getY(), this);
	}

	// This must run before the indices are reset just below, because handleMenuItem reads
	// activeMenu and activeMenuItem. With no item active it does nothing.
	handleMenuItem();

	// RETURN HOME to set index outside array
	this.activeMenu = -1;
	this.activeMenuItem= -1;

	// set the activeMenuRect to an arbitrary value
	activeMenuRect = new Rectangle(-1, -1, 0, 0);

	// set the activeMenuItemRec to an arbitrary value
	activeMenuItemRect = new Rectangle(-1, -1, 0, 0);
	
	// The reset rectangle is copied, so the clip rectangle goes back to (-1, -1, 0, 0).
	adjustClipRect(this.activeMenuRect);
			
	// return from method
	return;
	}

	// handle drag and drop operation 
	if(dragItem != null && dragInProgress){
		
		// A drop acts only when a target was highlighted during the drag and the release lies
		// inside that target's icon.
		if(highlightedImage != null && highlightedImage.getImage() != null){

			// make sure we released within bounds of drop target
			Rectangle targetRect = null;

			if(highlightedImage.getImage() != null){
				targetRect = new Rectangle(highlightedImage.getBounds().x, 
								highlightedImage.getBounds().y, 
								highlightedImage.getImage().getWidth(this),
									highlightedImage.getImage().getHeight(this));
			}else{
				targetRect = new Rectangle(highlightedImage.getBounds().x, 
								highlightedImage.getBounds().y, 
								highlightedImage.getBounds().width,
									highlightedImage.getBounds().height);
			}

			if(targetRect.contains(e.getX(), e.getY())){

				// get a directory to move object to
				String path = highlightedImage.getPath();

				if(path != null){
				
				File f = new File(path);

				// The target must be an existing directory. The trash and drive icons themselves
				// are never moved; they are compared by reference against slots 0 and 1.
				if(f.exists() && f.isDirectory()){ 

					// check to see that we didn't move a root volume or the Trash
					if(dragItem != vectorImages.elementAt(1) && dragItem != vectorImages.elementAt(0)){
					
					// A false result from moveItem leaves the icon on the desktop.
					File source = new File(dragItem.getPath());

					// move the item to specified destination, keeping its icon if not all of it moved
					if(moveItem(source, f))
						vectorImages.removeElement(dragItem);
					
					// remove any open window associated with selected icon
					for(int i = 0; i < vectorWindows.size(); ++i){
						// Any open window whose path is the moved item's path is hidden and
						// dropped from the window list.
						DesktopFrame tf = (DesktopFrame)vectorWindows.elementAt(i);
				
						if(tf.getPath().equals(dragItem.getPath())){
							tf.setVisible(false);
							vectorWindows.removeElementAt(i);
						}
					}
						
					// fix icon to show that Trash has something in it
					if(highlightedImage.getImage() == ((DesktopImage)vectorImages.elementAt(0)).getImage()){
					
					// retain the location of the old trash icon
					Rectangle trashBounds = ((DesktopImage)vectorImages.elementAt(0)).getBounds();
					
					// update icon to indicate trash is full
					vectorImages.setElementAt(imgTrashFull, 0);
					
					// restore the bounds of the old trash icon to this one
					((DesktopImage)vectorImages.elementAt(0)).setBounds(trashBounds);

					// A drop on the trash swaps slot 0 to the full icon and copies the old bounds
					// onto it, so the icon stays where it was.
					repaint();
					}

					}else{
						System.out.println("Cannot move root volume.");
					}

				} // end if(f.exists() && f.isDirectory())

				} // end if(path != null)

			}
		} 

						// position relative to where the icon was selected rather than top left corner
						dragItem.setLocation(e.getX() - initialX, e.getY() - initialY);

						// reposition label
						dragItem.setLabelLocation(dragItem.getX() + dragItem.getImage().getWidth(this) / 2 - 
							getGraphics().getFontMetrics().stringWidth(dragItem.getLabel()) / 2,
							dragItem.getY() + dragItem.getImage().getHeight(this) +
								getGraphics().getFontMetrics().getHeight());
		
		// reset global flags
		initialX = 0;
		// The grab offset and drag state are cleared only after the icon has been placed at the
		// release point less that offset. Releasing at (300, 400) with offset (10, 5) leaves it at
		// (290, 395), whatever the drop outcome.
		initialY = 0;
		dragInProgress = false;

		dragItem = null;
		highlightedImage = null;

		// finally repaint the desktop
		repaint();

		return;

	}

	} // end mouseReleased()

	/**
	* Executes the active menu item.
	*/
	public boolean handleMenuItem(){
	
	// Acts on the item at activeMenuItem in the menu at activeMenu. Both must be set, otherwise
	// nothing happens.
	boolean okay = false;

	// execute the active menu item
	if(activeMenu != -1 && activeMenuItem != -1){
	
		String str = ((DesktopMenuItem)((DesktopMenu)dmb.getVector().elementAt(activeMenu)).getVector().elementAt(activeMenuItem)).getLabel();

		// if shutdown save state and terminate
		if(str.equals(Global.menuItemShutdown)){
			// State is written first because System.exit ends the process.
			saveState();

			System.exit(0);
	
			okay = true;
		}else if(str.equals(Global.menuItemNew)){

			int newFolderOkay = 0; 
			// Names are tried in this order: newItemName, then newItemName plus newItemCopyName,
			// then that plus " 1", " 2" and so on, until no entry of that name exists in the drive
			// directory.
			int i = -1;
		
			DesktopImage diDrive = (DesktopImage)vectorImages.elementAt(1);
			String path = diDrive.getPath();
		
			// create new folder object to write
			StringBuffer sb = new StringBuffer();
		
			File newFolder = new File(path, sb.toString());

			// make sure NO file with this name exists
			while(newFolderOkay == 0){
				sb.append(Global.newItemName);

				if(i >= 0) sb.append(Global.newItemCopyName); 
				if(i > 0) sb.append(" " + i); 
			
				++i;

				// need to create a File to compare
				newFolder = new File(path, sb.toString());

				if(!newFolder.exists()){
				
					// okay to create the untitled folder
					newFolder.mkdir();
				
					newFolderOkay = 1;
				
					break;
				}else{ 
					sb = new StringBuffer();
				}	
			} // end while(newFolderOkay == 0)
		
			// create an icon object for the new folder
			DesktopImage di = new DesktopImage();
			
			di.setLabel(sb.toString());
			
			di.setPath(newFolder.getPath());
			
			// Each new folder icon is placed three drive-icon heights below the drive. With the
			// drive at y 56 and 32 pixels high it lands at y 152, so successive new folders stack
			// on the same spot.
			di.setImage(imgFolder.getImage());

			// set the location of the new folder
			di.setLocation(diDrive.getBounds().x, diDrive.getBounds().y + diDrive.getImage().getHeight(this) * 3);

			// set default folder label
			di.setLabelLocation(
						di.getX() + di.getImage().getWidth(this) / 2 - 
							getGraphics().getFontMetrics().stringWidth(di.getLabel()) / 2,
							di.getY() + di.getImage().getHeight(this) +
								getGraphics().getFontMetrics().getHeight());

			// make sure we can catch mouse events
			di.addMouseListener(this);

			// add the new folder to the desktop images
			vectorImages.addElement(di);
		
			// tell the desktop to repaint
			repaint();
			
			return okay;
		} else if(str.equals(Global.menuItemEmptyTrash)){
			okay = false;
			
			DesktopImage diDrive = (DesktopImage)vectorImages.elementAt(1);
			String path = diDrive.getPath();

			File trashFolder = new File(path, "Trash");

			if(trashFolder.exists() && trashFolder.isDirectory()){
				// emptyDir reports only the result of the last entry it handled, and false for an
				// already empty directory. The icon reverts to the empty trash only on true.
				if(emptyDir(trashFolder)){
						// get the current bounds of the trash icon
						Rectangle trashBounds = ((DesktopImage)vectorImages.elementAt(0)).getBounds();
					
						// update icon to indicate trash is empty
						vectorImages.setElementAt(imgTrash, 0);
					
						// restore the bounds of the old icon to this one
						((DesktopImage)vectorImages.elementAt(0)).setBounds(trashBounds);
	
						// finally repaint the desktop
						repaint();
				}
			}
	
		}else if(str.equals(Global.menuItemAboutMac)){
			okay = false;
			
			DesktopDialog dd = new DesktopDialog();
			
			// The About box shows os.name, os.arch and os.version for two timer ticks. doDelay
			// spins on this thread until both ticks arrive, then the box is hidden.
			dd.setX(100);
			dd.setY(100);
			dd.setWidth(200);
			dd.setHeight(100);
			
			dd.setLabel(System.getProperty("os.name") + " " +
				System.getProperty("os.arch") + " " +
					System.getProperty("os.version"));
	
			dd.show();

			dd.toFront();
			
			dd.paint(dd.getGraphics());
	
			doDelay();

			dd.setVisible(false);

			// repaint the desktop
			repaint();
			
			okay = true;
		}
	}
	
	return okay;
	
	} // end handleMenuItem()	

	/**
	 * Moves the source file or directory into the destination directory,
	 * choosing a unique name there.
	 *
	 * @param src
	 * @param dest
	 */
	public boolean moveItem(File src, File dest){
		// Returns true only when everything was copied and the source removed. On false, the
		// source may be partly or wholly still in place.
		boolean okay = false;
		
		String name = src.getName();
		
		// first create a new file object with a unique name
		int i = 0;
		StringBuffer sb = new StringBuffer(name);
		
		boolean unique = false;
		
		// get a list of all files in the destination
		String[] names = dest.list();

		// This picks a free name in dest: the source name first, then the name plus
		// newItemCopyName, then that plus " 1", " 2" and so on. If dest cannot be listed, the
		// original name is used unchanged.
		if(names != null){
			while(!unique){
				boolean found = false;

				for(int j = 0; j < names.length; ++j){
					if(names[j].equals(sb.toString())){
						found = true;
						break;
					}
				}

				if(found){
					sb = new StringBuffer(name);
					if(i >= 0) sb.append(Global.newItemCopyName); 
					if(i > 0) sb.append(" " + i); 
					++i;
				}else{
					unique = true;
				}
			}
		}
		File dst = new File(dest.getPath(), sb.toString());

		if(src.isFile()){
		
			// first set up streams
			try{
				FileOutputStream fileOut = new FileOutputStream(dst);
				DataOutputStream dataOut = new DataOutputStream(fileOut);

				FileInputStream fileIn = new FileInputStream(src);
				DataInputStream dataIn = new DataInputStream(fileIn);

				// The copy reads in 64-byte chunks, shrinking the buffer to whatever available()
				// reports once less remains. A read returning 0 or -1 ends the copy.
				int chunk = 64;
		
				byte[] data = new byte[chunk];

				while(dataIn.available() > 0){
					if(dataIn.available() < chunk){
						chunk = dataIn.available();
						data = new byte[chunk];
					}
					int bytes = dataIn.read(data);
		
					if( bytes > 0){
						// write data to destination file
						dataOut.write(data, 0, bytes);
					}else{
						break;
					}
				}	
	
				// The source is deleted only after both streams are closed, and its delete result
				// does not affect the return value.
				dataOut.flush();
	
				dataOut.close();
				fileOut.close();
		
				dataIn.close();
				fileIn.close();
	
				// delete the source here
				src.delete();
				
				okay = true;
			}catch(IOException e){
				System.out.println("IOException moving file...");
			}
	
		}else if(src.isDirectory()){
			// create folder (always with unique name) 
			String[] list = src.list();
			
			// The result starts as the mkdirs outcome and is combined with every child move. The
			// recursive call comes first, so every child is attempted even after a failure.
			okay = dst.mkdirs();
			
			// fill the dir with objs
			if(list != null){
				for(int j = 0; j < list.length; ++j){
					String str = list[j];
					okay = moveItem(new File(src, str), dst) && okay;
				}		
			}
				
			// here we can delete all objs and folders in source
			if(okay){
				// The source tree is cleared and removed only when every part has moved.
				emptyDir(src, true);
						
				// delete source folder
				okay = src.delete();
			}
		}
							
		return okay;
		
	} // end moveItem()
	
	/**
	* Deletes the contents of a directory.
	*/
	public boolean emptyDir(File d){

		// Deletes files and subdirectories recursively but leaves d itself. The result is the
		// outcome of the last entry's delete, and false when d is empty or cannot be listed.
		boolean okay = false;
				
		// get list of objs in directory
		String[] list = d.list();
		
		if(list != null){
			for(int i = 0; i < list.length; ++i){
				String str = list[i];
		
				File f = new File(d, str);
				
				if(f.isFile()){
					okay = f.delete();	
				}else if(f.isDirectory()){
					
					emptyDir(f);

					// delete this item
					okay = f.delete();
				}	
			}
		}

		return okay;
	
	} // end emptyDir()

	/**
	* Deletes the contents of a directory, also deleting subdirectories if deleteDirs is set.
	*/
	public boolean emptyDir(File d, boolean deleteDirs){

		// With deleteDirs false, subdirectories are emptied of files but kept. For a subdirectory,
		// the status is the recursive result rather than its own delete.
		boolean okay = false;
		
		// get list of objs in directory
		String[] list = d.list();
		
		if(list != null){
			for(int i = 0; i < list.length; ++i){
				String str = list[i];
		
				File f = new File(d, str);
				
				if(f.isFile()){
					okay = f.delete();	
				}else if(f.isDirectory()){
					
					okay = emptyDir(f, deleteDirs);

					// delete this item
					if(deleteDirs) f.delete();
				}	
			}
		}

		return okay;
	
	} // end emptyDir()

	/**
	*	will repaint currently open windows...
	*/
	public void redrawOpenFrames(){

	// Every paint makes each listed window visible again and repaints it.
	for(Enumeration eNum = vectorWindows.elements(); eNum.hasMoreElements(); ){
		DesktopFrame tempObject = (DesktopFrame)eNum.nextElement();
		tempObject.setVisible(true);
		tempObject.repaint();
	}
	
	} // end redrawOpenFrames()

	/**
	* Repaint the desktop...
	* 
	* @param graphics A valid Graphics object.
	*/
	public void paint(Graphics graphics){
	
	// get the font metrics for the current font
	FontMetrics fontMetrics = graphics.getFontMetrics();

	// check to see if we are to bring up splash image
	if(bSplash){

		// The splash is centred from the current bounds, and the two strings sit three and two
		// font heights above its bottom edge. Returning here skips the desktop while the splash is
		// on.
		graphics.drawImage(imgSplash.getImage(),
		getX() + (getWidth() / 2 - imgSplash.getImage().getWidth(this) / 2),
			getY() + (getHeight() / 2 - imgSplash.getImage().getHeight(this) / 2), this);

		// draw the strings for extra spice
		graphics.setColor(Color.black);

		graphics.drawString(Global.splashDisplayString, getX() + getWidth() / 2 - fontMetrics.stringWidth(Global.splashDisplayString) / 2,
			getY() + (getHeight() / 2 + imgSplash.getImage().getHeight(this) / 2) - 3 * fontMetrics.getHeight());

		graphics.drawString(Global.startupDisplayString, getX() + getWidth() / 2 - fontMetrics.stringWidth(Global.startupDisplayString) / 2,
			getY() + (getHeight() / 2 + imgSplash.getImage().getHeight(this) / 2) - 2 * fontMetrics.getHeight());

		return;
	}
	
	// set the color to gray
	graphics.setColor(Color.lightGray);

	// reset the background 
	graphics.fillRect(getX(), getMenuBarHeight(), getWidth(), getHeight() - getMenuBarHeight());
	
	// show the desktop menu bar
	dmb.paint(graphics);
	
	// repaint the icons on the desktop
	graphics.setColor(Color.black);
	
	// create an enumeration of desktop icons
	Enumeration eNum = vectorImages.elements();

	// Labels use iconFont, and their positions are computed here from its metrics. menuFont is
	// restored below for the titles.
	graphics.setFont(iconFont);

	FontMetrics iconFontMetrics = graphics.getFontMetrics();

	// go through the list of DesktopImage objects
	while(eNum.hasMoreElements()){
		DesktopImage tempObj = (DesktopImage)eNum.nextElement();

		// draw the icon
		graphics.drawImage(tempObj.getImage(), tempObj.getX(), tempObj.getY(), this);

		graphics.setColor(Color.black);

		// trash labels are left aligned, other labels are centered
		if(tempObj.getImage() == imgTrash.getImage() || tempObj.getImage() == imgTrashFull.getImage()){
		// create background for label first
		graphics.setColor(Color.white);

		// The white label box starts 1 pixel below the icon and is 2 pixels wider than the text.
		// Its height leaves out the font's leading.
		graphics.fillRect(tempObj.getX() - 1,
						  tempObj.getY() + tempObj.getImage().getHeight(this) + 1,
							iconFontMetrics.stringWidth(tempObj.getLabel()) + 2,
							iconFontMetrics.getHeight() - iconFontMetrics.getLeading() + 2);
		
			// draw label
			graphics.setColor(Color.black);
		
			graphics.drawString(tempObj.getLabel(),
						  tempObj.getX(),
						  tempObj.getY() + tempObj.getImage().getHeight(this) + iconFontMetrics.getAscent() + 1);
		}else{
		// create background for label first
		graphics.setColor(Color.white);

		graphics.fillRect(tempObj.getX() + tempObj.getImage().getWidth(this) / 2 - 
						  iconFontMetrics.stringWidth(tempObj.getLabel()) / 2 - 1,
						  tempObj.getY() + tempObj.getImage().getHeight(this) + 1,
							iconFontMetrics.stringWidth(tempObj.getLabel()) + 2,
							iconFontMetrics.getHeight() - iconFontMetrics.getLeading() + 2);
			
			// draw label
			graphics.setColor(Color.black);
			
			graphics.drawString(tempObj.getLabel(),
								tempObj.getX() + tempObj.getImage().getWidth(this) / 2 - 
								iconFontMetrics.stringWidth(tempObj.getLabel()) / 2,
								tempObj.getY() + tempObj.getImage().getHeight(this) + iconFontMetrics.getAscent() + 1);
		
		}
	
		} // end while(eNum.hasMoreElements())
	
		// set the default font
		graphics.setFont(menuFont);

		// cycle through the menu

		Enumeration menuEnum = dmb.getVector().elements();
	
		// go through the list of DesktopMenu objects
		while(menuEnum.hasMoreElements()){
			DesktopComponent tempObj = (DesktopMenu)menuEnum.nextElement();
		
			if(tempObj.getLabel() != null){
				graphics.drawString(tempObj.getLabel(), tempObj.getX(), tempObj.getY());
			}else{
				graphics.drawImage(((DesktopImageMenu)tempObj).getImage(), tempObj.getX(), tempObj.getY(), this);
			}
		}
		
		// repaint the open windows
		redrawOpenFrames();
		
		// repaint the active menu and menu item, if any
		if(activeMenu != -1){
			// The active menu is drawn last so an open menu stays above icons and titles.
			drawActiveMenu(graphics);
		}
		
	} // end paint(Graphics g)
	
	/**
	* Brings the window with the given path to the top if it is open.
	*/
	public static boolean windowExists(String path){

		// Matches paths ignoring case, unlike setTopFrame(String), and raises the first match.
		boolean bExists = false;
	
		for(int i = 0; i < vectorWindows.size(); ++i){
			DesktopFrame tf = (DesktopFrame)vectorWindows.elementAt(i);
			
			if(tf.getPath().equalsIgnoreCase(path)){
				setTopFrame(tf);
				
				bExists = true;

				break;
			}
		}	

		return bExists;
	
	} // end windowExists()
	
	/**
	* Moves the given frame to the top of the window stack.
	*/
	public static void setTopFrame(DesktopFrame f){

		// vectorWindows is kept in stacking order with the topmost window last. The found frame
		// moves to the end and the rest shift down, so [A, B, C] raising A becomes [B, C, A].
		boolean bFound = false;
	
		int i = 0;

		// determine if we can find the frame
		for(i = 0; i < vectorWindows.size(); ++i){
			if(vectorWindows.elementAt(i) == f){
				f.toFront();
				f.repaint();

				bFound = true;

				break;
			}
		}
		
		// return silently if we don't find the frame
		if(!bFound) return;
		else{
			DesktopFrame temp = (DesktopFrame)vectorWindows.elementAt(i);

			int j = i;
	
			// now move all the elements up one notch
			while(j < vectorWindows.size() - 1){
				vectorWindows.setElementAt(vectorWindows.elementAt(j + 1), j);
				++j;
			}

			// now push f to the top of the stack
			vectorWindows.setElementAt(temp, vectorWindows.size() - 1);
		}
		
	} // end setTopFrame()

	/**
	* Moves the frame with the given path to the top of the window stack.
	*/
	public static void setTopFrame(String path){

		// Works the same as the DesktopFrame version but matches by exact path.
		boolean bFound = false;
	
		int i = 0;

		// determine if we can find the frame
		for(i = 0; i < vectorWindows.size(); ++i){

		DesktopFrame tf = (DesktopFrame)vectorWindows.elementAt(i);
			
			if(tf.getPath().equals(path)){
				tf.toFront();
				tf.repaint();

				bFound = true;

				break;
			}
		}
		
		// return silently if we don't find the frame
		if(!bFound) return;
		else{
			DesktopFrame temp = (DesktopFrame)vectorWindows.elementAt(i);

			int j = i;
	
			// now move all the elements up one notch
			while(j < vectorWindows.size() - 1){
				vectorWindows.setElementAt(vectorWindows.elementAt(j + 1), j);
				++j;
			}

			// now push the frame to the top of the stack
			vectorWindows.setElementAt(temp, vectorWindows.size() - 1);
		}
		
	} // end setTopFrame(String s)

	/**
	* Sets the clipping rectangle.
	*/
	public static void adjustClipRect(Rectangle clipRect){

	// set the clipping recatngle
	tempClipRect.setBounds(clipRect.getBounds().x, clipRect.getBounds().y, clipRect.getBounds().width, 
		clipRect.getBounds().height);
	
	} // end adjustClipRect()

	public void setX(int xPosition){
		this.setLocation(xPosition, getLocation().y);
	
	} // end setX()

	public int getX(){
		return getLocation().x;

	} // end getX()

	public void setY(int yPosition){
		setLocation(getLocation().x, yPosition);

	} // end setY()
	
	public int getY(){
		return getLocation().y;

	} // end getY()

	public void setWidth(int width){
		setSize(width, getSize().height);

	} // end setWidth()

	public int getWidth(){
		return getSize().width;

	} // end getWidth()

	public void setHeight(int height){
		setSize(getSize().width, height);

	} // end setHeight()
	
	public int getHeight(){
		return getSize().height;

	} // end getHeight()

	public void setMenuBarHeight(int menuBarHeight){
		this.menuBarHeight = menuBarHeight;
	
	} // end setMenuBarHeight()

	public int getMenuBarHeight(){
		return menuBarHeight;
	
	} // end getMenuBarHeight()

	/**
	* Reference to document image.
	*/
	public static Image getImgDoc(){
		return ((DesktopImage)vectorUtil.elementAt(0)).getImage();	

	} // end getImgDoc()

	/**
	* Reference to folder image.
	*/
	public static Image getImgFolder(){
		return ((DesktopImage)vectorUtil.elementAt(1)).getImage();
	
	} // end getImgFolder()

	/**
	* Draws an icon represented by an Image object.
	*
	* @param i A valid image reference.
	* @param x A x coordinate position where the icon should be located.
	* @param y A y coordinate position where the icon should be located.
	* @return int The width of the icon to be drawn.
	*/
	public int drawIcon(Image i, int x, int y){
		Graphics g = getGraphics();
	
	g.drawImage(i, x, y, this);

	return i.getWidth(this);	
	
	} // end drawIcon()

	/**
	* Add the window to the vector of open windows.  It is assumed that the caller has created the window in its entirety.  That is, all components, etc. are correctly located and set within the window.
	*/
	public static void addWindow(DesktopFrame f){
	
	// A frame that is already listed is raised instead of being added twice.
	boolean found = false;

	// only add if we haven't added it yet
	for(int i = 0; i < vectorWindows.size(); ++i){
		if(vectorWindows.elementAt(i) == f){
			((Window)vectorWindows.elementAt(i)).toFront();

			setTopFrame(f);
		
			found = true;
		}
	}

	if(!found) vectorWindows.addElement(f);

	} // end addWindow()

	/**
	* Removes the Frame f from the vector of open windows.
	*/
	public static void removeWindow(DesktopFrame f){
	
	// determine if frame in vectorWindow and remove, if so
	for(int i = 0; i < vectorWindows.size(); ++i){
		// addWindow refuses duplicates, so a frame has at most one entry to remove.
		if(vectorWindows.elementAt(i) == f){
			vectorWindows.removeElementAt(i);
		}
	}

	} // end removeWindow()

	/**
	* Delays program execution for a single timer tick.
	*/
	public void doDelayShort(){
	
	// delay is volatile so this spin sees the increments made by timerExpired. The loop keeps the
	// thread busy until one tick arrives, then the listener is removed.
	delay = 0;
	
	Timer t = new Timer();
	t.addListener(this);

	while(delay < 1){
	}
	
	delay = 0;

	t.removeListener(this);
	
	} // end doDelayShort()

	/**
	* Delays program execution for two timer ticks.
	*/
	public void doDelay(){
	
	// Works like doDelayShort but waits for two ticks.
	delay = 0;
	
	Timer t = new Timer();
	t.addListener(this);

	while(delay < 2){
	}
	
		delay = 0;

	t.removeListener(this);
	
	} // end doDelay()

	/**
	* Delays program execution for two ticks of a timer with the given interval.
	*/
	public void doDelay(int interval){
	
	delay = 0;
	
	// The Timer gets the given interval, so the wait lasts about two intervals.
	Timer t = new Timer(interval);
	t.addListener(this);

	while(delay < 2){
	}
	
	delay = 0;

	t.removeListener(this);

	} // end doDelay()

	/**
	* Delays program execution for 40 milliseconds.
	*/
	public void doMenuDelay(){

	Calendar c = Calendar.getInstance();
	Calendar end = Calendar.getInstance();

	// Busy-waits until the clock passes now plus Global.menuDelayMillis.
	end.add(Calendar.MILLISECOND, Global.menuDelayMillis);

	while(!c.after(end)){ 
		c = Calendar.getInstance();
	}

	} // end doMenuDelay()

	/**
	* TimerEventListener.
	*/
	public void timerExpired(TimerEvent te){
		// Counts ticks for the delay loops, which reset it to 0 before and after waiting.
		delay += 1;
	
	} // end timerExpired

	/**
	* Checks for the exsistence of Trash Directory.
	*
	* @return boolean A boolean value.
	*/
	public boolean checkTrashExists(){
	
	boolean okay = false;
	
	// get the desktop drive image
	DesktopImage temp = (DesktopImage)vectorImages.elementAt(1);
	
	String path = temp.getPath();
	
	File dirFile = new File(path, "Trash");
	
	// The trash icon's path is set only when the Trash entry already exists.
	if(dirFile.exists()) okay = true;
	
	// finally set the path of the Trash Can
	if(okay) ((DesktopImage)vectorImages.elementAt(0)).setPath(dirFile.toString());	

	return okay;
	
	} // end checkTrashExists()
	
	/**
	* Create the the Trash Directory.
	*
	* @return boolean A boolean value.
	*/
	public boolean createTrashDir(){
	
	boolean okay = false;
	
	// get the desktop drive image
	DesktopImage temp = (DesktopImage)vectorImages.elementAt(1);
	
	String path = temp.getPath();
	
	// mkdir creates only the last level, so the drive directory must already exist.
	File dirFile = new File(path, "Trash");
	
	// okay to create folder
	okay = dirFile.mkdir();
	
	// finally set the path of the Trash Can
	if(okay) ((DesktopImage)vectorImages.elementAt(0)).setPath(dirFile.toString());
	
	return okay;
	
	} // end createTrashDir()
	
	/**
	* Flashes the active menu item three times.
	*/
	public void doFlashMenuItem(DesktopMenu d){
	
	int i = 0;

	Graphics gr = getGraphics();
	
	// flash the active menu item on/off
	if(activeMenu != -1 && activeMenuItem != -1){

	// store menu item list
	Vector vector = d.getVector();

	// Each of the three cycles shows the item unlit with black text, waits one menu delay, then
	// shows it lit in blue with white text and waits again. The flash therefore ends lit.
	for(i = 0; i < 3; ++i){
	
		// restore the background for the level of the menu
		gr.setColor(dmb.getBackground());
		
		gr.fillRect(activeMenuItemRect.x, 
					activeMenuItemRect.y, 
						activeMenuItemRect.width,
							activeMenuItemRect.height);

		gr.setColor(Color.black);

		// draw the menu border
		gr.drawRect(d.getItemBounds().getBounds().x, 
					d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
					d.getItemBounds().getBounds().height);

		gr.setColor(Color.black);
			
		gr.drawString(((DesktopMenuItem)vector.elementAt(activeMenuItem)).getLabel(), 
			((DesktopMenuItem)vector.elementAt(activeMenuItem)).getDrawPoint().x, 
			((DesktopMenuItem)vector.elementAt(activeMenuItem)).getDrawPoint().y);

		doMenuDelay();

		// REDRAW
		
		gr.setColor(Color.blue);
		
		gr.fillRect(activeMenuItemRect.x, 
					activeMenuItemRect.y, 
						activeMenuItemRect.width,
							activeMenuItemRect.height);

		// draw the menu border
		gr.setColor(Color.black);
			
		gr.drawRect(d.getItemBounds().getBounds().x, 
					d.getItemBounds().getBounds().y, d.getItemBounds().getBounds().width,
					d.getItemBounds().getBounds().height);

		gr.setColor(Color.white);
			
		gr.drawString(((DesktopMenuItem)vector.elementAt(activeMenuItem)).getLabel(), 
			((DesktopMenuItem)vector.elementAt(activeMenuItem)).getDrawPoint().x, 
			((DesktopMenuItem)vector.elementAt(activeMenuItem)).getDrawPoint().y);
		
		doMenuDelay();
	
	}
	}

	} // end doFlashMenuItem()
	
	/**
	 * Writes the open windows and desktop folders to the state file.
	 */
	private void saveState(){

	String s = "";

	try{
		// get the drive directory
		DesktopImage temp = (DesktopImage)vectorImages.elementAt(1);
		
		// The drive path normally ends in a separator from the constructor's parsing, so
		// Desktop.ser lands inside the drive directory.
		s = temp.getPath() + "Desktop.ser";

		FileOutputStream out = new FileOutputStream(s);

		ObjectOutputStream objOut = new ObjectOutputStream(out);

		// create a copy of the current state
		Vector tempVectorWindows = (Vector)vectorWindows.clone();
		
		// create vector containing path, label, and bounds of open windows
		Vector windowVector = new Vector();

		// record the path, label, and bounds for each open window
		for(int i = 0; i < tempVectorWindows.size(); ++i){
			// Each window contributes three entries in order: path, label, bounds. restoreState
			// reads them back in that order.
			DesktopFrame tf = (DesktopFrame)tempVectorWindows.elementAt(i);

			// add the path
			windowVector.addElement(tf.getPath());

			// add the label
			windowVector.addElement(tf.getLabel());

			// restore the full height of a "shaded" window before storing its bounds
			if(tf.getShade()) tf.restoreHeight();

			// A shaded window is restored to full height first, so the stored bounds are its full
			// size.
			windowVector.addElement(tf.getBounds());
		}

		// The window list is written before the icon list, and restoreState reads them in that
		// order.
		objOut.writeObject(windowVector);
		
		// create vector to hold misc. file info (name and location)
		Vector iconVector = new Vector();

		// store a copy of the desktop images
		Vector tempVectorImages = (Vector)vectorImages.clone();

		// ignore the first 2 elements (trash and drive)
		for(int i = 2; i < tempVectorImages.size(); ++i){
			// Folder icons from index 2 on are stored as the same path, label, bounds triples. The
			// trash and drive are rebuilt at startup instead.
			DesktopImage di = (DesktopImage)tempVectorImages.elementAt(i);

			iconVector.addElement(di.getPath());
			
			iconVector.addElement(di.getLabel());

			iconVector.addElement(di.getBounds());
		}

		objOut.writeObject(iconVector);
		
		objOut.flush();

		objOut.close();
	}catch(IOException e){
		System.out.println("Couldn't save state.");
		System.out.println("s = " + s);
		e.printStackTrace();
	}
	} // end saveState()

	/**
	 * Reopens the windows and desktop folders stored in the state file.
	 */
	private void restoreState(){

	String s = "";
		
	try{
		// get the path At index 1 for the vectorImages
		DesktopImage temp = (DesktopImage)vectorImages.elementAt(1);

		s = temp.getPath() + "Desktop.ser";

		// try to open the state file
		FileInputStream in = new FileInputStream(s);
		
		ObjectInputStream objIn = new ObjectInputStream(in);

		// The list is read in steps of three to match saveState, so its length must be a multiple
		// of three.
		Vector tempVector = (Vector)objIn.readObject();
		
		// load paths, labels, and bounding rectangles
		for(int i = 0; i < tempVector.size(); ++i){
			s = (String)tempVector.elementAt(i);
		
			// create a new window for each group of elements
			DesktopFrame tf = new DesktopFrame(s);

			// bump the counter to the label of the current path
			++i;

			// get the label
			s = (String)tempVector.elementAt(i);

			// set the label
			tf.setLabel(s);

			// bump the counter to the bounds of the current path
			++i;

			// get the bounds
			Rectangle window = (Rectangle)tempVector.elementAt(i);

			// Stored bounds are applied before pack.
			tf.setBounds(window);
	
			// bring up the window...
			tf.pack();
			
			tf.validate();

			// show the frame
			tf.show();

			// set the active frame to topmost position
			tf.toFront();

			// repaint the frame
			tf.repaint();

		}
		
		// create vector containing misc. file info (name and location)
		Vector iconVector = (Vector)objIn.readObject();

		// restore the desktop images
		for(int i = 0; i < iconVector.size(); ++i){

			// Every restored icon gets the folder image, whatever its path names.
			DesktopImage di = new DesktopImage();

			s = (String)iconVector.elementAt(i);

			di.setPath(s);

			++i;

			s = (String)iconVector.elementAt(i);

			di.setLabel(s);

			++i;

			di.setBounds((Rectangle)iconVector.elementAt(i));

			// set the image for the current icon
			di.setImage(imgFolder.getImage());

			// reposition label
			di.setLabelLocation(di.getX() + di.getImage().getWidth(this) / 2 - 
				getGraphics().getFontMetrics().stringWidth(di.getLabel()) / 2,
							di.getY() + di.getImage().getHeight(this) +
								getGraphics().getFontMetrics().getHeight());

			// make sure we can catch mouse events
			di.addMouseListener(this);

			// add the new folder to the desktop images
			vectorImages.addElement(di);
		}

		objIn.close();

	}catch(ClassNotFoundException e){
		System.out.println("ClassNotFoundException in retrieveState().");
	}catch(IOException e1){
		// A missing state file, as on a first start, lands here. The desktop then keeps its trash,
		// its drive and any windows already restored.
		System.out.println("Couldn't retrieve state.");
		System.out.println("s = " + s);
		e1.printStackTrace();
	}

	} // end restoreState()

}
