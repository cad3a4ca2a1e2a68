/*
 * Shows one FileAction as a row with its label and icon resource. A row click goes to the listener
 * with position, holder and item id once hasValidPosition passes. The holder keeps no state beyond
 * its two bound views, and bindExtra stores the item as the row view's tag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.storage.FileAction;

public class FIXFileActionViewHolder extends SimpleViewHolder {

    @BindView(R.id.btnFileAction)
    TextView mBtnFileAction;

    @BindView(R.id.imgActionIcon)
    ImageView mActionIcon;

    public FIXFileActionViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && hasValidPosition()) {
                    listener.onItemClick(getAdapterPosition(), FIXFileActionViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof FileAction) {
            FileAction action = (FileAction) item;

            mBtnFileAction.setText(action.getLabel());
            // The icon is set from a resource id, so getIconRes must return a drawable id;
            // setImageResource with 0 leaves the view with no image.
            mActionIcon.setImageResource(action.getIconRes());
        }
    }

    @Override
    public void bindExtra(Object item) {
        itemView.setTag(item);
    }
}
