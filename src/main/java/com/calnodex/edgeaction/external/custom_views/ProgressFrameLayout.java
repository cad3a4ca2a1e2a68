/*
 * Container that treats every child added to it, other than its own spinner and empty view, as
 * content, and switches between three states by toggling visibilities. showLoading, showContent
 * and showEmpty each hide the other two states before showing theirs; the spinner and empty view
 * are created lazily on first use and then reused. A listener can be told when this layout's own
 * visibility changes.
 */
package com.calnodex.edgeaction.external.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A FrameLayout whose children are its content, shown in one of three states: the content, a
 * loading spinner, or an empty view with an icon, a title and a description.
 */
public class ProgressFrameLayout extends FrameLayout {
    /**
     * Filled by addView, so it holds children inflated from XML as well as any added later in
     * code.
     */
    private final List<View> contentViews = new ArrayList<>();
    private ProgressBar loadingView;
    private LinearLayout emptyView;
    private ImageView emptyImageView;
    private TextView emptyTitleView;
    private TextView emptyDescriptionView;
    private OnVisibleChangeListener onVisibleChangeListener;

    public ProgressFrameLayout(Context context) {
        super(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Works only because loadingView and emptyView are assigned before they are added, so they
        // are recognised here and kept out of contentViews.
        if (child != loadingView && child != emptyView) {
            contentViews.add(child);
        }
    }

    public void showLoading() {
        // An empty exclusion list, since every content child is hidden anyway.
        setContentVisible(false, Collections.<Integer>emptyList());
        setEmptyVisible(false);
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            // Added centred at its natural size on the first call; later calls just make the same
            // bar visible again.
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        loadingView.setVisibility(VISIBLE);
    }

    public void showContent() {
        showContent(Collections.<Integer>emptyList());
    }

    /**
     * Shows the content; the children with the given ids stay hidden.
     */
    public void showContent(List<Integer> idsOfViewsNotToShow) {
        setLoadingVisible(false);
        setEmptyVisible(false);
        setContentVisible(true, idsOfViewsNotToShow);
    }

    public void showEmpty(int icon, String title, String description) {
        setLoadingVisible(false);
        setContentVisible(false, Collections.<Integer>emptyList());
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyImageView = new ImageView(getContext());
            emptyTitleView = new TextView(getContext());
            emptyDescriptionView = new TextView(getContext());
            emptyTitleView.setGravity(Gravity.CENTER);
            emptyDescriptionView.setGravity(Gravity.CENTER);
            emptyView.addView(emptyImageView);
            emptyView.addView(emptyTitleView);
            emptyView.addView(emptyDescriptionView);
            // Fills the whole layout over the hidden content; the image and text views sit inside
            // emptyView, so only emptyView passes through this class's addView.
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Icon and texts are set on every call, so a reused empty view shows the latest ones.
        emptyImageView.setImageResource(icon);
        emptyTitleView.setText(title);
        emptyDescriptionView.setText(description);
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * Back to the plain content: every child shown, no spinner or empty view.
     */
    public void reset() {
        showContent();
    }

    public void setOnVisibleChangeListener(OnVisibleChangeListener listener) {
        onVisibleChangeListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes visibility; the check passes
        // only this layout's own changes to the listener.
        if (changedView == this && onVisibleChangeListener != null) {
            onVisibleChangeListener.onVisibleChange(visibility);
        }
    }

    private void setContentVisible(boolean visible, List<Integer> idsOfViewsNotToShow) {
        for (View view : contentViews) {
            // getId is boxed to Integer for contains; a child without an id matches only if
            // View.NO_ID is in the list. Hidden children use GONE, so they take no layout space.
            boolean show = visible && !idsOfViewsNotToShow.contains(view.getId());
            view.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public interface OnVisibleChangeListener {
        void onVisibleChange(int visibility);
    }
}
