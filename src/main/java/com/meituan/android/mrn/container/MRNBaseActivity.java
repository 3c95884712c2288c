package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** An activity that shows the MRN page its uri names, in an {@link MRNContainer}. */
public class MRNBaseActivity extends Activity {
    protected MRNContainer container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new MRNContainer(this);
        container.prepare();
        container.load(savedInstanceState);
    }

    public MRNContainer getContainer() {
        return container;
    }

    @Override
    protected void onResume() {
        super.onResume();
        container.getReactContext().onHostResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        container.getReactContext().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        container.detach();
        super.onDestroy();
    }
}
