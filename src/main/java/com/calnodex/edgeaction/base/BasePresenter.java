/*
 * Holds the view passed to attachView for getView, which returns null until a view is attached.
 */
package com.calnodex.edgeaction.base;

public class BasePresenter<V extends BaseView> implements Presenter<V> {

    private V presenterView;

    @Override
    public void attachView(V view) {
        presenterView = view;
    }

    public V getView(){
        return presenterView;
    }

}
