package com.zalsalin.always.wxliving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.utils.Constants;

/**
 * Edits one text of the user's profile. Extras: "edit_type" (1004 signature, 1005 job) and
 * "info", the current text. Saving returns the edited text as "info" with edit_type as the
 * result code, which is what PersionalInfoActivity tests; going back returns nothing.
 */
public class EditTextInfoActivity extends BaseActivity {

    private EditText etInfo;
    private int editType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text_info;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing; setData then titles the screen as the
        // signature.
        editType = getIntent().getIntExtra(PersionalInfoActivity.EDIT_TYPE, 0);
        etInfo = (EditText) findViewById(R.id.et_info);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void setData() {
        setTitle(editType == PersionalInfoActivity.EDIT_JOB_CODE ? "职业" : "个性签名");
        String info = getIntent().getStringExtra(Constants.INFO);
        if (info != null) {
            etInfo.setText(info);
            // Places the cursor after the last character, so typing carries on from the end of the
            // text.
            etInfo.setSelection(info.length());
        }
    }

    private void save() {
        Intent data = new Intent();
        data.putExtra(Constants.INFO, etInfo.getText().toString());
        // The result code is the edit type, not RESULT_OK, so PersionalInfoActivity can tell which
        // field came back.
        setResult(editType, data);
        finish();
    }
}
