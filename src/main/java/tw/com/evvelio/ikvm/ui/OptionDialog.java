/*
 * A modal dialog that edits the shared OptionInfo through two controls, the keyboard input check
 * box and the keyboard layout combo box. A combo index plus one is a MyKeyboardPanel layout
 * number, and KB_LAYOUT_LOCALE turns the index into the locale that OptionInfo stores. OK writes
 * both options back and, if the on-screen keyboard window exists, reloads its layout; Cancel only
 * hides the dialog. The constructor must build the components before changeUILanguage runs,
 * because that method fills the combo box and sets every label.
 */
package tw.com.evvelio.ikvm.ui;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tw.com.evvelio.ikvm.KVMParam;
import tw.com.evvelio.ikvm.bean.OptionInfo;

/**
 * The Preference dialog of the Options menu: keyboard input on or off, and the keyboard layout.
 */
public class OptionDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	// MyKeyboardPanel's layouts, in its constants' order (ENGLISH = 1 ... UK = 10), and their keyboard locales
	private final static String KB_LAYOUT_KEY[] = {"vk.English(US)KB", null, "vk.ChineseKB", "vk.JapaneseKB", "vk.GermanKB",
												  "vk.FrenchKB", "vk.SpanishKB", "vk.KoreanKB", "vk.ItalianKB", "vk.English(UK)KB"};
	/**
	 * Indexed by combo index, that is layout minus one, and must stay as long as KB_LAYOUT_KEY,
	 * because OK looks up the selected index here; e.g. index 3, the Japanese item, gives
	 * Locale.JAPAN.
	 */
	private final static Locale KB_LAYOUT_LOCALE[] = {Locale.ENGLISH, Locale.ENGLISH, Locale.ENGLISH, Locale.JAPAN, Locale.GERMANY,
													 Locale.FRENCH, Locale.ENGLISH, Locale.ENGLISH, Locale.ENGLISH, Locale.UK};

	public OptionInfo optionInfo;
	private RemoteVideo video;
	private JPanel jKeyboardPanel = null;
	private JCheckBox jCkbKeyboardInput = null;
	private JLabel jLabKbLayout = null;
	private JComboBox<String> jCBKbLayout = null;
	private JButton jBtOK = null;
	private JButton jBtCancel = null;

	public OptionDialog(Frame owner, RemoteVideo video, OptionInfo optionInfo) {
		// The true makes the dialog modal, so setVisible(true) in showDialog blocks until OK or
		// Cancel hides it again.
		super(owner, true);
		this.video = video;
		this.optionInfo = optionInfo;
		getContentPane().setLayout(new FlowLayout());
		getContentPane().add(getJKeyboardPanel());
		getContentPane().add(getJBtOK());
		getContentPane().add(getJBtCancel());
		// Must run after the three add calls: it fills the combo box, sets the texts and then
		// packs the dialog to fit them.
		changeUILanguage();
	}

	private JPanel getJKeyboardPanel() {
		if(jKeyboardPanel == null) {
			jKeyboardPanel = new JPanel(new GridLayout(3, 1));
			jCkbKeyboardInput = new JCheckBox();
			jLabKbLayout = new JLabel();
			jCBKbLayout = new JComboBox<String>();
			jKeyboardPanel.add(jCkbKeyboardInput);
			jKeyboardPanel.add(jLabKbLayout);
			jKeyboardPanel.add(jCBKbLayout);
		}
		return jKeyboardPanel;
	}

	private JButton getJBtOK() {
		if(jBtOK == null) {
			jBtOK = new JButton();
			jBtOK.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Converts the combo index to a layout number; e.g. the fifth item, index 4,
					// is layout 5, and its locale is KB_LAYOUT_LOCALE[4], Locale.GERMANY.
					int layout = jCBKbLayout.getSelectedIndex() + 1;

					optionInfo.setToogleKeyboard(jCkbKeyboardInput.isSelected());
					optionInfo.setKbLayout(KB_LAYOUT_LOCALE[layout - 1]);
					// softKeyboard stays null until the viewer first opens the on-screen keyboard;
					// until then only OptionInfo is changed.
					if(video.softKeyboard != null) {
						video.softKeyboard.keyboardPanel.loadKeyboard(layout);
					}
					setVisible(false);
				}
			});
		}
		return jBtOK;
	}

	private JButton getJBtCancel() {
		if(jBtCancel == null) {
			jBtCancel = new JButton();
			jBtCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
				}
			});
		}
		return jBtCancel;
	}

	/**
	 * Selects a layout of MyKeyboardPanel (ENGLISH ... UK) in the keyboard layout combo box.
	 */
	public void setkbLayoutComboBox(int layout) {
		// Takes a layout number, not an index, so layout 1 selects the first item; 0 clears the
		// selection, and a number below 0 or above 10 makes JComboBox throw
		// IllegalArgumentException.
		jCBKbLayout.setSelectedIndex(layout - 1);
	}

	/**
	 * Shows the dialog with the options as they are.
	 */
	public void showDialog() {
		// Only the check box is reset from OptionInfo, so a check box change that was cancelled is
		// undone, while the combo box keeps whatever was last selected in it.
		jCkbKeyboardInput.setSelected(optionInfo.isToogleKeyboard());
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	public void changeUILanguage() {
		ResourceBundle rb = ResourceBundle.getBundle(KVMParam.RES_LANGUAGE);
		// On the first call the combo box is still empty and reports -1, which max turns into 0;
		// on later calls the selected index survives the refill below.
		int layout = Math.max(jCBKbLayout.getSelectedIndex(), 0);

		setTitle(rb.getString("op.pe.dp.preference"));
		jKeyboardPanel.setBorder(BorderFactory.createTitledBorder(rb.getString("op.pe.in.keyboardSettings")));
		jCkbKeyboardInput.setText(rb.getString("op.pe.in.enableKeyboardInput"));
		jLabKbLayout.setText(rb.getString("op.pe.in.keyboardLayout"));
		jCBKbLayout.removeAllItems();
		for(String key : KB_LAYOUT_KEY) {
			// The null key has no bundle entry, so that item keeps the same English text in every
			// language.
			jCBKbLayout.addItem((key == null)? "Chinese(PRC) Keyboard" : rb.getString(key));
		}
		jCBKbLayout.setSelectedIndex(layout);
		jBtOK.setText(rb.getString("ui.ok"));
		jBtCancel.setText(rb.getString("ui.cancel"));
		pack();
	}
}
