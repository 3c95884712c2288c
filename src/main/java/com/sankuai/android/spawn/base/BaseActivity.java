package com.sankuai.android.spawn.base;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's plain pages (Meituan's spawn library): an AppCompat activity with its fragments. */
public class BaseActivity extends AppCompatActivity {
}
