/*
 * EditText that hands out one BackSpaceInputConnection wrapper as its input connection, so a
 * listener can be set on that wrapper. The constructors create the wrapper, and each call to
 * onCreateInputConnection points it at the connection the framework just built.
 */
package com.meituan.sankuai.map.unity.lib.utils.watcher;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class TEditText extends AppCompatEditText {

    public BackSpaceInputConnection connection;

    public TEditText(Context context) {
        super(context);
        initConnection();
    }

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConnection();
    }

    public TEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConnection();
    }

    private void initConnection() {
        // The wrapper starts with a null target until onCreateInputConnection sets one.
        connection = new BackSpaceInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The same wrapper instance is reused and re-targeted each time, so a listener set earlier
        // stays attached.
        connection.setTarget(super.onCreateInputConnection(outAttrs));
        return connection;
    }

    public void setBackSpaceLisetener(BackSpaceInputConnection.BackSpaceListener listener) {
        connection.listener = listener;
    }
}
