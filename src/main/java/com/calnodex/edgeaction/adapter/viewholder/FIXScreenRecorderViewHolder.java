/*
 * Shows one ReminderItem as a row with its icon on a coloured circle and its title, and reports
 * taps on the whole row to an OnItemClickListener. ButterKnife fills the view fields in the
 * constructor, so they are ready before the adapter calls bindTo to attach the click handler and
 * bindItem to fill the views. bindExtra ignores its argument.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.model.reminder.ReminderItem;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.util.AppUtils;

public class FIXScreenRecorderViewHolder extends SimpleViewHolder {

    @BindView(R.id.imgIcon)
    ImageView mImgIcon;

    @BindView(R.id.tvDesc)
    TextView mTvTitle;

    /**
     * Holds colour resource ids, not colour values. bindItem picks one by position and passes it
     * through AppUtils.getColor2 before using it as the fill.
     */
    private int[] backgroundColors = new int[]{
            R.color.softkey_background_1,
            R.color.softkey_background_3,
    };

    public FIXScreenRecorderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped when there is no listener or when hasValidPosition() returns
                // false.
                if (listener != null && hasValidPosition()) {
                    listener.onItemClick(getAdapterPosition(), FIXScreenRecorderViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        // Items of any other type leave the views showing whatever they showed before.
        if (item instanceof ReminderItem) {
            ReminderItem reminder = (ReminderItem) item;
            // A new drawable is built on each bind rather than shared. Changing the colour of one
            // shared instance would recolour every row that uses it.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The palette alternates by getAdapterPosition(); with two colours an even getAdapterPosition() gives
            // softkey_background_1 and an odd one softkey_background_3.
            drawable.setColor(AppUtils.getColor2(backgroundColors[getAdapterPosition() % backgroundColors.length]));
            mImgIcon.setBackgroundDrawable(drawable);
            mImgIcon.setImageResource(reminder.getIconRes());
            mTvTitle.setText(reminder.getTitle());
        }
    }

    @Override
    public void bindExtra(Object extraData) {

    }
}
