// Part of the replacement for the absent music module com.edge.music (written from its callers): the
// now-playing view, the current song with previous, play / pause and next; it follows the player's
// broadcasts.
package com.edge.music.scenes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edge.music.MusicPlayer;
import com.edge.music.MusicService;

public class NowPlayingScene extends Activity implements ServiceConnection {
    private MusicPlayer.ServiceToken token;
    private TextView title;
    private TextView artist;
    private Button playPause;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        artist = new TextView(this);
        root.addView(title);
        root.addView(artist);
        LinearLayout controls = new LinearLayout(this);
        controls.addView(button("Previous", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.previous(NowPlayingScene.this, false);
            }
        }));
        playPause = button("Play", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.playOrPause();
            }
        });
        controls.addView(playPause);
        controls.addView(button("Next", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.next();
            }
        }));
        root.addView(controls);
        setContentView(root);
        IntentFilter filter = new IntentFilter(MusicService.META_CHANGED);
        filter.addAction(MusicService.PLAYSTATE_CHANGED);
        registerReceiver(receiver, filter);
        token = MusicPlayer.bindToService(this, this);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void refresh() {
        title.setText(MusicPlayer.getTrackName());
        artist.setText(MusicPlayer.getArtistName());
        playPause.setText(MusicPlayer.isPlaying() ? "Pause" : "Play");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        MusicPlayer.unbindFromService(token);
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        refresh();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
