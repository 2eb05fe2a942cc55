/*
 * A dialog that passes its activity and layout to the base dialog unchanged.
 */
package com.zalsalin.always.wxliving.weight;

import android.app.Activity;

public class ListDialog extends BaseDialog {
    public ListDialog(Activity activity, int layoutId) {
        super(activity, layoutId);

    }
}
