package com.lornerex.wordtap.listeners;

/**
 * Told the value of a tapped button, or that the action was cancelled.
 */
public interface OnClickListener {

    void onItemClicked(int value);

    void onCancel();
}
