/*
 * Supplies the Simplified Chinese text for the remote console's user interface as a
 * `ListResourceBundle`, mapping dotted keys to display strings. The key prefixes group the strings
 * by screen: `ui` (generic buttons), `menu`, `vm` (virtual media), `vk` (virtual keyboard), `mr`
 * (macros), `op` (options and preferences), `ul` (user list), `ct`, `pc` (power control), `ex`,
 * `osd` and `dialog` (error and status messages). Under `ResourceBundle` naming rules, a
 * `getBundle` call for base name `tw.com.evvelio.bean.UILang` with locale `zh_CN` resolves to this
 * class. Keys missing here are looked up in the parent bundles of that chain, and a key found
 * nowhere makes `getString` throw `MissingResourceException`.
 */
package tw.com.evvelio.bean;

import java.util.ListResourceBundle;

/**
 * Holds no instance state: the only data is the static table below, so every instance returns the
 * same strings.
 */
public class UILang_zh_CN extends ListResourceBundle
{
		/**
		 * `ListResourceBundle` calls this lazily, on the first key lookup, and copies the rows
		 * into its own hash map. A row with a null key or value makes that load throw
		 * `NullPointerException`, and when a key appears twice the later row wins.
		 */
		@Override
		protected Object[][] getContents()
		{
				// Returns the shared static array itself rather than a copy. Because the
				// superclass reads it only once into its own map, changes to the array after the
				// first lookup would not reach callers.
				return CHINESE_Simplified_CONTENTS;
		}

