/*
 * Abstract generic base over the lifecycle ViewModel, declaring no members of its own.
 */
package com.calnodex.edgeaction.viewmodel;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel<T> extends ViewModel {
}
