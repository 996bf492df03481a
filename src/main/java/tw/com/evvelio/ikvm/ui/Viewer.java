/*
 * The main window of the KVM client: it builds the menu bar and the RemoteVideo console, and
 * creates the option dialog at once, while the on-screen keyboard and the virtual storage window
 * are created on first use and kept afterwards. RemoteVideo receives the option dialog while this
 * frame is built and the soft keyboard once that is opened, so OptionDialog can reach the keyboard
 * through the video. Choosing a language sets the default locale and relabels each window built so
 * far. Both the close box and the Exit menu go through exitViewer, which may ask first and then
 * ends virtual media and the JVM.
 */
package tw.com.evvelio.ikvm.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.ikvm.KVMParam;
import tw.com.evvelio.ikvm.bean.KVMInfoRepository;
import tw.com.evvelio.ikvm.util.KeyMap;
import tw.com.evvelio.util.Log;
import tw.com.evvelio.vstorage.VirtualStorage;

/**
 * The main window of the KVM client: the console panel under the menus.
 */
public class Viewer extends JFrame {
	private static final long serialVersionUID = 1L;

	private InfoRepository infoRepository;
	private KVMInfoRepository kvmInfoRepository;
	private RemoteVideo video = null;
	private onScreenKeyboard softKeyboard = null;
	private OptionDialog optionDialog = null;
	private VirtualStorage virtualStorage = null;

	private JMenuBar jViewerMenuBar = null;
	private JMenu jMenuVirtualMedia = null;
	private JMenuItem jMiVirtualKeyboard = null;
	private JMenuItem jMiVirtualStorage = null;
	private JMenu jMenuMacro = null;
	private JMenu jMenuOptions = null;
	private JMenuItem jMiPreference = null;
	private JMenu jMenuLanguage = null;
	private JMenu jMenuExit = null;

