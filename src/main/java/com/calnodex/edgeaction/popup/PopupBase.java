/*
 * Shared base for the file popups: the constructor stores its arguments, inflates layoutRes, lets
 * the subclass bind views, then wraps the content in a focusable PopupWindow of the given size.
 * contentView, popupWindow, listener, item and mode are visible to subclasses, so they read them
 * directly.
 */
package com.calnodex.edgeaction.popup;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.calnodex.edgeaction.storage.FileItem;

public abstract class PopupBase {
  protected Context context;
  private LayoutInflater inflater;
  private int layoutRes;
  private int width;
  private int height;
  View contentView;
  PopupWindow popupWindow;
  protected int mode;
  PopupListener listener;
  FileItem item;

  PopupBase(Context context, int layoutRes, int width, int height, FileItem item, int mode) {
    this.context = context;
    this.item = item;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.layoutRes = layoutRes;
    this.width = width;
    this.height = height;
    this.mode = mode;
    initPopup();
  }

  private void initPopup() {
    contentView = inflater.inflate(layoutRes, null);
    // bindViews runs inside this constructor, before any subclass constructor body or field
    // initializer and before popupWindow exists; listener is also still null at this point.
    bindViews();
    popupWindow = new PopupWindow(contentView, width, height);
    popupWindow.setFocusable(true);
    popupWindow.update();
    if (Build.VERSION.SDK_INT >= 21) {
      popupWindow.setElevation(5.0f);
    }
  }

  protected abstract void bindViews();

  public void show2(View v, int gravity) {
    if (popupWindow != null) {
      popupWindow.showAtLocation(v, gravity, 0, 0);
    }
  }

  public void setListener(PopupListener listener) {
    this.listener = listener;
  }
}
