/*
 * Shows one FileItem from a file listing by its name, with a folder icon for a directory or an
 * icon chosen by extension for a file. Taps and long presses both go to the listener, and each is
 * dropped unless hasValidPosition passes. bindExtra puts the item on the row view's tag.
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
import com.calnodex.edgeaction.data.IconTypeMapper;
import com.calnodex.edgeaction.storage.FileItem;

public class FIXFileViewHolder extends SimpleViewHolder {

    @BindView(R.id.tvFileName)
    TextView mTvFileName;

    @BindView(R.id.imgFileThumb)
    ImageView mImgFileThumb;

    public FIXFileViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && hasValidPosition()) {
                    listener.onItemClick(getAdapterPosition(), FIXFileViewHolder.this, getItemId());
                }
            }
        });
        // A long press opens the files panel's menu for this row.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && hasValidPosition()) {
                    listener.onItemLongClick(getAdapterPosition(), FIXFileViewHolder.this, getItemId());
                }
                // true is returned even when nothing was passed on, so a long press never falls
                // through to the click handler.
                return true;
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof FileItem) {
            FileItem item1 = (FileItem) item;
            mTvFileName.setText(item1.getName());
            // A directory always gets the folder icon, whatever its name looks like; only
            // non-directories reach the extension lookup.
            if (item1.isDirectory()) {
                mImgFileThumb.setImageResource(R.drawable.icon_file_folder);
            } else {
                // IconTypeMapper is used as a shared singleton. It maps the FileItem's extension
                // to a drawable resource id for setImageResource.
                mImgFileThumb.setImageResource(IconTypeMapper.getInstance().getIconForExtension(
                        item1.getExtension()));
            }
        }
    }

    @Override
    public void bindExtra(Object item) {
        itemView.setTag(item);
    }
}
