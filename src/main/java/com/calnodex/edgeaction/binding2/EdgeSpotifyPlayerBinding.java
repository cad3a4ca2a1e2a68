/*
 * Binds a SpotifyPlayer model and its SpotifyState to the views of a player layout through Android
 * data binding. Setting the model, or a property change reported by either observed object, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those
 * bits, clears them and rewrites only the views whose mask overlaps the snapshot. The player is
 * observed in slot 1 and its playerViewState in slot 0, and onFieldChange routes each notification
 * by slot. Click handling goes through small cached listener objects, each of which forwards one
 * view's click to one player callback.
 */
package com.calnodex.edgeaction.binding2;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.PlayerBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.external.custom_views.MarqueeTextView;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;
import com.calnodex.edgeaction.view.edge_new_spotify.model.SpotifyState;

public class EdgeSpotifyPlayerBinding extends SpotifyVolumeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression. The values are their indices in the
     * bindings array, and the private constructor passes those entries to the superclass as the
     * seek bar and the two time labels.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sbProgress, 14);
        sViewsWithIds.put(R.id.tvPosition, 15);
        sViewsWithIds.put(R.id.tvDuration, 16);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView albumArt;
    @NonNull
    private final ImageView btnFavorite;
    @NonNull
    private final LinearLayout layoutPrevious;
    @NonNull
    private final LinearLayout layoutShuffle;
    @NonNull
    private final LinearLayout layoutPlay;
    @NonNull
    private final MarqueeTextView titleText;
    @NonNull
    private final MarqueeTextView subtitleText;
    @NonNull
    private final ImageView btnNext;
    @NonNull
    private final ImageView btnShuffle;
    @NonNull
    private final ImageView btnRepeat;
    @NonNull
    private final ImageView btnMenu;
    @NonNull
    private final ImageView btnDevice;
    @NonNull
    private final ImageView badgeCount;
    /**
     * Each listener is created on the first bind with a non-null model and reused after that;
     * later rebinds only change which player it forwards to.
     */
    private ListenerM mListenerM;
    private ListenerB mListenerB;
    private ListenerD mListenerD;
    private ListenerJ mListenerJ;
    private ListenerL mListenerL;
    private ListenerF mListenerF;
    private ListenerO mListenerO;
    private ListenerK mListenerK;
    private ListenerN mListenerN;
    private ListenerC mListenerC;
    private ListenerA mListenerA;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and fills a 17-entry array, using the layout's
     * binding tags and sViewsWithIds; the private constructor then unpacks that array.
     */
    public EdgeSpotifyPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }
    private EdgeSpotifyPlayerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observable slots this binding tracks: slot 0 for the state and
        // slot 1 for the player.
        super(bindingComponent, view, 2
            , (SeekBar) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the lookup tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.albumArt = (ImageView) bindings[1];
        this.albumArt.setTag(null);
        this.btnFavorite = (ImageView) bindings[10];
        this.btnFavorite.setTag(null);
        this.layoutPrevious = (LinearLayout) bindings[11];
        this.layoutPrevious.setTag(null);
        this.layoutShuffle = (LinearLayout) bindings[12];
        this.layoutShuffle.setTag(null);
        this.layoutPlay = (LinearLayout) bindings[13];
        this.layoutPlay.setTag(null);
        this.titleText = (MarqueeTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (MarqueeTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.btnNext = (ImageView) bindings[4];
        this.btnNext.setTag(null);
        this.btnShuffle = (ImageView) bindings[5];
        this.btnShuffle.setTag(null);
        this.btnRepeat = (ImageView) bindings[6];
        this.btnRepeat.setTag(null);
        this.btnMenu = (ImageView) bindings[7];
        this.btnMenu.setTag(null);
        this.btnDevice = (ImageView) bindings[8];
        this.btnDevice.setTag(null);
        this.badgeCount = (ImageView) bindings[9];
        this.badgeCount.setTag(null);
        // setRootTag stores this binding on the root view so it can be fetched from the view
        // later. invalidateAll then forces a complete first bind.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing into them, setting only the full-rebind bit 0x200. Every
     * mask tested in executeBindings includes 0x200, so the next pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that guards every write to mDirtyFlags; any set bit means
        // executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the new player in slot 1 first, which drops observation of any previous player,
     * and then sets bit 0x2. Bit 0x2 is in every executeBindings mask, so swapping the model
     * refreshes all views and re-reads playerViewState.
     */
    @Override
    public void setModel(@Nullable SpotifyPlayer Model) {
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that variable id 60 changed.
        // requestRebind schedules the view update instead of running it immediately.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setModel((SpotifyPlayer) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((SpotifyState) object, fieldId);
            case 1 :
                return onChangePlayer((SpotifyPlayer) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each state property its own dirty bit. fieldId 0, the whole-object notification, sets
     * 0x1, and every state-driven mask includes 0x1, so a blanket notification refreshes every
     * state view. Unrecognised ids return false and cause no rebind.
     */
    private boolean onChangeState(SpotifyState ModelPlayerViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // cover
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // title
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // artist
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            // playing
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 45) {
            // progress
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // repeating
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-player notification sets 0x2, the same bit as a model swap, so everything is
     * rebound. The connection-state id sets only 0x100, which appears in the 0x302 mask alone, so
     * only root visibility is re-evaluated.
     */
    private boolean onChangePlayer(SpotifyPlayer ModelPlayer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // connection state
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 whole state, 0x2 player, 0x4 cover, 0x8 title, 0x10 artist, 0x20 playing, 0x40
     * progress, 0x80 repeating, 0x100 connection state, 0x200 full rebind. The flags are copied
     * and zeroed in one locked step. A change that lands while the views are being written
     * therefore sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or its state is null: false,
        // null text and bitmap, and zero.
        boolean playerViewStateRepeating = false;
        SpotifyPlayer model = this.model;
        boolean integerValue2 = false;
        SpotifyState playerViewState = null;
        Bitmap playerViewStateCover = null;
        java.lang.String playerViewStateTitle = null;
        java.lang.String playerViewStateArtist = null;
        boolean playerViewStatePlaying = false;
        int playerViewStateProgress = 0;
        int modelConnectionState = 0;
        ListenerM modelOnRewindClickAndroi = null;
        ListenerB modelOnAlbumClickAndroi = null;
        ListenerD modelOnForwardClickAndro = null;
        ListenerJ modelOnRefreshClickAndro = null;
        ListenerL modelOnRepeatClickAndroi = null;
        ListenerF modelOnNextClickAndroidV = null;
        ListenerO modelOnOpenTrackClickA = null;
        ListenerK modelOnPreviousClickAndr = null;
        ListenerN modelOnShuffleClickA = null;
        ListenerC modelOnArtistClickAndr = null;
        ListenerA modelOnLikeClickAndroidV = null;
        // Example: a connection-state change alone leaves dirtyFlags at 0x100, and 0x100 & 0x302
        // is non-zero, so only this read and the visibility update run.
        if ((dirtyFlags & 0x302L) != 0) {
            if (model != null) {
                // read model.connectionState
                modelConnectionState = model.getConnectionState();
            }


                // read model.connectionState == 2
                integerValue2 = (modelConnectionState) == (2);
        }
        // Listeners depend only on which player is bound, so they are refreshed only on a model
        // change or a full rebind, never on a state property change.
        if ((dirtyFlags & 0x202L) != 0) {
            // With a non-null model each withPlayer call returns the listener itself. With a null
            // model every local stays null, and the setOnClickListener calls below remove click
            // handling from all eleven views.
            if (model != null) {
                // read model::onRewindClick(android.view.View)
                if(mListenerM == null) {
                    mListenerM = new ListenerM();
                }
                modelOnRewindClickAndroi = mListenerM.withPlayer(model);
                // read model::onAlbumClick(android.view.View)
                if(mListenerB == null) {
                    mListenerB = new ListenerB();
                }
                modelOnAlbumClickAndroi = mListenerB.withPlayer(model);
                // read model::onForwardClick(android.view.View)
                if(mListenerD == null) {
                    mListenerD = new ListenerD();
                }
                modelOnForwardClickAndro = mListenerD.withPlayer(model);
                // read model::onRefreshClick(android.view.View)
                if(mListenerJ == null) {
                    mListenerJ = new ListenerJ();
                }
                modelOnRefreshClickAndro = mListenerJ.withPlayer(model);
                // read model::onRepeatClick(android.view.View)
                if(mListenerL == null) {
                    mListenerL = new ListenerL();
                }
                modelOnRepeatClickAndroi = mListenerL.withPlayer(model);
                // read model::onNextClick(android.view.View)
                if(mListenerF == null) {
                    mListenerF = new ListenerF();
                }
                modelOnNextClickAndroidV = mListenerF.withPlayer(model);
                // read model::onOpenTrackClick(android.view.View)
                if(mListenerO == null) {
                    mListenerO = new ListenerO();
                }
                modelOnOpenTrackClickA = mListenerO.withPlayer(model);
                // read model::onPreviousClick(android.view.View)
                if(mListenerK == null) {
                    mListenerK = new ListenerK();
                }
                modelOnPreviousClickAndr = mListenerK.withPlayer(model);
                // read model::onShuffleClick(android.view.View)
                if(mListenerN == null) {
                    mListenerN = new ListenerN();
                }
                modelOnShuffleClickA = mListenerN.withPlayer(model);
                // read model::onArtistClick(android.view.View)
                if(mListenerC == null) {
                    mListenerC = new ListenerC();
                }
                modelOnArtistClickAndr = mListenerC.withPlayer(model);
                // read model::onLikeClick(android.view.View)
                if(mListenerA == null) {
                    mListenerA = new ListenerA();
                }
                modelOnLikeClickAndroidV = mListenerA.withPlayer(model);
            }
        }
        // 0x2ff covers a whole-state change, a model change, every single state property and the
        // full rebind. The state is therefore fetched whenever any state-driven view may need an
        // update.
        if ((dirtyFlags & 0x2ffL) != 0) {
            if (model != null) {
                // read model.playerViewState
                playerViewState = model.playerViewState;
            }
            // Re-registering slot 0 moves observation to whichever state instance the model now
            // holds. Passing null, when the model or its state is missing, stops observing.
            updateRegistration(0, playerViewState);


            // Each property is read only when its own bit, 0x1, 0x2 or 0x200 is set. For example,
            // a title change gives 0x8, which matches 0x20b and none of the other inner masks, so
            // only getTitle runs.
            if ((dirtyFlags & 0x283L) != 0) {
                if (playerViewState != null) {
                    // read model.playerViewState.repeating
                    playerViewStateRepeating = playerViewState.isRepeating();
                }
            }
            if ((dirtyFlags & 0x207L) != 0) {
                if (playerViewState != null) {
                    // read model.playerViewState.cover
                    playerViewStateCover = playerViewState.getCover();
                }
            }
            if ((dirtyFlags & 0x213L) != 0) {
                if (playerViewState != null) {
                    // read model.playerViewState.artist
                    playerViewStateArtist = playerViewState.getArtist();
                }
            }
            if ((dirtyFlags & 0x243L) != 0) {
                if (playerViewState != null) {
                    // read model.playerViewState.progress
                    playerViewStateProgress = playerViewState.getProgress();
                }
            }
            if ((dirtyFlags & 0x20bL) != 0) {
                if (playerViewState != null) {
                    // read model.playerViewState.title
                    playerViewStateTitle = playerViewState.getTitle();
                }
            }
            if ((dirtyFlags & 0x223L) != 0) {
                if (playerViewState != null) {
                    // read model.playerViewState.playing
                    playerViewStatePlaying = playerViewState.isPlaying();
                }
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The root's visibility follows whether the connection state equals 2. Any other
            // value, including the default 0 for a null model, passes false.
            ViewBindings.setVisible(this.rootLayout, integerValue2);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            // When the state is missing, a null cover is passed through, and
            // PlayerBindings.setAlbumArt decides what to show.
            PlayerBindings.setAlbumArt(this.albumArt, playerViewStateCover);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // Each view forwards to one player callback; for example, btnFavorite calls
            // onShuffleClick and badgeCount calls onRepeatClick. This is the only place the
            // pairing is set.
            this.albumArt.setOnClickListener(modelOnOpenTrackClickA);
            this.btnFavorite.setOnClickListener(modelOnShuffleClickA);
            this.layoutPrevious.setOnClickListener(modelOnArtistClickAndr);
            this.layoutShuffle.setOnClickListener(modelOnAlbumClickAndroi);
            this.layoutPlay.setOnClickListener(modelOnLikeClickAndroidV);
            this.btnNext.setOnClickListener(modelOnPreviousClickAndr);
            this.btnShuffle.setOnClickListener(modelOnRefreshClickAndro);
            this.btnRepeat.setOnClickListener(modelOnNextClickAndroidV);
            this.btnMenu.setOnClickListener(modelOnRewindClickAndroi);
            this.btnDevice.setOnClickListener(modelOnForwardClickAndro);
            this.badgeCount.setOnClickListener(modelOnRepeatClickAndroi);
        }
        if ((dirtyFlags & 0x283L) != 0) {
            PlayerBindings.setShuffle(this.btnFavorite, playerViewStateRepeating);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            // Text is null when the state is missing. TextViewBindingAdapter.setText skips the
            // update when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleText, playerViewStateTitle);
        }
        if ((dirtyFlags & 0x213L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, playerViewStateArtist);
        }
        if ((dirtyFlags & 0x223L) != 0) {
            PlayerBindings.setPlaying(this.btnShuffle, playerViewStatePlaying);
        }
        if ((dirtyFlags & 0x243L) != 0) {
            PlayerBindings.setRepeatMode(this.badgeCount, playerViewStateProgress);
        }
    }
    // Listener Stub Implementations
    public static class ListenerM implements android.view.View.OnClickListener{
        /**
         * The player that clicks are forwarded to. It is reassigned on each bind with a non-null
         * model, so one instance serves the whole life of the binding.
         */
        private SpotifyPlayer player;

        /**
         * Returns null for a null player so the caller installs no listener. As a result, onClick
         * only runs after a non-null player has been set.
         */
        public ListenerM withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onRewindClick(arg0);
        }
        }
    public static class ListenerB implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        /**
         * Follows the same contract as ListenerM.withPlayer: a null player gives a null listener.
         */
        public ListenerB withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onAlbumClick(arg0);
        }
        }
    public static class ListenerD implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        public ListenerD withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onForwardClick(arg0);
        }
        }
    public static class ListenerJ implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        /**
         * Follows the same contract as ListenerM.withPlayer and is reused across rebinds in the
         * same way.
         */
        public ListenerJ withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onRefreshClick(arg0);
        }
        }
    public static class ListenerL implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        public ListenerL withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onRepeatClick(arg0);
        }
        }
    public static class ListenerF implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        public ListenerF withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onNextClick(arg0);
        }
        }
    public static class ListenerO implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        public ListenerO withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onOpenTrackClick(arg0);
        }
        }
    public static class ListenerK implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        /**
         * Follows the same contract as ListenerM.withPlayer: a null player gives a null listener.
         */
        public ListenerK withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onPreviousClick(arg0);
        }
        }
    public static class ListenerN implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        public ListenerN withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onShuffleClick(arg0);
        }
        }
    public static class ListenerC implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        public ListenerC withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.player.onArtistClick(arg0);
        }
        }
    public static class ListenerA implements android.view.View.OnClickListener{
        private SpotifyPlayer player;

        /**
         * Follows the same contract as ListenerM.withPlayer: a null player gives a null listener.
         */
        public ListenerA withPlayer(SpotifyPlayer player){
            this.player = player;
            return player == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the player's handler.
            this.player.onLikeClick(arg0);
        }
        }
}
