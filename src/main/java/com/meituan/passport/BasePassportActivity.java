package com.meituan.passport;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the passport's own pages.
 */
public class BasePassportActivity extends AppCompatActivity {
}
