package com.sankuai.android.spawn.base;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's plain (non-shadow) activities. */
public class BaseActivity extends AppCompatActivity {
}
