/*
 * Builds a two-button dialog from resources looked up by name, fills in its title and message, and
 * passes each button's click to the listener set for that side. The listeners may be set or
 * replaced after construction, because the click handlers read the fields only when a click
 * happens.
 */
package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.milero.sdk.util.ResourceUtil;

/**
 * A question with a left and a right answer.
 */
public class CommonDialog extends Dialog {

    private final Button leftButton;
    private final Button rightButton;
    /**
     * Either listener may stay null. A click on its button then does nothing, and the dialog stays
     * open, since these handlers never dismiss it.
     */
    private OnClickListener leftListener;
    private OnClickListener rightListener;

    public CommonDialog(Context context, String title, String message) {
        super(context, ResourceUtil.getStyleId(context, "ppa_waite_dialog"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "ppa_common_dialog"));
        ((TextView) findViewById(ResourceUtil.getId(context, "title"))).setText(title);
        ((TextView) findViewById(ResourceUtil.getId(context, "content"))).setText(message);
        leftButton = findViewById(ResourceUtil.getId(context, "btn_left"));
        rightButton = findViewById(ResourceUtil.getId(context, "btn_right"));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    // The left button reports BUTTON_NEGATIVE and the right one BUTTON_POSITIVE,
                    // so one DialogInterface listener shared by both sides can tell them apart by
                    // its which argument.
                    leftListener.onClick(CommonDialog.this, BUTTON_NEGATIVE);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(CommonDialog.this, BUTTON_POSITIVE);
                }
            }
        });
    }

    public void setOnLeftCliListener(OnClickListener listener) {
        leftListener = listener;
    }

    public void setOnRightCliListener(OnClickListener listener) {
        rightListener = listener;
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }
}
