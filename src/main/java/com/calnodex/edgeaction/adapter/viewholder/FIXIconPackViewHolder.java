/*
 * Shows one IconPack as a row with its label and the icon of the app named by its packageName, and
 * reports row taps to the listener. There is no hasValidPosition check, so a tap can report
 * RecyclerView.NO_POSITION (-1). bindExtra is empty, so no tag is set.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.IconPack;

public class FIXIconPackViewHolder extends SimpleViewHolder {

    @BindView(R.id.ipName)
    TextView ipName;

    @BindView(R.id.ipIcon)
    ImageView ipIcon;

    public FIXIconPackViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), FIXIconPackViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof IconPack) {
            IconPack iconPack = (IconPack) item;
            ipName.setText(iconPack.label);
            // When AppUtils.getAppIcon gives null, this app's own launcher icon is shown instead.
            // Both branches set the image, so a recycled row never keeps an old icon.
            Drawable drawable = AppUtils.getAppIcon(iconPack.packageName);
            if (drawable != null) {
                ipIcon.setImageDrawable(drawable);
            } else {
                ipIcon.setImageResource(R.mipmap.ic_launcher);
            }
        }
    }

    @Override
    public void bindExtra(Object item) {

    }
}
