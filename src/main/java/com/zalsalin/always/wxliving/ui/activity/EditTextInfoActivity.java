package com.zalsalin.always.wxliving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;

/**
 * Edits one text of the user's profile. Extras: "edit_type" (1004 signature, 1005 job) and
 * "info", the current text. Saving returns the edited text as "info" with edit_type as the
 * result code, which is what PersionalInfoActivity tests; going back returns nothing.
 */
public class EditTextInfoActivity extends BaseActivity {

    public static final String EDIT_TYPE = "edit_type";
    public static final String INFO = "info";
    public static final int EDIT_QIANMING = 1004;
    public static final int EDIT_JOB = 1005;

    private EditText etInfo;
    private int editType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text_info;
    }

    @Override
    protected void initData() {
        editType = getIntent().getIntExtra(EDIT_TYPE, 0);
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
        setTitle(editType == EDIT_JOB ? "\u804c\u4e1a" : "\u4e2a\u6027\u7b7e\u540d");
        String info = getIntent().getStringExtra(INFO);
        if (info != null) {
            etInfo.setText(info);
            etInfo.setSelection(info.length());
        }
    }

    private void save() {
        Intent data = new Intent();
        data.putExtra(INFO, etInfo.getText().toString());
        setResult(editType, data);
        finish();
    }
}
