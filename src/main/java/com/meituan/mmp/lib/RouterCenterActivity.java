package com.meituan.mmp.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** MMP's router entry: a mini program's link ({@code .../mmp?appId=..&targetPath=..}) opens its container. */
public class RouterCenterActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClass(this, HeraActivity.class));
        finish();
    }
}
