/*
 * Compares call history rows by their date alone, for both identity and content, so two calls with
 * equal dates count as one unchanged row.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.callhistory.CallHistoryItem;

import java.util.List;

public class CodeDiffCallback extends BaseDiffCallback {

    public CodeDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CallHistoryItem oldItem = (CallHistoryItem) oldItems.get(oldItemPosition);
        CallHistoryItem newItem = (CallHistoryItem) newItems.get(newItemPosition);
        if(oldItem.getDate() == (newItem.getDate())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CallHistoryItem oldItem = (CallHistoryItem) oldItems.get(oldItemPosition);
        CallHistoryItem newItem = (CallHistoryItem) newItems.get(newItemPosition);
        // Content uses the same date test as identity, so a change to any other field of a call
        // with the same date is not reported.
        if(oldItem.getDate() == (newItem.getDate())) {
            return true;
        }
        return false;
    }
}
