/*
 * Checks under Robolectric that two list UI pieces bind their data. The first is a handle-setting
 * row inflated through data binding from a SeekBarViewModel, and the second is an ItemListAdapter
 * in a RecyclerView that shows TextPair rows and updates when given a new list. The first test
 * sets the model on the binding, forces the pending bindings, and then reads the views it finds by
 * a depth-first walk. The second test lays the list out at a fixed size so its rows exist before
 * it counts them. The static helpers share no state.
 */
package com.calnodex.edgeaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.binding2.HandleSettingItemBindingBase;
import com.calnodex.edgeaction.pairs.TextPair;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarListener;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * The Robolectric application serves as the context for both the layout inflater and the
     * RecyclerView.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void handleRowInflatesThroughDataBindingAndReportsTheBarBack() {
        // A one-element array lets the anonymous listener write back the reported progress. The
        // value -1 means no callback has come yet, so the last assertion fails if the bar never
        // reports.
        final int[] reported = {-1};
        // The test asserts the title "Alpha", the max 100 and the progress 40 from these
        // arguments.
        SeekBarViewModel model = new SeekBarViewModel("Alpha", "40 %", 40, 100, 0, new SeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                reported[0] = progress;
            }

            @Override
            public void onTrackingStopped(int progress) {
            }
        });
        HandleSettingItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_handle_setting, null, false);
        // Data binding applies values lazily, so executePendingBindings pushes the model into the
        // views now and the asserts read bound values.
        binding.setHandleSetting(model);
        binding.executePendingBindings();

        View root = binding.getRoot();
        SeekBar bar = findFirst(root, SeekBar.class);
        // The first TextView found depth-first is taken as the title, so this assertion depends on
        // the order of the views in the layout.
        assertEquals("Alpha", ((TextView) findFirst(root, TextView.class)).getText().toString());
        assertEquals(100, bar.getMax());
        assertEquals(40, bar.getProgress());

        // The model is observed: a new subtitle marks the binding dirty and shows on the next rebind.
        model.setSubtitle("75 %");
        binding.executePendingBindings();
        // textsOf gathers every TextView's text, so the new subtitle is found wherever it sits in
        // the row.
        assertTrue(textsOf(root).contains("75 %"));

        // The assertion needs the listener wired by the binding to forward progress changes made
        // from code, not only drags by a user.
        bar.setProgress(75);
        assertEquals(75, reported[0]);
    }

    @Test
    public void browserListFillsAndThenUpdatesThroughItsDiff() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        ItemListAdapter adapter = new ItemListAdapter(
                new ArrayList<Object>(Arrays.asList(new TextPair("Search", "https://search.example"))), 37);
        // The adapter starts with one TextPair row, which becomes a child only after layout.
        list.setAdapter(adapter);
        // A RecyclerView creates its child rows only during measure and layout, so the child count
        // is read afterwards.
        layout(list);
        assertEquals(1, list.getChildCount());

        // The second fill diffs the old rows against the new ones; the diff reads both as TextPair.
        adapter.setItems(new ArrayList<Object>(Arrays.asList(
                new TextPair("Search", "https://search.example"),
                new TextPair("Maps", "https://maps.example"))));
        // A second layout applies the adapter's change and binds the new row.
        layout(list);
        assertEquals(2, list.getChildCount());
        // Child 1 is the added Maps pair, and its tvDesc shows the pair's second value.
        assertEquals("https://maps.example",
                ((TextView) list.getChildAt(1).findViewById(R.id.tvDesc)).getText().toString());
    }

    /**
     * Measures and lays out the view at exactly 480 by 800 pixels, which is tall enough for the
     * two rows used here.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * This is a depth-first preorder search: the view itself is tested before its children, and
     * the children are tested in index order. It returns null when nothing matches.
     */
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects texts depth-first in child order and returns an empty list when the tree holds no
     * TextView.
     */
    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(textsOf(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
