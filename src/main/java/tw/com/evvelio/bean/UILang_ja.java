/*
 * Supplies Japanese text for the remote-console client's menus, option panels, user list, power
 * and recording controls and dialog messages, keyed by dotted identifiers.
 * ResourceBundle.getBundle picks this class when the requested locale's language is Japanese,
 * because the "_ja" suffix on the class name marks it as the Japanese variant of the UILang bundle
 * in this package. Keys not found here are looked up in the parent bundle chain, and if no bundle
 * has them getString throws MissingResourceException. The base class reads the table below once,
 * builds its own lookup map from it, and answers every later getString or getKeys call from that
 * map.
 */
package tw.com.evvelio.bean;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own; all behaviour comes from ListResourceBundle, which turns the returned
 * pairs into lookups. getBundle creates the class reflectively, so it must stay public with a
 * public no-argument constructor, here the implicit one. Renaming or moving it breaks the locale
 * match, since getBundle finds the Japanese variant purely by the class name formed from the base
 * name plus "_ja".
 */
public class UILang_ja extends ListResourceBundle {

    /**
     * ListResourceBundle calls this the first time a key is looked up or the keys are enumerated,
     * then copies the pairs into a HashMap, so if a key were listed twice the later pair would
     * overwrite the earlier one. Each row must be a two-element array holding the key first and
     * the value second. A null key or a null value in any row makes that first load throw
     * NullPointerException, so no lookup in this bundle would succeed.
     */
    @Override
    protected Object[][] getContents() {
        // Keys must match, exactly and case-sensitively, the strings passed to getString
        // elsewhere, punctuation included, as in "vk.English(US)KB" or "vm.CDROM&ISO". Values are
        // returned unchanged: the "\n" in the two mouse-mode labels reaches the caller as a real
        // line feed, and full-width characters such as "＆" stay as written. Every value here is a
        // String, so getString's cast succeeds; storing any other object type under a key would
        // make getString throw ClassCastException for that key. Removing a row makes lookups for
        // that key fall back to the parent bundle.
        return new Object[][] {
             //common 
             {"ui.yes", "はい" }, 
             {"ui.no", "いいえ" },     
             {"ui.ok", "OK" },    
             {"ui.cancel", "キャンセル" },     
   
             //Virtual Media 
             {"menu.virtualMedia", "仮想メディア" },     
             {"vm.virtualStorage", "仮想ストレージ" },    
             {"vm.device1", "デバイス1" }, 
             {"vm.device2", "デバイス2" }, 
             {"vm.device3", "デバイス3" },             
             {"vm.device4", "デバイス4" },              
             {"vm.settingsDevice1", "デバイス設定1" },     
             {"vm.settingsDevice2", "デバイス設定2" },     
             {"vm.settingsDevice3", "デバイス設定3" },     
             {"vm.settingsDevice4", "デバイス設定4" },     
             {"vm.logicalDriveType", "論理ドライブタイプ" },            
             {"vm.imagePath", "イメージファイル名とフルパス" },           
             {"vm.openImage", "イメージを開く" },            
             {"vm.refresh", "再読込" },         
             {"vm.plugIn", "Plug in" },          
             {"vm.plugOut", "Plug Out" },            
             {"vm.connectionHistory", "接続ステータス履歴" }, 
             {"vm.USBFloppyFlash", "USBフロッピー＆Flash" },   
             {"vm.CDROM&ISO", "CD-ROM＆ISO" },   
             {"vm.noSelect", "選択なし" },   
             {"vm.isoFile", "ISO File" },  
             {"vm.imaImgFile", "IMA/IMG File" },   
             {"vm.uploadIma", "Upload IMA" },    
             {"vm.webIso", "Web ISO" },              
             {"vm.folder", "Folder" },              
             {"vm.hdImage", "HD Image" },  
             {"vm.hdd", "HDD" },            
             {"vm.flash", "Flash" },            
             {"vm.cdrom", "CDROM" },              
             
               //Virtual Keyboard 
             {"vk.virtualKeyboard", "バーチャルキーボード" },   
             {"vk.English(US)KB", "英語キーボード" }, 
             {"vk.ChineseKB", "中国語（繁体字）キーボード" },     
             {"vk.JapaneseKB", "日本語キーボード" }, 
             {"vk.GermanKB", "ドイツ語キーボード" }, 
             {"vk.FrenchKB", "フランス語キーボード" }, 
             {"vk.SpanishKB", "スペイン語キーボード" },             
             {"vk.KoreanKB", "韓国語キーボード" },              
             {"vk.ItalianKB", "イタリア語キーボード" },     
             {"vk.English(UK)KB", "英語(UK)キーボード" },     

            //Macro
             {"menu.macro", "マクロ" },     
             {"mr.holdRightAltKey", "右Altキーをホールドする" },            
             {"mr.holdLeftAltKey", "左Altキーをホールドする" },           
             {"mr.rightWindowKey", "右Windowsキー" },            
             {"mr.leftWindowKey", "左Windowsキー" },         
             {"mr.holdDown", "長押しする" },          
             {"mr.pressRelease", "押して離す" },            
             {"mr.space", "スペース" },            
             {"mr.enter", "Enter" },                 
             {"mr.hyphen", "ハイフン" },  
             
            //Options
             {"menu.options", "オプション" },  
             // Hotkey Settings
             {"op.hk.hotkeySettings", "ホットキー設定" },            
             {"op.hk.hotkeys", "ホットキー" },            
             {"op.hk.keyboardMonitor", "キーボードモニター" },
             {"op.hk.start", "Start" },            
             {"op.hk.stop", "停止" },  
             {"op.hk.assign", "アサイン" },  
             {"op.hk.close", "閉じる" },             
             {"op.hk.default", "デフォルト" },    
             {"op.hk.adjustMouse", "マウス同期" },           
             {"op.hk.exitRemoteLocation", "リモートロケーションから退出" },    
             {"op.hk.fullScreenMode", "フルスクリーンモード" },    
             {"op.hk.refreshScreen", "スクリーンのリフレッシュ" },    
             {"op.hk.sendCtrlAltDel", "Ctrl+Alt+Delを送信" },    
             {"op.hk.toggleMouseDisplay", "マウス表示を切り替える" },   
             {"op.hk.toggleUIDisplay", "UIスタイル切替" },            
                //dp=display  
             {"op.pe.dp.preference", "お気に入り" },             
             {"op.pe.dp.display", "ディスプレイ" },            
             {"op.pe.dp.performance", "パフォーマンス" },     
             {"op.pe.dp.enableFPS", "FPS制御を有効にする" },               
             {"op.pe.dp.FPS", "FPS" },              
             {"op.pe.dp.errFPS", "FPS はゼロまたは空ではありません" },                
             {"op.pe.dp.brightness", "輝度" },                 
             {"op.pe.dp.imageQuality", "イメージ品質" },           
             {"op.pe.dp.displayScale", "ディスプレイスケール" },            
             {"op.pe.dp.compression", "圧縮" },             
             {"op.pe.dp.normalMode", "ノーマルモード" },              
             {"op.pe.dp.enhancedTextMode", "エンハンスドテキストモード" },              
             {"op.pe.dp.low", "Low" },            
             {"op.pe.dp.high", "High" }, 
               //in=input
             {"op.pe.in.input", "入力" },                
             {"op.pe.in.mouseSettings", "マウス設定" },            
             {"op.pe.in.enableMouseInput", "マウス入力を有効にする" }, 
             {"op.pe.in.absoluteMouse", "絶対座標マウス\n（Windows, Ubuntu, RHEL 6.x, SLES 12 and later）" },      
             {"op.pe.in.relativeMouse", "相対座標マウス\n（Rest of the Linux）" },           
             {"op.pe.in.singleMouse", "シングルマウス" },                   
             {"op.pe.in.keyboardSettings", "キーボード設定" },  
             {"op.pe.in.enableKeyboardInput", "キーボード入力を有効にする" },    
             {"op.pe.in.keyboardLayout", "キーボード・レイアウト" },   
             {"op.pe.in.repeatKeyTimeout", "リピートキータイムアウト" },  
               //wd=window
             {"op.pe.wd.window", "ウィンドウ" },       
             {"op.pe.wd.autoResizeWindow", "ウィンドウの自動リサイズ" },            
               //vs=videoStream
             {"op.pe.vs.videoStream", "ビデオストリーム制御" },          
             {"op.pe.vs.LanFlowControl", "LANフロー制御" },          
             {"op.pe.vs.enableFlowControl", "フロー制御を有効にする" },             
             {"op.pe.vs.speed", "速度" },          
               // st:Session Timeout
             {"op.pe.st.sessionTimeout", "セッションタイムアウト" }, 
             {"op.pe.st.sessionTimeoutOption", "セッションタイムアウトオプション" },  
             {"op.pe.st.timeout", "タイムアウト" }, 
             {"op.pe.st.enableSessionTimeout", "セッションタイムアウトを有効にする" },
             {"op.pe.st.errSessionTimeout", "セッションタイムアウトを空にすることはできません" },
               //dl=Debug Log Setting
             {"op.pe.dl.debugLog", "デバッグログ" },      
             {"op.pe.dl.debugLogLevel", "ログレベルのデバッグ" },             
             {"op.pe.dl.logLevel", "ログレベル" },               
             {"op.pe.dl.disabled", "ディセーブル" },    
             {"op.pe.dl.emergency", "緊急" },    
             {"op.pe.dl.alert", "アラート" },    
             {"op.pe.dl.critical", "危険" },  
             {"op.pe.dl.error", "エラー" },  
             {"op.pe.dl.warning", "警告" },  
             {"op.pe.dl.notice", "通知" },  
             {"op.pe.dl.info", "情報" },  
             {"op.pe.dl.debug", "デバッグ" }, 
             {"op.fullScreenMode", "フルスクリーンモード" },    
             {"op.leaveFullScreen", "フルスクリーンモードを退出" },             
             {"op.OSDUIStyle", "OSD UIスタイル" },               
             {"op.hotplug", "キーボード/マウス ホットプラグ" },   
             
             //User List
             {"menu.userlist", "ユーザーリスト" }, 
             {"ul.showUserlist", "ユーザー一覧表示" },              
             {"ul.id", "ID" },            
             {"ul.userName", "ユーザーネーム" },           
             {"ul.IPAddress", "IPアドレス" }, 
             {"ul.action", "アクション" }, 
             {"ul.privilegeRequest", "権限のリクエスト" },  
             {"ul.accept", "同意する" },             
             {"ul.requestPrivilegeAction", "他のセッションが特権をリクエストしています。詳細については、ユーザリストに移動してください。" }, 
             {"ul.acceptPrivilegeRequest", "権限所有者があなたの要求を受け入れました。" },  
             {"ul.close", "閉じる" }, 
             
              //Capture
             {"menu.capture", "キャプチャー" }, 
             {"ct.fullScreenView", "フルスクリーンビュー" },  
                      
             //Power Control
             {"menu.powerControl", "出力制御" },              
             {"pc.powerOn", "電源オン" },             
             {"pc.powerOff", "電源オフ" }, 
             {"pc.powerReset", "電源リセット" }, 
             {"pc.softwareShutdown", "ソフトウェアシャットダウン" },             
             {"pc.forceBootToBIOS", "強制的にBIOSにブート" },  

             //Exit
             {"menu.exit", "エグジット" }, 
             {"ex.sure", "本当によろしいですか" },

             //Scale
             {"menu.scale", "スケール" },
            
            //record
             {"menu.record", "録画" },            
             {"menu.startRecording", "録画開始" },             
             {"menu.stopRecording", "録画停止" }, 
             {"menu.recordingTime", "録画時間" }, 
             {"menu.errRecordingTime","時間を録画nullまたは空にすることはできません"},
             {"menu.minute","分"},
             {"menu.enableAutoStopAfter","自動停止を有効にする" },
          
             {"menu.toggleEvent", "イベント交換" }, 
       
            //Language Setting
             {"menu.languageSetting", "言語設定" }, 

            //OSD Setting
             {"osd.move", "OSDの移動" },              
             {"osd.menubarUIStyle", "メニューバーUIスタイル" },         
            
            //message
             {"dialog.disconWebLogout", "ログアウトのために切断します" },  
             {"dialog.networkIssue", "ネットワークイシュー" },
             {"dialog.connectionFailed", "接続失敗" },
             {"dialog.sessionIssue", "セッション情報" },
             {"dialog.maximumSessionReached", "セッション数の上限に達しました" },
             {"dialog.playback", "プレイバック" },
             {"dialog.EOF", "EOF(End Of File)" },
             {"dialog.sessionKicked", "セッションが追い出された" },      
             {"dialog.JCEPolicy", "JCE無制限強度管轄権ポリシーAES-256に必要なファイルは、クライアント側にはインストールされません。 代わりにAES-128に切り替えてください。" },  
             {"dialog.warning", "警告" },                 
             {"dialog.authenticationFail", "認証に失敗しました" },                 
             {"dialog.mismatchIPFail", "不一致IPアドレスのログインに失敗しました" },                 
             {"dialog.duplicateSessionFail", "重複したセッションのログインに失敗しました" },                 
             {"dialog.noPrivilege", "このユーザーアカウントは、IKVMビデオを表示することはできません。 ユーザー特権を確認してください。" },   
             {"dialog.error", "エラー" }, 
             {"dialog.disconnected","接続が切断されました"},
             {"dialog.resetIP", "KVMリセットIP" },
             {"dialog.KVMSessionTimeout", "KVMセッションタイムアウト" },
             {"dialog.portChange", "KVMポートの変更" },
             {"dialog.unexpected", "このダイアログは表示されません" },
             {"dialog.inknownIssue","不明な問題"},
             {"dialog.exitRemoteLocation", "リモートロケーションから退出" },
        };
    }
}
