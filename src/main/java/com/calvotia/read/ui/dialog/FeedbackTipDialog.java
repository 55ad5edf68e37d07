/*
 * Centered prompt offering two help routes: the in-app FeedbackActivity, or an external help page
 * opened through a VIEW intent. Each route dismisses the dialog before navigating, and the close
 * icon only dismisses it.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.common.language.LanguageHelper;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.ui.activity.FeedbackActivity;

public class FeedbackTipDialog extends CustomDialog {

    private TextView tvHelpFeedback;
    private ImageView ivClose;
    private Context context;
    private TextView tvGoogleHelp;

    public FeedbackTipDialog(Context context) {
        super(context, 0.8f, 0f, Gravity.CENTER);
        this.context = context;
    }

    @Override
    protected void onBindView() {
        tvHelpFeedback = getView(R.id.tvHelpFeedback);
        ivClose = getView(R.id.ivClose);
        tvGoogleHelp = getView(R.id.tvGoogleHelp);
        tvHelpFeedback.setOnClickListener(view -> {
            goFeedback();
        });
        ivClose.setOnClickListener(view -> dismiss());
        tvGoogleHelp.setOnClickListener(view -> {
            goGoogleHelp();
        });
    }

    private void goFeedback() {
        dismiss();
        FeedbackActivity.start(context);
    }

    private void goGoogleHelp() {
        dismiss();
        // Any failure, such as no installed app able to handle the VIEW intent, is swallowed, so
        // the tap simply does nothing beyond closing the dialog.
        try {
            // The Spanish page is chosen only when the current language type equals "es" exactly;
            // every other value, including a regional variant string, gets the English page.
            String url = LanguageHelper.getInstance().getCurrentLanguageType().equals("es") ? "https://support.google.com/googleplay/answer/1267137?hl=es" :
                    "https://support.google.com/googleplay/answer/1267137?hl=en";
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_feedback_tip;
    }
}
