/*
 * Declares a binding for a layout with one action button. It keeps the current account in a
 * protected field for subclasses and exposes the button view. How an account is set is left
 * abstract for a concrete subclass.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base type that concrete account button bindings extend; the account field is what they read when
 * updating the views.
 */
public abstract class AccountButtonBinding extends ViewDataBinding {
    protected com.calnodex.edgeaction.y.task.GoogleTasksManager account;

    @NonNull
    public final AppCompatButton actionButton;

    protected AccountButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setAccount(@Nullable com.calnodex.edgeaction.y.task.GoogleTasksManager account);
}
