/*
 * Supplies the loading library's DialogFactory with a custom dialog: it builds the dialog from its
 * own layout and theme, fills the message view on request, and names the alpha animation style.
 */
package com.valvodex.yszp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alnorio.widget.loading.factory.DialogFactory;
import com.valvodex.yszp.R;

public class CustomDialogFactory implements DialogFactory {
    @Override
    public Dialog onCreateDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.layout_custom);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        // The null check lets this work with a dialog whose layout has no tv_message.
        TextView tv_message = dialog.findViewById(R.id.tv_message);
        if (tv_message != null) {
            tv_message.setText(message);
        }
    }

    @Override
    public int getAnimateStyleId() {
        return R.style.Dialog_Alpha_Animation;
    }
}