        /**
         * Each row is a {key, value} pair, and both are `String`s, so callers can use `getString`,
         * which casts the value and would throw `ClassCastException` on any other type. Keys are
         * exact, case-sensitive strings with no properties-file parsing, so characters such as
         * `&`, `(` and `)` in `vm.CDROM&ISO` or `vk.English(US)KB` are simply part of the key. For
         * example, `getString("vm.device1")` returns "设备1". The OS names inside the
         * `op.pe.in.absoluteMouse` value stay in English, so the label shows them verbatim. Keys
         * such as `dialog.inknownIssue` must match the spelling used at the lookup site character
         * for character.
         */
        private static final Object[][] CHINESE_Simplified_CONTENTS = {
		{ "ui.yes", "是" },
		{ "ui.no", "否" },
		{ "ui.ok", "好的" },
		{ "ui.cancel", "取消" },

		{ "menu.virtualMedia", "虚拟媒介" },

		{ "vm.virtualStorage", "虚拟存储器" },

		{ "vm.device1", "设备1" },
		{ "vm.device2", "设备2" },
		{ "vm.device3", "设备3" },
		{ "vm.device4", "设备4" },

		{ "vm.settingsDevice1", "设备1的设定" },
		{ "vm.settingsDevice2", "设备2的设定" },
		{ "vm.settingsDevice3", "设备3的设定" },
		{ "vm.settingsDevice4", "设备4的设定" },

		{ "vm.logicalDriveType", "本地设备类型" },
		{ "vm.imagePath", "图像文件名称和全部路径" },

		{ "vm.openImage", "打开图像" },
		{ "vm.refresh", "刷新" },
		{ "vm.plugIn", "插入" },
		{ "vm.plugOut", "拔掉" },

		{ "vm.connectionHistory", "连接状态历史记录" },
		{ "vm.USBFloppyFlash", "USB软驱和闪存" },
		{ "vm.CDROM&ISO", "光盘和ISO标准" },
		{ "vm.noSelect", "无选择" },
		{ "vm.isoFile", "ISO镜像文件" },
		{ "vm.imaImgFile", "IMA/IMG文件" },
		{ "vm.uploadIma", "上傳IMA" },
		{ "vm.webIso", "网页ISO" },
		{ "vm.folder", "文件夹" },
		{ "vm.hdImage", "硬盘镜像" },
		{ "vm.hdd", "硬盘" },
		{ "vm.flash", "闪存" },
		{ "vm.cdrom", "光盘" },

		{ "vk.virtualKeyboard", "虚拟键盘" },

		{ "vk.English(US)KB", "英语键盘" },
		{ "vk.ChineseKB", "繁体中文键盘" },
		{ "vk.JapaneseKB", "日语键盘" },
		{ "vk.GermanKB", "德语键盘" },
		{ "vk.FrenchKB", "法语键盘" },
		{ "vk.SpanishKB", "西班牙语键盘" },
		{ "vk.KoreanKB", "韩国语键盘" },
		{ "vk.ItalianKB", "意大利语键盘" },
		{ "vk.English(UK)KB", "英语(UK)键盘" },

		{ "menu.macro", "宏" },

		{ "mr.holdRightAltKey", "按住右Alt键" },
		{ "mr.holdLeftAltKey", "按住左Alt键" },
		{ "mr.rightWindowKey", "右Windows键" },
		{ "mr.leftWindowKey", "左Windows键" },
		{ "mr.holdDown", "压住" },
		{ "mr.pressRelease", "按压和解除按压" },
		{ "mr.space", "空格键" },
		{ "mr.enter", "确认键" },
		{ "mr.hyphen", "连字号键" },

		{ "menu.options", "选项" },

		{ "op.hk.hotkeySettings", "热键设定" },
		{ "op.hk.hotkeys", "热键" },
		{ "op.hk.keyboardMonitor", "键盘监视器" },
		{ "op.hk.start", "开始" },
		{ "op.hk.stop", "结束" },
		{ "op.hk.assign", "分配" },
		{ "op.hk.close", "关闭" },
		{ "op.hk.default", "缺省" },

		{ "op.hk.adjustMouse", "调整鼠标" },
		{ "op.hk.exitRemoteLocation", "退出远程位置" },
		{ "op.hk.fullScreenMode", "满屏显示模式" },
		{ "op.hk.refreshScreen", "刷新屏幕" },
		{ "op.hk.sendCtrlAltDel", "发送Ctrl+Alt+Del" },
		{ "op.hk.toggleMouseDisplay", "切换鼠标显示模式" },
		{ "op.hk.toggleUIDisplay", "切换用户界面显示模式" },

		{ "op.pe.dp.preference", "首选项" },
		{ "op.pe.dp.display", "显示" },
		{ "op.pe.dp.performance", "性能" },
		{ "op.pe.dp.enableFPS", "启用FPS控制" },
		{ "op.pe.dp.FPS", "帧/秒(FPS)" },
		{ "op.pe.dp.errFPS", "FPS 不能为零或为空" },
		{ "op.pe.dp.brightness", "亮度" },
		{ "op.pe.dp.imageQuality", "图像质量" },
		{ "op.pe.dp.displayScale", "显示比例" },
		{ "op.pe.dp.compression", "压缩" },
		{ "op.pe.dp.normalMode", "正常模式" },
		{ "op.pe.dp.enhancedTextMode", "加强型文本模式" },
		{ "op.pe.dp.low", "低" },
		{ "op.pe.dp.high", "高" },

		{ "op.pe.in.input", "输入" },
		{ "op.pe.in.mouseSettings", "鼠标设定" },
		{ "op.pe.in.enableMouseInput", "启用鼠标输入" },
		{ "op.pe.in.absoluteMouse", "完全鼠标模式(Windows, Ubuntu, RHEL 6.x, SLES 12 and later)" },
		{ "op.pe.in.relativeMouse", "相关鼠标模式(其余的Linux系统)" },
		{ "op.pe.in.singleMouse", "单鼠标模式" },
		{ "op.pe.in.keyboardSettings", "键盘设定" },
		{ "op.pe.in.enableKeyboardInput", "启用键盘输入" },
		{ "op.pe.in.keyboardLayout", "键盘布局" },
		{ "op.pe.in.repeatKeyTimeout", "重复按键超时时效" },

		{ "op.pe.wd.window", "窗口" },
		{ "op.pe.wd.autoResizeWindow", "自动调节大小窗口" },

		{ "op.pe.vs.videoStream", "视频流" },
		{ "op.pe.vs.LanFlowControl", "局域网流量控制" },
		{ "op.pe.vs.enableFlowControl", "启用流量控制" },
		{ "op.pe.vs.speed", "速度" },

		{ "op.pe.st.sessionTimeout", "会话超时" },
		{ "op.pe.st.sessionTimeoutOption", "会话超时选项" },
		{ "op.pe.st.timeout", "超时" },
		{ "op.pe.st.enableSessionTimeout", "启用会话超时" },
		{ "op.pe.st.errSessionTimeout", "会话超时不能为空" },

		{ "op.pe.dl.debugLog", "调试记录" },
		{ "op.pe.dl.debugLogLevel", "调试记录级别" },
		{ "op.pe.dl.logLevel", "记录级别" },
		{ "op.pe.dl.disabled", "禁用" },
		{ "op.pe.dl.emergency", "紧急" },
		{ "op.pe.dl.alert", "警报" },
		{ "op.pe.dl.critical", "危急" },
		{ "op.pe.dl.error", "错误" },
		{ "op.pe.dl.warning", "警告" },
		{ "op.pe.dl.notice", "注意" },
		{ "op.pe.dl.info", "信息" },
		{ "op.pe.dl.debug", "调试" },

		{ "op.fullScreenMode", "满屏显示模式" },
		{ "op.leaveFullScreen", "离开满屏显示模式" },
		{ "op.OSDUIStyle", "OSD用户界面类型" },
		{ "op.hotplug", "键盘鼠标热插拔" },

		{ "menu.userlist", "用户列表" },

		{ "ul.showUserlist", "显示用户列表" },
		{ "ul.id", "编号" },
		{ "ul.userName", "用户名称" },
		{ "ul.IPAddress", "IP地址" },
		{ "ul.action", "操作" },
		{ "ul.privilegeRequest", "特权请求" },
		{ "ul.accept", "接受" },
		{ "ul.requestPrivilegeAction", "其他会话请求权限，请至用户列表获取更多信息。" },
		{ "ul.acceptPrivilegeRequest", "权限所有者已接受您的请求。" },
		{ "ul.close", "关闭" },

		{ "menu.capture", "捕捉" },
		{ "ct.fullScreenView", "满屏显示画面" },

		{ "menu.powerControl", "电源控制" },
		{ "pc.powerOn", "上电" },
		{ "pc.powerOff", "断电" },
		{ "pc.powerReset", "重新上电" },
		{ "pc.softwareShutdown", "软关机" },
		{ "pc.forceBootToBIOS", "重启进入BIOS" },

		{ "menu.exit", "退出" },
		{ "ex.sure", "你确定吗" },

		{ "menu.scale", "比例" },
		{ "menu.record", "录影" },

		{ "menu.startRecording", "开始录影" },
		{ "menu.stopRecording", "停止录影" },
		{ "menu.recordingTime", "录影时间" },
		{ "menu.errRecordingTime", "录影时间不能为零或为空" },
		{ "menu.minute", "分钟" },
		{ "menu.enableAutoStopAfter", "启用完毕之后自动停止" },
		{ "menu.toggleEvent", "切换事件" },

		{ "menu.languageSetting", "语言设定" },

		/********************************************************
		 *   OSD lang. items
		 *********************************************************/
		{ "osd.move", "移动OSD" },
		{ "osd.menubarUIStyle", "菜单条式用户界面类型" },

		{ "dialog.disconWebLogout", "由于退出web，取消连接" },
		{ "dialog.networkIssue", "网络问题" },
		{ "dialog.connectionFailed", "连接失败" },
		{ "dialog.sessionIssue", "会话问题" },
		{ "dialog.maximumSessionReached", "已经达到最大会话数量。" },
		{ "dialog.playback", "回放" },
		{ "dialog.EOF", "文件结束" },
		{ "dialog.sessionKicked", "踢出会话" },
		{ "dialog.JCEPolicy", "AES-256 需要的 JCE Unlimited Strength Jourisdiction Policy Files 尚未安装在此客户端，所以将切换到 AES-128" },
		{ "dialog.warning", "注意" },
		{ "dialog.authenticationFail", "认证失败" },
		{ "dialog.mismatchIPFail", "不匹配IP地址登录失败" },
		{ "dialog.duplicateSessionFail", "重复的会话登录失败" },
		{ "dialog.noPrivilege", "此用户帐户不允许查看IKVM视频，请检查您的用户权限。" },
		{ "dialog.error", "错误" },
		{ "dialog.disconnected", "连接已断开" },
		{ "dialog.resetIP", "KVM重置IP" },
		{ "dialog.KVMSessionTimeout", "KVM会话超时" },
		{ "dialog.portChange", "KVM端口更改" },
		{ "dialog.unexpected", "不应该看到此对话框" },
		{ "dialog.inknownIssue", "未知问题" },
		{ "dialog.exitRemoteLocation", "退出远程位置" },
        };
}
