package com.calnodex.edgeaction.base;

import com.calnodex.edgeaction.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base bottom sheet that applies the app's bottom sheet dialog theme.
 */

public abstract class BaseBottomSheet extends BottomSheetDialogFragment {

    /**
     * Every bottom sheet subclass gets the app's bottom sheet dialog theme.
     */
    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }
}
