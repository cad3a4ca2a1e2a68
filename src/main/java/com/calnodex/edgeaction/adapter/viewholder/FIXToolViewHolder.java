/*
 * Shows one QuickTool's icon and name, or an add-tool placeholder when the tool's data is missing,
 * and forwards taps on the row to an OnItemClickListener. Each holder registers with the
 * ToolManager singleton when it is built. It then receives position-state updates for every tool,
 * and applies only those whose position matches the tool it was last bound to. The tool field
 * links the two paths, since bindItem sets it and onPositionChanged and updateState read it.
 * bindExtra stores any extra object as the row's tag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.ToolManager;
import com.calnodex.edgeaction.quicktool.QuickTool;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;

public class FIXToolViewHolder extends SimpleViewHolder implements ToolManager.PositionListener {
    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvToolTitle;

    /**
     * The tool from the latest bindItem call. It is replaced on each rebind, so callbacks always
     * compare against the current item.
     */
    private QuickTool tool;

    public FIXToolViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Registration happens once per holder, not per bind. A recycled holder keeps receiving
        // updates and filters them by its current tool's position.
        ToolManager.getInstance().addListener(this);
    }

    // States 0 and 1 toggle the enabled look; any other state has its own icon
    private void updateState(int state) {
        if (state == 0 || state == 1) {
            // State 0 enables the title and icon and state 1 disables both, which lets their
            // state-dependent drawables and colours show the off look.
            mTvToolTitle.setEnabled(state == 0);
            mImageIcon.setEnabled(state == 0);
        } else {
            // For other states the enabled flags are left as they were and only the icon is
            // swapped.
            mImageIcon.setImageDrawable(tool.getIconForState(state));
        }
    }

    @Override
    public void onPositionChanged(int position, int newState) {
        // Updates arrive for all tools, so only the one whose position equals this holder's tool
        // position changes the views.
        if (this.tool.getPosition() == position) {
            updateState(newState);
        }
    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped when there is no listener or when hasValidPosition() returns
                // false.
                if (listener != null && hasValidPosition()) {
                    listener.onItemClick(getAdapterPosition(), FIXToolViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof QuickTool) {
            tool = (QuickTool) item;
            if (!tool.isMissingData()) {
                mImageIcon.setImageDrawable(tool.getIcon());
                mTvToolTitle.setText(tool.getName());
                mTvToolTitle.setVisibility(View.VISIBLE);
                // Runs after the default icon is set, so a state other than 0 or 1 can replace it
                // with the state-specific icon.
                updateState(tool.getIconState());
            } else {
                // The placeholder path does not call updateState, so no state icon or enabled
                // change is applied here.
                mImageIcon.setImageResource(R.drawable.icon_add_tool);
                mTvToolTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindExtra(Object extraData) {
        itemView.setTag(extraData);
    }
}
