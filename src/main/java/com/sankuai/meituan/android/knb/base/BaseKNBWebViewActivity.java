package com.sankuai.meituan.android.knb.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;

/**
 * A screen that is one KNB web container; the page is the intent's {@code url} extra. Subclasses set the
 * container up in {@link #onWebCompatCreated()}, before its view is made.
 */
public class BaseKNBWebViewActivity extends AppCompatActivity {

    public KNBWebCompat mKnbWebCompat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKnbWebCompat = KNBWebCompactFactory.getKNBCompact(0, this);
        Bundle args = getIntent().getExtras();
        mKnbWebCompat.onCreate(this, args == null ? new Bundle() : args);
        onWebCompatCreated();
        setContentView(mKnbWebCompat.onCreateView(getLayoutInflater(), null));
        mKnbWebCompat.onActivityCreated(savedInstanceState);
    }

    /** The container is made; its listeners may be set now. */
    public void onWebCompatCreated() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        mKnbWebCompat.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mKnbWebCompat.onResume();
    }

    @Override
    protected void onPause() {
        mKnbWebCompat.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mKnbWebCompat.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mKnbWebCompat.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        mKnbWebCompat.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mKnbWebCompat.onActivityResult(requestCode, resultCode, data);
    }
}
