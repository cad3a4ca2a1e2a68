/*
 * Abstract binding base with no views of its own; it holds only protected title and subtitle
 * strings for subclasses.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelsBinding
  extends ViewDataBinding
{
  protected String subtitle;
  protected String title;
  
  protected LabelsBinding(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
