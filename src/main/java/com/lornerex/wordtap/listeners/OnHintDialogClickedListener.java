package com.lornerex.wordtap.listeners;

/**
 * Told which button of the hint popup was tapped.
 */
public interface OnHintDialogClickedListener {

    void onClicked(int value);

    void onCancel();
}
