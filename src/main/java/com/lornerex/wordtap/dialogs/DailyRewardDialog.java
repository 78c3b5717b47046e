/*
 * Shows the daily-reward popup and turns its single button into one callback. The window is set up
 * before the content view is inflated, the root layout is animated in with no listener, and a tap
 * on Collect closes the popup before passing the reward action on. The constructor only keeps the
 * context; the view fields are filled in onCreate, so they stay null until the dialog is first
 * shown.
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
 * Daily-reward popup. Its Collect button dismisses it and reports
 * Constants.ACTION_COLLECT_DAILY_REWARD, so the listener must be set before showing.
 */
public class DailyRewardDialog extends Dialog {

    public Context mContext;
    public RelativeLayout rltvRoot;
    public Button btnCollect;
    private OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public DailyRewardDialog(Context mContext, int fromWhere) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds any content, so these
        // two calls cannot swap order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_daily_reward);
        // A transparent window background leaves only the layout's own shape showing around the
        // popup.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rltvRoot = findViewById(R.id.rltv_root_dialog);
        btnCollect = findViewById(R.id.btn_collect);
        // A null listener means the popup animation runs with no start or end callbacks.
        new AnimationHelper(mContext).popupAnimation(rltvRoot, null);

        btnCollect.setOnClickListener(v -> {
            // The dialog is closed first, so the listener already sees it as not showing.
            dismiss();
            onItemClickedListener.onItemClicked(Constants.ACTION_COLLECT_DAILY_REWARD);
        });
    }
}
