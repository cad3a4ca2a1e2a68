/*
 * Renders one EdgeAction either as its icon on an oval of the action's own colour with its title,
 * or, when the action is incomplete, as an add placeholder with the title hidden. Taps on the row
 * go to an OnItemClickListener, and bindExtra stores any extra object as the row's tag. Because
 * holders are recycled, both branches of bindItem reset the icon, background and title visibility
 * they use.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.actions.EdgeAction;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;

public class FIXSoftKeyViewHolder extends SimpleViewHolder {
    @BindView(R.id.imgIcon)
    ImageView mImgIcon;

    @BindView(R.id.tvDesc)
    TextView mTvTitle;

    public FIXSoftKeyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored without a listener or when hasValidPosition() returns false.
                if (listener != null && hasValidPosition()) {
                    listener.onItemClick(getAdapterPosition(), FIXSoftKeyViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof EdgeAction) {
            EdgeAction action = (EdgeAction) item;
            // An incomplete action takes the placeholder branch, so none of its icon, colour or
            // title is read.
            if (!action.isIncomplete()) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                // The colour comes from the action itself, not from a position-based palette.
                drawable.setColor(action.getBackgroundColor());
                mImgIcon.setBackgroundDrawable(drawable);

                // The title is set here and its visibility restored to VISIBLE, since a recycled
                // holder may once have shown a placeholder with its title
                // hidden.
                mImgIcon.setImageDrawable(action.getIcon());
                mTvTitle.setText(action.getTitle());
                mTvTitle.setVisibility(View.VISIBLE);
            } else {
                // The image is cleared first so a previous action's icon does not sit on top of
                // the bg_add_app background.
                mImgIcon.setImageDrawable(null);
                mImgIcon.setBackgroundResource(R.drawable.bg_add_app);
                // INVISIBLE rather than GONE keeps the title's space, so placeholder rows stay the
                // same height as full ones.
                mTvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindExtra(Object extraData) {
        // The extra object is stored as the tag of the whole row view, where code holding that
        // view can read it back with getTag().
        this.itemView.setTag(extraData);
    }
}
