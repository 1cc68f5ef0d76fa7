// Stands in for LoadingBar's DialogFactory (com.dyhdyh.widget.loading.factory), renamed into the project
package com.alnorio.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {
    Dialog onCreateDialog(Context context);

    void setMessage(Dialog dialog, CharSequence message);

    int getAnimateStyleId();
}
