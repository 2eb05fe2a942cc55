package com.bridarex.library.View;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog: a spinner with a message.
 */
public class LoadingDialog extends ProgressDialog {

    /**
     * A plain ProgressDialog; set its message before show().
     */
    public LoadingDialog(Context context) {
        super(context);
    }
}
