package tw.com.evvelio.bean;

import java.util.ListResourceBundle;

/**
 * The _de suffix is the whole link to the locale: getBundle builds candidate class names from the
 * base name plus the language code and loads whichever class exists. If this class were renamed or
 * moved out of the base bundle's package, German lookups would quietly resolve to other candidates
 * and end at the English base class, with no error. The class must stay public with a no-argument
 * constructor so getBundle can instantiate it reflectively.
 */
public class UILang_de extends ListResourceBundle
{
	/**
	 * Follows the same lazy, cache-once contract as the base class: ListResourceBundle calls this
	 * on the first lookup and keeps the resulting map for the life of the instance. A key defined
	 * here shadows the same key in the parent UILang bundle. A key left out here is not an error,
	 * because handleGetObject returns null for it and ResourceBundle then asks the parent.
	 */
	@Override
	protected Object[][] getContents() 
	{ 
		return new Object[][] 
		{
			{"ui.yes","Ja"},
			{"ui.no","Nein"},
			{"ui.ok","OK"},
			{"ui.cancel","Abbrechen"},
			
			{"menu.virtualMedia","Virtueller Datentr\u00E4ger"},
			{"vm.virtualStorage","Virtuelles Speicherger\u00E4t"},
			{"vm.device1","Ger\u00E4t 1"},
			{"vm.device2","Ger\u00E4t 2"},
			{"vm.device3","Ger\u00E4t 3"},
			{"vm.device4","Ger\u00E4t 4"},
			{"vm.settingsDevice1","Einstellungen f\u00FCr Ger\u00E4t 1"},
			{"vm.settingsDevice2","Einstellungen f\u00FCr Ger\u00E4t 2"},
			{"vm.settingsDevice3","Einstellungen f\u00FCr Ger\u00E4t 3"},
			{"vm.settingsDevice4","Einstellungen f\u00FCr Ger\u00E4t 4"},
			{"vm.logicalDriveType","Art des logischen Laufwerks"},
			{"vm.imagePath","Dateiname und Pfad des Bildes"},
			{"vm.openImage","Bild \u00F6ffnen"},
			{"vm.refresh","Aktualisieren"},
			{"vm.plugIn","Anschlie\u00DFen"},
			{"vm.plugOut","Trennen"},
			{"vm.connectionHistory","Verbindungsverlauf"},
			{"vm.USBFloppyFlash","USB Floppy und Flash"},
			{"vm.CDROM&ISO","CDROM und ISO"},		

			//for vm.logicalDriveType
			{"vm.noSelect","No Select"},
			{"vm.isoFile","ISO File"},
			{"vm.imaImgFile","IMA/IMG File"},
			{"vm.uploadIma","Upload IMA"},
			{"vm.webIso","Web ISO"},
			{"vm.folder","Folder"},
			{"vm.hdImage","HD Image"},
			{"vm.hdd","HDD"},
			{"vm.flash","Flash"},
			{"vm.cdrom","CDROM"},

			{"vk.virtualKeyboard","Virtuelle Tastatur"},
			{"vk.English(US)KB","Englische Tastatur"},
			{"vk.ChineseKB","Chinesische Tastatur (traditionell)"},
			{"vk.JapaneseKB","Japanische Tastatur"},
			{"vk.GermanKB","Deutsche Tastatur"},
			{"vk.FrenchKB","Franz\u00F6sische Tastatur"},	
			{"vk.SpanishKB","Spanische Tastatur"},
			{"vk.KoreanKB","Koreanische Tastatur"},		
			{"vk.ItalianKB","Italienische Tastatur"}, 
			{"vk.English(UK)KB","Englische(UK) Tastatur"},
			
			{"menu.macro","Makro"},
			{"mr.holdRightAltKey","Rechte Alt-Taste gedr\u00FCckt halten"},
			{"mr.holdLeftAltKey","Linke Alt-Taste gedr\u00FCckt halten"},
			{"mr.rightWindowKey","Rechte Windows-Taste"},
			{"mr.leftWindowKey","Linke Windows-Taste"},
			{"mr.holdDown","Gedr\u00FCckt halten"}, 
			{"mr.pressRelease","Dr\u00FCcken und los lassen"},
			{"mr.space","Leer"},
			{"mr.enter","Enter"},
			{"mr.hyphen","Trennung"},
			
			{"menu.options","Optionen"},	
			{"op.hk.hotkeySettings","Hotkey-Einstellungen"},
			{"op.hk.hotkeys","Hotkeys"},
			{"op.hk.keyboardMonitor","Tastatur\u00FCberwachung"},
			{"op.hk.start","Start"},
			{"op.hk.stop","Stopp"},
			{"op.hk.assign","Zuordnen"},
			{"op.hk.close","Schlie\u00DFen"},
			{"op.hk.default","Standard"},
			{"op.hk.adjustMouse","Maus einstellen"},
			{"op.hk.exitRemoteLocation","Steuerung der Gegenstelle beenden"},
			{"op.hk.fullScreenMode","Vollbildanzeige"},
			{"op.hk.refreshScreen","Bild aktualisieren"},
			{"op.hk.sendCtrlAltDel","Strg+Alt+Entf senden"},
			{"op.hk.toggleMouseDisplay","Mausanzeige umschalten"},
			{"op.hk.toggleUIDisplay","Benutzerschnittstellenanzeige umschalten"},
						
			{"op.pe.dp.preference","Voreinstellung"},
			{"op.pe.dp.display","Anzeige"},
			{"op.pe.dp.performance","Leistung"},
			{"op.pe.dp.enableFPS","FPS-Steuerung aktivieren"},
			{"op.pe.dp.FPS","Frames pro Sekunde (FPS)"},
			{"op.pe.dp.errFPS","FPS darf nicht null oder leer sein"}, 			
			{"op.pe.dp.brightness","Helligkeit"},
			{"op.pe.dp.imageQuality","Grafikqualit\u00E4t"},
			{"op.pe.dp.displayScale","Anzeigeskalierung"},
			{"op.pe.dp.compression","Kompression"},
			{"op.pe.dp.normalMode","Normaler Betrieb"},
			{"op.pe.dp.enhancedTextMode","Erweiterter Textmodus"},
			{"op.pe.dp.low","Niedrig"}, 
			{"op.pe.dp.high","Hoch"},

			
			{"op.pe.in.input","Eingabe"},
			{"op.pe.in.mouseSettings","Mauseinstellungen"},
			{"op.pe.in.enableMouseInput","Mauseingabe aktivieren"},
			{"op.pe.in.absoluteMouse","Absolute Maus\n(Windows, Ubuntu, RHEL 6.x, SLES 12 and later)"},
			{"op.pe.in.relativeMouse","Relative Maus\n(Rest of the Linux)"},
			{"op.pe.in.singleMouse","Einzelne Maus"},
			{"op.pe.in.keyboardSettings","Tastatureinstellungen"},
			{"op.pe.in.enableKeyboardInput","Tastatureingabe aktivieren"},
			{"op.pe.in.keyboardLayout","Tastaturbelegung"},
			{"op.pe.in.repeatKeyTimeout","Wartezeit f\u00FCr Doppeltastendruck"},
			
			{"op.pe.wd.window","Fenster"},
			{"op.pe.wd.autoResizeWindow","Fenstergr\u00F6\u00DFe automatisch"},
			
			{"op.pe.vs.videoStream","Video Stream"},
			{"op.pe.vs.LanFlowControl","LAN-Flusssteuerung"},
			{"op.pe.vs.enableFlowControl","Flusssteuerung aktivieren"},
			{"op.pe.vs.speed","Geschwindigkeit"},

			{"op.pe.st.sessionTimeout","Session Timeout"},
			{"op.pe.st.sessionTimeoutOption","Zeitlimit f\u00FCr Sitzung"},
			{"op.pe.st.timeout","Auszeit"},
			{"op.pe.st.enableSessionTimeout","Zeitlimit f\u00FCr Sitzung aktivieren"},
			{"op.pe.st.errSessionTimeout","Sitzungszeitlimit darf nicht leer sein"},
			
			{"op.pe.dl.debugLog","Debugprotokoll"},
			{"op.pe.dl.debugLogLevel","Protokollstufe debuggen"},
			{"op.pe.dl.logLevel","Protokollstufe"},
			{"op.pe.dl.disabled","BEHINDERT"},
			{"op.pe.dl.emergency","NOTFALL"},
			{"op.pe.dl.alert","AUFMERKSAM"},
			{"op.pe.dl.critical","KRITISCH"},
			{"op.pe.dl.error","Fehler"},
			{"op.pe.dl.warning","WARNUNG"},
			{"op.pe.dl.notice","BEACHTEN"},
			{"op.pe.dl.info","INFO"},
			{"op.pe.dl.debug","DEBUGGEN"},
						
			{"op.fullScreenMode","Vollbildanzeige"},
			{"op.leaveFullScreen","Vollbildanzeige beibehalten"},
			{"op.OSDUIStyle","OSD-Benutzerschnittstelle"},
			{"op.hotplug","Tastatur-/Maus-Hotplug"},
			
			{"menu.userlist","Benutzerliste"},
			{"ul.showUserlist","Benutzerliste anzeigen"},
			{"ul.id","ID"},
			{"ul.userName","Benutzername"},
			{"ul.IPAddress","IP-Adresse"},
			{"ul.action","Aktion"},
			{"ul.privilegeRequest","Privilege anfordern"},
			{"ul.accept","Akzeptieren"},
			{
				"ul.requestPrivilegeAction",
				"Andere Sitzung fordert das Privileg, bitte goto Benutzerliste f\u00FCr weitere Informationen."
			},
			{
				"ul.acceptPrivilegeRequest",
				"Der Privileg Inhaber hat Ihre Anfrage akzeptiert."
			},
			{
				"ul.close",
				"Schlie\u00DFen"
			},
			
			{"menu.capture","Aufnahme"},
			{"ct.fullScreenView","Vollbildansicht"},

			{"menu.powerControl","Leistungsregelung"},
			{"pc.powerOn","Macht auf"},
			{"pc.powerOff","Abschaltung"},
			{"pc.powerReset","Spannungsreset"},
			{"pc.softwareShutdown","Software Abschaltung"},
			{"pc.forceBootToBIOS","Starten des BIOS"},
			
			{"menu.exit","Beenden"},
			{"ex.sure","Sind Sie sicher"},
			
			{"menu.scale","Skalieren"},
			{"menu.record","Aufnahme"},
			{"menu.startRecording","Aufnahme starten"},
			{"menu.stopRecording","Aufnahme beenden"},
			{"menu.recordingTime","Aufnahmedauer"},
			{"menu.errRecordingTime","Die Aufzeichnungsl\u00E4nge kann nicht null oder leer sein"},
			{"menu.minute","Minute(n)"},
			{"menu.enableAutoStopAfter","Automatisch stoppen nach"},
			
			{"menu.toggleEvent","Ereignis wechseln"},

			{"menu.languageSetting","Spracheinstellung"},

			{"osd.move","OSD-Men\u00FC verschieben"},
			{"osd.menubarUIStyle","Men\u00FCleiste"},
			
			{"dialog.disconWebLogout","Verbindung aufgrund Web-Abmeldung getrennt"},
			{"dialog.networkIssue","Netzwerkproblem"},
			{"dialog.connectionFailed","Verbindungsfehler"},
			{"dialog.sessionIssue","Sitzungsproblem"},
			{"dialog.maximumSessionReached","Die maximale Anzahl Sitzungen wurde erreicht"},
			{"dialog.playback","Wiedergabe"},
			{"dialog.EOF","Dateiende (EOF)"},
			{"dialog.sessionKicked","Die Session wurde rausgeschmissen"},
			{"dialog.JCEPolicy","JCE Unlimited Strength Jurisdiction Policy Dateien, die von AES-256 ben\u00F6tigt werden, sind nicht auf der Client-Seite installiert. Stattdessen auf AES-128 umschalten."},
			{"dialog.warning","Warnung"},
			
			{"dialog.authenticationFail","Authentifizierung fehl"},
			{"dialog.mismatchIPFail","Mismatch IP-Adresse Anmeldung fehl"},
			{"dialog.duplicateSessionFail","Doppelte Sitzungs-Anmeldung fehl"},
			
			{"dialog.noPrivilege","Dieses Benutzerkonto ist nicht berechtigt, IKVM-Video anzuzeigen. Bitte \u00FCberpr\u00FCfen Sie Ihre Benutzerrechte."},
			{"dialog.error","Fehler"},
			{"dialog.disconnected","Verbindung getrennt"},
			{"dialog.resetIP","KVM IP zur\u00FCcksetzen"},
			{"dialog.KVMSessionTimeout","KVM-Sitzungszeitlimit"},
			{"dialog.portChange","KVM-Anschluss \u00E4ndern"},
			{"dialog.unexpected","Dieser Dialog sollte NICHT gesehen werden"},
			{"dialog.inknownIssue","Unbekanntes Problem"},
			{"dialog.exitRemoteLocation", "Steuerung der Gegenstelle beenden"}
		};
	}
}
