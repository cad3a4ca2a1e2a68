/*
 * Shows a popup where the user names and saves the most recent recording, then plays it back in
 * the same window. The constructor reads the last recording path from RecordingManager, inflates
 * the layout and opens on the save form. Save renames the file into the configured folder and
 * switches to the player, which prepares a MediaPlayer asynchronously; once prepared it fills in
 * duration, name and size and starts a 100 ms progress loop on the handler. Discard deletes the
 * recording, and any dismissal releases the player and stops the loop.
 */
package com.calnodex.edgeaction.voicesave;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.service.voice_recorder.RecordingManager;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class VoiceSavePopup implements View.OnClickListener, PopupWindow.OnDismissListener, SeekBar.OnSeekBarChangeListener {

  /**
   * Passed unchanged to the PopupWindow as its size.
   */
  private int width, height;

  private PrefsStore settings;

  private PopupWindow popupWindow;
  private View popupView;

  /**
   * originalPath is fixed at construction; filePath is assigned only on Save and is what the
   * player opens, so preparePlayer depends on a prior successful rename.
   */
  private String originalPath, filePath;
  private SeekBar progressBar;

  private EditText fileNameEdit;
  private View discardButton, saveButton;
  private ImageView playButton;
  private TextView durationText, fileNameText, fileSizeText;

  protected Context context;
  private View saveLayout, playerLayout;
  private MediaPlayer mediaPlayer;
  /**
   * Created on the constructing thread's Looper; the progress loop and its removal both go through
   * it.
   */
  private Handler handler = new Handler();

  public VoiceSavePopup(Context context, int width, int height) {
    this.context = context;
    this.width = width;
    this.height = height;
    settings = App.getInstance().getPrefsStore();
    // initViews calls substring on this value, so a null last file throws during construction.
    originalPath = RecordingManager.getLastFile();

    // Views are inflated and wired before the PopupWindow is built around them.
    setupPopup();
  }

  private void setupPopup() {
    LayoutInflater layoutInflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    popupView = layoutInflater.inflate(R.layout.popup_voice_save, null);
    initViews();

    popupWindow = new PopupWindow(popupView, width, height);
    // Focusable so the file name field can take keyboard input.
    popupWindow
            .setFocusable(true);

    popupWindow.setOutsideTouchable(false);
    // Any dismissal releases the player through onDismiss.
    popupWindow.setOnDismissListener(this);

    // Animation for popup show/hide
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Transition enter = new Slide(Gravity.START);
      Transition exit = new Slide(Gravity.END);
      popupWindow.setEnterTransition(enter);
      popupWindow.setExitTransition(exit);
    }

    // Raise elevation to draw shadow
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      popupWindow.setElevation(5.0f);
    }
  }

  /**
   * 0 shows the save form and 1 the player; entering the player also creates and prepares a new
   * MediaPlayer. Other ids change nothing.
   */
  private void switchLayout(int id) {
    switch (id) {
      case 0:
        saveLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        break;
      case 1:
        saveLayout.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        preparePlayer();
        break;
    }
  }

  /**
   * prepareAsync returns at once; the UI is filled and the progress loop started only in
   * onPrepared, so before that the player views stay empty.
   */
  private void preparePlayer() {
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

      @Override
      public void onPrepared(MediaPlayer mp) {
        Logger.logInfo("Prepared done");
        int duration = mediaPlayer.getDuration();
        // The SeekBar range is the duration in milliseconds, so progress maps directly to seek
        // positions; a 65000 ms clip gives max 65000.
        progressBar.setMax(duration);

        durationText.setText(AppUtils.formatHoursMinutesSeconds(duration));
        // Shows only the part after the last separator, so a path ending in "/rec/a.m4a" displays
        // "a.m4a".
        fileNameText.setText(filePath.substring(filePath.lastIndexOf(File.separator) + 1));
        final long fileSize = FileUtils.sizeOf(new File(filePath));
        fileSizeText.setText(AppUtils.formatFileSize(fileSize));

        // Starts the self-rescheduling updater, which runs until releasePlayer removes it.
        handler.postDelayed(progressUpdater, 100);
      }
    });

    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

      @Override
      public void onCompletion(MediaPlayer mp) {
        if (mediaPlayer != null) {
          // Rewinds and resets the icon so the next play press starts from the beginning.
          mediaPlayer.seekTo(0);
          pausePlayback();
        }
      }
    });

    try {
      mediaPlayer.setDataSource(filePath);
      mediaPlayer.prepareAsync();
    } catch (IOException e) {
      // On failure the error is only printed and onPrepared never runs.
      e.printStackTrace();
    }
  }

  private void initViews() {
    saveLayout = popupView.findViewById(R.id.saveLayout);
    playerLayout = popupView.findViewById(R.id.playerLayout);
    fileNameEdit = (EditText) popupView.findViewById(R.id.edtFileName);
    discardButton = popupView.findViewById(R.id.btnDiscard);
    saveButton = popupView.findViewById(R.id.btnSave);
    playButton = (ImageView) popupView.findViewById(R.id.btnPlay);
    progressBar = (SeekBar) popupView.findViewById(R.id.sbProgress);
    durationText = (TextView) popupView.findViewById(R.id.tvDuration);
    fileNameText = (TextView) popupView.findViewById(R.id.tvFileName);
    fileSizeText = (TextView) popupView.findViewById(R.id.tvFileSize);

    progressBar.setOnSeekBarChangeListener(this);
    // Prefills the edit field with the current file name.
    fileNameEdit.setText(originalPath.substring(originalPath.lastIndexOf(File.separator) + 1));

    playButton.setOnClickListener(this);
    discardButton.setOnClickListener(this);
    saveButton.setOnClickListener(this);

    switchLayout(0);
  }

  public void show(View anchor, int gravity) {
    // Does nothing if the window was not built; offsets are zero from the given gravity.
    if (popupWindow != null) {
      popupWindow.showAtLocation(anchor, gravity, 0, 0);
    }
  }

  @Override
  public void onClick(View view) {
    if (view == discardButton) {
      // Rereads the last file from RecordingManager rather than using originalPath.
      AppUtils.deleteFile(RecordingManager.getLastFile());
      popupWindow.dismiss();
    } else if (view == saveButton) {
      String newName = fileNameEdit.getEditableText().toString();
      // An empty name leaves the popup on the save form.
      if (TextUtils.isEmpty(newName)) {
        return;
      }
      String newDir = settings.getVoiceSavePath();
      // The new path is the configured save folder plus the typed name; if the rename fails the
      // popup stays on the save form.
      filePath = newDir + File.separator + newName;
      if (!new File(originalPath).renameTo(new File(filePath))) {
        Logger.logInfo("Rename failed");
        return;
      }

      // Reached only after the rename succeeded, so filePath points at an existing file.
      switchLayout(1);
    } else if (view == playButton) {
      togglePlayback();
    }
  }

  @Override
  public void onDismiss() {
    releasePlayer();
  }

  private void pausePlayback() {
    if (mediaPlayer != null) {
      mediaPlayer.pause();
      playButton.setImageResource(R.drawable.icon_voice_play);
    }
  }

  /**
   * After a release the player is null, so a press only prepares a new one; playback starts on the
   * next press.
   */
  private void togglePlayback() {
    if (mediaPlayer == null) {
      reprepare();
      return;
    }
    if (mediaPlayer.isPlaying()) {
      pausePlayback();
    } else {
      startPlayback();
    }
  }

  private void startPlayback() {
    if (mediaPlayer != null) {
      mediaPlayer.start();
      playButton.setImageResource(R.drawable.icon_voice_pause);
    }
  }

  private void reprepare() {
    preparePlayer();
  }

  private void releasePlayer() {
    Logger.logInfo("Stop and release player");
    // Stop precedes release; setting null lets togglePlayback detect the released state.
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    // Removed even when no player exists, so no update runs after dismissal.
    handler.removeCallbacks(progressUpdater);
  }

  private Runnable progressUpdater = new Runnable() {

    @Override
    public void run() {
      updateProgress();
      handler.postDelayed(progressUpdater, 100);
    }
  };

  private void updateProgress() {
    // Paused playback leaves the bar and time at their last values.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      int currentPosition = mediaPlayer.getCurrentPosition();
      progressBar.setProgress(currentPosition);
      // Shows time remaining: duration 65000 at position 20000 displays 45000 ms.
      durationText.setText(AppUtils.formatHoursMinutesSeconds(mediaPlayer.getDuration()
              - currentPosition));
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Seeking happens only when the thumb is released; dragging itself changes nothing.
    int position = seekBar.getProgress();
    if (mediaPlayer != null) {
      mediaPlayer.seekTo(position);
    }
  }
}
