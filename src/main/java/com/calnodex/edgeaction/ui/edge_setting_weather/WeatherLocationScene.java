/*
 * Lets the user search for a weather location and pick it. Each non-empty change of the query text
 * asks DataManager for autocomplete matches and shows them as SearchView suggestions through a
 * MatrixCursor. Clicking a suggestion stores its key and name in PrefsStore when the key differs
 * from the stored one, notifies WeatherNotifier, sets RESULT_OK and finishes. onCreate binds the
 * layout, then initData sets the shared WeatherViewModel before initViews wires the search view
 * and observes selectedIndex, so that order is required. A selectedIndex value of 0 also finishes
 * with RESULT_OK.
 */
package com.calnodex.edgeaction.ui.edge_setting_weather;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.binding2.SearchBaseBinding2;
import com.calnodex.edgeaction.data.WeatherNotifier;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.retrofit.DataManager;
import com.calnodex.edgeaction.retrofit.DataManagerImpl;
import com.calnodex.edgeaction.retrofit.weather.location.WeatherLocation;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.weather2.WeatherViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherLocationScene extends BaseActivity implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {
    private DataManager dataManager = DataManagerImpl.getInstance();
    /**
     * "_id" is the row id column that a cursor adapter needs; suggest_text_1 holds the display
     * text and suggest_text_2 the location key, and onSuggestionClick reads both back by these
     * names.
     */
    private static final String[] SUGGESTION_COLUMNS = {"_id", "suggest_text_1", "suggest_text_2"};
    private WeatherViewModel viewModel;
    private SearchBaseBinding2 binding;
    private PrefsStore preferences = App.getInstance().getPreferences();

    @Override
    protected void initLayout() {
    }

    @Override
    protected void releaseResources() {
    }

    public void initData() {
        viewModel = WeatherViewModel.getInstance();
        binding.setViewModel(viewModel);
    }

    public void initViews() {
        // The adapter starts with no cursor and maps only suggest_text_1 into text1 of each row;
        // onQueryTextChange swaps real cursors in later.
        binding.searchView.setSuggestionsAdapter(new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_1,
                null,
                new String[] { "suggest_text_1" },
                new int[] { android.R.id.text1 }));
        binding.searchView.setOnQueryTextListener(this);
        binding.searchView.setOnSuggestionListener(this);

        // Emissions of selectedIndex reach finishWithResult through SceneResultObserver; the
        // choice made in an earlier visit is cleared first, so it does not close this one.
        viewModel.selectedIndex.setValue(-1);
        viewModel.selectedIndex.observe(this, new SceneResultObserver(this));

        viewModel.loadTopCities(100);
    }

    // A value of 0 from the view model closes the scene with a positive result
    private void finishWithResult(Integer result) {
        // Any other value leaves the scene open, including the -1 that initViews writes before it
        // starts observing.
        if (result == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning false leaves the selection to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query clears the suggestions instead of sending a request.
        if (newText.length() >= 1) {
            dataManager.weather_getLocationAutocomplete(newText, new Callback<List<WeatherLocation>>() {
                @Override
                public void onFailure(Call<List<WeatherLocation>> call, Throwable t) {
                    // On a failed request the suggestions are cleared rather than left showing an
                    // older query's matches.
                    binding.searchView.getSuggestionsAdapter().swapCursor(null);
                }

                @Override
                public void onResponse(Call<List<WeatherLocation>> call, Response<List<WeatherLocation>> response) {
                    MatrixCursor mc = new MatrixCursor(SUGGESTION_COLUMNS);
                    List<WeatherLocation> locations = response.body();
                    // Retrofit gives a null body for an unsuccessful response, and that case
                    // clears the list too.
                    if (locations == null) {
                        binding.searchView.getSuggestionsAdapter().swapCursor(null);
                        return;
                    }
                    String value;
                    String key;
                    for (int i = 0; i < locations.size(); i++) {
                        value = locations.get(i).toString();
                        key = locations.get(i).getKey();
                        // The loop index doubles as the row id, so the third location becomes row
                        // {2, its toString text, its key}.
                        mc.addRow(new Object[]{i, value, key});
                    }
                    binding.searchView.getSuggestionsAdapter().swapCursor(mc);
                }
            });
        } else {
            binding.searchView.getSuggestionsAdapter().swapCursor(null);
        }

        // True marks the text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // The adapter's cursor is read directly, at the clicked row.
        Cursor cursor = binding.searchView.getSuggestionsAdapter().getCursor();
        // Position indexes the cursor that onQueryTextChange last swapped in, so its columns are
        // looked up by the names in SUGGESTION_COLUMNS.
        cursor.moveToPosition(position);

        String locationName = cursor.getString(cursor.getColumnIndex("suggest_text_1"));
        String locationKey = cursor.getString(cursor.getColumnIndex("suggest_text_2"));

        Logger.logInfo("Select " + locationName + ", Key: " + locationKey);

        // Picking the key that is already stored skips the writes and the notification and
        // finishes without setting a result, so the caller gets Android's default RESULT_CANCELED.
        if (!locationKey.equals(preferences.getWeatherLocation())) {
            Logger.logInfo("New location key");
            preferences.setWeatherLocation(locationKey);
            preferences.setWeatherLocationName(locationName);
            // Listeners are notified only after both the key and the name have been written.
            WeatherNotifier.getInstance().notifyWeatherChanged();
            setResult(RESULT_OK);
        }

        finish();

        // True tells SearchView the click is handled, so it applies no default action.
        return true;
    }

    /**
     * Static entry point that lets SceneResultObserver reach the private finishWithResult.
     */
    public static void notifyResult(WeatherLocationScene scene, Integer result) {
        scene.finishWithResult(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initData and initViews, since both use it.
        binding = DataBindingUtil.setContentView(this, R.layout.scene_weather_location);

        initData();
        initViews();

    }


}
