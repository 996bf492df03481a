package tw.com.evvelio.ikvm.bean;

import java.awt.Rectangle;

/**
 * One key of the on-screen keyboard: its kind (cNormal), USB usage (cShifted), size, legends,
 * Java key code (scankey) and where it is drawn.
 */
public class KeyDef implements Cloneable {
	public int cNormal;
	public int cShifted;
	public int cWidth;
	public int cHeight;
	public String strUp = "";
	public String strDown = "";
	public String strThird = "";
	public int bNormalCode;
	public int bShiftedCode;
	public int scankey;
	public int extended;
	public Rectangle rc = new Rectangle(0, 0, 0, 0);

	public void SetRect(int x, int y, int width, int height) {
		rc = new Rectangle(x, y, width, height);
	}

	@Override
	public Object clone() {
		try {
			KeyDef keyDef = (KeyDef) super.clone();
			keyDef.rc = new Rectangle(rc);
			return keyDef;
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
