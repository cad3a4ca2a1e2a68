/*
 * Wraps the ItemRepository singleton for ColorEntry rows. Queries return LiveData of enabled
 * entries, ordered subsets or a count. Changes go through the repository's async insert or delete,
 * and toggling and updating both use insert.
 */
package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.database.repository.ItemRepository;

import java.util.List;

public class FavoriteViewModel extends BaseViewModel {

    private ItemRepository repository = ItemRepository.getInstance();

    public FavoriteViewModel(Application application) {
        super(application);
    }

    public void insertFavorite(ColorEntry favorite){
        repository.insertAsync(favorite);
    }

    public void toggleFavorite(ColorEntry favorite){
        // Flips a copy rather than the given object, so the caller's entry keeps its old enabled
        // value while the stored row takes the new one.
        ColorEntry temp = ColorEntry.copyOf(favorite);
        temp.enabled = !favorite.enabled;
        repository.insertAsync(temp);
    }

    public LiveData<List<ColorEntry>> getFavorites(){
        return repository.getEnabledItems();
    }

    public void deleteFavorite(ColorEntry favorite){
        repository.deleteAsync(favorite);
    }

    /**
     * Stores the changed entry; the insert replaces the row with the same id.
     */
    public void updateFavorite(ColorEntry favorite){
        repository.insertAsync(favorite);
    }

    public LiveData<List<ColorEntry>> getFirstSevenFavorites(){
        return repository.getFirstSevenEnabledItems();
    }

    public LiveData<List<ColorEntry>> getUnlockedThenLockedFavorites(){
        return repository.getUnlockedThenLockedItems();
    }

    public LiveData<Integer> getFavoriteCount(){
        return repository.getEnabledCount();
    }
}
