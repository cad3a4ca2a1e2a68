/*
 * Drives three edge panels end to end under Robolectric: the files panel (edge 9), the voice
 * recorder panel (edge 21) and the screen recorder panel (edge 6), along with their setting
 * screens. Four shadows replace framework media behaviour. EncoderOutput creates the recorder's
 * output file, ProjectionGrant and ProjectedScreen give a capture grant and paint a blue frame
 * into the capture surface, and ScreenFrame supplies a pixel buffer for each image. setUp clears
 * FileProvider's root cache, runs AsyncTasks inline and registers the voice recorder service for
 * binding. Tests open panels through PanelHost, tap views and run the main looper with idle or
 * idleFor, then assert on files, views, popups and started intents.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;
import static com.calnodex.edgeaction.PanelScreen.withText;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.service.voice_recorder.RecordingManager;
import com.calnodex.edgeaction.service.voice_recorder.ServiceVoiceRecorder;
import com.calnodex.edgeaction.ui.folder.FolderScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.ui.setting.StartServiceScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.calnodex.edgeaction.view.edge_screen_recorder.RecordActions;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScrPreviewScene;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenCaptureScene;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenRecordScene;
import com.calnodex.edgeaction.view.edge_screen_recorder.ServiceFloatingControl;
import com.calnodex.edgeaction.view.edge_screen_recorder.service.ServiceRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FilesRecorderTest.EncoderOutput.class, FilesRecorderTest.ProjectionGrant.class,
        FilesRecorderTest.ProjectedScreen.class, FilesRecorderTest.ScreenFrame.class})
public class FilesRecorderTest {

    // JUnit builds a new instance for each test, so these fields are read again for every test.
    private final App app = App.getInstance();
    private final PrefsStore prefs = App.getInstance().getPrefsStore();
    private final File storage = Environment.getExternalStorageDirectory();
    // Created in setUp, this service's binder is what the shadow application returns when
    // ServiceVoiceRecorder is bound.
    private ServiceVoiceRecorder voiceService;

    // --- the devices: microphone and screen (encoder output, screen capture grant, screen frames) ---

    /** The framework's prepare opens the output file for the encoder, which then writes into it. */
    @Implements(MediaRecorder.class)
    public static class EncoderOutput extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void prepare() {
            // Opening the file read-write and closing it creates it empty, so the tests find it on
            // disk right after prepare. An IOException becomes IllegalStateException because
            // prepare declares no checked exception.
            try {
                new RandomAccessFile(getOutputPath(), "rw").close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The shadow's own prepare runs afterwards, so its state handling still applies.
            super.prepare();
        }
    }

    /** The user's grant of the screen capture, as the system's consent screen returns it. */
    @Implements(MediaProjectionManager.class)
    public static class ProjectionGrant {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            // A projection is made only for RESULT_OK with non-null data. A refused grant gets
            // null, which refusedCaptureGrantSavesNothing depends on.
            return resultCode == Activity.RESULT_OK && resultData != null ? Shadow.newInstanceOf(MediaProjection.class) : null;
        }
    }

    /** A projection mirrors the screen into the surface of each display made from it. */
    @Implements(MediaProjection.class)
    public static class ProjectedScreen {
        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                      Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            // lockCanvas(null) locks the whole surface. Drawing blue and posting the frame puts
            // one frame into the surface, as a mirrored screen would.
            Canvas frame = surface.lockCanvas(null);
            frame.drawColor(Color.BLUE);
            surface.unlockCanvasAndPost(frame);
            // The name, size, flags, callback and handler are not used; a bare VirtualDisplay is
            // returned.
            return Shadow.newInstanceOf(VirtualDisplay.class);
        }

        @Implementation
        protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        }

        @Implementation
        protected void unregisterCallback(MediaProjection.Callback callback) {
        }

        @Implementation
        protected void stop() {
        }
    }

    /** A frame of the image reader: one plane of RGBA pixels, rows without padding. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class ScreenFrame extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            // The buffer size is width × height × 4 bytes, so a 100 × 50 frame gets 20,000 bytes.
            // A new direct buffer is made on each getPlanes call.
            final int width = getWidth();
            final ByteBuffer pixels = ByteBuffer.allocateDirect(width * getHeight() * 4);
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    // The row stride equals width × the pixel stride of 4, so rows carry no
                    // padding bytes.
                    return width * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }
    }

    @Before
    public void setUp() throws Exception {
        // The file provider keeps its roots for the process; each test has a storage folder of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it needs setAccessible, and get(null) reads it
        // without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // AsyncTasks then run at once on the calling thread, so their results are ready without
        // waiting on a background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source reports a duration of 4000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The storage root must exist before the tests create files and folders under it.
        storage.mkdirs();
        // Android binds the recorder service for whoever asks, and keeps it while it runs (its
        // binder holds it weakly).
        voiceService = Robolectric.buildService(ServiceVoiceRecorder.class).create().get();
        // The binder from onBind is what bindService delivers for this component name.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceVoiceRecorder.class), voiceService.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        // Stopping first and then clearing the static service keeps a recording left running by
        // one test out of the next, since RecordingManager's state is static and outlives the test
        // instance.
        RecordingManager.stop();
        RecordingManager.service = null;
        resetDatabase();
    }

    private static void idle() {
        // Runs the tasks due now on the paused main looper; delayed tasks wait for idleFor.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the view; the debounced buttons take the next tap once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idleFor(long millis) {
        // Advances the looper clock by the given milliseconds and runs every task that falls due,
        // which drives the recorder's timed ticks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Files and voice are sold: the panels are locked until bought. */
    private static void buy(String sku, int edgeId) {
        // load runs first so the edge rows exist. The asserts require the edge to be disabled
        // before markPurchased and enabled after it.
        DataManager.getInstance().load();
        assertFalse(ItemRepository.getInstance().isEnabled(edgeId));
        new ShoppingViewModel().markPurchased(sku);
        assertTrue(ItemRepository.getInstance().isEnabled(edgeId));
    }

    private void grantStorage() {
        // Both storage permissions are granted together for the file panel, the folder pickers and
        // the recorders' output.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File file(File folder, String name) throws IOException {
        // Parent folders are made first. createNewFile leaves an existing file untouched and gives
        // an empty one otherwise.
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** Opens the edge's panel as the panel host does. */
    private static PanelHost open(int edgeId) {
        PanelHost panel = new PanelHost(edgeId);
        // The idle runs the work the panel posted, so its views are filled when it is returned.
        idle();
        return panel;
    }

    /** Lays a list out so that its rows exist. */
    private static RecyclerView laidOut(View page, int listId) {
        RecyclerView list = page.findViewById(listId);
        // Without animations, a row that a new listing drops is gone at once.
        list.setItemAnimator(null);
        // The list is laid out 8000 pixels tall so every row of these short listings is created,
        // since the lookups see only created children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The row of the list that shows this text. */
    private static View row(View page, int listId, String text) {
        RecyclerView list = laidOut(page, listId);
        // Only laid-out children are searched. A non-null result from withText counts as a match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Failing here names the missing text, instead of passing null on to a later step.
        throw new AssertionError("no row " + text);
    }

    /** The names the file list shows, sorted. */
    private static List<String> listed(View page) {
        // Each call lays the list out again, so it reflects the latest listing.
        RecyclerView list = laidOut(page, R.id.rvFile);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvFileName)).getText().toString());
        }
        // Sorting makes the comparison independent of the panel's own order. "Work" sorts before
        // "notes.txt" because String order puts uppercase letters before lowercase ones.
        Collections.sort(names);
        return names;
    }

    private PopupWindow latestPopup() {
        // Returns the last popup the app showed. Each menu, rename, picker and save popup replaces
        // the one read before it.
        return shadowOf(app).getLatestPopupWindow();
    }

    /** Taps the entry with this title in the QuickAction menu that is showing. */
    private void chooseFromMenu(String title) {
        // The menu popup's content is expected to be a LinearLayout whose direct children are
        // TextView entries; any other child fails the cast.
        LinearLayout menu = (LinearLayout) latestPopup().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // contentEquals compares the title with whatever CharSequence the entry shows, spans
            // included.
            if (title.contentEquals(((TextView) menu.getChildAt(i)).getText())) {
                click(menu.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    // --- files panel (edge 9) ---

    @Test
    public void filesPanelListsAFolderOpensASubFolderAndABookmarkAndAFile() throws IOException {
        // Edge 9 is bought first, so its panel is unlocked for the steps that follow.
        buy("sku_myfile", 9);
        grantStorage();
        File documents = new File(storage, Environment.DIRECTORY_DOCUMENTS);
        File notes = file(documents, "notes.txt");
        file(new File(documents, "Work"), "plan.txt");
        // The setup puts one file in Documents, one in its Work sub folder and one at the storage
        // root.
        file(storage, "top.txt");

        View page = open(9).main();
        // With storage granted, the bookmark layout is what shows first.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutStorage).getVisibility());

        // The file_phone bookmark opens the storage root, whose listing includes Documents and
        // top.txt.
        click(row(page, R.id.rvFileBookmark, app.getString(R.string.file_phone)));
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutFileMain).getVisibility());
        assertTrue(listed(page).containsAll(Arrays.asList(Environment.DIRECTORY_DOCUMENTS, "top.txt")));

        click(row(page, R.id.rvFile, Environment.DIRECTORY_DOCUMENTS));
        idle();
        // The listing is sorted, so Work comes before notes.txt.
        assertEquals(Arrays.asList("Work", "notes.txt"), listed(page));
        click(row(page, R.id.rvFile, "Work"));
        idle();
        assertEquals(Arrays.asList("plan.txt"), listed(page));

        // Back to the storage root, then past it to the bookmarks, then the Documents bookmark.
        click(page.findViewById(R.id.btnGoBack));
        idle();
        click(page.findViewById(R.id.btnGoBack));
        idle();
        assertTrue(listed(page).contains("top.txt"));
        // The loop keeps pressing back until the bookmark layout shows again, however many levels
        // are left.
        while (page.findViewById(R.id.layoutStorage).getVisibility() != View.VISIBLE) {
            click(page.findViewById(R.id.btnGoBack));
            idle();
        }
        click(row(page, R.id.rvFileBookmark, Environment.DIRECTORY_DOCUMENTS));
        idle();
        assertEquals(Arrays.asList("Work", "notes.txt"), listed(page));

        // A file opens in the app that views it, through the app's file provider.
        click(row(page, R.id.rvFile, "notes.txt"));
        // The next started activity is the view intent. Its data URI has the app's provider
        // authority, and its path ends in the file name.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.calnodex.edgeaction.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith(notes.getName()));
    }

    @Test
    public void longPressRenamesAFileDeletesItAndNewFolderMakesOne() throws IOException {
        buy("sku_myfile", 9);
        grantStorage();
        File documents = new File(storage, Environment.DIRECTORY_DOCUMENTS);
        File notes = file(documents, "notes.txt");
        PanelHost panel = open(9);
        View page = panel.main();
        // Everything after this point works inside Documents.
        click(row(page, R.id.rvFileBookmark, Environment.DIRECTORY_DOCUMENTS));
        idle();

        // A long press shows the QuickAction menu, and Rename opens a popup prefilled with the
        // current name.
        row(page, R.id.rvFile, "notes.txt").performLongClick();
        chooseFromMenu(app.getString(R.string.common_rename));
        View rename = latestPopup().getContentView();
        EditText name = rename.findViewById(R.id.edtFileName);
        assertEquals("notes.txt", name.getText().toString());
        name.setText("todo.txt");
        // After btnRenameDone and idle, the file must be renamed on disk and the listing
        // refreshed.
        click(rename.findViewById(R.id.btnRenameDone));
        idle();
        assertFalse(notes.exists());
        assertTrue(new File(documents, "todo.txt").exists());
        assertEquals(Arrays.asList("todo.txt"), listed(page));

        // A tapped file opens; the folder listed stays the one New Folder makes its folder in.
        click(row(page, R.id.rvFile, "todo.txt"));
        // Tapping the file starts a view intent, which is taken from the queue here so that later
        // reads of started activities see only the share intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        // New Folder uses the same popup ids as rename, edtFileName and btnRenameDone, and creates
        // the folder in the folder being listed.
        click(page.findViewById(R.id.btnNewFolder));
        View create = latestPopup().getContentView();
        ((EditText) create.findViewById(R.id.edtFileName)).setText("Archive");
        click(create.findViewById(R.id.btnRenameDone));
        idle();
        assertTrue(new File(documents, "Archive").isDirectory());
        assertEquals(Arrays.asList("Archive", "todo.txt"), listed(page));

        // Details of the long-pressed file show on the sub page.
        View subPage = panel.sub();
        // Each action begins with a new long press, so chooseFromMenu reads the menu that was just
        // shown.
        row(page, R.id.rvFile, "todo.txt").performLongClick();
        chooseFromMenu(app.getString(R.string.file_action_detail));
        idle();
        // The details go to the sub page, whose tvFileName must show the long-pressed file.
        assertEquals("todo.txt", ((TextView) subPage.findViewById(R.id.tvFileName)).getText().toString());
        row(page, R.id.rvFile, "todo.txt").performLongClick();
        chooseFromMenu(app.getString(R.string.common_share));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps a send intent in a chooser. The inner intent's EXTRA_STREAM URI must end
        // with the file name.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("todo.txt"));

        row(page, R.id.rvFile, "todo.txt").performLongClick();
        chooseFromMenu(app.getString(R.string.common_delete));
        // Delete asks for confirmation in a popup whose confirm button is also btnRenameDone.
        click(latestPopup().getContentView().findViewById(R.id.btnRenameDone));
        idle();
        assertFalse(new File(documents, "todo.txt").exists());
        assertEquals(Arrays.asList("Archive"), listed(page));
        panel.feature.dispose();
    }

    @Test
    public void longPressMoveAndCopyPutTheFileInTheFolderPicked() throws IOException {
        // Unlike the earlier tests, this one opens edge 9 without calling buy.
        grantStorage();
        File documents = new File(storage, Environment.DIRECTORY_DOCUMENTS);
        file(documents, "a.txt");
        file(documents, "b.txt");
        new File(storage, "Inbox").mkdirs();
        View page = open(9).main();
        click(row(page, R.id.rvFileBookmark, Environment.DIRECTORY_DOCUMENTS));
        idle();

        row(page, R.id.rvFile, "a.txt").performLongClick();
        chooseFromMenu(app.getString(R.string.file_action_move));
        // Move opens a folder picker popup. idle lets it list the storage root, a row tap enters
        // Inbox, and btnDone moves the file there.
        View picker = latestPopup().getContentView();
        idle();
        click(row(picker, R.id.rvFolder, "Inbox"));
        idle();
        click(picker.findViewById(R.id.btnDone));
        idle();
        // A move leaves nothing at the source, while the copy below keeps both files.
        assertFalse(new File(documents, "a.txt").exists());
        assertTrue(new File(storage, "Inbox/a.txt").exists());

        row(page, R.id.rvFile, "b.txt").performLongClick();
        chooseFromMenu(app.getString(R.string.common_copy));
        picker = latestPopup().getContentView();
        idle();
        click(row(picker, R.id.rvFolder, "Inbox"));
        idle();
        click(picker.findViewById(R.id.btnDone));
        idle();
        assertTrue(new File(documents, "b.txt").exists());
        assertTrue(new File(storage, "Inbox/b.txt").exists());
    }

    @Test
    public void withoutStorageAccessThePanelAsksAndAGrantShowsTheBookmarks() {
        PanelHost panel = open(9);
        View page = panel.main();
        View subPage = panel.sub();
        // Without storage permission, the file layout is hidden and the sub page shows the
        // permission request.
        assertEquals(View.GONE, page.findViewById(R.id.layoutStorage).getVisibility());
        assertEquals(View.VISIBLE, subPage.findViewById(R.id.permissionLayout).getVisibility());

        click(subPage.findViewById(R.id.btnRequestPermission));
        // The request button starts an activity, and that intent is replayed into PermissionScene
        // after the grant so the panel sees the answer.
        Intent request = shadowOf(app).getNextStartedActivity();
        grantStorage();
        Robolectric.buildActivity(com.calnodex.edgeaction.ui.dummy.PermissionScene.class, request).setup();
        idle();
        // After idle, the panel has reacted to the grant: the storage layout is shown and the
        // permission layout is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutStorage).getVisibility());
        assertEquals(View.GONE, subPage.findViewById(R.id.permissionLayout).getVisibility());
        panel.feature.dispose();
    }

    @Test
    public void filesSettingHidesHiddenFilesFromThePanel() throws IOException {
        grantStorage();
        // A dot-prefixed file and a plain one let the test tell hidden files from visible ones.
        file(storage, ".secret");
        file(storage, "plain.txt");
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 9)).setup().get();
        idle();
        PreferenceFragmentCompat preferences = preferenceFragment(scene);
        Preference showHidden = preferences.findPreference(app.getString(R.string.pref_file_show_hidden));
        // One click flips the switch. The read uses a default of true, so reading false proves the
        // click stored the new value.
        showHidden.performClick();
        assertFalse(prefs.getBoolean("pref_file_show_hidden", true));

        // The panel is opened only after the setting changed, so its listing follows the new
        // value.
        View page = open(9).main();
        click(row(page, R.id.rvFileBookmark, app.getString(R.string.file_phone)));
        idle();
        assertTrue(listed(page).contains("plain.txt"));
        assertFalse(listed(page).contains(".secret"));
    }

    private static PreferenceFragmentCompat preferenceFragment(androidx.fragment.app.FragmentActivity scene) {
        // Searches one level of child fragments under each top-level fragment. A
        // PreferenceFragmentCompat at the top level, or nested deeper, is not found.
        for (Fragment fragment : scene.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof PreferenceFragmentCompat) {
                    return (PreferenceFragmentCompat) child;
                }
            }
        }
        throw new AssertionError("no preferences shown");
    }

    // --- voice recorder panel (edge 21) ---

    @Test
    public void voicePanelRecordsPausesResumesAndStopsIntoTheChosenFolderUnderTheChosenName() {
        // Buying sku_voice unlocks edge 21 before its panel opens.
        buy("sku_voice", 21);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(storage, "Voice");
        prefs.setVoiceSavePath(folder.getPath());
        // Quoted text passes through the name format unchanged, so the recording is named
        // interview.m4a, as asserted below.
        prefs.setVoiceFileName("'interview'");
        PanelHost panel = open(21);
        View page = panel.main();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutMainVoice).getVisibility());
        TextView time = page.findViewById(R.id.tvRecordingTime);

        // The start button toggles: the first tap records, the second pauses and the third
        // resumes.
        click(page.findViewById(R.id.btnRecordStart));
        assertTrue(RecordingManager.isRecording());
        File recording = new File(folder, "interview.m4a");
        assertTrue(recording.exists());
        // Both the recorder's clock and the page's refresh tick every 100 ms.
        idleFor(2150);
        // 2150 ms recorded shows as 00:00:02, with whole seconds only.
        assertEquals("00:00:02", time.getText().toString());

        click(page.findViewById(R.id.btnRecordStart));
        assertFalse(RecordingManager.isRecording());
        idleFor(5000);
        // Five paused seconds leave the clock unchanged.
        assertEquals("00:00:02", time.getText().toString());

        click(page.findViewById(R.id.btnRecordStart));
        assertTrue(RecordingManager.isRecording());
        idleFor(1100);
        // 1100 ms more gives 2150 + 1100 = 3250 ms recorded, which shows as 00:00:03.
        assertEquals("00:00:03", time.getText().toString());

        click(page.findViewById(R.id.btnRecordStop));
        // Stop leaves the recorder no longer prepared and hides the stop button.
        assertFalse(RecordingManager.isPrepared());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btnRecordStop).getVisibility());

        // The save popup offers the recording under its name, and keeps it in the voice folder.
        View popup = latestPopup().getContentView();
        EditText name = popup.findViewById(R.id.edtFileName);
        assertEquals("interview.m4a", name.getText().toString());
        name.setText("talk.m4a");
        // Saving renames the file on disk inside the same folder, so the old name no longer
        // exists.
        click(popup.findViewById(R.id.btnSave));
        idle();
        assertFalse(recording.exists());
        assertTrue(new File(folder, "talk.m4a").exists());
        // After saving, the popup shows its player and the kept file's new name.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.playerLayout).getVisibility());
        assertEquals("talk.m4a", ((TextView) popup.findViewById(R.id.tvFileName)).getText().toString());
        panel.feature.dispose();
    }

    @Test
    public void voicePanelDiscardDeletesTheRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Edge 21 is not bought here, and the recording goes to the storage root under the quoted
        // name take.
        prefs.setVoiceSavePath(storage.getPath());
        prefs.setVoiceFileName("'take'");
        PanelHost panel = open(21);
        View page = panel.main();
        click(page.findViewById(R.id.btnRecordStart));
        click(page.findViewById(R.id.btnRecordStop));
        assertTrue(new File(storage, "take.m4a").exists());

        // Discard removes the recorded file and closes the save popup.
        click(latestPopup().getContentView().findViewById(R.id.btnDiscard));
        assertFalse(new File(storage, "take.m4a").exists());
        assertFalse(latestPopup().isShowing());
        panel.feature.dispose();
    }

    @Test
    public void withoutMicrophoneAccessTheVoicePanelAsksAndAGrantLetsItRecord() {
        prefs.setVoiceSavePath(storage.getPath());
        prefs.setVoiceFileName("'granted'");
        PanelHost panel = open(21);
        View page = panel.main();
        View subPage = panel.sub();
        // Without RECORD_AUDIO, the recording page is hidden and the sub page asks for the
        // permission.
        assertEquals(View.GONE, page.findViewById(R.id.layoutMainVoice).getVisibility());
        assertEquals(View.VISIBLE, subPage.findViewById(R.id.permissionLayout).getVisibility());

        click(subPage.findViewById(R.id.btnRequestPermission));
        Intent request = shadowOf(app).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(com.calnodex.edgeaction.ui.dummy.PermissionScene.class, request).setup();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutMainVoice).getVisibility());
        assertEquals(View.GONE, subPage.findViewById(R.id.permissionLayout).getVisibility());
        // Once the grant has been handled, a start creates granted.m4a in the storage root.
        click(page.findViewById(R.id.btnRecordStart));
        assertTrue(RecordingManager.isRecording());
        assertTrue(new File(storage, "granted.m4a").exists());
        panel.feature.dispose();
    }

    @Test
    public void voiceRecorderCountsOnlyTheTimeRecordedAndEachTakeGetsItsOwnFile() throws InterruptedException {
        // As the voice page binds it: the recorder service, through its AIDL interface.
        File folder = new File(storage, "Takes");
        prefs.setVoiceSavePath(folder.getPath());
        // The format gives the literal take, an underscore and then the clock's milliseconds, so
        // two takes made milliseconds apart get different names.
        prefs.setVoiceFileName("'take'_SSS");
        // Binding with null is answered after idle by the service that setUp registered with the
        // shadow application.
        RecordingManager.bind(app, null);
        idle();
        RecordingManager.prepare();
        RecordingManager.start();
        idleFor(1500);
        RecordingManager.pause();
        idleFor(4000);
        RecordingManager.resume();
        idleFor(500);
        // 1500 ms recorded, 4000 ms paused and 500 ms more recorded give 1500 + 500 = 2000; the
        // paused span is not counted.
        assertEquals(2000, RecordingManager.getElapsedTime());
        RecordingManager.stop();
        String first = RecordingManager.getLastFile();
        // stop resets the elapsed time to 0 and records the path of the finished take.
        assertEquals(0, RecordingManager.getElapsedTime());

        Thread.sleep(2); // names come from the wall clock's milliseconds
        RecordingManager.prepare();
        RecordingManager.start();
        RecordingManager.stop();
        // The second take is started and stopped at once yet still leaves a file, so the folder
        // holds two.
        assertEquals(2, folder.list().length);
        assertTrue(RecordingManager.getLastFile().startsWith(folder.getPath() + File.separator + "take_"));
        assertFalse(first.equals(RecordingManager.getLastFile()));
    }

    @Test
    public void voiceSettingsChangeTheFolderAndTheNameOfTheNextRecording() {
        new File(storage, "Memos").mkdirs();
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 21)).setup().get();
        idle();
        PreferenceFragmentCompat preferences = preferenceFragment(scene);
        // callChangeListener runs the preference's listener with the new value, as a user's edit
        // would, and the store must then hold that value.
        preferences.findPreference(app.getString(R.string.pref_voice_file_name)).callChangeListener("yyyyMMdd_HHmmss");
        assertEquals("yyyyMMdd_HHmmss", prefs.getVoiceFileNameFormat());

        pickFolder(preferences, app.getString(R.string.pref_voice_save_path), "Memos");
        assertEquals(new File(storage, "Memos").getPath(), prefs.getVoiceSavePath());
        // The chosen folder is both stored and shown as the preference's summary.
        assertEquals(prefs.getVoiceSavePath(), preferences.findPreference(app.getString(R.string.pref_voice_save_path)).getSummary());
    }

    /** Taps the folder row of the settings, walks from the storage root into the sub folder, chooses it. */
    private void pickFolder(PreferenceFragmentCompat preferences, String key, String subFolder) {
        preferences.findPreference(key).performClick();
        // The click starts FolderScene for a result, and that intent is used to launch the scene
        // here.
        Intent pick = shadowOf(preferences.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(FolderScene.class.getName(), pick.getComponent().getClassName());
        FolderScene folderScene = Robolectric.buildActivity(FolderScene.class, pick).setup().get();
        idle();
        // android.R.id.content holds the scene's layout, which is where the folder list is
        // searched.
        View content = folderScene.findViewById(android.R.id.content);
        click(row(content, R.id.rvFolder, subFolder));
        idle();
        click(folderScene.findViewById(R.id.btnDone));
        assertTrue(folderScene.isFinishing());
        // The scene's result code and intent are handed to the preference fragment directly, since
        // no framework delivers the result between the two here.
        preferences.onActivityResult(100, shadowOf(folderScene).getResultCode(), shadowOf(folderScene).getResultIntent());
    }

    // --- screen recorder panel (edge 6) ---

    /** Taps a row of the recorder panel and answers the capture grant its scene asks for. */
    private <T extends Activity> T tapAndGrant(String rowTitle, Class<T> sceneClass) {
        View page = open(6).main();
        click(row(page, R.id.rvScreenRecorder, rowTitle));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(sceneClass.getName(), opened.getComponent().getClassName());
        // The scene that the row started asks for the capture consent for a result. Feeding back
        // RESULT_OK with an empty intent makes ProjectionGrant return a projection.
        T scene = Robolectric.buildActivity(sceneClass, opened).setup().get();
        Intent consent = shadowOf(scene).getNextStartedActivityForResult().intent;
        shadowOf(scene).receiveResult(consent, Activity.RESULT_OK, new Intent());
        return scene;
    }

    @Test
    public void screenshotRowSavesTheScreenAsAJpegInTheChosenFolder() {
        File folder = new File(storage, "Shots");
        prefs.setString("pref_scr_savepath", folder.getPath());
        prefs.setString("pref_scr_filename", "'shot'");
        ScreenCaptureScene scene = tapAndGrant(app.getString(R.string.softkey_capture), ScreenCaptureScene.class);
        // idleFor lets the delayed capture work run, and the idle after it runs whatever that work
        // posted.
        idleFor(1000);
        idle();
        File shot = new File(folder, "shot.jpeg");
        assertTrue(shot.exists());
        // The quoted name gives shot.jpeg. A nonzero length shows that image data was written.
        assertTrue(shot.length() > 0);
        assertTrue(scene.isFinishing());
    }

    @Test
    public void recordRowRecordsUntilTheNotificationsStopThenOpensThePreview() {
        File folder = new File(storage, "Movies");
        prefs.setString("pref_scr_savepath", folder.getPath());
        prefs.setString("pref_scr_filename", "'clip'");
        // The record row here is the one titled by softkey_screenshot, while the capture tests use
        // softkey_capture.
        ScreenRecordScene scene = tapAndGrant(app.getString(R.string.softkey_screenshot), ScreenRecordScene.class);
        assertTrue(scene.isFinishing());
        Intent starter = shadowOf(scene).getNextStartedActivity();
        assertEquals(StartServiceScene.class.getName(), starter.getComponent().getClassName());
        // ScreenRecordScene finishes after the grant and starts StartServiceScene, whose started
        // service intent is then fed to ServiceRecord.
        StartServiceScene trampoline = Robolectric.buildActivity(StartServiceScene.class, starter).setup().get();
        Intent start = shadowOf(trampoline).getNextStartedService();
        // Each command gets a new startId, beginning with 1.
        ServiceController<ServiceRecord> controller = Robolectric.buildService(ServiceRecord.class, start).create().startCommand(0, 1);
        ServiceRecord service = controller.get();

        File clip = new File(folder, "clip.mp4");
        // Starting the recording creates clip.mp4 at once, puts the service in the foreground with
        // a notification, and starts ServiceFloatingControl.
        assertTrue(clip.exists());
        Notification recording = shadowOf(service).getLastForegroundNotification();
        assertNotNull(recording);
        assertEquals(ServiceFloatingControl.class.getName(), shadowOf(service).getNextStartedService().getComponent().getClassName());

        // Pause, then resume, from the notification: its second action follows the state.
        Intent pause = shadowOf(recording.actions[1].actionIntent).getSavedIntent();
        assertEquals(RecordActions.pauseAction, pause.getAction());
        controller.withIntent(pause).startCommand(0, 2);
        // The updated notification is read back from NotificationManager by the id the service
        // posts it under; its second action is now resume.
        Notification paused = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(87987);
        Intent resume = shadowOf(paused.actions[1].actionIntent).getSavedIntent();
        assertEquals(RecordActions.resumeAction, resume.getAction());
        controller.withIntent(resume).startCommand(0, 3);

        // Stop is actions[0] and is taken from the first notification.
        Intent stop = shadowOf(recording.actions[0].actionIntent).getSavedIntent();
        assertEquals(RecordActions.stopAction, stop.getAction());
        controller.withIntent(stop).startCommand(0, 4);
        // Stop ends the service, keeps the clip and opens the preview with the clip's path in
        // SCR_RECORDER_PATH.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(clip.exists());

        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(ScrPreviewScene.class.getName(), preview.getComponent().getClassName());
        assertEquals(clip.getPath(), preview.getStringExtra("SCR_RECORDER_PATH"));
        ScrPreviewScene previewScene = Robolectric.buildActivity(ScrPreviewScene.class, preview).setup().get();
        assertEquals("clip.mp4", ((TextView) previewScene.findViewById(R.id.tvFileName)).getText().toString());
    }

    @Test
    public void recorderServiceRestartedBySystemWithoutAnIntentStopsItself() {
        // A sticky service that the system restarts gets a null intent.
        ServiceRecord service = Robolectric.buildService(ServiceRecord.class).create().get();
        // A null intent must lead the service to stop itself.
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void recorderSettingsChangeTheFolderAndNameOfTheNextScreenshot() {
        new File(storage, "Captures").mkdirs();
        EdgeSettingScene settings = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 6)).setup().get();
        idle();
        PreferenceFragmentCompat preferences = preferenceFragment(settings);
        // The quoted format makes the next screenshot's name screen.jpeg.
        preferences.findPreference(app.getString(R.string.pref_scr_file_format)).callChangeListener("'screen'");
        pickFolder(preferences, app.getString(R.string.pref_scr_save_path), "Captures");

        // tapAndGrant opens the panel again, and the stored folder and name apply to this capture.
        tapAndGrant(app.getString(R.string.softkey_capture), ScreenCaptureScene.class);
        idleFor(1000);
        idle();
        assertTrue(new File(storage, "Captures/screen.jpeg").exists());
    }

    @Test
    public void refusedCaptureGrantSavesNothing() {
        File folder = new File(storage, "Refused");
        prefs.setString("pref_scr_savepath", folder.getPath());
        View page = open(6).main();
        click(row(page, R.id.rvScreenRecorder, app.getString(R.string.softkey_capture)));
        ScreenCaptureScene scene = Robolectric.buildActivity(ScreenCaptureScene.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // RESULT_CANCELED with no data makes ProjectionGrant return no projection.
        shadowOf(scene).receiveResult(shadowOf(scene).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idleFor(2000);
        assertTrue(scene.isFinishing());
        // After 2000 ms the scene has finished, and the Refused folder was never created, so
        // nothing was saved.
        assertFalse(folder.exists());
    }
}
