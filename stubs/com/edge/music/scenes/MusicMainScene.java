// Part of the replacement for the absent music module com.edge.music (written from its callers): the
// library, a list of the device's songs; tapping one plays the list from that song.
package com.edge.music.scenes;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.edge.music.MusicPlayer;
import com.edge.music.loaders.SongLoader;
import com.edge.music.models.Song;
import com.edge.music.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicMainScene extends Activity implements AdapterView.OnItemClickListener, ServiceConnection {
    private MusicPlayer.ServiceToken token;
    private long[] ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Song> songs = SongLoader.getAllSongs(this);
        ids = new long[songs.size()];
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            ids[i] = songs.get(i).id;
            rows.add(songs.get(i).title + " - " + songs.get(i).artistName);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
        setContentView(list);
        token = MusicPlayer.bindToService(this, this);
    }

    @Override
    protected void onDestroy() {
        MusicPlayer.unbindFromService(token);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MusicPlayer.playAll(this, ids, position, MusicUtils.IdType.Playlist);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
