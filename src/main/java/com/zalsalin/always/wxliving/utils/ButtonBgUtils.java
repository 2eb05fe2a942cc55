/*
 * Keeps a button gray and disabled until every registered EditText holds at least one character,
 * then makes it red and enabled. Each field's watcher stores its text length in the view's tag and
 * then re-checks all registered fields, so the button only updates after some field's text
 * changes.
 */
package com.zalsalin.always.wxliving.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.zalsalin.always.wxliving.R;

import java.util.ArrayList;
import java.util.List;

public class ButtonBgUtils {
    private Button button;
    private List<EditText> editTexts;

    public ButtonBgUtils(Button button) {
        this.button = button;
        editTexts = new ArrayList<>();
    }

    public void addEditText(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length goes into the tag so checkAll can read every registered view; this
                // replaces any tag set elsewhere on the field.
                int length = editText.getText().toString().length();
                editText.setTag(length);
                checkAll();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTexts.add(editText);
    }

    private void checkAll() {
        for (EditText editText : editTexts) {
            // A field never edited has no Integer tag yet, so it counts as empty and keeps the
            // button disabled.
            if (!(editText.getTag() instanceof Integer)) {
                button.setBackgroundResource(R.drawable.gray0_solder);
                button.setEnabled(false);
                return;
            }
            int length = (int) editText.getTag();
            if (length <= 0) {
                button.setBackgroundResource(R.drawable.gray0_solder);
                button.setEnabled(false);
                return;
            }
        }
        button.setBackgroundResource(R.drawable.red_solder);
        button.setEnabled(true);
    }
}
