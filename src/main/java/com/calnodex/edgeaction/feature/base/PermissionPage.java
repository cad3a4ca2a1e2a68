/*
 * Page type that declares the permissions it needs, the request code to use, and the rationale
 * text.
 */
package com.calnodex.edgeaction.feature.base;

import android.content.Context;

public abstract class PermissionPage extends BasePage {

  protected PermissionPage(Context context) {
    super(context);
  }

  public abstract String permissionRationale();

  public abstract int requestCode();

  public abstract String[] requiredPermissions();
}
