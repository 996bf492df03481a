/*
 * Draws a clickable on-screen keyboard inside a Swing panel and turns mouse clicks into key events
 * sent to the remote side through parent.video. Each layout builder fills vKeyList with KeyDef
 * entries whose rectangles come from one shared KeyLocation cursor, so painting, hover and
 * hit-testing all walk the same list in the same order. A left click sends the first key under the
 * pointer through SendKey, which treats the six modifier keys as sticky toggles that are released
 * after the next ordinary key. Those modifier flags, together with the lock-LED byte cached on
 * parent.video, decide both the legend getKeyString picks and the highlight isButtonDark picks. A
 * right click opens a popup that selects one of nine layouts and rebuilds the list through
 * loadKeyboard.
 */
package tw.com.evvelio.ikvm.ui;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.FontRenderContext;
import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.Timer;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.ikvm.bean.KVMInfoRepository;
import tw.com.evvelio.ikvm.bean.KeyDef;
import tw.com.evvelio.ikvm.bean.OptionInfo;
import tw.com.evvelio.ikvm.util.KeyMap;

/**
 * Keys are painted from KeyDef rectangles rather than added as child components. The fields below
 * hold the layout cursor, the active layout number, the sticky modifier flags and the lock-key
 * state used to choose legends and highlights.
 */
public class MyKeyboardPanel extends JPanel
{
	private static final long serialVersionUID = -621610345559937542L;

	private static final int SCAN_KEY = 0x02;

	/**
	 * Owning window. Its video member receives every key event, LED query and LED change made
	 * here, and in screen mode it also receives the internal frame title.
	 */
	public onScreenKeyboard	parent;

	/**
	 * Category 0, used for gaps and row-start placeholders. getKeyString never swaps legends for
	 * this category, except through the Pause, French and AltGr special cases.
	 */
	private final int						KEY_NULL			= 0;
	private final int						KEY_INTERVAL		= 5;
	private final int						KEY_INTERVAL2		= 2;
	private final int						KEY_INTERVAL22		= 22;
	private final int						KEY_INTERVAL23		= 23;
	/**
	 * Standard cell size is 45 by 40 pixels. KEY_HEIGHT is also the height of every row, so a key
	 * built 80 high reaches down into the row below it.
	 */
	private final int						KEY_WIDTH			= 45;
	private final int						KEY_HEIGHT			= 40;

	/**
	 * Running cursor that lays out one row at a time. add hands out the next cell at (posX, top)
	 * and moves posX right by that cell's width. nextRow returns to x 0 and moves down by the
	 * stored row height. The height passed to add never changes rowHeight, so a tall key extends
	 * into the following row without pushing that row down.
	 */
	public class KeyLocation
	{
		private int	posX		= 0;
		private int	rowHeight	= 0;
		private int	top			= 0;

		public void reset()
		{
			posX = 0;
			rowHeight = 0;
			top = 0;
		}

		public void setHeight(int height)
		{
			this.rowHeight = height;
		}

		/**
		 * Example: in row 1 of the English board posX is 585 after the "=" key, so a 90-wide
		 * Backspace gets (585, 40, 90, 40) and posX becomes 675.
		 */
		public Rectangle add(int width, int height)
		{
			Rectangle rc = new Rectangle();
			rc.x = this.posX;
			rc.y = this.top;
			rc.width = width;
			rc.height = height;

			posX += width;
			return rc;
		}

		/**
		 * Order matters here. top grows by the old rowHeight before the new height is stored, so
		 * the first nextRow after reset moves from the function row at y 0 to y 40, and the next
		 * one to y 80.
		 */
		public void nextRow(int height)
		{
			posX = 0;
			top += rowHeight;
			setHeight(height);
		}
	}

	/**
	 * Shared by every AddKey call. loadKeyboard resets it before each layout is built, so rows of
	 * a new layout never continue from the old cursor.
	 */
	private KeyLocation	mKeyLocation		= new KeyLocation();

	/**
	 * Layout numbers. loadKeyboard switches on these same values 1 to 10, and any other value
	 * falls back to the English board.
	 */
	public static final int		ENGLISH				= 1;
	public static final int		CHINESE_S			= 2;
	public static final int		CHINESE_C			= 3;
	public static final int		JAPANESE			= 4;
	public static final int 	GERMANY				= 5;
	public static final int		FRANCH				= 6;
	public static final int		SPANISH				= 7;
	public static final int 	KOREAN				= 8;
	public static final int		ITALIAN				= 9;
	public static final int		UK					= 10;
	/**
	 * Flag value that keybd_event compares against to choose a Robot release instead of a press.
	 */
	public static final int 	KEYEVENTF_KEYUP		= 0x0002;

	/**
	 * Fills gaps and the cell under each key before the key is drawn. The constructor replaces the
	 * default with its colour argument.
	 */
	private Color				mPanelBackgroundColor			= new Color(255, 255, 255);
	/**
	 * Body colour for keys that isButtonDark reports as held, locked, hovered or pressed. All
	 * other keys use mKeyBody.
	 */
	private final Color			mKeyOnFocusColor	= new Color(172, 168, 153);
	private final Color			mKeyBody			= new Color(255, 255, 255);
	private final Color			mKeyBorder			= new Color(50, 50, 50);
	private Color				mKeyBorderWhiteBlack= new Color(0, 0, 0);

	/**
	 * Layout menu items. Their action commands, not their texts, select the layout, so
	 * changeUILanguage can change the texts without affecting which layout a click chooses.
	 */
	public JRadioButtonMenuItem	rb10;
	public JRadioButtonMenuItem	rb12;
	public JRadioButtonMenuItem	rb13;
	public JRadioButtonMenuItem	rb14;
	public JRadioButtonMenuItem	rb15;
	public JRadioButtonMenuItem	rb16;
	public JRadioButtonMenuItem	rb17;
	public JRadioButtonMenuItem	rb18;
	public JRadioButtonMenuItem	rb19;

	/**
	 * Popup opened by a right click. It is hidden on every mouse press on the panel and before a
	 * chosen layout is applied.
	 */
	public JPopupMenu			 selectKeyboardMenu;

	/**
	 * Active layout number. getKeyString and isButtonDark read it to apply layout-specific Shift
	 * legends and the AltGr rules.
	 */
	public int					m_nLanguage;
	public ButtonGroup			group;
	/**
	 * Local java.awt.Robot. In this class only deleteKeys uses it, through keybd_event, to release
	 * Alt, Shift and Ctrl on this machine. It stays null if creation fails.
	 */
	public Robot				m_robot;

	/**
	 * Sticky modifier state, one flag per key in declaration order: usage 0xe1 left Shift, 0xe2
	 * left Alt, 0xe0 left Ctrl, 0xe5 right Shift, 0xe4 right Ctrl and 0xe6 right Alt. SendKey
	 * toggles them, SetModifier mirrors reported key events into them, and checkModifierUP clears
	 * them after an ordinary key.
	 */
	private boolean				m_bLShiftDown;
	private boolean				m_bLAltDown;
	private boolean				m_bLControlDown;
	private boolean				m_bRShiftDown;
	private boolean				m_bRControlDown;
	private boolean				m_bRMenuDown;

	/**
	 * Option set read by formMousePressed. When it is present and isToogleKeyboard() is false, all
	 * clicks on the keys are ignored.
	 */
	private OptionInfo mKvmOptinoInfo;
	
	/**
	 * Static, so shared by every panel instance. The two sync methods read syncCounter and update
	 * syncDelayedTimes.
	 */
	public static int checkCounter = 0;
	public static int syncCounter = 0;
	public static int syncDelayedTimes = 0;

	public boolean isKeyboardShowing;
	public boolean isKVMhasFocus = false;

	/**
	 * Base value that DescribeKeyState ORs modifier and LED bits into. DescribeKeyState never sets
	 * 0x04 itself, so the Scroll Lock highlight in isButtonDark depends on this field carrying
	 * that bit.
	 */
	public int					m_nOldLedStatus;

	public int					m_nSyncNumlock;
	public int					m_nSyncCapslock;
	public int					m_nSyncScroolLock;

	/**
	 * Local lock-key bits from myGetKeyState: 0x01 Scroll Lock, 0x02 Num Lock, 0x04 Caps Lock.
	 * This bit order differs from the one DescribeKeyState builds.
	 */
	public int					m_nOldKeyboardStatus;

	/**
	 * Last Graphics handed to paint or paintComponent.
	 */
	public Graphics				g1;

	/**
	 * Repeating timer created and started by the constructor.
	 */
	public Timer timer;
	/**
	 * Every key, gap and placeholder of the current layout, in insertion order. Hit-testing takes
	 * the first rectangle that matches, so a tall key added earlier wins over a TRANSPARENT slot
	 * added under it later.
	 */
	Vector<KeyDef>       vKeyList= new Vector<KeyDef>();

	Font m_font = new Font("MingLiU", Font.PLAIN, 15 ); //$NON-NLS-1$
	
	/**
	 * Sentinel values stored in cShifted in place of a USB usage. EMPTY cells are filled with the
	 * background. TRANSPARENT cells are skipped by drawKey, so the lower half of a tall key above
	 * them stays visible. ICON cells draw only their image, with no button face.
	 */
	private int           EMPTY = 0xffff; 
	private int           TRANSPARENT = 0xfffe;
	private int           ICON = 0xfffd;
	public int            cCurrentKeyState;
	/**
	 * Set only around a single drawKey call. It forces isButtonDark to return true, which is how
	 * hovered and pressed keys get the dark body.
	 */
	private boolean		  m_nKeyPressed = false; 

	/**
	 * Order matters in this constructor. initComponents builds the popup and listeners before the
	 * first layout is loaded. The Robot is created before loadKeyboard because loadKeyboard calls
	 * deleteKeys, which may release modifiers through it.
	 */
	public MyKeyboardPanel(onScreenKeyboard parent, InfoRepository infoRepository, KVMInfoRepository kvmRepository,
			Color panelBackgroundColor)
	{
		this.parent = parent;
		m_nLanguage = ENGLISH;
		mPanelBackgroundColor = panelBackgroundColor;
		// kvmRepository must be non-null. Its option info may be null, which formMousePressed
		// treats as clicks being allowed.
		mKvmOptinoInfo = kvmRepository.getOptinoInfo();

		m_bLShiftDown = false;
		m_bLAltDown = false;
		m_bLControlDown = false;
		m_bRShiftDown = false;
		m_bRControlDown = false;
		m_bRMenuDown = false;

		m_nSyncNumlock = 0;
		m_nSyncCapslock = 0;
		m_nSyncScroolLock = 0;

		initComponents();
		// Captures the local lock-key state once at construction. getMyKeyboardLedStatus refreshes
		// it later.
		m_nOldKeyboardStatus = myGetKeyState();

		// Empty traversal-key sets keep Tab and Shift+Tab from moving focus away from the panel,
		// so they arrive as ordinary key events instead.
		setFocusTraversalKeysEnabled(false);
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);

		m_robot = null;
		try
		{
			// Throws AWTException if the platform does not allow low-level input control. In that
			// case the stack trace is printed and m_robot stays null, which keybd_event checks
			// before every call.
			m_robot = new Robot();
		}
		catch (AWTException e)
		{
			e.printStackTrace();
		}

		loadKeyboard(m_nLanguage);

