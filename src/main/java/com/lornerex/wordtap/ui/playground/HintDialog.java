/*
 * Shows a title-less hint popup built from R.layout.dialog_hint on a transparent window, and
 * passes its two taps on to an OnHintDialogClickedListener. onCreate sets up the window, binds the
 * views, plays a pop-in animation on the root layout through AnimationHelper and then attaches the
 * click handlers. Both buttons close the popup before they notify the listener.
 */
package com.lornerex.wordtap.ui.playground;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornerex.wordtap.R;
import com.lornerex.wordtap.listeners.OnAnimationEndListener;
import com.lornerex.wordtap.listeners.OnHintDialogClickedListener;
import com.lornerex.wordtap.utils.AnimationHelper;

public class HintDialog extends Dialog {

    public Dialog dialog;
    public Context mContext;

    public RelativeLayout rltvRoot;
    public Button btnHint;
    private AnimationHelper animationHelper;
    public Button btnCancel;
    public TextView tvResultMsg;
    /**
     * Both click handlers call this without a null check, so it must be set before the user can
     * tap either button.
     */
    private OnHintDialogClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnHintDialogClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public HintDialog(Context mContext, int fromWhere) {
        super(mContext);
        this.mContext = mContext;
        dialog = new Dialog(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Android requires window features to be requested before setContentView adds content, so
        // this line cannot move below the next one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        // The transparent background leaves only the layout's own drawing visible, without the
        // default dialog panel behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        animationHelper = new AnimationHelper(mContext);

        // findViews has to come first because initViews animates rltvRoot, which stays null until
        // it is bound.
        findViews();
        initViews();

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The hint tap passes the fixed value 3, and the cancel tap calls onCancel
                // instead.
                onItemClickedListener.onClicked(3);

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemClickedListener.onCancel();
            }
        });

    }

    private void initViews() {

        // Both callbacks are empty, so the animation plays once when the dialog is created and
        // nothing runs when it ends.
        animationHelper.popupAnimation(rltvRoot, new OnAnimationEndListener() {

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }
        });
    }

    private void findViews() {

        rltvRoot = findViewById(R.id.rltv_root_dialog);
        tvResultMsg = findViewById(R.id.tv_hint_msg);
        btnHint = findViewById(R.id.btn_refresh_result_dialog);
        btnCancel = findViewById(R.id.btn_cancel_dialog);

    }

}
