// Stands in for LoadingBar's LoadingDialog (com.dyhdyh.widget.loading.dialog), renamed into the project: builds a loading Dialog through a DialogFactory
package com.alnorio.widget.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnorio.widget.loading.factory.DialogFactory;

public class LoadingDialog {
    private final Context context;
    private final DialogFactory factory;
    private CharSequence message;
    private boolean cancelable = true;

    private LoadingDialog(Context context, DialogFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    public static LoadingDialog make(Context context) {
        return make(context, new DefaultFactory());
    }

    public static LoadingDialog make(Context context, DialogFactory factory) {
        return new LoadingDialog(context, factory);
    }

    public LoadingDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Dialog create() {
        Dialog dialog = factory.onCreateDialog(context);
        if (message != null) factory.setMessage(dialog, message);
        dialog.setCancelable(cancelable);
        int style = factory.getAnimateStyleId();
        if (style != 0 && dialog.getWindow() != null) dialog.getWindow().setWindowAnimations(style);
        return dialog;
    }

    private static class DefaultFactory implements DialogFactory {
        @Override
        public Dialog onCreateDialog(Context context) {
            Dialog dialog = new Dialog(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setId(android.R.id.message);
            text.setText("加载中...");
            box.addView(text);
            dialog.setContentView(box);
            return dialog;
        }

        @Override
        public void setMessage(Dialog dialog, CharSequence message) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (text != null && message.length() > 0) text.setText(message);
        }

        @Override
        public int getAnimateStyleId() {
            return 0;
        }
    }
}