		// Fires every 250 ms on the Swing event thread, calling MyTimerActionListener with this
		// panel.
		timer = new Timer(250, new MyTimerActionListener(this));
		timer.setRepeats(true);
		timer.start();
	}
	
    /**
     * Clears the hover highlight once the pointer has left the panel. getMousePosition returns
     * null when the pointer is outside, and a remembered key with any non-zero code is redrawn in
     * its normal colours and then forgotten by zeroing its codes.
     */
    public void checkDarkKey()
    {
    	// Zero codes in both fields mean that no key is currently remembered, so nothing is
    	// redrawn.
    	if(getMousePosition() == null && (m_kOldKey.cNormal != 0 || m_kOldKey.cShifted != 0))	{ 			
			Graphics g = getGraphics();
			if(g != null)			
			{			
		 			drawKey(m_kOldKey, g);
		 			g.dispose();
		 			m_kOldKey.cNormal = 0;
		 			m_kOldKey.cShifted = 0;
			}
    	}
    }
    
	/**
	 * Builds the layout menu and wires the panel's mouse, motion, container and focus listeners.
	 * The constructor calls it before any layout exists.
	 */
	private void initComponents()
	{
		// One listener serves all nine items. It hides the popup before the layout is rebuilt and
		// the window is re-shown.
		final ActionListener al = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				selectKeyboardMenu.setVisible(false);
				rbActionPerformed(e);
			}

		};

		rb10 = new JRadioButtonMenuItem();
		rb10.setActionCommand("English(US)"); //$NON-NLS-1$
		rb10.setText("English(US)"); //$NON-NLS-1$
		rb10.addActionListener(al);
		// US English starts selected to match the ENGLISH layout that the constructor loads.
		rb10.setSelected(true);

		rb12 = new JRadioButtonMenuItem();
		rb12.setActionCommand("Chinese(Taiwan)");  //$NON-NLS-1$
		rb12.setText("Chinese(Taiwan)");  //$NON-NLS-1$
		rb12.addActionListener(al);

		rb13 = new JRadioButtonMenuItem();
		rb13.setActionCommand("Japanese"); //$NON-NLS-1$
		rb13.setText("Japanese"); //$NON-NLS-1$
		rb13.addActionListener(al);

		rb14 = new JRadioButtonMenuItem();
		rb14.setActionCommand("German"); //$NON-NLS-1$
		rb14.setText("German(Germany)"); //$NON-NLS-1$
		rb14.addActionListener(al);

		rb15 = new JRadioButtonMenuItem();
		rb15.setActionCommand("French"); //$NON-NLS-1$
		rb15.setText("French(France)"); //$NON-NLS-1$
		rb15.addActionListener(al);

		rb16 = new JRadioButtonMenuItem();
		rb16.setActionCommand("Spanish"); //$NON-NLS-1$
		rb16.setText("Spanish"); //$NON-NLS-1$
		rb16.setBorderPainted(true);
		rb16.setContentAreaFilled(false);
		rb16.addActionListener(al);

		rb17 = new JRadioButtonMenuItem();
		rb17.setActionCommand("Korean"); //$NON-NLS-1$
		rb17.setText("Korean"); //$NON-NLS-1$
		rb17.addActionListener(al);

		rb18 = new JRadioButtonMenuItem();
		rb18.setActionCommand("Italian"); //$NON-NLS-1$
		rb18.setText("Italian"); //$NON-NLS-1$
		rb18.addActionListener(al);

		rb19 = new JRadioButtonMenuItem();
		rb19.setActionCommand("English(UK)"); //$NON-NLS-1$
		rb19.setText("English(UK)"); //$NON-NLS-1$
		rb19.addActionListener(al);
		
		// Makes the nine radio items mutually exclusive, so the menu always shows exactly one
		// chosen layout.
		ButtonGroup group = new ButtonGroup();
		group.add(rb10);
		group.add(rb12);
		group.add(rb13);
		group.add(rb14);
		group.add(rb15);
		group.add(rb16);
		group.add(rb17);
		group.add(rb18);
		group.add(rb19);

		selectKeyboardMenu = new JPopupMenu();
		selectKeyboardMenu.setLabel("Software Keyboard"); //$NON-NLS-1$
		
		// Uses a heavyweight popup window, which is not hidden behind heavyweight components the
		// way a lightweight popup can be.
		selectKeyboardMenu.setLightWeightPopupEnabled(false);
		selectKeyboardMenu.add(rb10);
		selectKeyboardMenu.add(rb12);
		selectKeyboardMenu.add(rb13);
		selectKeyboardMenu.add(rb14);
		selectKeyboardMenu.add(rb15);
		selectKeyboardMenu.add(rb16);
		selectKeyboardMenu.add(rb17);
		selectKeyboardMenu.add(rb18);
		selectKeyboardMenu.add(rb19);

		// Null layout, because keys are painted from their KeyDef rectangles and not placed as
		// child components.
		setLayout(null);

		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				formMousePressed(e);
			}
		});
		addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				formMouseMoved(e);
			}
		});
		// Adding any child component rebuilds the current layout through formComponentAdded.
		addContainerListener(new ContainerAdapter()
		{
			public void componentAdded(ContainerEvent e)
			{
				formComponentAdded(e);
			}
		});
		addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				formFocusGained(e);
			}

			public void focusLost(FocusEvent e)
			{
				formFocusLost(e);
			}
		});
	}

	/**
	 * Clears the local modifier flags without sending any key-ups, then asks video to release
	 * whatever it still holds, so no modifier is left down on the remote side after focus moves
	 * away. The LED byte is cached for the next DescribeKeyState.
	 */
	private void formFocusLost(FocusEvent evt)
	{
		resetModifiers();				
		this.parent.video.releasePressedKeys();
		
		isKVMhasFocus = false;
		parent.video.keyboardled = parent.video.getLEDstatus();
		
		System.err.println("keyboard focus lost"); //$NON-NLS-1$
		return;
	}

	/**
	 * Also called with null from formMousePressed. That works because evt is never read here. It
	 * pushes the LED state through setLEDstatus and repaints, so the lock highlights match the
	 * remote state.
	 */
	private void formFocusGained(FocusEvent evt)
	{
		isKVMhasFocus = true;	
		System.err.println("keyboard focus gained"); //$NON-NLS-1$
		this.requestFocus();
		parent.video.setLEDstatus();

		repaint();
		return;
	}

	/**
	 * Maps the item's action command to a layout number. It records that number in the option
	 * dialog's combo box and stores a keyboard Locale, rebuilds the keys, then shows the window
	 * again. parent.video.optionDialog must be non-null.
	 */
	private void rbActionPerformed(ActionEvent e)
	{
		JRadioButtonMenuItem item = (JRadioButtonMenuItem) e.getSource();
		String cmd = item.getActionCommand();

		// The stored Locale per choice: Japanese, German, French and UK store a matching Locale.
		// US English, Chinese, Spanish, Korean and Italian store Locale.ENGLISH.
		if (cmd.equals("English(US)")) //$NON-NLS-1$
			{
				m_nLanguage = ENGLISH;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);	
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.ENGLISH);					
		}
		else if (cmd.equals("Chinese(Taiwan)")) //$NON-NLS-1$		
			{
				// The Chinese item loads the CHINESE_C builder, addChineseTraditional. CHINESE_S
				// has no menu item and is reached only through loadKeyboard(2).
				m_nLanguage = CHINESE_C;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.ENGLISH);					
		}
		else if (cmd.equals("Japanese")) //$NON-NLS-1$
			{
				m_nLanguage = JAPANESE;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);	
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.JAPAN);					
		}
		else if (cmd.equals("German")) //$NON-NLS-1$
			{
				m_nLanguage = GERMANY;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.GERMANY);		
		}
		else if (cmd.equals("French")) //$NON-NLS-1$
			{
				m_nLanguage = FRANCH;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.FRENCH);		
		}
		else if (cmd.equals("Spanish")) //$NON-NLS-1$
			{
				m_nLanguage = SPANISH;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.ENGLISH);		
		}
		else if (cmd.equals("Korean")) //$NON-NLS-1$
			{
				m_nLanguage = KOREAN;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.ENGLISH);		
		}
		else if (cmd.equals("Italian")) //$NON-NLS-1$
			{
				m_nLanguage = ITALIAN;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);	
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.ENGLISH);		
		}
		else if (cmd.equals("English(UK)")) //$NON-NLS-1$
			{
				m_nLanguage = UK;
				parent.video.optionDialog.setkbLayoutComboBox(m_nLanguage);	
				parent.video.optionDialog.optionInfo.setKbLayout(Locale.UK);		
		}
			
		// An unmatched command would leave m_nLanguage unchanged, so this would just rebuild the
		// current board.
		loadKeyboard(m_nLanguage);					

		// In screen mode the parent window is hidden. Otherwise it is shown again and kept above
		// other windows.
		if(RemoteVideo.screnMode)
			this.parent.setVisible(false);
		else
		{
			parent.setAlwaysOnTop(true);
			parent.setVisible(true);
		}
	}		

	/**
	 * Reloads the current layout, which also clears the hover state and releases local modifiers
	 * through deleteKeys.
	 */
	private void formComponentAdded(ContainerEvent e)
	{
		loadKeyboard(m_nLanguage);

	}

	/**
	 * Mirrors a modifier reported from outside into the flags. DisplayKeypress passes the key's
	 * usage here. Codes are USB HID usages: 0xe0 left Ctrl, 0xe1 left Shift, 0xe2 left Alt, 0xe4
	 * right Ctrl, 0xe5 right Shift, 0xe6 right Alt. Any other code, including the GUI keys 0xe3
	 * and 0xe7, changes no flag.
	 */
	public void SetModifier(int usbKey, boolean fButtonDown)
	{
		switch(usbKey)
		{
		case 0xe0:
			m_bLControlDown = fButtonDown;
			break;
		case 0xe1:
			m_bLShiftDown = fButtonDown;
			break;
		case 0xe2:
			m_bLAltDown = fButtonDown;
			break;
		case 0xe4:
			m_bRControlDown = fButtonDown;
			break;
		case 0xe5:
			m_bRShiftDown = fButtonDown;
			break;
		case 0xe6:
			m_bRMenuDown = fButtonDown;
			break;
		default:
			break;
		}

		// A full redraw follows because legends across the whole board depend on the Shift, Ctrl
		// and AltGr state. Non-modifier codes skip the redraw.
		if(usbKey==0xe0 || 
			usbKey==0xe1 || 
			usbKey==0xe2 || 
			usbKey==0xe4 || 
			usbKey==0xe5 || 
			usbKey==0xe6)
		{
			Graphics g = getGraphics();
			if(g!=null)
			{
				drawKeyboard(m_nLanguage, g);
				g.dispose();
			}
		}
	}				

    /**
     * Despite its name, nVirtKey is compared with each key's USB usage (cShifted), not its VK
     * code. Nothing is drawn while the panel is not on screen. The loop does not stop at the first
     * match, so every key with that usage is redrawn and passed to SetModifier.
     */
    public void DisplayKeypress(int nVirtKey, boolean fKeyDown) 
    {   
    	// can't display the keys unless we're up and on the screen!
    	if (!isShowing()) {
    		return;
    	}

    	int   i;

    	for (i=0; i<vKeyList.size(); i++) 
    	{
    		KeyDef pKey = vKeyList.get(i);

       		// Example: usage 0xe1 matches the left Shift entry. A key-down draws it dark, and
       		// SetModifier then sets m_bLShiftDown and redraws the whole board.
       		if (getUsbKeyCode(pKey) == nVirtKey) 
    		{
       			Graphics g = getGraphics();
    			if(g!=null)
    			{	  
       				if (fKeyDown==false) 
    				{
       					drawKey(pKey, g);
    				} 
    				else 
    				{
       					DrawPressedKey(pKey, g);
    				}
        			g.dispose();
   				}
    			
       			// Runs after the single-key drawing. For a modifier it redraws the whole board,
       			// which replaces that single-key drawing with the state-based look.
       			SetModifier(pKey.cShifted, fKeyDown);
    		}
    	}
    }             

	/**
	 * Every press first claims focus and raises the window, and it always hides the popup, even
	 * when the press is then ignored.
	 */
	private void formMousePressed(MouseEvent evt)
	{
	 	formFocusGained(null);	
	    parent.setAlwaysOnTop(true);		 	
	 		
		selectKeyboardMenu.setVisible(false);		 

		// When option info is present and toggling is disabled, both left and right clicks stop
		// here, so the layout menu cannot be opened either.
		if (mKvmOptinoInfo != null && !mKvmOptinoInfo.isToogleKeyboard())
		{			
			return;
		}
		
		if (evt.getButton() == MouseEvent.BUTTON1)
		{
			KeyDef pKey;
			int i;

			Point point = evt.getPoint();
			// The first key whose rectangle contains the point wins, so list order decides
			// overlaps. For example, the 80-high Return added in row 2 is found before the
			// TRANSPARENT slot under it in row 3. Gap entries with a rectangle also count as hits.
			for (i = 0; i < vKeyList.size(); i++)
			{
				pKey = vKeyList.get(i);

				if (pKey.rc.contains(point))
				{
					SendKey(pKey, evt);
					break;
				}
			}

			return;
		}

		if (evt.getButton() == MouseEvent.BUTTON3)
		{
			// JPopupMenu.setLocation takes screen coordinates, so the event's on-screen position
			// is used rather than the panel-relative point.
			selectKeyboardMenu.setLocation(evt.getXOnScreen(), evt.getYOnScreen());
			selectKeyboardMenu.setVisible(true);
			return;
		}
	}

	/**
	 * Copy of the key currently hovered, kept so the next mouse move or checkDarkKey can redraw it
	 * normally. Zero in both cNormal and cShifted means no key is remembered.
	 */
	private KeyDef m_kOldKey = new KeyDef();

	/**
	 * Redraws the previously hovered key normally, remembers a clone of the key under the pointer,
	 * and draws that key dark by wrapping drawKey in m_nKeyPressed. If the pointer is over no
	 * rectangle, nothing changes and the last hovered key stays dark.
	 */
	private void formMouseMoved(MouseEvent evt)
	{
		KeyDef pKey;
		int i;

		Point point = evt.getPoint();
		for (i = 0; i < vKeyList.size(); i++)
		{
			pKey = vKeyList.get(i);

			if (pKey.rc.contains(point))
			{
				Graphics g = getGraphics();
				if(g!=null)
				{
					drawKey(m_kOldKey, g);
					// A clone rather than the list entry itself, so zeroing its codes later
					// through checkDarkKey or drawKeyboard does not alter the real key in
					// vKeyList.
					m_kOldKey = (KeyDef) pKey.clone();
					
					m_nKeyPressed = true;
					drawKey(pKey, g);
					m_nKeyPressed = false;	
					g.dispose();
				}
				break;
			}
		}
	}

	/**
	 * Draws the key list straight onto the supplied Graphics and keeps it in g1.
	 */
	public void paintComponent(Graphics g)
	{
		g1 = g;
		drawKeyboard(m_nLanguage, g);
	}

	/**
	 * Also overrides paint without calling super, so this drawing replaces Swing's normal painting
	 * of the panel's border and children.
	 */
	public void paint(Graphics g)
	{
		g1 = g;
		drawKeyboard(m_nLanguage, g);
	}

	/**
	 * Redraws every key in list order with the current legends and highlights. It also forgets the
	 * hover key, because every key, including the hovered one, is now drawn in its normal state.
	 */
	public void drawKeyboard(int nLanguage, Graphics g)
	{
		g.setColor(mPanelBackgroundColor);		
		m_kOldKey.cShifted = 0;
		m_kOldKey.cNormal = 0;
	
		for (int i = 0; i < vKeyList.size(); i++)
		{								
			drawKey(vKeyList.get(i), g);			
		}	
	}
	
	public void drawKeyboardinfo()
	{

	}

	/**
	 * Starts from strDown and applies its rules in order, with later rules overriding earlier
	 * ones: the category rules from cNormal, the layout-specific Shift rules, the Pause/Break
	 * label, then AltGr. State bits come from DescribeKeyState: 0x08 any Shift, 0x02 Caps Lock,
	 * 0x01 Num Lock.
	 */
	public String getKeyString(KeyDef pKey)
	{
		String str = pKey.strDown;
		int nState;

		// Pick the shifted legend from the Shift and lock state
		nState = DescribeKeyState();
		// Category 2 (letters): Shift and Caps Lock cancel each other out. With Caps on and Shift
		// held, nState has both bits, so strDown stays (a lowercase q). Caps alone, or Shift
		// alone, gives strUp.
		if (pKey.cNormal == 2)
		{
			if ((nState & 0x02) != 0x02)
			{
				if ((nState & 0x08) == 0x08)
				{
					str = pKey.strUp;
				}
			}
			else
			{
				if ((nState & 0x08) != 0x08)
				{
					str = pKey.strUp;
				}
			}
		}

		// Category 1 (digits and punctuation) follows Shift only and ignores Caps Lock.
		if (pKey.cNormal == 1)
		{
			if ((nState & 0x08) == 0x08)
			{
				str = pKey.strUp;
			}
		}

		// Category 4 (numpad) shows strUp, the digit, while Num Lock is on, and strDown, the
		// navigation name, otherwise.
		if (pKey.cNormal == 4)
		{
			if ((nState & 0x01) == 0x01)
			{
				str = pKey.strUp;
			}
		}
		
		// Layout specific Shift legends
		if(m_nLanguage==FRANCH)
		{
			// French: the key at usage 0x35 is category 0, so this is its only Shift rule, and it
			// shows a blank while Shift is held.
			if((pKey.cShifted==0x35) 
				&&(m_bLShiftDown || m_bRShiftDown))
			{
				str = " ";  //$NON-NLS-1$
			}
		}
		else if(m_nLanguage==CHINESE_C)
		{
			// Traditional Chinese: a category 1 key with Caps on and Shift held shows its third
			// legend. Example for usage 0x1e: neither key shows the Unicode strDown, Shift alone
			// shows "1" through the category rule, and Caps plus Shift shows "!".
			if(pKey.cNormal==1 && (nState&0x02)==0x02
				&& (m_bLShiftDown || m_bRShiftDown))
				str = pKey.strThird;
		}
		
		// Process Break key
		if(pKey.cShifted==0x48)
			str = "Pau";  //$NON-NLS-1$
		
		// Usage 0x48 always shows "Pau" whatever its legends are, and shows "Brk" while either
		// Ctrl is held.
		if(pKey.cShifted==0x48 &&
			(m_bLControlDown || m_bRControlDown))
		{
			str = "Brk";  //$NON-NLS-1$
		}
		

		// Process AltGr key
		if(m_nLanguage==GERMANY ||
			m_nLanguage==FRANCH   ||
			m_nLanguage==SPANISH ||
			m_nLanguage==ITALIAN ||
			m_nLanguage==UK )
		{
			// AltGr counts as held when left Alt is down together with either Ctrl, or when right
			// Alt (m_bRMenuDown) is down. Keys built with the ten-argument AddKey have an empty
			// third legend, so they show no text while AltGr is held.
			if((pKey.cNormal==1 || pKey.cNormal==2) &&
				((m_bLAltDown && (m_bLControlDown || m_bRControlDown)) || m_bRMenuDown ))
			{
				// Usages 0x39, 0x47 and 0x53 are Caps Lock, Scroll Lock and Num Lock, and they
				// keep their normal legend under AltGr.
				if( pKey.cShifted==0x39 || 
					pKey.cShifted==0x47 || 
					pKey.cShifted==0x53)
					str = pKey.strDown;
				else
					str = pKey.strThird;

				// Holding Shift on top of AltGr shows a blank for every category 1 or 2 key.
				if(m_bLShiftDown || m_bRShiftDown)
					str = " "; //$NON-NLS-1$
			}   
			        				        			
			// Numpad keys switch to their third legend only when AltGr and Num Lock are both on.
			// The numpad builders give them no third legend, so they show empty.
			if(pKey.cNormal==4 && 
				((m_bLAltDown && (m_bLControlDown || m_bRControlDown)) || m_bRMenuDown) &&				
				(nState&0x01)==0x01)
			{
				str = pKey.strThird;
			}   
			// Usages 0x54 to 0x57 are the numpad's /, *, - and + keys, which are category 0, so
			// only this rule changes their legend.
			if(pKey.cNormal==0 && ((m_bLAltDown && (m_bLControlDown || m_bRControlDown)) || m_bRMenuDown)  && pKey.cShifted>=0x54 && pKey.cShifted<=0x57)
				str = pKey.strThird;
		}

		return str;
	}

	/**
	 * The sentinel checks run in a fixed order before any button face is drawn. A key with both
	 * codes zero is a zero-size placeholder or the cleared hover key, so drawing it does nothing.
	 * That is what lets formMouseMoved and checkDarkKey call drawKey without checking first.
	 */
	public void drawKey(KeyDef pKey, Graphics g)
	{

		if (pKey.cNormal==0&&pKey.cShifted == 0)
			return;
		
		// TRANSPARENT leaves its cell untouched, so the bottom half of a tall key drawn into that
		// cell from the row above is not painted over.
		if (pKey.cNormal==0&&pKey.cShifted == TRANSPARENT)
			return;

		// EMPTY gaps are painted with the background only. Any category is accepted here, because
		// the function row adds them with category 0.
		if (pKey.cShifted == EMPTY)
		{
			g.setColor(mPanelBackgroundColor);
			g.fillRect(pKey.rc.x, pKey.rc.y, pKey.rc.width, pKey.rc.height);
			return;
		}
		
		// ICON cells get no border or body; only an image legend is drawn, over the background.
		if (pKey.cShifted == ICON)
		{
			g.setColor(mPanelBackgroundColor);
			g.fillRect(pKey.rc.x, pKey.rc.y, pKey.rc.width, pKey.rc.height);
			if(getKeyString(pKey).contains(".png"))   //$NON-NLS-1$
			{
				drawImgButton(pKey, g);
			}			
			
			return;
		}

		// draw the key background rectangle
		g.setColor(mPanelBackgroundColor);
		g.fillRect(pKey.rc.x, pKey.rc.y, pKey.rc.width, pKey.rc.height);
		
		drawButton(pKey, g);
		
		// Legends that contain ".png" are class-path resource names for images. Anything else is
		// drawn as text.
		if(getKeyString(pKey).contains(".png"))  //$NON-NLS-1$
		{
			drawImgButton(pKey, g);
		}
		else
		{
			drawChar(pKey, g);
		}
	}

	/**
	 * Renders the chosen legend in a fresh anti-aliased serif font, centred in the key's
	 * rectangle.
	 */
	public void drawChar(KeyDef pKey, Graphics g)
	{
		String str;

		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		Font font = new Font("serif", Font.PLAIN, 12);  //$NON-NLS-1$		
		
		// Korean legends use 13 point. The exception is keys whose bNormalCode is 0x70 to 0x7B,
		// which are F1 to F12 in the function row and keep 12 point.
		if(m_nLanguage == KOREAN && ((pKey.bNormalCode<0x70) ||(pKey.bNormalCode>0x7B)))
			font = new Font("serif", Font.PLAIN, 13);  //$NON-NLS-1$
		
		g2.setFont( font );

		str = getKeyString(pKey);

		// center the legend inside the key
		FontRenderContext frc = g2.getFontRenderContext();
		float width = (float)font.getStringBounds(str, frc).getWidth();
		float height = (float)font.getStringBounds(str, frc).getHeight(); 
		// Example for a 45-wide key at x 0 with text 10 wide: strX = (0+0+45-2)/2 - 5 = 16.5,
		// drawn at 17.5, which centres it on x 22.5. For y 40, height 40 and text height 14: strY
		// = 60 + 7 = 67, and the baseline is drawn at 64.
		float strX =  ( ((float)pKey.rc.x + pKey.rc.x + pKey.rc.width - 2) / 2 - width / 2) ;
		float strY =  ( ((float)pKey.rc.y + pKey.rc.y + pKey.rc.height ) / 2 + height / 2);

		g2.setPaint(Color.black);
		g2.setPaintMode();		
		g2.drawString(str,  strX+1, strY-3);
	}
	
	/**
	 * Loads the legend's image from the class path on every draw.
	 */
	public void drawImgButton(KeyDef pKey, Graphics g)
	{
		String str = getKeyString(pKey);        	
		Image img = (new ImageIcon(getClass().getResource(str))).getImage();

        if(img != null)
        {
           	// A dark key draws its image in XOR mode against the Graphics' current colour, which
           	// after drawButton is the key's body colour. Paint mode is restored afterwards, so
           	// later drawing is not affected.
           	if(isButtonDark(pKey))
        	{       	
		     g.setXORMode(g.getColor());
		}
		else
		{
		     g.setPaintMode();
		}		    
		// The 4-pixel offset places the image inside the 1-pixel border and 2-pixel body inset
		// that drawButton uses.
		g.drawImage(img, pKey.rc.x+4, pKey.rc.y+4, this);

		g.setPaintMode();		        	           	
        }
	}
	
    /**
     * Decides whether a key gets the dark body or image. Held modifiers, active lock keys and
     * hover or press drawing all count. The hover/press check runs last and overrides the
     * state-based result.
     */
    public boolean isButtonDark(KeyDef pKey)
	{
    	int usbKey = getUsbKeyCode(pKey);
    	int nState = DescribeKeyState();
    	boolean bDark = false;
    		    	
    	// Process Numlock/ScrollLock/Capslock light like other OS
        if((nState&0x02)==0x02 && usbKey==0x39) bDark = true;
        if(m_bLShiftDown && usbKey==0xe1) bDark = true;
        if(m_bRShiftDown && usbKey==0xe5) bDark = true;          

        // Left Ctrl on an AltGr layout is not highlighted while it forms part of an AltGr chord.
        // For example, on the German board with left Ctrl and left Alt held, left Alt is drawn
        // dark and left Ctrl normal.
        if(m_bLControlDown && usbKey==0xe0) 
        {
        	if(!(m_nLanguage == GERMANY || m_nLanguage == FRANCH ||
        		m_nLanguage == SPANISH || m_nLanguage == ITALIAN || m_nLanguage == UK))
        		bDark = true;
        	else if((m_bLAltDown && (m_bLControlDown || m_bRControlDown)) || m_bRMenuDown)
        		bDark = false;        		
        	else
        		bDark = true;
        }
        if(m_bRControlDown && usbKey==0xe4) bDark = true;
        // Num Lock and Scroll Lock light from DescribeKeyState bits 0x01 and 0x04.
        if((nState&0x01)==0x01 && usbKey==0x53) bDark = true;
        if((nState&0x04)==0x04 && usbKey==0x47) bDark = true;
        if(m_bLAltDown && usbKey==0xe2) bDark = true;
        if(m_bRMenuDown && usbKey==0xe6) bDark = true;
        // During hover or press drawing, every key is dark, except left Ctrl on an AltGr layout
        // while an AltGr chord is held.
        if(m_nKeyPressed){
        	if((m_nLanguage == GERMANY || m_nLanguage == FRANCH ||
            		m_nLanguage == SPANISH || m_nLanguage == ITALIAN || m_nLanguage == UK))
        		if(pKey.cShifted==(0xe0) && ((m_bLAltDown && (m_bLControlDown || m_bRControlDown)) || m_bRMenuDown)) 
        			bDark = false;        		
        		else
        			bDark = true;
        	else
        		bDark = true;
        
        }	

		return bDark;
	}
	
	/**
	 * Example for a 45 by 40 key at (90, 40): the border fills (91, 41, 43, 38) and the body (92,
	 * 42, 41, 36), leaving a 1-pixel background margin.
	 */
	public void drawButton(KeyDef pKey, Graphics g)
	{				
    	g.setColor(mKeyBorder);
		g.fillRect(pKey.rc.x + 1, pKey.rc.y + 1, pKey.rc.width - 2, pKey.rc.height - 2);		
		g.setColor(isButtonDark(pKey)? mKeyOnFocusColor : mKeyBody);
		g.fillRect(pKey.rc.x + 2, pKey.rc.y + 2, pKey.rc.width - 4, pKey.rc.height - 4);
    }

	/**
	 * Rebuilds the key list for nLanguage. deleteKeys empties the list and releases local
	 * modifiers. The cursor is reset to the top left with a 40-pixel first row, and the matching
	 * builder adds the function row and five rows. All builders share the cursor, so their main
	 * blocks end at x 675 and the side pads line up across layouts.
	 */
	public void loadKeyboard(int nLanguage)
	{
		deleteKeys();
		m_nLanguage = nLanguage;
		
		// Must come after deleteKeys and before any AddKey, or the new keys would continue from
		// where the old layout's cursor stopped.
		mKeyLocation.reset();
		mKeyLocation.setHeight(KEY_HEIGHT);		
				
		switch (nLanguage)
		{
		case 1:
			addEnglish();
			break;

		case 2:
			addChineseSimplified();
			break;
	
		case 3:
			addChineseTraditional();
			break;
	
		case 4:
			addJapanese();
			break;
	
		case 5:
			addGermany();
			break;
	
		case 6:
			addFranch();
			break;
	
		case 7:
			addSpanish();
			break;
			
		case 8:
			addKorean();
			break;
     
		case 9:
			addItalian();
			break;
			
		case 10:
			addUK();
			break;
			
		default:
			addEnglish();
			break;
		}

		// Redraw the keyboard
    	Graphics g = getGraphics();
    	// getGraphics returns null before the panel is displayable, for example during
    	// construction. The new board then waits for the first paint.
    	if(g!=null)
		{
	    	drawKeyboard(m_nLanguage, g);
	    	g.dispose();
		}
  	}

	/**
	 * Gap or placeholder with no legends and zero VK codes. A usage of 0 gives it zero size, while
	 * EMPTY or TRANSPARENT give it wX by wY.
	 */
	private void AddKey(int nID, int cScanCode, int wX, int wY)
	{
		AddKey(nID, cScanCode, wX, wY, "", "", 0,0,0 ,0); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Same as the full form, with an empty third legend. That empty legend is what the AltGr rules
	 * in getKeyString show for such keys.
	 */
	void AddKey( int cSuperID, int ccScanCode, int wX, int wY,String strDown,String strUp,int bNCode,int bSCode,int SKey,int extended) 
	{
		AddKey(cSuperID, ccScanCode, wX, wY,strDown,strUp,"",bNCode,bSCode,SKey,extended);
	}

	// Compose each keys, and add to the key vector
	void AddKey( int cSuperID, int ccScanCode, int wX, int wY,String strDown,String strUp,String strThird,int bNCode,int bSCode,int SKey,int extended) 
    {
        KeyDef	pKey;

        // cNormal takes the legend category, cShifted the USB usage or a sentinel, and strDown,
        // strUp and strThird the normal, shifted and AltGr legends. scankey is the VK code that
        // the send path converts with KeyMap.VKtoHID.
        pKey = new KeyDef();
        pKey.cNormal    = cSuperID;
        pKey.cShifted   = ccScanCode;
        pKey.cWidth		= wX;
        pKey.cHeight    = wY;
        pKey.strUp		= strUp;
        pKey.strDown	= strDown;
        pKey.strThird   = strThird;
        pKey.bNormalCode = bNCode;
        pKey.bShiftedCode = bSCode;
        pKey.scankey 	= SKey;
        pKey.extended 	= extended;
        pKey.rc     = new Rectangle(0, 0, 0, 0);
        
        // Place the key at the current position of the row
        if (ccScanCode==0)
        {
            // placeholder without size
        	Rectangle rc = mKeyLocation.add(0, 0);
            // add(0, 0) leaves posX unchanged, which is why the placeholder at the start of each
            // row does not shift that row.
            pKey.SetRect(rc.x + 0, rc.y + 0, rc.width, rc.height);
        } 
        else 
        {
        	// Width and height come straight from the call. A height above the 40-pixel row
        	// (Return, numpad + and numpad Enter) spills into the next row, whose builder leaves
        	// that cell to a TRANSPARENT slot or to no key at all.
        	Rectangle rc = mKeyLocation.add(wX, wY);
            pKey.SetRect(rc.x + 0, rc.y + 0, rc.width, rc.height );
        }


        // Appended in call order, which is also the paint and hit-test order.
        vKeyList.add(pKey);
    }

    // Return key status
    public int DescribeKeyState()
    {
    	int nKeysDown;

        // Builds the state word used for legends and highlights: 0x08 any Shift, 0x20 any Ctrl,
        // 0x10 left Alt, 0x40 right Alt, plus the lock bits. Example: left Shift held and a remote
        // byte of 0x04 give 0x08 | 0x02 = 0x0A, so letter keys show strDown.
        nKeysDown = m_nOldLedStatus;
       
        if(m_bLControlDown)
           nKeysDown |= 0x20;        

        if(m_bRControlDown)
           nKeysDown |= 0x20;
           
        if(m_bLShiftDown)
           nKeysDown |= 0x08;            
        
        if(m_bRShiftDown)
           nKeysDown |= 0x08;  
           
        if(m_bLAltDown)
           nKeysDown |= 0x10;          
           
        if(m_bRMenuDown)
           nKeysDown |= 0x40;                                  
            
        // The remote LED byte is remapped. Its 0x04 becomes 0x02, which the legend and highlight
        // code reads as Caps Lock, and its 0x02 becomes 0x01, read as Num Lock.
        int ledStatus = parent.video.keyboardled;
		
		if ((ledStatus & 0x04) == 0x04)
		{
			nKeysDown |= 0x02;
		}
		
		if ((ledStatus & 0x02) == 0x02)
		{
			nKeysDown |= 0x01;
		}

        return nKeysDown;
    }

	/**
	 * Every key's USB usage lives in cShifted, so this is the only code used to match keys against
	 * events.
	 */
	private int getUsbKeyCode(KeyDef pKey)
	{
		return pKey.cShifted;
	}

	/**
	 * Runs after each clicked key. Caps Lock forces a redraw so the letter legends flip. Any
	 * non-modifier key then releases every sticky modifier.
	 */
	private void checkModifierUP(int nCode)
	{
		Graphics g = getGraphics();
		
		// Usage 0x39 is Caps Lock. Its new LED state, refreshed in my_keybd_event_down, changes
		// the category 2 legends.
		if(nCode==0x39 && g!=null)
			drawKeyboard(m_nLanguage, g);
			
		if (!(nCode==0xe0 || nCode==0xe1 || nCode==0xe2 || nCode==0xe4 || nCode==0xe5 || nCode==0xe6))
		{
			// Release unpressed modifiers
			KeyDef pKey = new KeyDef();
			
			// Each held modifier gets a key-up built on a scratch KeyDef that carries that key's
			// VK and usage, then its flag is cleared. Only the two Shift releases redraw here,
			// because Shift is what changes letter and digit legends.
			if(m_bLShiftDown)
			{
				pKey.scankey = KeyEvent.VK_SHIFT;
				pKey.cShifted = 0xe1;
				pKey.extended = 0x00;
				my_keybd_event_up(pKey);
				m_bLShiftDown = false;
				if(g!=null) drawKeyboard(m_nLanguage, g);
			}
			
			if(m_bRShiftDown)
			{
				pKey.scankey = KeyEvent.VK_SHIFT;
				pKey.cShifted = 0xe5;
				pKey.extended = 0x00;
				my_keybd_event_up(pKey);
				m_bRShiftDown = false;
				if(g!=null) drawKeyboard(m_nLanguage, g);
			}
			
			if(m_bLControlDown)
			{
				pKey.scankey = KeyEvent.VK_CONTROL;
				pKey.cShifted = 0xe0;
				pKey.extended = 0x00;
				my_keybd_event_up(pKey);
				m_bLControlDown = false;
			}
			
			if(m_bRControlDown)
			{
				pKey.scankey = KeyEvent.VK_CONTROL;
				pKey.cShifted = 0xe4;
				pKey.extended = 0x00;
				my_keybd_event_up(pKey);
				m_bRControlDown = false;
			}
			
			if(m_bRMenuDown)
			{
				pKey.scankey = KeyEvent.VK_ALT;
				pKey.cShifted = 0xe6;
				pKey.extended = 0x00;
				my_keybd_event_up(pKey);
				m_bRMenuDown = false;
			}
			
			if(m_bLAltDown)
			{
				pKey.scankey = KeyEvent.VK_ALT;
				pKey.cShifted = 0xe2;
				pKey.extended = 0x00;
				my_keybd_event_up(pKey);
				m_bLAltDown = false;
			}
		}
		
		if(g!=null)
			g.dispose();
		return;
	}
	
	/**
	 * Clears the flags only. Nothing is sent and nothing is redrawn, so callers handle key-ups and
	 * painting themselves.
	 */
	public void resetModifiers()
	{
		m_bLShiftDown = false;
		m_bLAltDown = false;
		m_bLControlDown = false;
		m_bRShiftDown = false;
		m_bRControlDown = false;
		m_bRMenuDown = false;
	}

	// Send the clicked key to the remote side; modifiers toggle and stay held
	private void SendKey(KeyDef pKey, MouseEvent evt)
	{
		// Usage 0 marks placeholders, which send nothing.
		if (pKey.cShifted == 0x00)
		{
			return;
		}

        boolean holdKey = false;						
        int usbKey = getUsbKeyCode(pKey);

        // Modifier usages toggle. A second click sends only the key-up and returns without calling
        // checkModifierUP. A first click sets the flag and marks the key as held, so its key-up is
        // deferred until checkModifierUP runs.
        switch (usbKey)
        {
        case 0xe0:
            if(m_bLControlDown) 
            {
            	m_bLControlDown = false;
     			my_keybd_event_up(pKey);
     			return;
         	}
        	m_bLControlDown = true;            
            holdKey = true;
            break;	
            
		case 0xe1:
           	if(m_bLShiftDown) 
           	{
	       		m_bLShiftDown = false; 
           		my_keybd_event_up(pKey);
           		return;
           	}
           	m_bLShiftDown = true;
			holdKey = true;           	
			break;	

		case 0xe2:         
           	if(m_bLAltDown) 
           	{
	       		m_bLAltDown = false;
           		my_keybd_event_up(pKey);
           		return;
           	}
           	m_bLAltDown = true;
			holdKey = true;           	
			break;	

		case 0xe4:
            if(m_bRControlDown) 
            {
            	m_bRControlDown = false;
     			my_keybd_event_up(pKey);
          		return;
        	}
        	m_bRControlDown = true;
			holdKey = true;
			break;	
		
        case 0xe5:   
           	if(m_bRShiftDown) 
           	{
	       		m_bRShiftDown = false;
           		my_keybd_event_up(pKey);
           		return;
           	}
           	m_bRShiftDown = true;
			holdKey = true;           		       	
			break;	

		case 0xe6:
           	if(m_bRMenuDown) 
           	{
	       		m_bRMenuDown = false; 
           		my_keybd_event_up(pKey);
           		return;
           	}
           	m_bRMenuDown = true;
			holdKey = true;           	
			break;	

		default:
			break;
        }
										
		// Example: clicking left Shift sends its key-down and sets m_bLShiftDown. Clicking the a
		// key next sends down and up for it, then checkModifierUP sends Shift's key-up and clears
		// the flag, producing one shifted letter.
		if (usbKey != 0)
			my_keybd_event_down(pKey);        										

		// Ordinary keys are pressed and released in one click. Held modifiers skip this release.
		if(!holdKey)			
			my_keybd_event_up(pKey);        		
		// For a modifier, checkModifierUP leaves the other held modifiers alone, so several of
		// them, such as Ctrl then Alt, can be built up before the final key.
		checkModifierUP(usbKey);
	}
	
	/**
	 * Sends a key-down to the remote side. The VK in scankey becomes a HID code through
	 * KeyMap.VKtoHID, and the layout's own usage goes along as keychar. modifier 1 marks a press.
	 */
	private void my_keybd_event_down(KeyDef pKey)
	{		
		int usbcode = KeyMap.VKtoHID(pKey.scankey);
		int keychar = pKey.cShifted;
		int ascii = 0;
		int modifier = 1;// down
		// Lock keys (VK_CAPS_LOCK 0x14, VK_NUM_LOCK 0x90, VK_SCROLL_LOCK 0x91) first update the
		// LED state and refresh the cached keyboardled byte, so the next DescribeKeyState already
		// sees the new lock state.
		switch(pKey.scankey)
		{
		case KeyEvent.VK_CAPS_LOCK:
		case KeyEvent.VK_NUM_LOCK:
		case KeyEvent.VK_SCROLL_LOCK:
			parent.video.changeLEDstatus(usbcode, keychar, ascii, modifier, 0, 0, 0);
			parent.video.keyboardled = parent.video.getLEDstatus();
			break;
			default:
				break;
		}	
		parent.video.keyboardActionWithHold(usbcode, keychar, ascii, modifier, 0, 0, 0);
	}

	/**
	 * Sends the matching key-up with modifier 0. No LED update happens on release.
	 */
	private void my_keybd_event_up(KeyDef pKey)
	{	
		int usbcode = KeyMap.VKtoHID(pKey.scankey);
		int keychar = pKey.cShifted;
		int ascii = 0;
		int modifier = 0;// up
		switch(pKey.scankey)
		{
		default:
			parent.video.keyboardActionWithHold(usbcode, keychar, ascii, modifier, 0, 0, 0);			
			break;
		}
	}
	
	// Press or release a key on the local machine through the robot
	private void keybd_event(int keyCode, int scanCode, int KEYEVENTF_KEYNUM, int dw_extraInfo)
	{
		// A null Robot means construction failed, and the request is dropped. Only keyCode reaches
		// the Robot; scanCode and the extra info are not passed on.
		if (m_robot == null)	return;

		if(KEYEVENTF_KEYNUM == KEYEVENTF_KEYUP)
			m_robot.keyRelease(keyCode);
		else
			m_robot.keyPress(keyCode);
	}

    private void deleteKeys() 
    {
    	// clear the key list and release the locally held modifiers
    	vKeyList.clear();
    	int nKeysDown;
        // The state is read after the list has been cleared, but the flags are untouched, so these
        // local releases follow the current sticky modifiers. The Shift and Ctrl bits come from
        // either side, while the Alt bit comes only from left Alt or m_nOldLedStatus.
        nKeysDown = DescribeKeyState();   
        
        if((nKeysDown&0x10)==0x10)
			keybd_event(KeyEvent.VK_ALT, 0, KEYEVENTF_KEYUP, 0);
			
        if((nKeysDown&0x08)==0x08)
			keybd_event(KeyEvent.VK_SHIFT, 0, KEYEVENTF_KEYUP, 0);
							
		if((nKeysDown&0x20)==0x20)
			keybd_event(KeyEvent.VK_CONTROL, 0, KEYEVENTF_KEYUP, 0);
    }

	/**
	 * Draws one key with the pressed highlight by setting m_nKeyPressed for that single drawKey
	 * call.
	 */
	private void DrawPressedKey(KeyDef rc, Graphics g)
	{		
		m_nKeyPressed = true;
		drawKey(rc, g);
		m_nKeyPressed = false;			
	}
	
	/**
	 * Redraws the board so the lock highlights match the current LED byte, then updates the delay
	 * counter. It always returns 0.
	 */
	public int checkSyncLedStatus()
	{
		Graphics g = getGraphics();
    	if(g!=null)
		{
	    	drawKeyboard(m_nLanguage, g);
	    	g.dispose();
		}

    	// While syncCounter is at most 100, syncDelayedTimes ends at 0 whichever branch runs.
    	// Above 100 it goes up by one per call.
    	if(syncCounter<=100)
    	{	
    		if(syncDelayedTimes-- <0) 
    			syncDelayedTimes = 0;
    		else
    			syncDelayedTimes = 0;
    	}
    	else
    	{    		
    		syncDelayedTimes++;
    	}
		return 0;
	}

	/**
	 * Same counter update as checkSyncLedStatus, without the redraw. It always returns 0.
	 */
	public int videoCheckSyncLedStatus(int i_status)
	{

    	if(syncCounter<=100)
    	{	
    		if(syncDelayedTimes-- <0) 
    			syncDelayedTimes = 0;
    		else
    			syncDelayedTimes = 0;
    	}
    	else
    	{    		
    		syncDelayedTimes++;
    	}
		return 0;
	}

	/**
	 * Reads the local machine's lock keys through the AWT Toolkit into the bit layout described at
	 * m_nOldKeyboardStatus.
	 */
	public int myGetKeyState()
	{
		int keyState = 0;
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		
		try
		{
			// When RemoteVideo.QueryOS() returns 2, Scroll Lock and Num Lock are not queried and
			// their bits stay 0. Caps Lock is queried in every case.
			if(RemoteVideo.QueryOS()!= 2)
			{
				if(toolkit.getLockingKeyState(KeyEvent.VK_SCROLL_LOCK))
					keyState = keyState | 0x01;
					
				if(toolkit.getLockingKeyState(KeyEvent.VK_NUM_LOCK))
					keyState = keyState | 0x02;
			}
					
			if(toolkit.getLockingKeyState(KeyEvent.VK_CAPS_LOCK))
			{				
				keyState = keyState | 0x04;
				
			}
		}
		catch(Exception e)
		{
			// getLockingKeyState throws UnsupportedOperationException where the platform cannot
			// report a key. Bits gathered before the failure are still returned.
			System.err.println("myGetKeyState fail");	 //$NON-NLS-1$
			e.printStackTrace();
		}
		return keyState;	
	}
	
	/**
	 * Reports the flag set by the focus listeners.
	 */
	boolean KVMhasFocus()
 	{
	    return isKVMhasFocus;
 	}
	
	/**
	 * Refreshes m_nOldKeyboardStatus from the local lock keys.
	 */
	public void getMyKeyboardLedStatus()
	{
		m_nOldKeyboardStatus = myGetKeyState();
		return;
	}
	 	 
	/**
	 * Relabels the nine menu items from the UILang bundle for the default locale. The window title
	 * is set to the US English label, whatever layout is loaded.
	 */
	public void changeUILanguage(){
		
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");	 //$NON-NLS-1$
		rb10.setText(res.getString("vk.English(US)KB")); //$NON-NLS-1$
		rb12.setText(res.getString("vk.ChineseKB")); //$NON-NLS-1$
		rb13.setText(res.getString("vk.JapaneseKB")); //$NON-NLS-1$
		rb14.setText(res.getString("vk.GermanKB")); //$NON-NLS-1$
		rb15.setText(res.getString("vk.FrenchKB")); //$NON-NLS-1$
		rb16.setText(res.getString("vk.SpanishKB")); //$NON-NLS-1$
		rb17.setText(res.getString("vk.KoreanKB")); //$NON-NLS-1$
		rb18.setText(res.getString("vk.ItalianKB")); //$NON-NLS-1$
		rb19.setText(res.getString("vk.English(UK)KB")); //$NON-NLS-1$	
		parent.setTitle(res.getString("vk.English(US)KB"));				 //$NON-NLS-1$
	}

	//////////////////////////////////////////////////
	// Add US English keyboard layout
	//////////////////////////////////////////////////
	
	private int addEnglish()
	{
		// The title goes to the video's internal frame in screen mode, and to the parent window
		// otherwise.
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");	 //$NON-NLS-1$
		
		if(RemoteVideo.screnMode)
		{
			parent.video.setInteranlFrameTitle(res.getString("vk.English(US)KB"));			 //$NON-NLS-1$
		}
		else
		{
			parent.setTitle(res.getString("vk.English(US)KB"));			 //$NON-NLS-1$
		}
		
		// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
		
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);
			
		// Row-start placeholder. Usage 0 gives it zero size, so the first key starts at x 0.
		AddKey( KEY_NULL, 0x00, 1, 1);

 		// Category 1 keys swap to strUp with Shift only. Of the three VK codes, the send path uses
 		// only the last one, scankey.
 		AddKey( 1, 0x35, 45, 40, "`","~", 0xc0,0xc0,0xc0,0);
		AddKey( 1, 0x1e, 45, 40, "1","!", 0x31,0x31,0x31,0);
        AddKey( 1, 0x1f, 45, 40, "2","@", 0x32,0x32,0x32,0);
        AddKey( 1, 0x20, 45, 40, "3","#", 0x33,0x33,0x33,0);
        AddKey( 1, 0x21, 45, 40, "4","$", 0x34,0x34,0x34,0);
        AddKey( 1, 0x22, 45, 40, "5","%", 0x35,0x35,0x35,0);
        AddKey( 1, 0x23, 45, 40, "6","^",0x36,0x36,0x36,0);
        AddKey( 1, 0x24, 45, 40, "7","&", 0x37,0x37,0x37,0);
        AddKey( 1, 0x25, 45, 40, "8","*", 0x38,0x38,0x38,0);
        AddKey( 1, 0x26, 45, 40, "9","(", 0x39,0x39,0x39,0);
        AddKey( 1, 0x27, 45, 40, "0",")", 0x30,0x30,0x30,0);
        AddKey( 1, 0x2d, 45, 40, "-","_", 0x2d,0x2d,0x2d,0);
        AddKey( 1, 0x2e, 45, 40, "=","+", 0x3d,0x3d,0x3d,0);

		// Backspace is category 0, so it shows the same image in every state. It spans x 585 to
		// 675, and the 2-pixel gap then puts Ins at 677 and the numpad at 814.
		AddKey( 0, 0x2a, 90, 40,  "/res/bs.png",  "/res/bs.png",    //$NON-NLS-1$ //$NON-NLS-2$
			0x08, 0x08, 0x08, 0);     
		
		// 2-pixel gaps are EMPTY cells, so they are painted with the background and, being in the
		// list, can also be hit by clicks and hovering.
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		// Insert Remapping Key 
		addRelocationPad(0);
		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		
		AddKey( 0, 0x2b, 90, 40, "/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0);

		// Category 2 letters: Shift and Caps Lock each switch to the capital, and together they
		// cancel out.
		AddKey( 2, 0x14, 45, 40, "q","Q", 0x51,0x51,0x51,0);
		AddKey( 2, 0x1a, 45, 40, "w","W", 0x57,0x57,0x57,0);
		AddKey( 2, 0x08, 45, 40, "e","E", 0x45,0x45,0x45,0);
		AddKey( 2, 0x15, 45, 40, "r","R", 0x52,0x52,0x52,0);
		AddKey( 2, 0x17, 45, 40, "t","T", 0x54,0x54,0x54,0);
		AddKey( 2, 0x1c, 45, 40, "y","Y", 0x59,0x59,0x59,0);
		AddKey( 2, 0x18, 45, 40, "u","U", 0x55,0x55,0x55,0);
		AddKey( 2, 0x0c, 45, 40, "i","I", 0x49,0x49,0x49,0);
		AddKey( 2, 0x12, 45, 40, "o","O", 0x4f,0x4f,0x4f,0);
		AddKey( 2, 0x13, 45, 40, "p","P", 0x50,0x50,0x50,0);

	    AddKey( 1, 0x2f, 45, 40, "[","{", 0x5b,0x5b,0x5b,0);
	    AddKey( 1, 0x30, 45, 40, "]","}",0x5d,0x5d,0x5d,0);

        AddKey( 1, 0x31, 45, 40, "\\","|",0x5c,0x5c,0x5c,0);
 	
		// Insert Remapping Key 
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);		
		addRelocationPad( 1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  1);	

		// Row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);
		// Caps Lock sends VK 0x14, which makes my_keybd_event_down update the LED state before the
		// key event.
		AddKey( 0, 0x39, 90, 40, "/res/caps1.png",  "/res/caps1.png",                          //$NON-NLS-1$ //$NON-NLS-2$
			0x14, 0x14, 0x14, 0);                  // CAPS LOCK
		
	  	AddKey( 2, 0x04, 45, 40, "a","A", 0x41,0x41,0x41,0);
		AddKey( 2, 0x16, 45, 40, "s","S", 0x53,0x53,0x53,0);
		AddKey( 2, 0x07, 45, 40, "d","D", 0x44,0x44,0x44,0);
		AddKey( 2, 0x09, 45, 40, "f","F", 0x46,0x46,0x46,0);
		AddKey( 2, 0x0a, 45, 40, "g","G", 0x47,0x47,0x47,0);
		AddKey( 2, 0x0b, 45, 40, "h","H", 0x48,0x48,0x48,0);
		AddKey( 2, 0x0d, 45, 40, "j","J", 0x4a,0x4a,0x4a,0);
		AddKey( 2, 0x0e, 45, 40, "k","K", 0x4b,0x4b,0x4b,0);
		AddKey( 2, 0x0f, 45, 40, "l","L", 0x4c,0x4c,0x4c,0);
		
        AddKey( 1, 0x33, 45, 40, ";", ":",  0x3b,0x3b,0x3b,0);
        AddKey( 1, 0x34, 45, 40, "'","\"", 0xde,0xde,0xde,0);
        		
        AddKey( 0, 0x28, 90, 40, "/res/ret.png","/res/ret.png", 0x0a, 0x0a, 0x0a, 0);                // RETURN //$NON-NLS-1$ //$NON-NLS-2$

		// The cells under the Ins/Home/PgUp block are blank in this row: 2 + 3×45 + 2 = 139
		// pixels, the same width as the relocation pad and its two gaps, so the numpad still
		// starts at 814.
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  2);	
		
		// Row 4
		mKeyLocation.nextRow(KEY_HEIGHT);
		
		AddKey( KEY_NULL, 0x00, 4, 4);
		// Left Shift is 90 wide. Clicking it only arms the sticky Shift, as described at SendKey.
		AddKey( 0, 0xe1, 90, 40, "/res/shift.png", "/res/shift.png",0x10,0x10,0x10,  0);                  // left shift  //$NON-NLS-1$ //$NON-NLS-2$
	
		AddKey( 2, 0x1d, 45, 40, "z","Z",0x5a,0x5a,0x5a,0);
		AddKey( 2, 0x1b, 45, 40, "x","X",0x58,0x58,0x58,0);
		AddKey( 2, 0x06, 45, 40, "c","C",0x43,0x43,0x43,0);
		AddKey( 2, 0x19, 45, 40, "v","V",0x56,0x56,0x56,0);
		AddKey( 2, 0x05, 45, 40, "b","B",0x42,0x42,0x42,0);
		AddKey( 2, 0x11, 45, 40, "n","N",0x4e,0x4e,0x4e,0);
		AddKey( 2, 0x10, 45, 40, "m","M",0x4d,0x4d,0x4d,0);
		
        AddKey( 1, 0x36, 45, 40, ", ","<", 0x2c,0x2c,0x2c,0);
        AddKey( 1, 0x37, 45, 40, ".",">", 0x2e,0x2e,0x2e,0);
        AddKey( 1, 0x38, 45, 40, "/","?", 0x2f,0x2f,0x2f,0);
        
		// Right Shift is 135 wide, so row 4 also ends at 675 (90 + 10×45 + 135).
		AddKey( 0, 0xe5, 135, 40, "/res/shift3.png","/res/shift3.png",0x10,0x10,0x10,  0);       // RIGHT SHIFT  //$NON-NLS-1$ //$NON-NLS-2$
		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// This 45-pixel gap plus the 2-pixel one before it puts the up arrow at x 722, directly
		// above the down arrow in row 5.
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		//add upkeys
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		// NUM PAD
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  3);	

		// Row 5
		mKeyLocation.nextRow(KEY_HEIGHT);	

		AddKey( KEY_NULL, 0x00, 5, 5);
		AddKey( 0, 0xe0, 90, 40, "Ctrl","Ctrl", 0x11,0x11,0x11, 0);                // CTRL  //$NON-NLS-1$ //$NON-NLS-2$
        
		// VK 0x20c is KeyEvent.VK_WINDOWS. The usages 0xe3 and 0xe7 are the left and right GUI
		// keys, which are not treated as sticky modifiers.
		AddKey( 0, 0xe3, 45, 40, "/res/wnd.png",  "/res/wnd.png",                   0x20c,0x20c,0x20c,  0);       // window key
		AddKey( 0, 0xe2, 90, 40, "Alt","Alt", 0x12,0x12,0x12,0);              // ALT //$NON-NLS-1$ //$NON-NLS-2$
		// Space is 180 wide. Row 5 totals 90+45+90+180+90+45+45+90 = 675.
		AddKey( 0, 0x2c, 180, 40,  " "," ", 0x20,0x20,0x20, 0);             // SPACE //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 0, 0xe6, 90, 40,  "Alt","Alt", 0x12,0x12,0x12, 0);             // ALT           		
        AddKey( 0, 0xe7, 45, 40, "/res/wnd.png",  "/res/wnd.png",                   0x20c,0x20c,0x20c,  0);       // window key
        // VK 0x20d is KeyEvent.VK_CONTEXT_MENU.
        AddKey( 0, 0x65, 45, 40, "/res/menu.png",  "/res/menu.png",             0x20d,0x20d,0x20d,  1);       // menu key
        AddKey( 0, 0xe4, 90, 40, "Ctrl","Ctrl", 0x11,0x11,0x11, 0);  

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		//add leftkeys
		addDirectionPad( 1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);	

		return 0;
	}

    //////////////////////////////////////////////////
	// Add Simp Chinese keyboard layout
	//////////////////////////////////////////////////
	private int addChineseSimplified()
	{
		// The title here is a fixed string rather than a bundle entry.
		if(RemoteVideo.screnMode)
		{
			parent.video.setInteranlFrameTitle("Chinese(PRC) Keyboard");			 //$NON-NLS-1$
		}
		else
		{
			parent.setTitle("Chinese(PRC) Keyboard");			 //$NON-NLS-1$
		}
		
    	// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
		
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);

		// The key set and geometry below match addEnglish; only the title differs.
		AddKey( KEY_NULL, 0x00, 1, 1);
		AddKey( 1, 0x35, 45, 40, "`","~", 0xc0,0xc0,0xc0,0);
		AddKey( 1, 0x1e, 45, 40, "1","!", 0x31,0x31,0x31,0); //$NON-NLS-1$ //$NON-NLS-2$
        AddKey( 1, 0x1f, 45, 40, "2","@", 0x32,0x32,0x32,0); //$NON-NLS-1$ //$NON-NLS-2$
        AddKey( 1, 0x20, 45, 40, "3","#", 0x33,0x33,0x33, 0); //$NON-NLS-1$ //$NON-NLS-2$
        AddKey( 1, 0x21, 45, 40, "4","$", 0x34,0x34,0x34, 0); //$NON-NLS-1$ //$NON-NLS-2$
        AddKey( 1, 0x22, 45, 40, "5","%", 0x35,0x35,0x35, 0); //$NON-NLS-1$ //$NON-NLS-2$
        AddKey( 1, 0x23, 45, 40, "6","^",0x36,0x36,0x36, 0); //$NON-NLS-1$ //$NON-NLS-2$
        AddKey( 1, 0x24, 45, 40, "7","&", 0x37,0x37,0x37,0);
        AddKey( 1, 0x25, 45, 40, "8","*", 0x38,0x38,0x38,0);
        AddKey( 1, 0x26, 45, 40, "9","(", 0x39,0x39,0x39,0);
        AddKey( 1, 0x27, 45, 40, "0",")", 0x30,0x30,0x30,0);
        AddKey( 1, 0x2d, 45, 40, "-","_", 0x2d,0x2d,0x2d,0);
        AddKey( 1, 0x2e, 45, 40, "=","+", 0x3d,0x3d,0x3d,0);

		AddKey( 0, 0x2a, 90, 40,  "/res/bs.png", "/res/bs.png",                // Backspace //$NON-NLS-1$ //$NON-NLS-2$
			0x08, 0x08, 0x08, 0);				

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// Insert Remapping Key 
		addRelocationPad(0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		
		AddKey( 0, 0x2b, 90, 40,  "/res/tab.png", "/res/tab.png",                 // TAB //$NON-NLS-1$ //$NON-NLS-2$
			0x09, 0x09, 0x09, 0);

		AddKey( 2, 0x14, 45, 40,  "q","Q", 0x51,0x51,0x51, 0);
		AddKey( 2, 0x1a, 45, 40,  "w","W", 0x57,0x57,0x57,0);
		AddKey( 2, 0x08, 45, 40,  "e","E", 0x45,0x45,0x45, 0);
		AddKey( 2, 0x15, 45, 40,  "r","R", 0x52,0x52,0x52,0);
		AddKey( 2, 0x17, 45, 40,  "t","T", 0x54,0x54,0x54,0);
		AddKey( 2, 0x1c, 45, 40,  "y","Y", 0x59,0x59,0x59,0);
		AddKey( 2, 0x18, 45, 40,  "u","U", 0x55,0x55,0x55,0);
		AddKey( 2, 0x0c, 45, 40,  "i","I", 0x49,0x49,0x49,0);
		AddKey( 2, 0x12, 45, 40,  "o","O", 0x4f,0x4f,0x4f,0);
		AddKey( 2, 0x13, 45, 40,  "p","P", 0x50,0x50,0x50,0);

	    AddKey( 1, 0x2f, 45, 40,  "[","{", 0x5b,0x5b,0x5b,0);
	    AddKey( 1, 0x30, 45, 40,  "]","}",0x5d,0x5d,0x5d,0);

        AddKey( 1, 0x31, 45, 40,  "\\","|",0x5c,0x5c,0x5c,0);

    	AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// INSER REMAPPING KEY
		addRelocationPad(1);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

        // NUM PAD
		addNumPad(  1);	

		// Row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);
		AddKey( 0, 0x39, 90, 40, "/res/caps1.png",  "/res/caps1.png",                          // CAPS LOCK //$NON-NLS-1$ //$NON-NLS-2$
			0x14, 0x14, 0x14, 0);

		AddKey( 2, 0x04, 45, 40,  "a","A", 0x41,0x41,0x41, 0); //$NON-NLS-1$
		AddKey( 2, 0x16, 45, 40,  "s","S", 0x53,0x53,0x53, 0); //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 2, 0x07, 45, 40,  "d","D", 0x44,0x44,0x44,0); //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 2, 0x09, 45, 40,  "f","F", 0x46,0x46,0x46,0); //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 2, 0x0a, 45, 40,  "g","G", 0x47,0x47,0x47,0); //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 2, 0x0b, 45, 40,  "h","H", 0x48,0x48,0x48,0); //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 2, 0x0d, 45, 40,  "j","J", 0x4a,0x4a,0x4a,0); //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 2, 0x0e, 45, 40,  "k","K", 0x4b,0x4b,0x4b,0); //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 2, 0x0f, 45, 40,  "l","L", 0x4c,0x4c,0x4c,0); //$NON-NLS-1$ //$NON-NLS-2$
  
        AddKey( 1, 0x33, 45, 40, ";", ":",  0x3b,0x3b,0x3b, 0); //$NON-NLS-1$ //$NON-NLS-2$
        AddKey( 1, 0x34, 45, 40, "'","\"", 0xde,0xde,0xde, 0); //$NON-NLS-1$ //$NON-NLS-2$
        
        AddKey( 0, 0x28, 90, 40, "/res/ret.png", "/res/ret.png", 0x0a,0x0a,0x0a,  0);     

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);	
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		addNumPad(  2);

		// Row 4
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 4, 4);
		AddKey( 0, 0xe1, 90, 40, "/res/shift.png",  "/res/shift.png",
			0x10, 0x10, 0x10,  0);                  // left shift

		AddKey( 2, 0x1d, 45, 40, "z","Z",0x5a,0x5a,0x5a,0); //$NON-NLS-1$
		AddKey( 2, 0x1b, 45, 40, "x","X",0x58,0x58,0x58,0); //$NON-NLS-1$
		AddKey( 2, 0x06, 45, 40, "c","C",0x43,0x43,0x43,0); //$NON-NLS-1$
		AddKey( 2, 0x19, 45, 40, "v","V",0x56,0x56,0x56,0); //$NON-NLS-1$
		AddKey( 2, 0x05, 45, 40, "b","B",0x42,0x42,0x42,0); //$NON-NLS-1$
		AddKey( 2, 0x11, 45, 40, "n","N",0x4e,0x4e,0x4e,0); //$NON-NLS-1$
		AddKey( 2, 0x10, 45, 40, "m","M",0x4d,0x4d,0x4d,0); //$NON-NLS-1$
		
        AddKey( 1, 0x36, 45, 40, ", ","<", 0x2c,0x2c,0x2c,0);
        AddKey( 1, 0x37, 45, 40, ".",">", 0x2e,0x2e,0x2e,0); //$NON-NLS-1$ //$NON-NLS-2$
        AddKey( 1, 0x38, 45, 40, "/","?", 0x2f,0x2f,0x2f,0); //$NON-NLS-1$ //$NON-NLS-2$
        
		AddKey( 0, 0xe5, 135, 40, "/res/shift3.png",  "/res/shift3.png",
			0x10, 0x10, 0x10,  0);                 // RIGHT SHIFT
		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		//add upkeys
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		addNumPad(  3);

		// Row 5
		mKeyLocation.nextRow(KEY_HEIGHT);
		AddKey( KEY_NULL, 0x00, 5, 5);

		AddKey( 0, 0xe0, 90, 40, "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 0);                // CTRL	

        AddKey( 0, 0xe3, 45, 40, "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);       // window key

		AddKey( 0, 0xe2, 90, 40, "Alt", "Alt", 
			0x12, 0x12, 0x12, 0);              // ALT
		
		AddKey( 0, 0x2c, 180, 40, " ", " ",
			0x20, 0x20, 0x20, 0);             // SPACE

		AddKey( 0, 0xe6, 90, 40, "Alt", "Alt", 
			0x12, 0x12, 0x12, 0);              // ALT
		
		// add windows key and menu key
        AddKey( 0, 0xe7, 45, 40, "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);       // window key

        AddKey( 0, 0x65, 45, 40, "/res/menu.png",  "/res/menu.png",
			0x20d, 0x20d, 0x20d,  1);       // menu key
			
        AddKey( 0, 0xe4, 90, 40, "Ctrl", "Ctrl", 
			0x11, 0x11, 0x11, 0);                    // CTRL 

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		//add leftkeys
        addDirectionPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);

		return 0;
	}

	///////////////////////////////////////////
	// Add Trad Chinese keyboard layout
	///////////////////////////////////////////
	private int addChineseTraditional()
	{
		// Traditional Chinese board: strDown holds a Unicode legend, strUp the Latin character,
		// and strThird the character shown for Caps plus Shift, through the CHINESE_C rule in
		// getKeyString.
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");		 //$NON-NLS-1$
		
		if(RemoteVideo.screnMode)
		{
			parent.video.setInteranlFrameTitle(res.getString("vk.ChineseKB"));			 //$NON-NLS-1$
		}
		else
		{
			parent.setTitle(res.getString("vk.ChineseKB"));			 //$NON-NLS-1$
		}
	
    	// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
		
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 1, 1);
		// The first two legends are identical, so Shift shows the same character, while Caps plus
		// Shift shows the third legend.
		AddKey( 1, 0x35, 45, 40, "`","`", "~", 0xc0,0xc0,0xc0,0);     		

		// Digit keys are category 1: no key shows the Unicode legend, Shift shows the digit, and
		// Caps plus Shift shows the symbol.
		AddKey( 1, 0x1e, 45, 40, "\u3105","1","!", 0x31,0x31,0x31,0);
        AddKey( 1, 0x1f, 45, 40, "\u3109","2","@", 0x32,0x32,0x32, 0);
        AddKey( 1, 0x20, 45, 40, "\u02c7","3","#", 0x33,0x33,0x33, 0);
        AddKey( 1, 0x21, 45, 40, "\u02cb","4","$", 0x34,0x34,0x34, 0);
        AddKey( 1, 0x22, 45, 40, "\u3113","5","%", 0x35,0x35,0x35, 0);
        AddKey( 1, 0x23, 45, 40, "\u02ca","6","^",0x36,0x36,0x36, 0);
        AddKey( 1, 0x24, 45, 40, "\u02d9", "7", "&",  0x37,0x37,0x37,0);
        AddKey( 1, 0x25, 45, 40, "\u311a", "8", "*", 0x38,0x38,0x38,0);
        AddKey( 1, 0x26, 45, 40, "\u311e", "9", "(", 0x39,0x39,0x39,0);
        AddKey( 1, 0x27, 45, 40, "\u3122", "0", ")", 0x30,0x30,0x30,0);
        AddKey( 1, 0x2d, 45, 40, "\u3126", "-", "_", 0x2d,0x2d,0x2d,0);
        AddKey( 1, 0x2e, 45, 40, "=", "+", "+", 0x3d,0x3d,0x3d,0);

		AddKey( 0, 0x2a, 90, 40,  "/res/bs.png", "/res/bs.png",                // Backspace //$NON-NLS-1$ //$NON-NLS-2$
			0x08, 0x08, 0x08, 0);				

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// Insert Remapping Key 
		addRelocationPad( 0);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		AddKey( 0, 0x2b, 90, 40, "/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0);                 // TAB //$NON-NLS-1$ //$NON-NLS-2$

		// Letter keys here are category 1, not 2, so Caps Lock alone does not change them. Shift
		// shows strUp, and Caps plus Shift shows strThird.
		AddKey( 1, 0x14, 45, 40, "\u3106", "Q", "q",  0x51,0x51,0x51, 	0);
		AddKey( 1, 0x1a, 45, 40, "\u310a", "W", "w",  0x57,0x57,0x57, 	0);
		AddKey( 1, 0x08, 45, 40, "\u310d", "E", "e",  0x45,0x45,0x45, 	0);
		AddKey( 1, 0x15, 45, 40, "\u3110", "R", "r",  0x52,0x52,0x52, 	0);
		AddKey( 1, 0x17, 45, 40, "\u3114", "T", "t",  0x54,0x54,0x54, 	0);
		AddKey( 1, 0x1c, 45, 40, "\u3117", "Y", "y",  0x59,0x59,0x59, 	0);
		AddKey( 1, 0x18, 45, 40, "\u3127", "U", "u",  0x55,0x55,0x55, 	0);
		AddKey( 1, 0x0c, 45, 40, "\u311b", "I", "i", 0x49,0x49,0x49, 	0);
		AddKey( 1, 0x12, 45, 40, "\u311f", "O","o", 0x4f,0x4f,0x4f, 	0);
		AddKey( 1, 0x13, 45, 40, "\u3123", "P", "p",  0x50,0x50,0x50, 	0);

	    AddKey( 1, 0x2f, 45, 40, "[","{","{", 0x5b,0x5b,0x5b, 	0);
	    AddKey( 1, 0x30, 45, 40, "]","}","}",0x5d,0x5d,0x5d, 	0);

        AddKey( 1, 0x31, 45, 40, "\\","|","|",0x5c,0x5c,0x5c, 	0);

    	AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// Insert Remapping Key 
		addRelocationPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  1);	

		// Row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);
		AddKey( 0, 0x39, 90, 40,"/res/caps1.png",  "/res/caps1.png",                          // CAPS LOCK  //$NON-NLS-1$ //$NON-NLS-2$
			0x14, 0x14, 0x14, 0);

		// In this row strThird repeats strUp, so Caps plus Shift shows the same capital as Shift
		// alone.
		AddKey( 1, 0x04, 45, 40, "\u3107", "A","A", 0x41,0x41,0x41, 0);
		AddKey( 1, 0x16, 45, 40, "\u310b", "S","S", 0x53,0x53,0x53, 0);
		AddKey( 1, 0x07, 45, 40, "\u310e", "D", "D", 0x44,0x44,0x44,0);
		AddKey( 1, 0x09, 45, 40, "\u3111", "F", "F", 0x46,0x46,0x46,0);
		AddKey( 1, 0x0a, 45, 40, "\u3115", "G", "G", 0x47,0x47,0x47,0);
		AddKey( 1, 0x0b, 45, 40, "\u3118", "H", "H", 0x48,0x48,0x48,0);
		AddKey( 1, 0x0d, 45, 40, "\u3128", "J", "J", 0x4a,0x4a,0x4a,0);
		AddKey( 1, 0x0e, 45, 40, "\u311c", "K", "K", 0x4b,0x4b,0x4b,0);
		AddKey( 1, 0x0f, 45, 40, "\u3120", "L", "L", 0x4c,0x4c,0x4c,0);
  
        AddKey( 1, 0x33, 45, 40, "\u3124", ";", ":",  0x3b,0x3b,0x3b, 0);
        AddKey( 1, 0x34, 45, 40, "'","\"","\"", 0xde,0xde,0xde,   0);

        AddKey( 0, 0x28, 90, 40, "/res/ret.png", "/res/ret.png", 0x0a,0x0a,0x0a,  0);        // RETURN
        		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);	
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		addNumPad(  2);
		
		// Row 4
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 4, 4);
		AddKey( 0, 0xe1, 90, 40,"/res/shift.png",  "/res/shift.png",                          // left shift  //$NON-NLS-1$ //$NON-NLS-2$
			0x10, 0x10, 0x10,  0);

		AddKey( 1, 0x1d, 45, 40, "\u3108", "Z","z",0x5a,0x5a,0x5a,0);
		AddKey( 1, 0x1b, 45, 40, "\u310c", "X","x",0x58,0x58,0x58,0);
		AddKey( 1, 0x06, 45, 40, "\u310f", "C","c",0x43,0x43,0x43,0);
		AddKey( 1, 0x19, 45, 40, "\u3112", "V","v",0x56,0x56,0x56,0);
		AddKey( 1, 0x05, 45, 40, "\u3116", "B","b",0x42,0x42,0x42,0);
		AddKey( 1, 0x11, 45, 40, "\u3119", "N","n",0x4e,0x4e,0x4e,0);
		AddKey( 1, 0x10, 45, 40, "\u3129", "M","m",0x4d,0x4d,0x4d,0);
		
        AddKey( 1, 0x36, 45, 40, "\u311d",", ","<", 0x2c,0x2c,0x2c, 0);
        AddKey( 1, 0x37, 45, 40, "\u3121",".",">", 0x2e,0x2e,0x2e,  0);
        AddKey( 1, 0x38, 45, 40, "\u3125","/","?", 0x2f,0x2f,0x2f,  0);
        
		AddKey( 0, 0xe5, 135, 40,"/res/shift3.png", "/res/shift3.png",                 // RIGHT SHIFT  //$NON-NLS-1$ //$NON-NLS-2$
			0x10, 0x10, 0x10, 0);
		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		//add upkeys
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  3);

		// Row 5
		mKeyLocation.nextRow(KEY_HEIGHT);
		AddKey( KEY_NULL, 0x00, 5, 5);
		AddKey( 0, 0xe0, 90, 40, "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 0);              // CTRL	

        AddKey( 0, 0xe3, 45, 40, "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);                   // window key

		AddKey( 0, 0xe2, 90, 40,   "Alt", "Alt", 0x12, 0x12, 0x12, 0);     // ALT         
		AddKey( 0, 0x2c, 180, 40,  " "," ", 0x20,0x20,0x20, 0);                     // SPACE
		AddKey( 0, 0xe6, 90, 40,  "Alt","Alt", 0x12,0x12,0x12, 0);                      // ALT
         
		// add windows key and menu key
        AddKey( 0, 0xe7, 45, 40, "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);                   // window key

        AddKey( 0, 0x65, 45, 40, "/res/menu.png",  "/res/menu.png",
			0x20d, 0x20d, 0x20d,  0);                  // menu key

        AddKey( 0, 0xe4, 90, 40, "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 0);              // CTRL	

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		//add leftkeys
		addDirectionPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);

		return 0;
	}


	//////////////////////////////////////////
	// Add Japanese keyboard layout
	//////////////////////////////////////////
	
	private int addJapanese()
	{
		// Japanese board: every key uses category 0, so each one always shows its strDown legend,
		// whatever the Shift or lock state.
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");		 //$NON-NLS-1$
		java.util.Locale myLocale = Locale.JAPANESE;

		// Switches the panel's locale and asks its input context for a Japanese input method
		// before the keys are built.
		this.setLocale(myLocale);
		getInputContext().selectInputMethod(myLocale);
		if(RemoteVideo.screnMode)
		{	
			parent.video.setInteranlFrameTitle(res.getString("vk.JapaneseKB"));			 //$NON-NLS-1$
		}
		else
		{
			parent.setTitle(res.getString("vk.JapaneseKB"));			 //$NON-NLS-1$
		}

		// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
	
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);
	
		AddKey( KEY_NULL, 0x00, 1, 1);
	
		// Its category is KEY_NULL, which is 0 like every other key here. Its usage 0x35 still
		// gives it a full 45 by 40 cell.
		AddKey( KEY_NULL, 0x35, KEY_WIDTH, KEY_HEIGHT, 
        	"/res/fullsize.png",  "/res/fullsize.png",
        	0xC0, 0xC0, 0xC0,  2);
	
		AddKey( 0, 0x1e, 45, 40, "\u308d", "!",   0x31,0x31,0x31, 0);
	    AddKey( 0, 0x1f, 45, 40, "\u306c", "@",   0x32,0x32,0x32,0);
	    AddKey( 0, 0x20, 45, 40, "\u3075", "#",   0x33,0x33,0x33,0);
	    AddKey( 0, 0x21, 45, 40, "\u3042", "$",   0x34,0x34,0x34,0);
	    AddKey( 0, 0x22, 45, 40, "\u3046", "%",   0x35,0x35,0x35,0);
	    AddKey( 0, 0x23, 45, 40, "\u3048", "^",   0x36,0x36,0x36,0);
	    AddKey( 0, 0x24, 45, 40, "\u304a", "&",   0x37,0x37,0x37,0);
	    AddKey( 0, 0x25, 45, 40, "\u3084", "*",   0x38,0x38,0x38,0);
	    AddKey( 0, 0x26, 45, 40, "\u3086", "(",   0x39,0x39,0x39,0);
	    AddKey( 0, 0x27, 45, 40, "\u3088", ")",   0x30,0x30,0x30,0);
	    AddKey( 0, 0x2d, 45, 40, "\u308f", "_",   0x2d,0x2d,0x2d, 0);
	    AddKey( 0, 0x2e, 45, 40, "\u307b", "+",   0x3d,0x3d,0x3d, 0);
	    // The extra key at usage 0x89 makes row 1 fourteen 45-wide keys, so Backspace is only 45
	    // wide and still ends at 675.
	    AddKey( 0, 0x89, 45, 40, "\u3078", "`",   0xf00b,0xf00b,0xf00b, 2);
	
	    AddKey( 0, 0x2a, 45, 40, "/res/bs.png", "/res/bs.png",                // BackSpace
            0x08, 0x08, 0x08, 0);
	    
	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    // Insert Remapping Key 
	    addRelocationPad(0);
		
	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    
	    // NUM PAD
	    addNumPad(0);
		
	    // Row 2
	    mKeyLocation.nextRow(KEY_HEIGHT);
		
	    AddKey( KEY_NULL, 0x00, 2, 2);
	    AddKey( 0, 0x2b, 90, 40, "/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0);                  // TAB //$NON-NLS-1$ //$NON-NLS-2$
	    AddKey( 0, 0x14, 45, 40, "\u305f", "Q",   0x51,0x51,0x51, 0);
	    AddKey( 0, 0x1a, 45, 40, "\u3066", "W",   0x57,0x57,0x57, 0);
	    AddKey( 0, 0x08, 45, 40, "\u3044", "E",   0x45,0x45,0x45, 0);
	    AddKey( 0, 0x15, 45, 40, "\u3059", "R",   0x52,0x52,0x52, 0);
	    AddKey( 0, 0x17, 45, 40, "\u304b", "T",   0x54,0x54,0x54, 0);
	    AddKey( 0, 0x1c, 45, 40, "\u3093", "y",   0x59,0x59,0x59, 0);
	    AddKey( 0, 0x18, 45, 40, "\u306a", "U",   0x55,0x55,0x55, 0);
	    AddKey( 0, 0x0c, 45, 40, "\u306b", "I",   0x49,0x49,0x49, 0);
	    AddKey( 0, 0x12, 45, 40, "\u3089", "O",   0x4f,0x4f,0x4f, 0);
	    AddKey( 0, 0x13, 45, 40, "\u305b", "P",   0x50,0x50,0x50, 0);
	
	    // For these keys the last VK differs from the first two; only that last one, scankey, is
	    // sent.
	    AddKey( 0, 0x2f, 45, 40, "\u309b", "{",   0xdb,0xdb,0x5b, 2);
	    AddKey( 0, 0x30, 45, 40, "\u309c", "}",   0xdd,0xdd,0x5d, 2);
	    // The 80-high Return at x 630 covers rows 2 and 3.
	    AddKey( 0, 0x28, 45, 80, "/res/ret2.png", "/res/ret2.png",                // RETURN
            	0x0a, 0x0a, 0x0a, 0);
	
	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    
	    // Insert Remapping Key 
	    addRelocationPad(1);
		
	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    
	    // NUM PAD
	    addNumPad(1);
		
	    // Row 3
	    mKeyLocation.nextRow(KEY_HEIGHT);
	
	    AddKey( KEY_NULL, 0x00, 3, 3);
	    AddKey( 0, 0x39, 90, 40, "/res/caps1.png",  "/res/caps1.png",                           // CAPS LOCK
            0x14, 0x14, 0x14, 0);
		
	    AddKey( 0, 0x04, 45, 40, "\u3061", "A",   0x41,0x41,0x41, 0);
	    AddKey( 0, 0x16, 45, 40, "\u3068", "S",   0x53,0x53,0x53, 0);
	    AddKey( 0, 0x07, 45, 40, "\u3057", "D",   0x44,0x44,0x44, 0);
	    AddKey( 0, 0x09, 45, 40, "\u306f", "F",   0x46,0x46,0x46, 0);
	    AddKey( 0, 0x0a, 45, 40, "\u304d", "G",   0x47,0x47,0x47, 0);
	    AddKey( 0, 0x0b, 45, 40, "\u304f", "H",   0x48,0x48,0x48, 0);
	    AddKey( 0, 0x0d, 45, 40, "\u307e", "J",   0x4a,0x4a,0x4a, 0);
	    AddKey( 0, 0x0e, 45, 40, "\u306e", "K",   0x4b,0x4b,0x4b, 0);
	    AddKey( 0, 0x0f, 45, 40, "\u308a", "L",   0x4c,0x4c,0x4c, 0);
		
	    AddKey( 0, 0x33, 45, 40, "\u308c", ":", 0xba,0xba,0x3b,  2);
	    AddKey( 0, 0x34, 45, 40, "\u3051", "\"",0xde,0xde,0xde, 2);
	
	    AddKey( 0, 0x31, 45, 40, "\u3080", "]", 0xdc,0xdc,0xf009, 2);
	    // Holds x 630 in row 3 under the tall Return, which is not painted over and wins
	    // hit-testing because it was added earlier.
	    AddKey( KEY_NULL, TRANSPARENT, 45, KEY_HEIGHT);
	
	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
	    AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
	    AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    
	    // NUM PAD
	    addNumPad( 2);	
		
	    // Row 4
	    mKeyLocation.nextRow(KEY_HEIGHT);
	
	    AddKey( KEY_NULL, 0x00, 4, 4);
	
	    AddKey( 0, 0xe1, 90, 40, "/res/shift.png",  "/res/shift.png",
            0x10, 0x10,0x10,  0);                  // left shift
	
	    AddKey( 0, 0x1d, 45, 40, "\u3080", "Z",   0x5a,0x5a,0x5a, 0);
	    AddKey( 0, 0x1b, 45, 40, "\u3064", "X",   0x58,0x58,0x58, 0);
	    AddKey( 0, 0x06, 45, 40, "\u3055", "C",   0x43,0x43,0x43, 0);
	    AddKey( 0, 0x19, 45, 40, "\u305d", "V",   0x56,0x56,0x56, 0);
	    AddKey( 0, 0x05, 45, 40, "\u3072", "B",   0x42,0x42,0x42, 0);
	    AddKey( 0, 0x11, 45, 40, "\u3053", "N",   0x4e,0x4e,0x4e, 0);
	    AddKey( 0, 0x10, 45, 40, "\u307f", "M",   0x4d,0x4d,0x4d, 0);
	
	    AddKey( 0, 0x36, 45, 40, "\u3082", "<", 0xbc,0xbc,0x2c,  2);
	    AddKey( 0, 0x37, 45, 40, "\u306d", ">", 0xbe,0xbe,0x2e, 2);
	    AddKey( 0, 0x38, 45, 40, "\u308b", "?", 0xbf,0xbf,0x2f, 2);
	    // The extra key at usage 0x87 fits because right Shift is only 90 wide here, so the row
	    // still ends at 675.
	    AddKey( 0, 0x87, 45, 40, "\u3081", "_", 0xf00a,0xf00a,0xf00a, 2);
	    
	    AddKey( 0, 0xe5, 90, 40, "/res/shift.png",  "/res/shift.png",
            0x10, 0x10,0x10,  0);
	
	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
        //add upkeys
        addDirectionPad(  0);
        AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
            
		// NUM PAD
        AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
        addNumPad(  3);

	    // Row 5
	    mKeyLocation.nextRow(KEY_HEIGHT);

	    AddKey( KEY_NULL, 0x00, 5, 5);
	    AddKey( 0, 0xe0, 90, 40, "Ctrl", "Ctrl", 0x11, 0x11, 0x11, 0);                // CTRL
	    AddKey( 0, 0xe3, 45, 40, "/res/wnd.png",  "/res/wnd.png",
	    		0x20c, 0x20c, 0x20c,  0);       // window key
	    AddKey( 0, 0xe2, 90, 40, "Alt", "Alt", 0x12, 0x12, 0x12, 0);              // ALT
	    // The image in strDown is what is shown. Category 0 means the text in strUp is never
	    // displayed.
	    AddKey( 0, 0x8b, 90, 40, "/res/jpnoconvert.png", "\u7121\u5909", 0x1d, 0x1d, 0x1d, 2);
	    AddKey( 0, 0x2c, 135, 40, " ", " ", 0x20, 0x20, 0x20, 0);             // SPACE
	    AddKey( 0, 0x8a, 90, 40, "/res/jpconvert.png", "\u5909\u63db", 0x1c, 0x1c, 0x1c, 2);
	    AddKey( 0, 0x88, 90, 40, "/res/katakana.png",  "/res/katakana.png",
	    		0x15, 0x15, 0x15, 2);
	    // The first two VK codes are 0x12, but the key sends its scankey 0x20d.
	    AddKey( 0, 0x65, 45, 40, "/res/menu.png",  "/res/menu.png",
	    		0x12, 0x12, 0x20d, 1);       // menu key

	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    addDirectionPad( 1);
	    AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
	    addNumPad(  4);

	return 0;
	}

	//////////////////////////////////////////
	// Add German keyboard layout
	//////////////////////////////////////////
	private int	addGermany()
	{
		
		// German board: the panel locale is set to Locale.GERMANY, while the input method is
		// requested for Locale.GERMAN.
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");		 //$NON-NLS-1$
		java.util.Locale myLocale = Locale.GERMANY;
		
		   this.setLocale(myLocale);
		   getInputContext().selectInputMethod(Locale.GERMAN);
		   if(RemoteVideo.screnMode)
		   {
			   parent.video.setInteranlFrameTitle(res.getString("vk.GermanKB"));			    //$NON-NLS-1$
		   }
		   else
		   {
			   parent.setTitle(res.getString("vk.GermanKB"));			    //$NON-NLS-1$
		   }

		// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
		
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 1, 1);

		// The third VK, 0xc0, is the one sent, not the first two.
		AddKey( 1, 0x35, 45, 40, "^","\u00b0", 0x82,0x82,0xc0,0);
		AddKey( 1, 0x1e, 45, 40, "1","!", 0x31,0x31,0x31,0);
		AddKey( 1, 0x1f, 45, 40, "2","\"","\u00b2", 0x32,0x32,0x32,0);
		AddKey( 1, 0x20, 45, 40, "3","\u00a7","\u00b3",0x33,0x33,0x33,0);
		AddKey( 1, 0x21, 45, 40, "4","$", 0x34,0x34,0x34,0);
		AddKey( 1, 0x22, 45, 40, "5","%", 0x35,0x35,0x35,0);
		AddKey( 1, 0x23, 45, 40, "6","&",0x36,0x36,0x36,0);

		AddKey( 1, 0x24, 45, 40, "7","/","{", 0x37,0x37,0x37,0);
		AddKey( 1, 0x25, 45, 40, "8","(","[", 0x38,0x38,0x38,0);
		AddKey( 1, 0x26, 45, 40, "9",")","]", 0x39,0x39,0x39,0);
		AddKey( 1, 0x27, 45, 40, "0","=","}",0x30,0x30,0x30, 0);
		// The key at usage 0x2d shows its Shift legend through category 1, and the third legend
		// appears under AltGr.
		AddKey( 1, 0x2d, 45, 40, "\u00df","?","\\", 0xbd,0xbd, 0x2d,0);
		AddKey( 1, 0x2e, 45, 40, "\u00b8","`", 0xbb, 0xbb,0x3d,0);

		// Category 2 makes Backspace follow the AltGr rule, which selects the third legend " ".
		// That contains no ".png", so a blank text is drawn instead of the image while AltGr is
		// held.
		AddKey( 2, 0x2a, 90, 40, "/res/bs.png", "/res/bs.png",  " ",
			0x08, 0x08, 0x08, 0);    //$NON-NLS-1$            

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad( 0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad( 0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		AddKey( 0, 0x2b, 90, 40, "/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0);                 // TAB //$NON-NLS-1$ //$NON-NLS-2$

		// The third legend appears while AltGr is held, because this is a category 2 key.
		AddKey( 2, 0x14, 45, 40, "q","Q", "@", 0x51,0x51,0x51, 0);
		AddKey( 2, 0x1a, 45, 40, "w","W", 0x57,0x57,0x57, 0);
		AddKey( 2, 0x08, 45, 40, "e","E", "\ufffd", 0x45,0x45,0x45,  0);
		AddKey( 2, 0x15, 45, 40,  "r","R",0x52,0x52,0x52, 0);
		AddKey( 2, 0x17, 45, 40, "t","T",0x54,0x54,0x54, 0);
		// The legend shows z, but the key sends scankey 0x59 with usage 0x1c: what is sent follows
		// the key position, and the legend is display only.
		AddKey( 2, 0x1c, 45, 40, "z","Z",0x59,0x59,0x59, 0);
		AddKey( 2, 0x18, 45, 40, "u","U", 0x55,0x55,0x55, 0);
		AddKey( 2, 0x0c, 45, 40,  "i","I", 0x49,0x49,0x49, 0);
		AddKey( 2, 0x12, 45, 40,   "o","O",0x4f,0x4f,0x4f,  0);
		AddKey( 2, 0x13, 45, 40,  "p","P", 0x50,0x50,0x50, 0);

        // strDown and strUp are identical, so Shift and Caps Lock leave the legend unchanged.
        AddKey( 2, 0x2f, 45, 40, "\u00fc","\u00fc", 0xdb,0xdb,0x5b,   0);
		AddKey( 1, 0x30, 45, 40, "+","*","~", 0xdd,0xdd,0x5d,  0);

		// Category 2 with an empty third legend, so the image is replaced by empty text under
		// AltGr.
		AddKey( 2, 0x28, 45, 80, "/res/ret2.png", "/res/ret2.png", "",               // RETURN //$NON-NLS-1$ //$NON-NLS-2$
			0x0a, 0x0a, 0x0a, 0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad( 1);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  1);	

		// Row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);

		AddKey( 0, 0x39, 90, 40, "/res/caps1.png" ,  "/res/caps1.png" , "/res/caps1.png",                          // CAPS LOCK //$NON-NLS-1$ //$NON-NLS-2$
			0x14, 0x14, 0x14, 0);

		AddKey( 2, 0x04, 45, 40, "a","A", 0x41,0x41,0x41, 0);
		AddKey( 2, 0x16, 45, 40,  "s","S", 0x53,0x53,0x53, 0);
		AddKey( 2, 0x07, 45, 40,  "d","D",  0x44,0x44,0x44,0);
		AddKey( 2, 0x09, 45, 40,  "f","F",  0x46,0x46,0x46,0);
		AddKey( 2, 0x0a, 45, 40,  "g","G", 0x47,0x47,0x47, 0);
		AddKey( 2, 0x0b, 45, 40, "h","H", 0x48,0x48,0x48,0);
		AddKey( 2, 0x0d, 45, 40,  "j","J", 0x4a,0x4a,0x4a, 0);
		AddKey( 2, 0x0e, 45, 40, "k","K", 0x4b,0x4b,0x4b, 0);
		AddKey( 2, 0x0f, 45, 40,  "l","L",  0x4c,0x4c,0x4c,0);

        AddKey( 2, 0x33, 45, 40, "\u00f6","\u00f6", 0xba,0xba,0x3b,  0);
        AddKey( 2, 0x34, 45, 40,  "\u00c4","\u00c4", 0xde,0xde,0xde,   0);
        
        // The key at usage 0x32 fills x 585 in row 3, and the TRANSPARENT cell after it sits at
        // 630 under the tall Return.
        AddKey( 1, 0x32, 45, 40,  "#", "'", 0xdc,0xdc,0x5c,   0);
        AddKey( KEY_NULL, TRANSPARENT, 45, KEY_HEIGHT);
       
        AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);	
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		// NUM PAD
		addNumPad(  2);	

		// Row 4
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 4, 4);
		AddKey( 0, 0xe1, 90, 40, "/res/shift.png", "/res/shift.png",0x10,0x10,0x10,  0);                  // left shift        //$NON-NLS-1$ //$NON-NLS-2$

		// The extra key at usage 0x64 follows left Shift, so right Shift shrinks to 90 to keep the
		// row ending at 675.
		AddKey( 1, 0x64, 45, 40,  "<", ">","|", 0x99,0x99,0xf008, 0);
		// Legend y with scankey 0x5a; as with the z key, the sent code follows the position.
		AddKey( 2, 0x1d, 45, 40, "y","Y",0x59,0x59,0x5a,0);
		AddKey( 2, 0x1b, 45, 40,  "x","X",0x58,0x58,0x58,0);
		AddKey( 2, 0x06, 45, 40, "c","C",0x43,0x43,0x43,0);
		AddKey( 2, 0x19, 45, 40,  "v","V",0x56,0x56,0x56,0);
		AddKey( 2, 0x05, 45, 40, "b","B",0x42,0x42,0x42,0);
		AddKey( 2, 0x11, 45, 40,  "n","N",0x4e,0x4e,0x4e,0);
		AddKey( 2, 0x10, 45, 40,  "m","M",0x4d,0x4d,0x4d,0);

		AddKey( 1, 0x36, 45, 40,  ", ",";",0xbc,0xbc,0x2c, 0);
		AddKey( 1, 0x37, 45, 40,  ".",":",0xbe,0xbe,0x2e, 0);
		AddKey( 1, 0x38, 45, 40,  "-","_",0xbf,0xbf,0x2f, 0);

		// 90 wide: 90 + 45 + 7×45 + 3×45 + 90 = 675.
		AddKey( 0, 0xe5, 90, 40, "/res/shift.png", "/res/shift.png",0x10,0x10,0x10,  0);                 // RIGHT SHIFT //$NON-NLS-1$ //$NON-NLS-2$

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		// NUM PAD
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  3);	

		// Row 5
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 5, 5);
		AddKey( 0, 0xe0, 90, 40, "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 0);                 // CTRL

		AddKey( 0, 0xe3, 45, 40, "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);                  // window key

		AddKey( 0, 0xe2, 90, 40,  "Alt","Alt",                // ALT           
			0x12, 0x12, 0x12, 0);  //$NON-NLS-1$

        AddKey( 0, 0x2c, 180, 40, " "," ",
			0x20, 0x20, 0x20,  0);                  // SPACE
        
		// Right Alt sends VK 0xff7e, which is KeyEvent.VK_ALT_GRAPH. Its usage 0xe6 is still
		// toggled as the sticky right Alt that getKeyString reads as AltGr.
		AddKey( 0, 0xe6, 90, 40, "alt gr","alt gr","alt gr", 0xff7e, 0xff7e, 0xff7e,	0);
			
		// add windows key and menu key
        AddKey(0, 0xe7, 45, 40, "/res/wnd.png", "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  1);                  // window key

        AddKey( 0, 0x65, 45, 40, "/res/menu.png",  "/res/menu.png",
			0x20d, 0x20d, 0x20d,  1);       // menu key

        AddKey( 0, 0xe4, 90, 40, "Ctrl","Ctrl",
			0x11, 0x11, 0x11, 1);                  // CTRL    //$NON-NLS-1$

		//add leftkeys
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addDirectionPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);	
		return 0;
	}

	//////////////////////////
	// Add Franch keyboard layout
	//////////////////////////
	private int addFranch()
	{
		// French board: the locale and input method are both switched to Locale.FRENCH before the
		// keys are built.
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");		 //$NON-NLS-1$
		java.util.Locale myLocale = Locale.FRENCH;
		
		   this.setLocale(myLocale);
		   getInputContext().selectInputMethod(Locale.FRENCH);
		   if(RemoteVideo.screnMode)
			{	
				parent.video.setInteranlFrameTitle(res.getString("vk.FrenchKB"));			 //$NON-NLS-1$
			}
			else
			{
				parent.setTitle(res.getString("vk.FrenchKB"));			 //$NON-NLS-1$
			}
		
		// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
		
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 1, 1);

		// Category 0: only the French rule in getKeyString changes this legend, to a blank while
		// Shift is held.
		AddKey( 0, 0x35, 45, 40, "\u00b2", "\u00b2", 0xc0,0xc0,0xc0,  0);

		// Digits are category 1 with the symbol in strDown and the digit in strUp, so Shift shows
		// the digit. The third legend appears under AltGr.
		AddKey( 1, 0x1e, 45, 40, "&", "1", 0x31,0x31,0x31, 0);
		AddKey( 1, 0x1f, 45, 40, "\u00e9", "2", "~", 0x32,0x32,0x32, 0);
		AddKey( 1, 0x20, 45, 40,"\"", "3", "#", 0x33,0x33,0x33, 0);
		AddKey( 1, 0x21, 45, 40,"\'", "4", "{", 0x34,0x34,0x34, 0);
		AddKey( 1, 0x22, 45, 40, "(", "5","[", 0x35,0x35,0x35, 0);
		AddKey( 1, 0x23, 45, 40, "-", "6", "|", 0x36,0x36,0x36, 0);

		AddKey( 1, 0x24, 45, 40,  "\u00e8","7","`", 0x37,0x37,0x37, 0);
		AddKey( 1, 0x25, 45, 40,  "_", "8","\\", 0x38,0x38,0x38,  0);
		AddKey( 1, 0x26, 45, 40,"\u00e7", "9", "^", 0x39,0x39,0x39,  0);
		AddKey( 1, 0x27, 45, 40,"\u00e0", "0", "@", 0x30,0x30,0x30, 0);
		AddKey( 1, 0x2d, 45, 40, ")", "\u00b0", "]", 0xbd, 0xbd, 0x2d, 0);
		AddKey( 1, 0x2e, 45, 40, "=", "+", "}", 0xbb,0xbb, 0x3d, 0);

		AddKey( 2, 0x2a, 90, 40, "/res/bs.png", "/res/bs.png", " ",                // Backspace
			0x08, 0x08, 0x08, 0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad( 0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		AddKey( 0, 0x2b, 90, 40, "/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0); 

		// The legend shows a, but the key at usage 0x14 sends VK 0x51; the position decides what
		// is sent.
		AddKey(  2, 0x14, 45, 40,"a","A",0x51,0x51,0x51, 0);
		AddKey(  2, 0x1a, 45, 40,"z","Z", 0x57,0x57,0x57, 0);
		AddKey(  2, 0x08, 45, 40,"e","E", "\u20ac",0x45,0x45,0x45, 0);
		AddKey(  2, 0x15, 45, 40, "r","R", 0x52,0x52,0x52, 0);
		AddKey(  2, 0x17, 45, 40, "t","T", 0x54,0x54,0x54,  0);
		AddKey(  2, 0x1c, 45, 40, "y","Y", 0x59,0x59,0x59, 0);
		AddKey(  2, 0x18, 45, 40,"u","U",  0x55,0x55,0x55,  0);
		AddKey(  2, 0x0c, 45, 40, "i","I", 0x49,0x49,0x49, 0);
		AddKey(  2, 0x12, 45, 40, "o","O",0x4f,0x4f,0x4f,  0);
		AddKey(  2, 0x13, 45, 40,  "p","P", 0x50,0x50,0x50,  0);

		AddKey(  1, 0x2f, 45, 40, "^","\u00a8", 0xdb,0xdb,0x5b, 0);
		AddKey(  1, 0x30, 45, 40, "$","\u00a3", 0xdd,0xdd,0x5d,  0);

		AddKey( 2, 0x28, 45, 80, "/res/ret2.png", "/res/ret2.png", " ",               // RETURN //$NON-NLS-1$ //$NON-NLS-2$
			0x0a, 0x0a, 0x0a, 0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad( 1);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  1);	

		// Row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);

		AddKey( 0, 0x39, 90, 40,"/res/caps1.png" ,  "/res/caps1.png" , "/res/caps1.png",                          // CAPS LOCK //$NON-NLS-1$ //$NON-NLS-2$
			0x14, 0x14, 0x14, 0);

		AddKey( 2, 0x04, 45, 40,"q","Q",0x41,0x41,0x41, 0);
		AddKey( 2, 0x16, 45, 40,"s","S", 0x53,0x53,0x53,  0);
		AddKey( 2, 0x07, 45, 40, "d","D",  0x44,0x44,0x44, 0);
		AddKey( 2, 0x09, 45, 40, "f","F",  0x46,0x46,0x46,  0);
		AddKey( 2, 0x0a, 45, 40,"g","G",0x47,0x47,0x47, 0);
		AddKey( 2, 0x0b, 45, 40, "h","H", 0x48,0x48,0x48, 0);
		AddKey( 2, 0x0d, 45, 40,  "j","J", 0x4a,0x4a,0x4a, 0);
		AddKey( 2, 0x0e, 45, 40, "k","K", 0x4b,0x4b,0x4b,  0);
		AddKey( 2, 0x0f, 45, 40, "l","L",  0x4c,0x4c,0x4c,  0);

		AddKey( 2, 0x33, 45, 40, "m","M", 0xba,0xba,0x3b, 0);
        AddKey( 1, 0x34, 45, 40,  "\u00f9","%", 0xde,0xde,0xde,   0);
        AddKey( 1, 0x32, 45, 40,  "*","\u00b5", 0xdc,0xdc,0x5c,  0);
        AddKey( KEY_NULL, TRANSPARENT, 45, KEY_HEIGHT);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		// NUM PAD
		addNumPad(  2);	

		// Row 4
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 4, 4);
		AddKey( 0, 0xe1, 90, 40,  "/res/shift.png", "/res/shift.png", 0x10,0x10,0x10,  0);                  // left shift //$NON-NLS-1$ //$NON-NLS-2$

		AddKey( 1, 0x64, 45, 40,  "<",">",0x99,0x99,0xf008,  0);
		// strDown and strUp are both lowercase in this row, so Shift and Caps Lock leave the
		// legends lowercase.
		AddKey( 2, 0x1d, 45, 40,  "w", "w", 0x5a,0x5a,0x5a, 0);
		AddKey( 2, 0x1b, 45, 40,  "x","x", 0x58,0x58,0x58,  0);
		AddKey( 2, 0x06, 45, 40, "c","c",0x43,0x43,0x43,  0);
		AddKey( 2, 0x19, 45, 40,  "v","v",0x56,0x56,0x56,  0);
		AddKey( 2, 0x05, 45, 40,  "b","b",0x42,0x42,0x42, 0);
		AddKey( 2, 0x11, 45, 40, "n","n",0x4e, 0x4e, 0x4e,   0);
		// Category 1, unlike the letters around it, so Caps Lock does not change it and only Shift
		// does.
		AddKey( 1, 0x10, 45, 40,  ", ","?", 0x4d,0x4d,0x4d,  0);

		AddKey( 1, 0x36, 45, 40,  ";",".",0xbc,0xbc,0x2c, 0);
		AddKey( 1, 0x37, 45, 40,  ":","/",0xbe,0xbe,0x2e, 0);
		AddKey( 1, 0x38, 45, 40, "!","\ufffd",0xbf,0xbf,0x2f, 0);

		AddKey( 0, 0xe5, 90, 40, "/res/shift.png", "/res/shift.png", 0x10,0x10,0x10,  0);                         // RIGHT SHIFT //$NON-NLS-1$ //$NON-NLS-2$

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);	
		
		addNumPad(  3);	

		// Row 5
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 5, 5);
		AddKey( 0, 0xe0, 90, 40, "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 0);                 // CTRL

		AddKey( 0, 0xe3, 45, 40,  "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);                 // window key

		AddKey( 0, 0xe2, 90, 40,  "Alt","Alt",                // ALT
			0x12, 0x12, 0x12,0); //$NON-NLS-1$
		AddKey( 0, 0x2c, 180, 40,  " "," ",                   // SPACE
			0x20, 0x20, 0x20, 0);

        // Same AltGr key as the German board: VK_ALT_GRAPH with usage 0xe6.
        AddKey( 0, 0xe6, 90, 40,   "alt gr","alt gr","alt gr",
			0xff7e, 0xff7e, 0xff7e, 0);
        // add windows key and menu key
        AddKey( 0, 0xe7, 45, 40,  "/res/wnd.png", "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  1);                // window key

        AddKey( 0, 0x65, 45, 40,  "/res/menu.png", "/res/menu.png"   ,
			0x20d, 0x20d, 0x20d,  1);       // menu key

        AddKey( 0, 0xe4, 90, 40,  "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 1);         // CTRL

		//add leftkeys
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addDirectionPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);	

		return 0;
	}

	//////////////////////////
	// Add Spanish keyboard layout
	//////////////////////////
	private int	addSpanish()
	{
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");		 //$NON-NLS-1$
		// Spanish board: Locale built from the "es" and "ES" codes, used for both the panel locale
		// and the input method request.
		java.util.Locale myLocale = new Locale("es", "ES");
		
		   this.setLocale(myLocale);
		   getInputContext().selectInputMethod(myLocale);
		   if(RemoteVideo.screnMode)
			{	
				parent.video.setInteranlFrameTitle(res.getString("vk.SpanishKB"));			 //$NON-NLS-1$
			}
			else
			{
				parent.setTitle(res.getString("vk.SpanishKB"));			 //$NON-NLS-1$
			}
		
		// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
		
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 1, 1);

		// The first two VK codes are 0, and only the scankey 0xc0 is sent.
		AddKey( 1, 0x35, 45, 40, "\u00ba","\u00aa", "\\",0x00,0x00,0xc0,  0);

		AddKey( 1, 0x1e, 45, 40, "1","!", "|",0x31,0x31,0x31, 0);
		AddKey( 1, 0x1f, 45, 40, "2","\"","@", 0x32,0x32,0x32, 0);
		AddKey( 1, 0x20, 45, 40,"3","\ufffd","#", 0x33,0x33,0x33, 0);
		AddKey( 1, 0x21, 45, 40,"4","$","~", 0x34,0x34,0x34, 0);
		AddKey( 1, 0x22, 45, 40,"5","%","\ufffd", 0x35,0x35,0x35, 0);
		AddKey( 1, 0x23, 45, 40,"6","&","\ufffd", 0x36,0x36,0x36, 0);

		AddKey( 1, 0x24, 45, 40,  "7","/", 0x37,0x37,0x37, 0);
		AddKey( 1, 0x25, 45, 40,  "8","(", 0x38,0x38,0x38,  0);
		AddKey( 1, 0x26, 45, 40, "9",")", 0x39,0x39,0x39,  0);
		AddKey( 1, 0x27, 45, 40, "0","=", 0x30,0x30,0x30,  0);
		AddKey( 1, 0x2d, 45, 40, "'","?",0xbd,0xbd, 0x2d,   0);
		AddKey( 1, 0x2e, 45, 40, "\u00a1","\u00bf", 0xbb,0xbb,0x3d, 0);

		AddKey( 2, 0x2a, 90, 40, "/res/bs.png","/res/bs.png", " ",                // Backspace //$NON-NLS-1$ //$NON-NLS-2$
			0x08, 0x08, 0x08, 0);                   

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad( 0);
		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		AddKey( 0, 0x2b, 90, 40,"/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0); 

		AddKey( 2, 0x14, 45, 40, "q","Q",  0x51,0x51,0x51, 0);
		AddKey( 2, 0x1a, 45, 40, "w","W", 0x57,0x57,0x57, 0);
		AddKey( 2, 0x08, 45, 40,  "e","E",  0x45,0x45,0x45, 0);
		AddKey( 2, 0x15, 45, 40,  "r","R",  0x52,0x52,0x52, 0);
		AddKey( 2, 0x17, 45, 40,  "t","T",  0x54,0x54,0x54, 0);
		AddKey( 2, 0x1c, 45, 40, "y","Y",  0x59,0x59,0x59, 0);
		AddKey( 2, 0x18, 45, 40, "u","U",   0x55,0x55,0x55, 0);
		AddKey( 2, 0x0c, 45, 40, "i","I",  0x49,0x49,0x49,  0);
		AddKey( 2, 0x12, 45, 40,  "o","O", 0x4f,0x4f,0x4f,  0);
		AddKey( 2, 0x13, 45, 40,  "p","P", 0x50,0x50,0x50,  0);

		AddKey( 1, 0x2f, 45, 40, "`","^","[", 0xdb,0xdb,0x5b, 0);
		AddKey( 1, 0x30, 45, 40, "+","*","]", 0xdd,0xdd,0x5d, 0);

		AddKey( 2, 0x28, 45, 80, "/res/ret2.png","/res/ret2.png"," ",              // RETURN //$NON-NLS-1$ //$NON-NLS-2$
			0x0a, 0x0a, 0x0a, 0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad( 1);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  1);	

		// Row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);

		AddKey( 0, 0x39, 90, 40, "/res/caps1.png" ,  "/res/caps1.png" , "/res/caps1.png",      // CAPS LOCK //$NON-NLS-1$ //$NON-NLS-2$
			0x14, 0x14, 0x14, 0);

		AddKey( 2, 0x04, 45, 40,  "a","A", 0x41,0x41,0x41, 0);
		AddKey( 2, 0x16, 45, 40,  "s","S", 0x53,0x53,0x53, 0);
		AddKey( 2, 0x07, 45, 40,  "d","D",  0x44,0x44,0x44, 0);
		AddKey( 2, 0x09, 45, 40,  "f","F",  0x46,0x46,0x46, 0);
		AddKey( 2, 0x0a, 45, 40,   "g","G", 0x47,0x47,0x47, 0);
		AddKey( 2, 0x0b, 45, 40,   "h","H", 0x48,0x48,0x48, 0);
		AddKey( 2, 0x0d, 45, 40,  "j","J", 0x4a,0x4a,0x4a, 0);
		AddKey( 2, 0x0e, 45, 40, "k","K", 0x4b,0x4b,0x4b,  0);
		AddKey( 2, 0x0f, 45, 40, "l","L",   0x4c,0x4c,0x4c, 0);

		// Category 2 with identical strDown and strUp, so the legend stays the same under Shift
		// and Caps Lock.
		AddKey( 2, 0x33, 45, 40, "\u00d1","\u00d1", 0xba,0xba,0x3b,  0);
        AddKey( 1, 0x34, 45, 40,  ", ","\u00a8", "{", 0xde,0xde,0xde,    0);
        // The third legend appears under AltGr. The key sends scankey 0xf009, not its first two VK
        // codes.
        AddKey( 2, 0x32, 45, 40,  "\u00c7","\u00c7", "}", 0xdc,0xdc,0xf009,  0);
        AddKey( KEY_NULL, TRANSPARENT, 45, KEY_HEIGHT);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		// NUM PAD
		addNumPad(  2);	

		// Row 4
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 4, 4);
		AddKey( 0, 0xe1, 90, 40, 
			"/res/shift.png", "/res/shift.png",                      // left shift          //$NON-NLS-1$ //$NON-NLS-2$
			0x10, 0x10, 0x10,  0);

		AddKey( 1, 0x64, 45, 40,  "<",">", 0x99,0x99,0xf008, 0);
		AddKey( 2, 0x1d, 45, 40,  "z","Z",0x5a,0x5a,0x5a,0);
		AddKey( 2, 0x1b, 45, 40,  "x","X",0x58,0x58,0x58,0);
		AddKey( 2, 0x06, 45, 40, "c","C",0x43,0x43,0x43,  0);
		AddKey( 2, 0x19, 45, 40, "v","V",0x56,0x56,0x56,  0);
		AddKey( 2, 0x05, 45, 40, "b","B", 0x42,0x42,0x42,  0);
		AddKey( 2, 0x11, 45, 40,  "n","N", 0x4e,0x4e,0x4e,
			0);
		AddKey( 2, 0x10, 45, 40,  "m","M", 0x4d,0x4d,0x4d,   0);

		AddKey( 1, 0x36, 45, 40,  ", ",";", 0xbc, 0xbc,0x2c,  0);
		AddKey( 1, 0x37, 45, 40,   ".",":",   0xbe,0xbe,0x2e,    0);
		AddKey( 1, 0x38, 45, 40, "-","_",    0xbf,0xbf, 0x2f,  0);

		// Category 0, so only strDown is ever shown, and the image in strUp is not.
		AddKey( 0, 0xe5, 90, 40,"/res/shift.png", "/res/shift2.png",    //$NON-NLS-1$ //$NON-NLS-2$
			0x10, 0x10, 0x10,  0);                // RIGHT SHIFT

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		// NUM PAD
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  3);	

		// Row 5
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 5, 5);
		AddKey( 0, 0xe0, 90, 40, "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 0);             // CTRL

		AddKey( 0, 0xe3, 45, 40,     "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0); // window key
		// Left Alt is category 0, so its third legend is never selected.
		AddKey( 0, 0xe2, 90, 40,  "Alt","Alt","alt gr",                // ALT
			0x12, 0x12, 0x12, 0); //$NON-NLS-1$

        AddKey( 0, 0x2c, 180, 40,  " "," ",
			0x20, 0x20, 0x20,  0);         // SPACE

        // Right Alt sends VK_ALT_GRAPH with usage 0xe6, which is the flag that turns the AltGr
        // legends on.
        AddKey( 0, 0xe6, 90, 40, "alt gr","alt gr",
			0xff7e, 0xff7e, 0xff7e, 0);
       
        AddKey( 0, 0xe7, 45, 40,    "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  1); // window key

        AddKey( 0, 0x65, 45, 40,  "/res/menu.png",  "/res/menu.png",
			0x20d, 0x20d, 0x20d,  1);

        AddKey( 0, 0xe4, 90, 40, "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 1);         // CTRL    //$NON-NLS-1$

		//add leftkeys
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addDirectionPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);	

		return 0;
	}
	
	//////////////////////////////////////////
	// Add Korean keyboard layout 
	//////////////////////////////////////////
	private int addKorean()
	{
		// Korean board: the locale and input method are both switched to Locale.KOREAN.
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");		 //$NON-NLS-1$
		java.util.Locale myLocale = Locale.KOREAN;
		
		   this.setLocale(myLocale);
		   getInputContext().selectInputMethod(Locale.KOREAN);
		   if(RemoteVideo.screnMode)
			{	
				parent.video.setInteranlFrameTitle(res.getString("vk.KoreanKB"));			 //$NON-NLS-1$
			}
			else
			{
				parent.setTitle(res.getString("vk.KoreanKB"));			 //$NON-NLS-1$
			}
		
		// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();

		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey(KEY_NULL, 0x00, 1, 1);

		AddKey( 1, 0x35, 45, 40, "`", "~", 0xc0,0xc0,0xc0,  0);
		AddKey( 1, 0x1e, 45, 40, "1", "!",0x31,0x31,0x31, 0);
		AddKey( 1, 0x1f, 45, 40, "2", "@",0x32,0x32,0x32,  0);
		AddKey( 1, 0x20, 45, 40, "3", "#",0x33,0x33,0x33, 0);
		AddKey( 1, 0x21, 45, 40, "4", "$",0x34,0x34,0x34,  0);
		AddKey( 1, 0x22, 45, 40, "5", "%",0x35,0x35,0x35, 0);
		AddKey( 1, 0x23, 45, 40, "6", "^",0x36,0x36,0x36, 0);

		AddKey( 1, 0x24, 45, 40, "7", "&", 0x37,0x37,0x37,  0);
		AddKey( 1, 0x25, 45, 40,  "8", "*", 0x38,0x38,0x38,   0);
		AddKey( 1, 0x26, 45, 40,  "9", "(", 0x39,0x39,0x39,  0);
		AddKey( 1, 0x27, 45, 40,  "0", ")", 0x30,0x30,0x30, 0);
		AddKey( 1, 0x2d, 45, 40,  "-", "_", 0x2d,0x2d,0x2d,  0);
		AddKey( 1, 0x2e, 45, 40,  "=", "+", 0x3d,0x3d, 0x3d,  0);
		// The backslash key moves into row 1 here and Backspace narrows to 45, so the row still
		// ends at 675 (13×45 + 45 + 45).
		AddKey( 1, 0x31, 45, 40,  "\\", "|", 0xdc,0xdc,0x5c, 0);
		AddKey( 0, 0x2a, 45, 40, "/res/bs.png", "/res/bs.png",                   //$NON-NLS-1$ //$NON-NLS-2$
			0x08, 0x08, 0x08, 0); 

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad(0);
		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		// NUM PAD
		addNumPad(0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		AddKey( 0, 0x2b, 90, 40, "/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0);                 // TAB //$NON-NLS-1$ //$NON-NLS-2$
		// Category 1 with identical legends, so Shift leaves them unchanged.
		AddKey( 1, 0x14, 45, 40,  "\u3142", "\u3142", 0x51,0x51,0x51, 0);
		AddKey( 1, 0x1a, 45, 40,  "\u3148", "\u3148",  0x57,0x57,0x57, 0);
		AddKey( 1, 0x08, 45, 40, "\u3137", "\u3137",  0x45,0x45,0x45,  0);
		AddKey( 1, 0x15, 45, 40,  "\u3131", "\u3131",  0x52,0x52,0x52, 0);
		AddKey( 1, 0x17, 45, 40,  "\u3145", "\u3145", 0x54,0x54,0x54,  0);
		AddKey( 1, 0x1c, 45, 40, "\u3158", "\u3158", 0x59,0x59,0x59, 0);
		AddKey( 1, 0x18, 45, 40, "\u3155", "\u3155",  0x55,0x55,0x55,  0);
		AddKey( 1, 0x0c, 45, 40, "\u3151", "\u3151", 0x49,0x49,0x49, 0);
		AddKey( 1, 0x12, 45, 40, "\u3150", "\u3150", 0x4f,0x4f,0x4f,  0);
		AddKey( 1, 0x13, 45, 40,"\u3154", "\u3154", 0x50,0x50,0x50,  0);

		AddKey( 1, 0x2f, 45, 40,  "[", "{", 0x5b,0x5b,0x5b, 0);
        AddKey( 1, 0x30, 45, 40,  "]", "}", 0x5d,0x5d,0x5d,  0);

		// The 80-high Return at x 630 covers rows 2 and 3, and row 3 ends with a TRANSPARENT cell
		// under it.
		AddKey( 0, 0x28, 45, 80,  "/res/ret2.png", "/res/ret2.png",      // RETURN //$NON-NLS-1$ //$NON-NLS-2$
			0x0a, 0x0a, 0x0a, 0);
			
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad( 1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(1);	

		// row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);
		// Caps Lock is 135 wide, so nine letters and two punctuation keys end at 630, under the
		// Return.
		AddKey( 0, 0x39, 135, 40, "/res/caps3.png",  "/res/caps3.png",
			0x14, 0x14, 0x14, 0);                 // CAPS LOCK

		// Category 2 with identical legends, so neither Shift nor Caps Lock changes them.
		AddKey( 2, 0x04, 45, 40, "\u3141", "\u3141", 0x41,0x41,0x41, 0);
		AddKey( 2, 0x16, 45, 40,  "\u3134", "\u3134",  0x53,0x53,0x53, 0);
		AddKey( 2, 0x07, 45, 40, "\u3147", "\u3147",  0x44,0x44,0x44,  0);
		AddKey( 2, 0x09, 45, 40,"\u3139", "\u3139",  0x46,0x46,0x46,   0);
		AddKey( 2, 0x0a, 45, 40,  "\u314e", "\u314e",  0x47,0x47,0x47,  0);
		AddKey( 2, 0x0b, 45, 40,"\u3157", "\u3157",  0x48,0x48,0x48,   0);
		AddKey( 2, 0x0d, 45, 40, "\u3153", "\u3153",  0x4a,0x4a,0x4a,  0);
		AddKey( 2, 0x0e, 45, 40, "\u314f", "\u314f",  0x4b,0x4b,0x4b,   0);
		AddKey( 2, 0x0f, 45, 40,  "\u3163", "\u3163",  0x4c,0x4c,0x4c,  0);

		AddKey( 1, 0x33, 45, 40, ";", ":", 0xba, 0xba,0x3b,   0);
        AddKey( 1, 0x34, 45, 40, "'","\"", 0xde,0xde,0xde,    0);
        AddKey( KEY_NULL, TRANSPARENT, 45, KEY_HEIGHT);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		// NUM PAD
		addNumPad(  2);	

		// row 4
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 4, 4);
		// Left Shift is 135 wide and right Shift 90, so the row ends at 675.
		AddKey( 0, 0xe1, 135, 40, "/res/shift.png", "/res/shift.png", 0x10,0x10,0x10, 0);                  // left shift //$NON-NLS-1$ //$NON-NLS-2$

		AddKey( 2, 0x1d, 45, 40, "\u314b", "\u314b",  0x5a,0x5a,0x5a,  0);
		AddKey( 2, 0x1b, 45, 40, "\u314c", "\u314c", 0x58,0x58,0x58, 0);
		AddKey( 2, 0x06, 45, 40, "\u314a", "\u314a",  0x43,0x43,0x43,  0);
		AddKey( 2, 0x19, 45, 40,  "\u314d", "\u314d", 0x56,0x56,0x56, 0);
		AddKey( 2, 0x05, 45, 40,"\u3160", "\u3160",   0x42,0x42,0x42,   0);
		AddKey( 2, 0x11, 45, 40,  "\u315c", "\u315c", 0x4e,0x4e,0x4e,  0);
		AddKey( 2, 0x10, 45, 40,"\u3161", "\u3161",   0x4d,0x4d,0x4d,  0);

		AddKey( 1, 0x36, 45, 40,  ", ", "<", 0x2c,0x2c,0x2c,  0);
		AddKey( 1, 0x37, 45, 40,  ".", ">", 0x2e,0x2e,0x2e,  0);
		AddKey( 1, 0x38, 45, 40, "/", "?",  0x2f,0x2f,0x2f,  0);

		AddKey( 0, 0xe5, 90,  40, "/res/shift.png", "/res/shift.png",0x10,0x10,0x10,  0);                 // RIGHT SHIFT //$NON-NLS-1$ //$NON-NLS-2$

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		// NUM PAD
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  3);	

		// row 5
		mKeyLocation.nextRow(KEY_HEIGHT);	

		AddKey( KEY_NULL, 0x00, 5, 5);
		AddKey( 0, 0xe0, 90, 40, "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 0);                // CTRL

		AddKey( 0, 0xe3, 45, 40,   "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);      // window key
		AddKey( 0, 0xe2, 90, 40,  "Alt",  "Alt",                // ALT
			0x12, 0x12, 0x12, 0); //$NON-NLS-1$
		// Row 5 has no right Alt or right Ctrl. Two image keys, at usages 0x91 and 0x90, sit on
		// either side of Space, and the row still totals 675.
		AddKey( 0, 0x91, 90, 40,  "/res/krhanja.png",  "/res/krhanja.png",
			0x19, 0x19, 0x19, 2);     

		AddKey( 0, 0x2c, 180, 40,  " "," ",
			0x20, 0x20, 0x20,  0);            // SPACE

		AddKey( 0, 0x90, 90, 40,   "/res/krkanji.png",  "/res/krkanji.png",
			0x15, 0x15, 0x15, 2);    

		AddKey( 0, 0xe7, 45, 40,  "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  1);                   // window key

        AddKey( 0, 0x65, 45, 40,  "/res/menu.png",  "/res/menu.png"
			, 0x20d, 0x20d, 0x20d, 1);      
	
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addDirectionPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);	

		return 0;
	}

	//////////////////////////////////////////////////
	// Add Italian keyboard layout
	//////////////////////////////////////////////////
	private int addItalian()
	{
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");		 //$NON-NLS-1$
		// Italian board: the panel locale is Locale.ITALY, while the input method is requested for
		// Locale.ITALIAN.
		java.util.Locale myLocale = Locale.ITALY;
		
		   this.setLocale(myLocale);
		   getInputContext().selectInputMethod(Locale.ITALIAN);
		   if(RemoteVideo.screnMode)
			{
				parent.video.setInteranlFrameTitle(res.getString("vk.ItalianKB"));			 //$NON-NLS-1$
			}
			else
			{
				parent.setTitle(res.getString("vk.ItalianKB"));			 //$NON-NLS-1$
			}

		// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
		
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 1, 1);

		// Category 1, so Shift shows the second legend. The key sends scankey 0xc0.
		AddKey( 1, 0x35, 45, 40, "\\","|", 0x5c, 0x5c,0xc0, 0);

		AddKey( 1, 0x1e, 45, 40,  "1","!",  0x31,0x31,0x31,  0); //$NON-NLS-1$ //$NON-NLS-2$
		AddKey( 1, 0x1f, 45, 40,  "2","\"",  0x32,0x32,0x32,   0);
		AddKey( 1, 0x20, 45, 40,"3","\u00a3", 0x33,0x33,0x33,  0);
		AddKey( 1, 0x21, 45, 40,"4","$", 0x34,0x34,0x34,  0);
		AddKey( 1, 0x22, 45, 40,  "5","%","%", 0x35,0x35,0x35,   0);
		AddKey( 1, 0x23, 45, 40,  "6","&",  0x36,0x36,0x36, 0);            

		AddKey( 1, 0x24, 45, 40,  "7","/",  0x37,0x37,0x37, 0);           
		AddKey( 1, 0x25, 45, 40,  "8","(",  0x38,0x38,0x38,  0);               
		AddKey( 1, 0x26, 45, 40, "9",")", 0x39,0x39,0x39,  0);               
		AddKey( 1, 0x27, 45, 40, "0","=", 0x30,0x30,0x30,  0);               
		AddKey( 1, 0x2d, 45, 40, "'","?", 0xbd,0xbd,0x2d,  0);                  
		AddKey( 1, 0x2e, 45, 40, "\u00ec","^", 0xbb,0xbb,0x3d, 0);                   

		AddKey( 2, 0x2a, 90, 40, "/res/bs.png","/res/bs.png", " ",                //$NON-NLS-1$ //$NON-NLS-2$
			0x08, 0x08, 0x08, 0); 

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad(  0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad( 0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		AddKey( 0, 0x2b, 90, 40, "/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0);               
		AddKey( 2, 0x14, 45, 40, "q","Q", 0x51,0x51,0x51,  0);
		AddKey( 2, 0x1a, 45, 40, "w","W", 0x57,0x57,0x57,  0);               
		AddKey( 2, 0x08, 45, 40, "e","E",  0x45,0x45,0x45,  0);              
		AddKey( 2, 0x15, 45, 40,  "r","R",  0x52,0x52,0x52, 0);              
		AddKey( 2, 0x17, 45, 40, "t","T", 0x54,0x54,0x54,  0);              
		AddKey( 2, 0x1c, 45, 40,  "y","Y", 0x59,0x59,0x59, 0);
		AddKey( 2, 0x18, 45, 40,  "u","U",  0x55,0x55,0x55, 0);                       
		AddKey( 2, 0x0c, 45, 40, "i","I",  0x49,0x49,0x49,  0);                        
		AddKey( 2, 0x12, 45, 40, "o","O",  0x4f,0x4f,0x4f,  0);                      
		AddKey( 2, 0x13, 45, 40,  "p","P", 0x50,0x50,0x50,   0);                

		AddKey( 1, 0x2f, 45, 40, "\u00e8","\u00e9", "[", 0xdb,0xdb,0x5b, 0);
		AddKey( 1, 0x30, 45, 40, "+","*", "]",0xdd,0xdd,0x5d, 0);                

		AddKey( 2, 0x28, 45, 80, "/res/ret2.png", "/res/ret2.png", " ",
			0x0a, 0x0a, 0x0a, 0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad( 1);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  1);	

		// Row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);
		AddKey( 0, 0x39, 90, 40, 
            "/res/caps1.png",  "/res/caps1.png", "/res/caps1.png",                          // CAPS LOCK //$NON-NLS-1$ //$NON-NLS-2$
			0x14, 0x14, 0x14, 0);

		AddKey( 2, 0x04, 45, 40, "a","A",  0x41,0x41,0x41, 0);                //$NON-NLS-1$
		AddKey( 2, 0x16, 45, 40, "s","S",  0x53,0x53,0x53, 0);               
		AddKey( 2, 0x07, 45, 40, "d","D",  0x44,0x44,0x44,  0);               
		AddKey( 2, 0x09, 45, 40, "f","F",  0x46,0x46,0x46, 0);                
		AddKey( 2, 0x0a, 45, 40, "g","G",  0x47,0x47,0x47, 0);               
		AddKey( 2, 0x0b, 45, 40, "h","H",  0x48,0x48,0x48,  0);               
		AddKey( 2, 0x0d, 45, 40, "j","J",  0x4a,0x4a,0x4a,  0);               
		AddKey( 2, 0x0e, 45, 40, "k","K",   0x4b,0x4b,0x4b,   0);               
		AddKey( 2, 0x0f, 45, 40, "l","L", 0x4c,0x4c,0x4c,   0);               

		// The third legend appears under AltGr, since this is a category 1 key.
		AddKey( 1, 0x33, 45, 40, "\u00f2","\u00ba","@", 0xba,0xba,0x3b, 0);  
        AddKey( 1, 0x34, 45, 40, "\u00e0","\u00ba","#", 0xde,0xde,0xde, 0);  
		AddKey( 1, 0x32, 45, 40, "\u00f9","\u00a7",  0xdc,0xdc,0x5c, 0);
		AddKey( KEY_NULL, TRANSPARENT, 45, KEY_HEIGHT);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		// NUM PAD
		addNumPad(  2);	

		// Row 4
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 4, 4);
		AddKey( 0, 0xe1, 90, 40, "/res/shift.png", "/res/shift.png", 0x10,0x10,0x10,0);                  // left shift

		AddKey( 1, 0x64, 45, 40, "<",">", 0x99,0x99,0xf008, 0);
		AddKey( 2, 0x1d, 45, 40, "z","Z",  0x5a,0x5a,0x5a, 0);             
		AddKey( 2, 0x1b, 45, 40, "x","X",  0x58,0x58,0x58,  0);                
		AddKey( 2, 0x06, 45, 40, "c","C",  0x43,0x43,0x43,  0);                
		AddKey( 2, 0x19, 45, 40, "v","V",  0x56,0x56,0x56, 0);               
		AddKey( 2, 0x05, 45, 40, "b","B", 0x42,0x42,0x42,  0);               
		AddKey( 2, 0x11, 45, 40, "n","N", 0x4e,0x4e,0x4e,  0);                
		AddKey( 2, 0x10, 45, 40, "m","M", 0x4d,0x4d,0x4d,  0);             

        AddKey( 1, 0x36, 45, 40, ", ",";", 0xbc,0xbc,0x2c, 0);            
		AddKey( 1, 0x37, 45, 40, ".",":", 0xbe,0xbe,0x2e, 0);                 
		AddKey( 1, 0x38, 45, 40, "-","_",  0xbf,0xbf,0x2f, 0);               

		AddKey( 0, 0xe5, 90, 40,    "/res/shift.png",  "/res/shift.png",
			0x10, 0x10, 0x10,  0);                 // RIGHT SHIFT

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		// NUM PAD
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  3);	

		// Row 5
		mKeyLocation.nextRow(KEY_HEIGHT);	

		AddKey( KEY_NULL, 0x00, 5, 5);
		AddKey( 0, 0xe0, 90, 40, "Ctrl","Ctrl",
			0x11, 0x11, 0x11, 0);            // CTRL

		AddKey( 0, 0xe3, 45, 40, "/res/wnd.png", "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);  // window key
		
		AddKey( 0, 0xe2, 90, 40, "Alt","Alt",                // ALT //$NON-NLS-1$
			0x12, 0x12, 0x12, 0);              
        AddKey( 0, 0x2c, 180, 40,  " "," ",  0x20,0x20,0x20, 0);            // SPACE
        // AltGr key as on the other European boards: VK_ALT_GRAPH with usage 0xe6.
        AddKey( 0, 0xe6, 90, 40,  "alt gr","alt gr","alt gr",
			0xff7e, 0xff7e, 0xff7e,  1);                   
		
        AddKey( 0, 0xe7, 45, 40,  "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c, 1);                   // window key

        AddKey( 0, 0x65, 45, 40,  "/res/menu.png",  "/res/menu.png",
			0x20d, 0x20d, 0x20d, 1);       

        AddKey( 0, 0xe4, 90, 40, "Ctrl","Ctrl",
			0x11, 0x11, 0x11, 1);               

		//add leftkeys
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addDirectionPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);	

		return 0;
	}

	//////////////////////////////////////////////////
	// Add UK English keyboard layout
	//////////////////////////////////////////////////
	private int addUK()
	{
		ResourceBundle res = ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");		 //$NON-NLS-1$
		// UK board: Locale.UK is used for the panel locale, the input method and, through
		// rbActionPerformed, the stored layout.
		java.util.Locale myLocale = Locale.UK;
		
		   this.setLocale(myLocale);
		   getInputContext().selectInputMethod(Locale.UK);
		   if(RemoteVideo.screnMode)
			{
				parent.video.setInteranlFrameTitle(res.getString("vk.English(UK)KB"));			 //$NON-NLS-1$
			}
			else
			{
				parent.setTitle(res.getString("vk.English(UK)KB"));			 //$NON-NLS-1$
			}

		// add Esc, F1 to F12, Print, Scroll Lock, Pause, ...
		addFunctionKeysRow();
		
		// Row 1
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 1, 1);

		// First two VK codes are 0, and the sent scankey is 0xc0. The third legend shows under
		// AltGr.
		AddKey( 1, 0x35, 45, 40, "`","\u00ac", "\u00a6", 0x00,0x00,0xc0,  0);
		AddKey( 1, 0x1e, 45, 40, "1","!", " ", 0x31,0x31,0x31, 0);                
		AddKey( 1, 0x1f, 45, 40, "2","\"",  0x32,0x32,0x32, 0);            
		AddKey( 1, 0x20, 45, 40,"3","\u00a3", 0x33,0x33,0x33, 0);   
		AddKey( 1, 0x21, 45, 40,"4","$", "\u20ac",0x34,0x34,0x34,  0); //$NON-NLS-1$        
		AddKey( 1, 0x22, 45, 40,  "5","%", 0x35,0x35,0x35, 0);                        
		AddKey( 1, 0x23, 45, 40,  "6","^",  0x36,0x36,0x36,  0);                       

		AddKey( 1, 0x24, 45, 40, "7","&",  0x37,0x37,0x37, 0);           
		AddKey( 1, 0x25, 45, 40, "8","*",  0x38,0x38,0x38,   0);             
		AddKey( 1, 0x26, 45, 40, "9","(",  0x39,0x39,0x39,   0);             
		AddKey( 1, 0x27, 45, 40, "0", ")", 0x30,0x30,0x30,  0);                 
		AddKey( 1, 0x2d, 45, 40, "-","_",  0xbd,0xbd,0x2d,  0);
		AddKey( 1, 0x2e, 45, 40, "=","+",  0xbb,0xbb,0x3d,  0);               

		AddKey( 2, 0x2a, 90, 40, "/res/bs.png", "/res/bs.png", " ",                //$NON-NLS-1$ //$NON-NLS-2$
			0x08, 0x08, 0x08, 0);    

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad(  0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad( 0);	

		// Row 2
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 2, 2);
		AddKey( 0, 0x2b, 90, 40, "/res/tab.png", "/res/tab.png", 0x09,0x09,0x09,  0);                  
		AddKey( 2, 0x14, 45, 40, "q","Q",0x51,0x51,0x51,  0);                  
		AddKey( 2, 0x1a, 45, 40, "w","W", 0x57,0x57,0x57,  0);                
		AddKey( 2, 0x08, 45, 40, "e","E", "\u00e9", 0x45,0x45,0x45, 0);
		AddKey( 2, 0x15, 45, 40, "r","R",  0x52,0x52,0x52, 0);                
		AddKey( 2, 0x17, 45, 40, "t","T", 0x54,0x54,0x54,   0);              
		AddKey( 2, 0x1c, 45, 40, "y","Y",  0x59,0x59,0x59, 0);                  
		AddKey( 2, 0x18, 45, 40, "u","U","\u00fa", 0x55,0x55,0x55,  0);                            
		AddKey( 2, 0x0c, 45, 40, "i","I", "\u00ed",0x49,0x49,0x49, 0);                          
		AddKey( 2, 0x12, 45, 40, "o","O", "\u00f3",0x4f,0x4f,0x4f,  0);                        
		AddKey( 2, 0x13, 45, 40, "p","P",  0x50,0x50,0x50,  0);                      

        AddKey( 1, 0x2f, 45, 40, "[","{", 0xdb,0xdb,0x5b,  0);            
        AddKey( 1, 0x30, 45, 40, "]","}",  0xdd,0xdd,0x5d,  0);                           

		AddKey( 2, 0x28, 45, 80, "/res/ret2.png", "/res/ret2.png", " ",
			0x0a, 0x0a, 0x0a, 0);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// Insert Remapping Key 
		addRelocationPad(1);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);

		// NUM PAD
		addNumPad(  1);	

		// Row 3
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 3, 3);
		AddKey( 0, 0x39, 90, 40,      "/res/caps1.png",  "/res/caps1.png", "/res/caps1.png",
			0x14, 0x14, 0x14, 0);                  // CAPS LOCK

		AddKey( 2, 0x04, 45, 40, "a","A", "\u00e1", 0x41,0x41,0x41, 0);                           
		AddKey( 2, 0x16, 45, 40, "s","S", 0x53,0x53,0x53,  0);               
		AddKey( 2, 0x07, 45, 40, "d","D",  0x44,0x44,0x44,   0);               
		AddKey( 2, 0x09, 45, 40, "f","F",  0x46,0x46,0x46,   0);             
		AddKey( 2, 0x0a, 45, 40, "g","G",   0x47,0x47,0x47, 0);             
		AddKey( 2, 0x0b, 45, 40, "h","H",  0x48,0x48,0x48,  0);               
		AddKey( 2, 0x0d, 45, 40, "j","J",  0x4a, 0x4a,0x4a,  0);                
		AddKey( 2, 0x0e, 45, 40, "k", "K",  0x4b,0x4b,0x4b,   0);               
		AddKey( 2, 0x0f, 45, 40,  "l","L", 0x4c, 0x4c,0x4c,   0);               

        AddKey( 1, 0x33, 45, 40, ";",":",  0x3a, 0x3a,0x3b,    0);             
        AddKey( 1, 0x34, 45, 40,   "'","@",  0x40, 0x40,0xde,   0);              
        AddKey( 1, 0x32, 45, 40, "#","~",  0x7e,  0x7e,0xf009,    0);
        AddKey( KEY_NULL, TRANSPARENT, 45, KEY_HEIGHT);

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
		// NUM PAD
		addNumPad(  2);	

		// Row 4
		mKeyLocation.nextRow(KEY_HEIGHT);

		AddKey( KEY_NULL, 0x00, 4, 4);
		AddKey( 0, 0xe1, 90, 40, "/res/shift.png",  "/res/shift.png",
			0x10, 0x10, 0x10, 0);                  // left shift

		// The extra key at usage 0x64 carries the backslash here.
		AddKey( 1, 0x64, 45, 40, "\\","|", 0x5c,0x5c,0x5c, 0);
		AddKey( 2, 0x1d, 45, 40, "z","Z", 0x5a,0x5a,0x5a,  0);               
		AddKey( 2, 0x1b, 45, 40, "x","X", 0x58,0x58,0x58,  0);              
		AddKey( 2, 0x06, 45, 40, "c","C", 0x43,0x43,0x43,0);               
		AddKey( 2, 0x19, 45, 40, "v","V", 0x56,0x56,0x56,  0);               
		AddKey( 2, 0x05, 45, 40, "b","B", 0x42,0x42,0x42,  0);            
		AddKey( 2, 0x11, 45, 40, "n","N",   0x4e,0x4e,0x4e,  0);        
		AddKey( 2, 0x10, 45, 40, "m","M",  0x4d,0x4d,0x4d,   0);       

		AddKey( 1, 0x36, 45, 40,      ", ","<",   0x2c,0x2c,0x2c,
			0);     
        AddKey( 1, 0x37, 45, 40, ".",">",   0x2e,0x2e,0x2e, 0);                  
        AddKey( 1, 0x38, 45, 40, "/","?",   0x2f,0x2f,0x2f, 0);                   

		AddKey( 0, 0xe5, 90, 40, "/res/shift.png",  "/res/shift2.png",
			0x10, 0x10, 0x10,  0);               // RIGHT SHIFT

		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		addDirectionPad(  0);
		AddKey( KEY_NULL, EMPTY, 45, KEY_HEIGHT);
		
		// NUM PAD
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  3);	

		// Row 5
		mKeyLocation.nextRow(KEY_HEIGHT);	

		AddKey( KEY_NULL, 0x00, 5, 5);
		AddKey( 0, 0xe0, 90, 40, "Ctrl","Ctrl",
			0x11, 0x11, 0x11, 0);                // CTRL

		AddKey( 0, 0xe3, 45, 40, "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  0);
		
		// Left Alt is category 0, so its third legend is never shown.
		AddKey( 0, 0xe2, 90, 40,  "Alt", "Alt", "alt gr",                 // ALT
			0x12, 0x12, 0x12, 0);              
		AddKey( 0, 0x2c, 180, 40,  " "," ", 0x20, 0x20,0x20,  0);      // SPACE
		AddKey( 0, 0xe6, 90, 40,   "alt gr","alt gr",
			0xff7e, 0xff7e, 0xff7e,   0);                       
		
        AddKey( 0, 0xe7, 45, 40,  "/res/wnd.png",  "/res/wnd.png",
			0x20c, 0x20c, 0x20c,  1);                   // window key

        AddKey( 0, 0x65, 45, 40,  "/res/menu.png",  "/res/menu.png",
			0x20d, 0x20d, 0x20d, 1);

        AddKey( 0, 0xe4, 90, 40,  "Ctrl", "Ctrl",
			0x11, 0x11, 0x11, 1);               

		//add leftkeys
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addDirectionPad(  1);
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		addNumPad(  4);	

		return 0;
	}
	
    /////////////////////////////////////////////////////
	// Create Function Key Row
	/////////////////////////////////////////////////////
    private void addFunctionKeysRow() 
    {
		// Starts at the reset cursor (0, 0); the leading usage-0 entry takes no space. Gaps of 45,
		// 22 and 23 split Esc, F1 to F4, F5 to F8 and F9 to F12, so F12 ends at 675 like the main
		// block, and Psc, Slk and Pau then sit over the relocation pad at 677.
		AddKey( 0, 0x00, 0, 0, "", "", 0x00,0x00,0x00, 0);                
		
		AddKey( 0, 0x29, 45, 40, "Esc","Esc", 0x1b,0x1b, 0x1b, 0);
		AddKey( 0, EMPTY, 45, 40, "", "",  0x00, 0x00,0x00,  0);
		
		AddKey( 0, 0x3a, 45, 40, "F1","F1", 0x70,0x70,0x70,   0);                // F1
        AddKey( 0, 0x3b, 45, 40, "F2","F2", 0x71,0x71,0x71, 0);               // F2
        AddKey( 0, 0x3c, 45, 40, "F3","F3",  0x72,0x72,0x72, 0);               // F3
        AddKey( 0, 0x3d, 45, 40, "F4","F4", 0x73,0x73,0x73, 0);               // F4
		AddKey( 0, EMPTY, 22, 40, "", "", 0x00, 0x00, 0x00, 0);
        AddKey( 0, 0x3e, 45, 40, "F5","F5", 0x74,0x74,0x74, 0);               // F5
        AddKey( 0, 0x3f, 45, 40, "F6","F6", 0x75,0x75,0x75,   0);               // F6
        AddKey( 0, 0x40, 45, 40, "F7","F7", 0x76,0x76,0x76,  0);               // F7
        AddKey( 0, 0x41, 45, 40, "F8","F8",  0x77,0x77,0x77,  0);               // F8
		AddKey( 0, EMPTY, 23, 40, "", "", 0x00, 0x00, 0x00, 0);
        AddKey( 0, 0x42, 45, 40, "F9","F9", 0x78,0x78,0x78,  0);             // F9
        AddKey( 0, 0x43, 45, 40, "F10","F10", 0x79,0x79,0x79,   0);             // F10
        AddKey( 0, 0x44, 45, 40, "F11","F11", 0x7a,0x7a,0x7a,  0);             // F11
        AddKey( 0, 0x45, 45, 40, "F12","F12", 0x7b,0x7b,0x7b,  0);             // F12
		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		
        AddKey( 0, 0x46, 45, 40, "Psc","Psc", 0x9a,0x9a,0x9a,   1);              
        AddKey( 0, 0x47, 45, 40, "Slk","Slk", 0x91,0x91,0x91, 0);         
        // Category 2, but getKeyString always overrides its legend with "Pau" or "Brk". It sends
        // scankey 0x13, which is KeyEvent.VK_PAUSE.
        AddKey( 2, 0x48, 45, 40, "Pau","Brk", 0x03,0x13,0x13, 0);       
		
		AddKey( KEY_NULL, EMPTY, 2, KEY_HEIGHT);
		// A 135-wide ICON cell at x 814 over the first three numpad columns. drawKey shows only
		// its image, without a button face.
		AddKey( 0, ICON, 135, 40, "/res/supervyse.png", "/res/supervyse.png", 0x10,0x10,0x10, 0); 		//$NON-NLS-1$ //$NON-NLS-2$
    }
	
	/////////////////////////////////////////////////////
	// Create num pad part keyboard
	////////////////////////////////////////////////////
    private void addNumPad( int nID) 
    {
    	// nID picks which numpad row to append: 0 for row 1 through 4 for row 5. Other values add
    	// nothing. Each call must come last in its row, after the cursor has reached 814.
    	switch(nID)
    	{
    		case 0:
    			AddKey( 0, 0x53, 45, 40, "nlk","nlk",0x90,0x90,0x90, 0);    //$NON-NLS-1$
    	        AddKey( 0, 0x54, 45, 40, "/","/",0x6f,0x6f,0x6f, 1);                
    	        AddKey( 0, 0x55, 45, 40, "*","*",0x6a,0x6a,0x6a, 0);          
    	        AddKey( 0, 0x56, 45, 40, "-","-",0x6d,0x6d,0x6d,   0);            
    	        break;
    	        
    		case 1:
    			// Category 4 example: Home/7 shows Home without Num Lock and 7 with it, while the
    			// VK sent is always scankey 0x67 (VK_NUMPAD7), whatever legend is showing.
    			AddKey( 4, 0x5f, 45, 40,     "Home", "7", 0x24,0x67,0x67,  0);
		        AddKey( 4, 0x60, 45, 40,   "\u2191","8",  0x26,0x68,0x68,  0);
		        AddKey( 4, 0x61, 45, 40,     "PgUp", "9",   0x21,0x69,0x69, 0);   // NUMPAD 9
		        // The 80-high + key at x 949 covers rows 2 and 3. Row 3 adds only three keys, so
		        // that cell stays free for it.
		        AddKey( 0, 0x57, 45, 80,    "+",   "+",  0x6b,0x6b,0x6b,  0);         // NUMPAD +
    			break;
    			
			case 2:
    			AddKey( 4, 0x5c, 45, 40,    "\u2190", "4",  0x25,0x64,0x64, 0);
		        // Numpad 5 shows a blank legend without Num Lock.
		        AddKey( 4, 0x5d, 45, 40, " ","5", 0x0c,0x65,0x65,0);  // NUMPAD 5
		        AddKey( 4, 0x5e, 45, 40,   	"\u2192","6",  0x27,0x66,0x66, 0);
    			break;
    			
			case 3:
				AddKey( 4, 0x59, 45, 40,     "End", "1", 0x23, 0x61,0x61, 0);
		        AddKey( 4, 0x5a, 45, 40,    "\u2193","2", 0x28, 0x62,0x62,  0);
		        AddKey( 4, 0x5b, 45, 40,      "PgDn","3",  0x22,0x63,0x63, 0);
		        // Enter is 80 high at x 949 and covers rows 4 and 5. Row 5 adds Ins 90 wide and
		        // Del 45 wide, ending at 949, which leaves that column to Enter.
		        AddKey( 0, 0x58, 45, KEY_HEIGHT*2, "/res/ret2.png", "/res/ret2.png", 0x0a,0x0a,0x0a, 1);         // NUMPAD ENTER
		        break;
			case 4:
				// Ins is double width, so the row ends at the same x as three standard keys.
				AddKey( 4, 0x62, 90, 40,    "Ins", "0", 0x9b,0x60,0x60,  0);
		        AddKey( 4, 0x63, 45, 40,   "Del",".", 0x7f,0x6e,0x6e,  0);
				break;
			default:
				break;
    	}
    }

	private void addDirectionPad( int nID) 
	{
		// nID 0 adds the up arrow for row 4, and 1 adds left, down and right for row 5. Right-side
		// arrows carry extended 1.
		switch(nID)
		{
			case 0:
				AddKey( 0, 0x52, 45, 40, "\u2191","\u2191",  0x26,0x26,0x26,   1);  // UP
				break;
			case 1:
		        AddKey( 0, 0x50, 45, 40,      "\u2190",  "\u2190", 0x25,0x25,0x25,    1);  // LEFT
		        AddKey( 0, 0x51, 45, 40,    "\u2193",  "\u2193",  0x28,0x28,0x28,  1);  // DOWN
		        AddKey( 0, 0x4f, 45, 40,   "\u2192","\u2192",   0x27,0x27,0x27,   1);  // RIGHT
				break;
			default:
				break;
		}
	}
	
	/////////////////////////////////////////////////////
	// Create relocation pad part keyboard
	////////////////////////////////////////////////////
	private void addRelocationPad( int nID) 
	{
		// nID 0 adds Ins, Home and PgUp for row 1, and 1 adds Del, End and PgDn for row 2. Rows 3
		// to 5 leave this block to gaps and the arrows.
		switch(nID)
		{
			case 0:
				AddKey( 0, 0x49, 45, 40, "Ins","Ins",  0x9b, 0x9b,0x9b, 1);    //$NON-NLS-1$
		        AddKey( 0, 0x4a, 45, 40,     "Home","Home", 0x24,0x24,0x24,  1);
		        AddKey( 0, 0x4b, 45, 40,  "PgUp",      "PgUp",  0x21, 0x21,0x21,   1);
				break;
			case 1:
		        AddKey( 0, 0x4c, 45, 40,   	"Del","Del", 0x7f, 0x7f,0x7f, 1);
		        AddKey( 0, 0x4d, 45, 40,     "End","End", 0x23, 0x23,0x23, 1);
		        AddKey( 0, 0x4e, 45, 40,  	"PgDn","PgDn",  0x22,0x22,0x22, 1);
 				break;
			default:
				break;
		}
	}
	
	/**
	 * Hides the layout popup if it is open.
	 */
	public void releaseKeyboardPopMenu()
	{
		this.selectKeyboardMenu.setVisible(false);
	}
     
}
