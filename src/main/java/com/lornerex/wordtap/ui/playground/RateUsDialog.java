/*
 * Shows a title-less rate-us popup from R.layout.dialog_rate_us on a transparent window and plays
 * a pop-in animation on its root through AnimationHelper. onCreate binds the views, starts the
 * animation and then wires the two taps. The Ask Later tap also moves a threshold stored through
 * SessionManager forward before it closes the popup, so its effect lasts beyond this dialog
 * instance.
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
import com.lornerex.wordtap.listeners.OnItemClickedListener;
import com.lornerex.wordtap.utils.AnimationHelper;
import com.lornerex.wordtap.utils.Constants;
import com.lornerex.wordtap.utils.SessionManager;

/**
 * Rate-us popup. The listener must be set before showing, because both taps call it without a null
 * check. Rate Us reports ACTION_RATE_US and Ask Later reports ACTION_CANCEL.
 */
public class RateUsDialog extends Dialog {

    public Dialog dialog;
    public Context mContext;
    public RelativeLayout rltvRoot;
    private AnimationHelper animationHelper;
    public Button btnRateUs;
    public TextView tvAskMeLater;
    private OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public RateUsDialog(Context mContext, int fromWhere) {
        super(mContext);
        this.mContext = mContext;
        dialog = new Dialog(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView adds content, so this line has
        // to stay ahead of the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_us);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        animationHelper = new AnimationHelper(mContext);

        // Order matters because initViews animates rltvRoot, which is null until
        // findViews runs.
        findViews();

        initViews();

        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup is already gone by the time the listener
                // reacts.
                dismiss();
                onItemClickedListener.onItemClicked(Constants.ACTION_RATE_US);
            }
        });

        tvAskMeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Push the next rate-us prompt further back
                SessionManager sessionManager = new SessionManager(mContext);
                int fixValue = sessionManager.getFixNumberForRateUsPopup();
                // The stored value N becomes N plus the constant, and each further Ask Later tap
                // adds it again, so two taps starting from N leave N plus twice the constant.
                sessionManager.setFixNumberForRateUsPopup(fixValue + Constants.DEFAULT_ASK_LATER_AFTER_LEVELS_FOR_RATE_US_POPUP);
                // The dialog is already dismissed when the listener receives ACTION_CANCEL.
                dismiss();
                onItemClickedListener.onItemClicked(Constants.ACTION_CANCEL);
            }
        });

    }

    private void initViews() {
        // Both animation callbacks are empty, so nothing runs when the pop-in animation starts or
        // ends.
        animationHelper.popupAnimation(rltvRoot, new OnAnimationEndListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }
        });

    }

    /**
     * This must run after setContentView, because before that findViewById finds no views and
     * every field stays null.
     */
    public void findViews() {
        rltvRoot = findViewById(R.id.rltv_root_dialog);
        btnRateUs = findViewById(R.id.btn_rate_us);
        tvAskMeLater = findViewById(R.id.tv_ask_later);
    }

}