	public Viewer(InfoRepository infoRepository, KVMInfoRepository kvmInfoRepository) {
		this.infoRepository = infoRepository;
		this.kvmInfoRepository = kvmInfoRepository;
		// Stores the version that RemoteVideo reports into PlatformInfo before any part of the
		// window is built.
		infoRepository.getPlatformInfo().setPlatformVer(RemoteVideo.getPlatformVersion());

		setTitle(infoRepository.getConnInfo().getHostName() + " - " + KVMParam.VERSION);
		// The close box does nothing by itself; the listener below sends it to exitViewer, which
		// can decline to exit.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				exitViewer();
			}
		});
		setJMenuBar(getJViewerMenuBar());
		getContentPane().add(getJVideo(), BorderLayout.CENTER);
		// Gives RemoteVideo the same OptionDialog instance that the Preference item shows.
		getJVideo().optionDialog = getOptionDialog();
		// Must come after setJMenuBar: changeUILanguage sets text on menu fields that stay null
		// until the getters above have built them.
		changeUILanguage();
		setSize(1024, 768);
		setLocationRelativeTo(null);
	}

	private RemoteVideo getJVideo() {
		if(video == null) {
			// RemoteVideo and OptionDialog both receive the one OptionInfo held by
			// kvmInfoRepository, so an option stored by OK is stored on the video's object too.
			video = new RemoteVideo(kvmInfoRepository.getOptinoInfo());
		}
		return video;
	}

	private OptionDialog getOptionDialog() {
		if(optionDialog == null) {
			optionDialog = new OptionDialog(this, getJVideo(), kvmInfoRepository.getOptinoInfo());
		}
		return optionDialog;
	}

	private JMenuBar getJViewerMenuBar() {
		if(jViewerMenuBar == null) {
			jViewerMenuBar = new JMenuBar();
			jViewerMenuBar.add(getJMenuVirtualMedia());
			jViewerMenuBar.add(getJMenuMacro());
			jViewerMenuBar.add(getJMenuOptions());
			jViewerMenuBar.add(getJMenuLanguage());
			jViewerMenuBar.add(getJMenuExit());
		}
		return jViewerMenuBar;
	}

	private JMenu getJMenuVirtualMedia() {
		if(jMenuVirtualMedia == null) {
			jMenuVirtualMedia = new JMenu();
			jMiVirtualKeyboard = new JMenuItem();
			jMiVirtualKeyboard.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					showSoftKeyboard();
				}
			});
			jMenuVirtualMedia.add(jMiVirtualKeyboard);
			jMiVirtualStorage = new JMenuItem();
			jMiVirtualStorage.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					showVirtualStorage();
				}
			});
			jMenuVirtualMedia.add(jMiVirtualStorage);
		}
		return jMenuVirtualMedia;
	}

	private JMenu getJMenuOptions() {
		if(jMenuOptions == null) {
			jMenuOptions = new JMenu();
			jMiPreference = new JMenuItem();
			jMiPreference.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					getOptionDialog().showDialog();
				}
			});
			jMenuOptions.add(jMiPreference);
		}
		return jMenuOptions;
	}

	// The languages of InfoRepository.LANG_STR, each named in itself
	private JMenu getJMenuLanguage() {
		if(jMenuLanguage == null) {
			ButtonGroup group = new ButtonGroup();

			jMenuLanguage = new JMenu();
			for(int i = 0; i < InfoRepository.LANG_LOCALE.length; i++) {
				// Copied into a final local so that each listener keeps its own index rather than
				// the loop variable.
				final int langIdx = i;
				Locale locale = InfoRepository.LANG_LOCALE[i];
				// Each item shows the language's name in that language, e.g. Deutsch for
				// Locale.GERMAN; the item matching the current default locale starts out selected.
				JRadioButtonMenuItem jMiLanguage = new JRadioButtonMenuItem(locale.getDisplayName(locale), i == infoRepository.getLangIdx());

				jMiLanguage.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						changeLanguage(langIdx);
					}
				});
				group.add(jMiLanguage);
				jMenuLanguage.add(jMiLanguage);
			}
		}
		return jMenuLanguage;
	}

	/**
	 * Makes a language of InfoRepository.LANG_STR the UI language and relabels the windows that are open.
	 */
	private void changeLanguage(int langIdx) {
		InfoRepository.setLangIdx(langIdx);
		// Components Swing creates from now on start with the new locale as well.
		JComponent.setDefaultLocale(Locale.getDefault());
		changeUILanguage();
		getOptionDialog().changeUILanguage();
		// The on-screen keyboard and the virtual storage window are relabelled only if they exist;
		// showSoftKeyboard labels the keyboard itself when it creates it.
		if(softKeyboard != null) {
			softKeyboard.keyboardPanel.changeUILanguage();
		}
		if(virtualStorage != null) {
			virtualStorage.changeUILanguage();
		}
	}

	private JMenu getJMenuExit() {
		if(jMenuExit == null) {
			jMenuExit = new JMenu();
			jMenuExit.addMenuListener(new MenuListener() {
				// After the menu's own selection has ended, so that the next click selects it anew
				public void menuSelected(MenuEvent e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Clearing the selection path first leaves the Exit menu unhighlighted
							// if exitViewer returns because the user answered No.
							MenuSelectionManager.defaultManager().clearSelectedPath();
							exitViewer();
						}
					});
				}

				public void menuDeselected(MenuEvent e) {
				}

				public void menuCanceled(MenuEvent e) {
				}
			});
		}
		return jMenuExit;
	}

	// One item for each macro whose keys all have a USB usage
	private JMenu getJMenuMacro() {
		if(jMenuMacro == null) {
			jMenuMacro = new JMenu();
			for(Map.Entry<String, String> macro : infoRepository.getKeymacroInfo().getKeymacros().entrySet()) {
				// Parsed once, when the menu is built, so each item sends the same usage array
				// every time it is chosen.
				final int[] usages = toUsages(macro.getValue());

				if(usages == null) {
					// A macro with an unknown key is logged at warning level and gets no item,
					// while the other macros still get theirs.
					Log.DLOG_WARNING("Macro " + macro.getKey() + " left out: unknown key in " + macro.getValue());
					continue;
				}
				JMenuItem jMiMacro = new JMenuItem(macro.getKey());
				jMiMacro.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						sendMacro(usages);
					}
				});
				jMenuMacro.add(jMiMacro);
			}
		}
		return jMenuMacro;
	}

	/**
	 * @return the USB usages of KeyEvent key names without VK_ joined by +, null when one is unknown
	 */
	static int[] toUsages(String keys) {
		// Split on literal plus signs; e.g. CONTROL+ALT+DELETE looks up VK_CONTROL, VK_ALT and
		// VK_DELETE and gives the usages 0xE0, 0xE2 and 0x4C.
		String[] names = keys.split("\\+");
		int[] usages = new int[names.length];

		for(int i = 0; i < names.length; i++) {
			try {
				// Finds the constant by reflection among KeyEvent's public static fields, so a
				// name must match a field exactly, in case too; getInt(null) reads the static
				// value.
				usages[i] = KeyMap.VKtoHID(KeyEvent.class.getField("VK_" + names[i]).getInt(null));
			}
			catch (ReflectiveOperationException e) {
				// A name with no such field counts like a key without a usage, so the check below
				// rejects the whole macro.
				usages[i] = 0;
			}
			if(usages[i] == 0) {
				return null;
			}
		}
		return usages;
	}

	// The keys down in order, then up in reverse
	private void sendMacro(int[] usages) {
		// Every key of the macro is held at the same time before any is released, so
		// CONTROL+ALT+DELETE arrives as one chord.
		for(int usage : usages) {
			getJVideo().keyboardActionWithHold(usage, 0, 0, 1, 0, 0, 0);
		}
		for(int i = usages.length - 1; i >= 0; i--) {
			getJVideo().keyboardActionWithHold(usages[i], 0, 0, 0, 0, 0, 0);
		}
	}

	private void showSoftKeyboard() {
		if(softKeyboard == null) {
			// Created once; its HIDE_ON_CLOSE means closing only hides it, so later calls show the
			// same window again.
			softKeyboard = new onScreenKeyboard(getJVideo(), infoRepository, kvmInfoRepository);
			softKeyboard.keyboardPanel.changeUILanguage();
			// Registered with RemoteVideo so that OK in the option dialog can reload this
			// keyboard's layout.
			getJVideo().softKeyboard = softKeyboard;
		}
		softKeyboard.setVisible(true);
	}

	private void showVirtualStorage() {
		if(virtualStorage == null) {
			// Created on first use with this frame as its owner; ShowVSUI shows it on each call.
			virtualStorage = new VirtualStorage(this, infoRepository);
		}
		virtualStorage.ShowVSUI();
	}

	/**
	 * Asks first while virtual media is plugged in, ends the virtual media and exits.
	 */
	private void exitViewer() {
		ResourceBundle rb = ResourceBundle.getBundle(KVMParam.RES_LANGUAGE);

		// Asks only while a device is plugged in; a No answer, or closing the question, leaves the
		// viewer open.
		if(virtualStorage != null && virtualStorage.isHasDevicesPlugIn()
				&& JOptionPane.showConfirmDialog(this, rb.getString("ex.sure"), rb.getString("menu.exit"),
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		if(virtualStorage != null) {
			// Virtual media is ended before the JVM exits whenever the window exists, plugged in
			// or not.
			virtualStorage.VS_Terminate();
		}
		System.exit(0);
	}

	/**
	 * Labels the menus in the UI language.
	 */
	public void changeUILanguage() {
		// Each call looks the bundle up again, so it follows the default locale that
		// changeLanguage set.
		ResourceBundle rb = ResourceBundle.getBundle(KVMParam.RES_LANGUAGE);

		jMenuVirtualMedia.setText(rb.getString("menu.virtualMedia"));
		jMiVirtualKeyboard.setText(rb.getString("vk.virtualKeyboard"));
		jMiVirtualStorage.setText(rb.getString("vm.virtualStorage"));
		jMenuMacro.setText(rb.getString("menu.macro"));
		jMenuOptions.setText(rb.getString("menu.options"));
		jMiPreference.setText(rb.getString("op.pe.dp.preference"));
		jMenuLanguage.setText(rb.getString("menu.languageSetting"));
		jMenuExit.setText(rb.getString("menu.exit"));
	}
}
