package tw.com.evvelio.ikvm.ui;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.ikvm.KVMParam;
import tw.com.evvelio.ikvm.bean.KVMInfoRepository;

/**
 * The main window of the KVM client: the console panel under the menus.
 */
public class Viewer extends JFrame {
	private static final long serialVersionUID = 1L;

	private InfoRepository infoRepository;
	private KVMInfoRepository kvmInfoRepository;
	private RemoteVideo video = null;

	public Viewer(InfoRepository infoRepository, KVMInfoRepository kvmInfoRepository) {
		this.infoRepository = infoRepository;
		this.kvmInfoRepository = kvmInfoRepository;
		infoRepository.getPlatformInfo().setPlatformVer(RemoteVideo.getPlatformVersion());

		setTitle(infoRepository.getConnInfo().getHostName() + " - " + KVMParam.VERSION);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().add(getJVideo(), BorderLayout.CENTER);
		setSize(1024, 768);
		setLocationRelativeTo(null);
	}

	private RemoteVideo getJVideo() {
		if(video == null) {
			video = new RemoteVideo(kvmInfoRepository.getOptinoInfo());
		}
		return video;
	}
}
