/*
 * Lazily created singleton that builds presenter objects for the edge panels and setting screens.
 * Each method creates a new implementation on every call, typed to the matching view interface
 * through the diamond operator. It keeps no reference to the result, so two calls never share a
 * presenter.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.ui.edge_setting_browser.BrowserSettingPresenter;
import com.calnodex.edgeaction.ui.edge_setting_browser.BrowserSettingPresenterImpl;
import com.calnodex.edgeaction.ui.edge_setting_browser.BrowserSettingView;
import com.calnodex.edgeaction.ui.edge_setting_shortcut.ShortcutPresenter;
import com.calnodex.edgeaction.ui.edge_setting_shortcut.ShortcutPresenterImpl;
import com.calnodex.edgeaction.ui.edge_setting_shortcut.ShortcutView;
import com.calnodex.edgeaction.ui.edge_setting_tool.SettingToolPresenter;
import com.calnodex.edgeaction.ui.edge_setting_tool.SettingToolPresenterImpl;
import com.calnodex.edgeaction.ui.edge_setting_tool.SettingToolView;
import com.calnodex.edgeaction.ui.gallery.fragment.GalleryPresenter;
import com.calnodex.edgeaction.ui.gallery.fragment.GalleryPresenterImpl;
import com.calnodex.edgeaction.ui.gallery.fragment.GalleryView;
import com.calnodex.edgeaction.view.edge_browser.main.BrowserMainPresenter;
import com.calnodex.edgeaction.view.edge_browser.main.BrowserMainPresenterImpl;
import com.calnodex.edgeaction.view.edge_browser.main.BrowserMainView;
import com.calnodex.edgeaction.view.edge_music.main.MusicMainPresenter;
import com.calnodex.edgeaction.view.edge_music.main.MusicMainPresenterImpl;
import com.calnodex.edgeaction.view.edge_music.main.MusicMainView;
import com.calnodex.edgeaction.view.edge_my_file.main.FileMainPresenter;
import com.calnodex.edgeaction.view.edge_my_file.main.FileMainPresenterImpl;
import com.calnodex.edgeaction.view.edge_my_file.main.FileMainView;
import com.calnodex.edgeaction.view.edge_screen_recorder.main.RecordMainPresenter;
import com.calnodex.edgeaction.view.edge_screen_recorder.main.RecordMainPresenterImpl;
import com.calnodex.edgeaction.view.edge_screen_recorder.main.RecordMainView;
import com.calnodex.edgeaction.view.edge_shortcut.main.ShortcutMainPresenter;
import com.calnodex.edgeaction.view.edge_shortcut.main.ShortcutMainPresenterImpl;
import com.calnodex.edgeaction.view.edge_shortcut.main.ShortcutMainView;
import com.calnodex.edgeaction.view.edge_softkey.main.SoftKeyPresenter;
import com.calnodex.edgeaction.view.edge_softkey.main.SoftKeyPresenterImpl;
import com.calnodex.edgeaction.view.edge_softkey.main.SoftKeyView;
import com.calnodex.edgeaction.view.edge_tool.main.ToolPresenter;
import com.calnodex.edgeaction.view.edge_tool.main.ToolPresenterImpl;
import com.calnodex.edgeaction.view.edge_tool.main.ToolView;
import com.calnodex.edgeaction.view.edge_voice.main.VoicePresenter;
import com.calnodex.edgeaction.view.edge_voice.main.VoicePresenterImpl;
import com.calnodex.edgeaction.view.edge_voice.main.VoiceView;

public class ViewFactory {
    private static com.calnodex.edgeaction.data.ViewFactory instance;

    public static com.calnodex.edgeaction.data.ViewFactory getInstance(){
        if(instance == null){
            instance = new com.calnodex.edgeaction.data.ViewFactory();
        }
        return instance;
    }

    private ViewFactory(){

    }

    public BrowserSettingPresenter<BrowserSettingView> createSettingBrowserView(){
        // Returns a fresh BrowserSettingPresenterImpl typed for BrowserSettingView.
        return new BrowserSettingPresenterImpl<>();
    }

    public BrowserMainPresenter<BrowserMainView> createBrowserMainView(){
        // Returns a fresh BrowserMainPresenterImpl typed for BrowserMainView, never a cached one.
        return new BrowserMainPresenterImpl<>();
    }

    public MusicMainPresenter<MusicMainView> createMusicView(){
        // Builds a new MusicMainPresenterImpl for MusicMainView on every call.
        return new MusicMainPresenterImpl<>();
    }

    public RecordMainPresenter<RecordMainView> createRecorderView(){
        // Builds a new RecordMainPresenterImpl for RecordMainView, not shared with earlier
        // callers.
        return new RecordMainPresenterImpl<>();
    }

    public ShortcutMainPresenter<ShortcutMainView> createShortcutView(){
        // Returns a fresh ShortcutMainPresenterImpl typed for ShortcutMainView.
        return new ShortcutMainPresenterImpl<>();
    }

    public SoftKeyPresenter<SoftKeyView> createSoftkeyView(){
        // Builds a new SoftKeyPresenterImpl for SoftKeyView on each call.
        return new SoftKeyPresenterImpl<>();
    }

    public ToolPresenter<ToolView> createToolView(){
        // Returns a fresh ToolPresenterImpl typed for ToolView.
        return new ToolPresenterImpl<>();
    }

    public VoicePresenter<VoiceView> createVoiceView(){
        // Builds a new VoicePresenterImpl for VoiceView, separate from any earlier instance.
        return new VoicePresenterImpl<>();
    }

    public FileMainPresenter<FileMainView> createMyFileView(){
        // Returns a fresh FileMainPresenterImpl typed for FileMainView.
        return new FileMainPresenterImpl<>();
    }

    public GalleryPresenter<GalleryView> createGalleryView(){
        // Builds a new GalleryPresenterImpl for GalleryView on every call.
        return new GalleryPresenterImpl<>();
    }

    public ShortcutPresenter<ShortcutView> createSettingShortcutView(){
        // Returns a fresh ShortcutPresenterImpl typed for ShortcutView, used on the shortcut
        // settings side.
        return new ShortcutPresenterImpl<>();
    }

    public SettingToolPresenter<SettingToolView> createSettingToolView(){
        // Builds a new SettingToolPresenterImpl for SettingToolView, never reused.
        return new SettingToolPresenterImpl<>();
    }
}
