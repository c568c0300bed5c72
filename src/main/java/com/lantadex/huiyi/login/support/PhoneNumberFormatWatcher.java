/*
 * Reformats an EditText's contents into a 3-4-4 phone layout as the user types. It rebuilds the
 * string, writes it back, and moves the cursor. A flag skips the nested text-change event that its
 * own setText causes.
 */
package com.lantadex.huiyi.login.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberFormatWatcher implements TextWatcher {

    private EditText editText;
    /**
     * Set false just before setText so the nested onTextChanged only resets it to true instead of
     * formatting again.
     */
    private boolean formatting = true;

    public PhoneNumberFormatWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no thing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) {
            String inString;
            if (s == null || s.length() == 0) {
                return;
            } else
                inString = s.toString();

            StringBuilder formatString = new StringBuilder();
            for (int i = 0; i < inString.length(); i++) {
                //手机号码按 3-4-4 格式插入空格
                if (i == 3 || i == 8 || inString.charAt(i) != ' ') {
                    formatString.append(inString.charAt(i));
                    // At length 4 or 9, a space is slid in before the last character. Example:
                    // "13812" builds "138 12".
                    if (formatString.length() == 4 || formatString.length() == 9) { //希望的空格位置
                        if (formatString.charAt(formatString.length() - 1) != ' ') //并不是空格
                            formatString.insert(formatString.length() - 1, ' ');
                    }
                }
            }

            if (!formatString.toString().equals(s.toString())) {
                // The cursor normally goes just past the edited character. Near a space, it is
                // shifted one step forward on insert and back on delete.
                int inputCursorEndIndex = start + 1;
                if (formatString.charAt(start) == ' ') {
                    if (before == 0) //在空格后面加字符
                        inputCursorEndIndex = inputCursorEndIndex + 1;
                    else //在空格前面删字符
                        inputCursorEndIndex = inputCursorEndIndex - 1;
                } else if (before == 1) { //删除空格前的一个字符
                    inputCursorEndIndex = inputCursorEndIndex - 1;
                }
                formatting = false;
                editText.setText(formatString.toString());
                editText.setSelection(inputCursorEndIndex);
            }
        } else {
            formatting = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //no thing
    }

}
