package tw.com.evvelio.ikvm.bean;

/**
 * Holds the KVM viewer's own settings.
 */
public class KVMInfoRepository {
	private OptionInfo optionInfo = new OptionInfo();

	public OptionInfo getOptinoInfo() {
		return optionInfo;
	}
}
