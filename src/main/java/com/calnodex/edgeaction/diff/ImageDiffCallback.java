/*
 * DiffUtil callback for FirebaseImage lists that uses the download URL as both identity and
 * content, so matched images are never rebound.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.model.firebase.FirebaseImage;

import java.util.List;

public class ImageDiffCallback extends BaseDiffCallback {
    public ImageDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // Precondition: the old item's getDownloadUrl must be non-null, since equals is called on
        // it directly; a null new URL just gives false.
        if(!((FirebaseImage)this.oldItems.get(oldPosition)).getDownloadUrl().equals(((FirebaseImage)this.newItems.get(newPosition)).getDownloadUrl()))
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(!((FirebaseImage)this.oldItems.get(oldPosition)).getDownloadUrl().equals(((FirebaseImage)this.newItems.get(newPosition)).getDownloadUrl()))
        {
            return false;
        }
        return true;
    }
}
