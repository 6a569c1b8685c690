/*
 * Callback that receives the adapter position of a clicked list item.
 */
package com.dratenia.android.base.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
