/*
 * Gives screens access to stored edges through one EdgeRepository built from the Application;
 * every method delegates directly and writes get no time stamp. The three list queries differ only
 * in which repository call they make.
 */
package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.EdgeEntity;
import com.calnodex.edgeaction.database.repository.EdgeRepository;

import java.util.List;

public class ViewModelEdge extends BaseViewModel {

    private EdgeRepository edgeRepository;

    public ViewModelEdge(Application application) {
        super(application);
        edgeRepository = new EdgeRepository(application);
    }

    public void addEdge(EdgeEntity edgeEntity) {
        edgeRepository.insert(edgeEntity);
    }

    public LiveData<List<EdgeEntity>> getEdges() {
        return edgeRepository.getEdges();
    }

    public void updateEdge(EdgeEntity e) {
        edgeRepository.update(e);
    }

    /**
     * Which edges count as active is decided inside EdgeRepository, not here.
     */
    public LiveData<List<EdgeEntity>> getActiveEdges() {
        return edgeRepository.getActiveEdges();
    }

    public LiveData<List<EdgeEntity>> getAllEdges() {
        return edgeRepository.getAllEdges();
    }
}
