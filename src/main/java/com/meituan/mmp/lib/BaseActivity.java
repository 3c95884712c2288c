package com.meituan.mmp.lib;

import androidx.appcompat.app.AppCompatActivity;

/** The base of MMP's activities. */
public class BaseActivity extends AppCompatActivity {
}
