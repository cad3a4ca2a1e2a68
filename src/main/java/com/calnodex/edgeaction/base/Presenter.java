/*
 * Contract for presenters that receive a BaseView-typed view through attachView.
 */
package com.calnodex.edgeaction.base;

public interface Presenter<V extends BaseView> {
    void attachView(V view);
}
