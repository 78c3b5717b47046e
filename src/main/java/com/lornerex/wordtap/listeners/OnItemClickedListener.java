package com.lornerex.wordtap.listeners;

/**
 * Told the value of the item or button that was tapped.
 */
public interface OnItemClickedListener {

    void onItemClicked(int value);
}
