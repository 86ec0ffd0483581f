/*
 * Builds a small form for entering a profile name: a title label, an EditText and a hidden warning
 * line, stacked in a FrameLayout. All three children are centered horizontally and placed
 * vertically only through setY, so their order on screen comes from the Y offsets 118, 180 and 230
 * units, not from the order they are added. The caller reads the entry with getText, can prefill
 * it with setText, and shows the warning with a message through setView. Focus and editor
 * listeners bring up the soft keyboard when the field gains focus and hide it on the Done action.
 */
package com.example.advanceandroidv2.view.platform;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;

public class PlatNameEditView extends FrameLayout {

    /**
     * Name field. It is created in initView, so every public method relies on the constructor
     * having run.
     */
    EditText editText;
    /**
     * Warning label, kept invisible until setView is called.
     */
    TextView tisp_text;
    public PlatNameEditView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView(){
        LayoutParams h_TextForm = ViewCalculatUtil.getFrameLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        h_TextForm.gravity=Gravity.CENTER_HORIZONTAL;
        TextView textView =new TextView(getContext());
        textView.setText(StringUtil.getprofilename());
        textView.setTextColor(Color.WHITE);

        // setTextSize reads the number as scaled pixels.
        textView.setTextSize(UIUtils.getCWidth(8));
        textView.setY(UIUtils.getCWidth(118));
        this.addView(textView,h_TextForm);

        LayoutParams h_edit = ViewCalculatUtil.getFrameLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        h_edit.gravity=Gravity.CENTER_HORIZONTAL;
        editText=new EditText(getContext());
        // Hint shown while the field is empty, in the menu_text color.
        editText.setHint(StringUtil.getentername());;
        editText.setHintTextColor(this.getResources().getColor(R.color.menu_text));
        editText.setTextSize(UIUtils.getCWidth(6));
        editText.setTextCursorDrawable(R.drawable.selector_cursor);//游标颜色
        // Colors the default background's underline with edit_line. SRC_IN keeps the background's
        // shape and replaces its color.
        editText.getBackground().setColorFilter(getResources().getColor(R.color.edit_line), PorterDuff.Mode.SRC_IN);//下划线颜色
        editText.setY(UIUtils.getCWidth(180));
        editText.setTextColor(Color.WHITE);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInputFromWindow flips the keyboard: it shows it if hidden and
                    // hides it if shown.
                    manager.toggleSoftInputFromWindow(editText.getWindowToken(), 0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled and consumed. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 当按了键盘完成键时要执行的代码
                    //软键盘使用后收起
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        this.addView(editText,h_edit);

        LayoutParams h_tisp = ViewCalculatUtil.getFrameLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        h_tisp.gravity=Gravity.CENTER_HORIZONTAL;
        tisp_text = new TextView(getContext());
        tisp_text.setY(UIUtils.getCWidth(230));
        tisp_text.setText(StringUtil.getprofileexist());
        tisp_text.setTextColor(this.getResources().getColor(R.color.lineColor_highlight));
        // INVISIBLE keeps the label measured and laid out but not drawn until setView shows it.
        tisp_text.setVisibility(View.INVISIBLE);
        this.addView(tisp_text,h_tisp);

        // The focus listener is already registered, so if this call gives the field focus, the
        // keyboard toggle above runs.
        editText.requestFocus();
    }

    /**
     * Replaces the field's content.
     */
    public void setText(String  str){
        editText.setText(str);
    }


    /**
     * Shows the warning label and replaces its default text with str. Nothing in this class hides
     * it again.
     */
    public void setView(String str){
        tisp_text.setVisibility(View.VISIBLE);
        tisp_text.setText(str);
    }

    /**
     * Returns the current text as typed, without trimming.
     */
    public String getText(){
        return editText.getText().toString();
    }

}
