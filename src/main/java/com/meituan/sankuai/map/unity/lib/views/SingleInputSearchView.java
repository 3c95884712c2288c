/*
 * Wraps a single text field and a clear button inflated from a layout, and forwards typing, Enter,
 * focus and clear events to an optional SingleInputStateListener. The constructor inflates the
 * layout, and onFinishInflate then looks up the field and button and attaches the backspace, key,
 * focus and text listeners, so the field is null until then. Text changes go through mTextWatcher,
 * which toggles the clear button, reports non-empty text or clearing, and resets the name and
 * coordinates of a SearchParamModel stored as the view's tag. setEditText detaches that watcher
 * while it writes, so text set by code causes none of these effects.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.meituan.sankuai.map.unity.lib.models.base.SearchParamModel;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.utils.watcher.BackSpaceInputConnection;
import com.meituan.sankuai.map.unity.lib.utils.watcher.TEditText;
import com.sankuai.youxuan.R;

@Keep
public class SingleInputSearchView extends ConstraintLayout {

    public boolean showClearTv = true;
    public TEditText singleInputEdit;
    public SingleInputStateListener mOnSingleInputStateChanged;
    public View clearIV;
    public View.OnFocusChangeListener mOnFocusChangeListener;

    public SingleInputSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.widget_single_input_search, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        singleInputEdit = (TEditText) findViewById(R.id.single_input_edit);
        clearIV = findViewById(R.id.clearIV);

        // If the selection runs from 0 to the full length, a backspace clears everything at once;
        // the clear goes through mTextWatcher, which hides the clear button and reports
        // onInputCleared.
        singleInputEdit.setBackSpaceLisetener(new BackSpaceInputConnection.BackSpaceListener() {
            @Override
            public boolean onBackSpace() {
                Editable editable = singleInputEdit.getText();
                if (editable != null) {
                    //选中了全部字符，则删除
                    if (singleInputEdit.getSelectionStart() == 0 && singleInputEdit.getSelectionEnd() == editable.length())
                        editable.clear();
                }
                return false;
            }
        });
        singleInputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press reports once: onEnterPressed
                // comes first, then onSearchSubmitted with the current text. The event is consumed
                // even when no listener is set.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mOnSingleInputStateChanged != null) {
                        mOnSingleInputStateChanged.onEnterPressed();
                        mOnSingleInputStateChanged.onSearchSubmitted(singleInputEdit.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        singleInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The state listener's onInputCleared on focus gain runs only when a focus
                // listener has also been set through setSingleInputEditFocusChangeListener.
                if (mOnFocusChangeListener != null) {
                    mOnFocusChangeListener.onFocusChange(v, hasFocus);
                    if (hasFocus && null != mOnSingleInputStateChanged) {
                        mOnSingleInputStateChanged.onInputCleared();
                    }
                }

            }
        });
        clearIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null text empties the field through mTextWatcher, unlike setEditText, so
                // the button hides and onInputCleared fires.
                singleInputEdit.setText(null);
            }
        });
        singleInputEdit.addTextChangedListener(mTextWatcher);
    }

    /**
     * This value is read only by mTextWatcher when text becomes non-empty, so turning it off
     * leaves an already visible button showing.
     */
    public void setShowClearTv(boolean shw) {
        showClearTv = shw;
    }

    public void setSingleInputEditFocusChangeListener(View.OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    /**
     * A null param leaves hint and text unchanged. The name is written through setEditText, so the
     * watcher doesn't fire and the tag's SearchParamModel keeps its coordinates.
     */
    public void setSearchParam(SearchParamModel param) {
        if (param != null) {
            setEditHint(param.placeholder);
            setEditText(param.name);
        }
    }

    /**
     * Requires a listener from setOnSingleInputStateChanged, and hands it the field itself.
     */
    public void setKeyWodSelected() {
        mOnSingleInputStateChanged.onKeyWordSelected(singleInputEdit);
    }

    public void setEditHint(String hint) {
        if (singleInputEdit != null) {
            singleInputEdit.setHint(hint);
        }
    }

    public void setEditText(String text) {
        LogUtils.debug("devuser:" + text);
        if (null != singleInputEdit) {
            // Removing the watcher around setText stops text set by code from showing the clear
            // button, calling onInputChanged or wiping the tag's SearchParamModel.
            singleInputEdit.removeTextChangedListener(mTextWatcher);
            singleInputEdit.setText(text);
            singleInputEdit.addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Unlike setEditText, this does not re-add the watcher. The field clears silently, and later
     * typing no longer drives the clear button or the listener until setEditText runs.
     */
    public void removeListener() {
        if(singleInputEdit != null){
            singleInputEdit.removeTextChangedListener(mTextWatcher);
            singleInputEdit.setText(null);
        }
    }

    /**
     * Returns an empty string rather than null before inflation finishes or when the field has no
     * text.
     */
    public String getEditTextStr() {
        if (singleInputEdit != null && singleInputEdit.getText() != null) {
            return singleInputEdit.getText().toString();
        }
        return "";
    }

    public TEditText getEditText() {
        return singleInputEdit;
    }

    //mTextWatcher监听输入框的文字变化
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Empty text hides the button whatever showClearTv holds and reports onInputCleared;
            // non-empty text shows the button only when showClearTv is true.
            if (!editable.toString().isEmpty()) { // 是否需要显示清除 button
                if (showClearTv) {
                    clearIV.setVisibility(View.VISIBLE);
                }
            } else {
                clearIV.setVisibility(View.GONE);
                if (null != mOnSingleInputStateChanged) {
                    mOnSingleInputStateChanged.onInputCleared();
                }
            }


            String text = editable.toString();
            // onInputChanged never receives empty text, so clearing reaches the listener only
            // through onInputCleared.
            if (!TextUtils.isEmpty(text) && null != mOnSingleInputStateChanged) {
                mOnSingleInputStateChanged.onInputChanged(text);
            }

            // Any watched edit drops a previously chosen place: the tagged model keeps its other
            // fields but its name becomes empty and both coordinates go back to 0.0.
            if (getTag() != null && getTag() instanceof SearchParamModel) {
                SearchParamModel param = (SearchParamModel) getTag();
                param.name = "";
                param.latitude = 0.0;
                param.longitude = 0.0;
            }
        }
    };

    public void setOnSingleInputStateChanged(SingleInputStateListener listener) {
        mOnSingleInputStateChanged = listener;
    }

    /**
     * onKeyWordSelected is fired only from setKeyWodSelected; the other four callbacks come from
     * the field's own listeners.
     */
    public interface SingleInputStateListener {
        void onInputChanged(String s);

        void onInputCleared();

        void onEnterPressed();

        void onSearchSubmitted(String s);

        void onKeyWordSelected(EditText searchBox);
    }

}
