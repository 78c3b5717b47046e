/*
 * Shows the new-version popup and reports the update action once its button is tapped. onCreate
 * drops the title bar, inflates the layout, clears the window background and animates the root in.
 * The button handler closes the dialog and then calls the stored listener, which is never read
 * before the button is tapped. The view fields are null until onCreate runs on the first show.
 */
package com.lornerex.wordtap.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lornerex.wordtap.R;
import com.lornerex.wordtap.listeners.OnItemClickedListener;
import com.lornerex.wordtap.utils.AnimationHelper;
import com.lornerex.wordtap.utils.Constants;

/**
 * New-version popup. Its Update button dismisses it and reports Constants.ACTION_UPDATE, so the
 * listener must be set before showing.
 */
public class NewUpdateDialog extends Dialog {

    public Context mContext;
    public RelativeLayout rltvRoot;
    public Button btnUpdate;
    private OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public NewUpdateDialog(Context mContext, int fromWhere) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This has to come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_update);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rltvRoot = findViewById(R.id.rltv_root_dialog);
        btnUpdate = findViewById(R.id.btn_update);
        // The popup scale-in runs on the root layout and has no callback.
        new AnimationHelper(mContext).popupAnimation(rltvRoot, null);

        btnUpdate.setOnClickListener(v -> {
            // Closing comes before the callback, so a listener that opens the store finds the
            // popup already gone.
            dismiss();
            onItemClickedListener.onItemClicked(Constants.ACTION_UPDATE);
        });
    }
}
