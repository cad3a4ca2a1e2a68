/*
 * Builds the recorder list from two capture items, codes 1 then 2, and hands it to the attached
 * view. attachView must have run first.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder.main;

import com.calnodex.edgeaction.factory.CaptureItemFactory;
import com.calnodex.edgeaction.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RecordMainPresenterImpl<V extends RecordMainView> extends BasePresenter<V> implements RecordMainPresenter<V> {
    @Override
    public void loadItems() {
        List<Object> items = new ArrayList<>();
        // 1: screenshot, 2: screen recording
        items.add(CaptureItemFactory.createCaptureItem(1));
        items.add(CaptureItemFactory.createCaptureItem(2));
        getView().showItems(items);
    }
}
