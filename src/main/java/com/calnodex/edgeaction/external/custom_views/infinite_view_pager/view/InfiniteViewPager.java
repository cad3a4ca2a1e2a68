/*
 * Presents an endless pager built on three pages, with position 1 as the resting middle page. When
 * a swipe settles on page 0 or 2, the adapter's three cached items are rotated and the pager jumps
 * back to 1 without animation. setAdapter accepts only an InfinitePagerAdapter and installs the
 * internal page listener. That listener records the selected position in currentPage and reads it
 * once scrolling goes idle. Client callbacks get the adapter's indicator object instead of an
 * index, and saved state carries that indicator as a string.
 */
package com.calnodex.edgeaction.external.custom_views.infinite_view_pager.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

import com.calnodex.edgeaction.external.custom_views.infinite_view_pager.config.LogConfig;

public class InfiniteViewPager extends ViewPager {

    /**
     * Last position reported by onPageSelected; it starts at 1, the middle page, and is checked
     * when scrolling goes idle to pick the rotation direction.
     */
    private int currentPage = 1;
    private OnInfinitePageChangeListener pageChangeListener;

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {

        InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
        if (adapter == null) {
            // Without an adapter there is no indicator to save, so the plain ViewPager state is
            // returned unwrapped.
            Log.d("InfiniteViewPager", " onSaveInstanceState adapter == null");
            return super.onSaveInstanceState();
        }

        // Holds the pager's own state and the serialized indicator under the same two keys that
        // onRestoreInstanceState reads back.
        Bundle stateBundle = new Bundle();
        stateBundle.putParcelable("super_state", super.onSaveInstanceState());
        String serializeString = adapter.serializeIndicator(adapter.getIndicator());
        stateBundle.putString("adapter_state", serializeString);

        return stateBundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
        if (adapter == null) {
            if (LogConfig.DEBUG) {
                Log.w("InfiniteViewPager", "onRestoreInstanceState adapter == null");
            }
            // State saved while an adapter was set is still a Bundle, so the inner pager state is
            // unwrapped before ViewPager sees it.
            if (state instanceof Bundle) {
                state = ((Bundle) state).getParcelable("super_state");
            }
            super.onRestoreInstanceState(state);
            return;
        }

        // A non-Bundle state was saved without an adapter and holds no indicator.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }

        Bundle bundle = (Bundle) state;
        // The adapter gets its indicator back before ViewPager receives its own saved state.
        Object indicator = adapter.deserializeIndicator(bundle.getString("adapter_state"));
        adapter.setIndicator(indicator);
        super.onRestoreInstanceState(bundle.getParcelable("super_state"));
    }

    /**
     * Register a callback to be invoked when this view is paged. This callback is invoked
     * with item objects, not with indices.
     */
    public void setOnInfinitePageChangeListener(OnInfinitePageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    private void initPageChangeListener() {
        // Starts on the middle page so there is one neighbour on each side; the value 1 passes the
        // override's index check.
        setCurrentItem(1);
        // Replaces any listener set earlier through setOnPageChangeListener, so each setAdapter
        // call swaps in a fresh one.
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener == null || getAdapter() == null) {
                    return;
                }
                InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
                // Forwards the adapter's current indicator in place of the raw position i.
                pageChangeListener.onPageScrolled(adapter.getIndicator(), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before the null checks, so rotation still happens when no client
                // listener is registered.
                currentPage = position;
                if (LogConfig.DEBUG) {
                    Log.d("InfiniteViewPager", "on page " + position);
                }
                if (pageChangeListener == null || getAdapter() == null) {
                    return;
                }
                InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
                pageChangeListener.onPageSelected(adapter.getIndicator());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Clients see every state change, including the idle state that triggers the
                // rotation below.
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }

                InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
                if (adapter == null) {
                    return;
                }

                if (state == SCROLL_STATE_IDLE) {

                    // Settled on an outer page: rotate the cached items and jump back to the middle page
                    if (currentPage == 0) {
                        // Trace for page 0: slot 1 moves to 2, slot 0 moves to 1, the indicator
                        // becomes the first item and slot 0 is refilled; page 2 mirrors this with
                        // 1 to 0 and 2 to 1.
                        adapter.moveItem(1, 2);
                        adapter.moveItem(0, 1);
                        adapter.setIndicator(adapter.getFirstItem());
                        adapter.updateItem(0);
                    } else if (currentPage == 2) {
                        adapter.moveItem(1, 0);
                        adapter.moveItem(2, 1);
                        adapter.setIndicator(adapter.getLastItem());
                        adapter.updateItem(2);
                    }

                    // The two-argument overload is not overridden here, so it skips the index
                    // check; false snaps back without a visible scroll.
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public final void setCurrentItem(int peopleIndex) {
        // Only the middle page may be selected, because the rotation in the idle handler assumes
        // the pager rests on position 1.
        if (peopleIndex != 1) {
            throw new RuntimeException("Cannot change page index unless its 1.");
        }
        super.setCurrentItem(peopleIndex);
    }

    /**
     * Set the displayed indicator without moving the position. The adapter's three cached items are rebuilt.
     */
    public final void setCurrentIndicator(Object indicator) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        InfinitePagerAdapter infinitePagerAdapter = (InfinitePagerAdapter) adapter;
        // An indicator of another type is silently ignored; the argument must be non-null since
        // its class is read, and so must the adapter's current indicator.
        if (infinitePagerAdapter.getIndicator().getClass() != indicator.getClass()) {
            return;
        }

        infinitePagerAdapter.clearIndicators();
        infinitePagerAdapter.setIndicator(indicator);
        // Rebuilds slots 0, 1 and 2 from the new indicator.
        for (int i = 0; i < 3; i++) {
            infinitePagerAdapter.updateItem(i);
        }
    }

    @Override
    public final void setOffscreenPageLimit(int limit) {
        // Only the current value passes; any other throws, so the limit stays at whatever
        // ViewPager already uses.
        if (limit != getOffscreenPageLimit()) {
            throw new RuntimeException("OffscreenPageLimit cannot be changed.");
        }
        super.setOffscreenPageLimit(limit);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (!(adapter instanceof InfinitePagerAdapter)) {
            throw new IllegalArgumentException("Adapter should be an instance of InfinitePagerAdapter.");
        }
        super.setAdapter(adapter);
        // Runs after super.setAdapter so setCurrentItem(1) acts on the new adapter.
        initPageChangeListener();
    }

    /**
     * A PageChangeListener with the same interface as a normal ViewPager's, except that it
     * receives item objects rather than indices.
     */
    public interface OnInfinitePageChangeListener {
        void onPageScrolled(Object item, float positionOffset, int positionOffsetPixels);

        void onPageSelected(Object item);

        void onPageScrollStateChanged(int state);
    }

}
