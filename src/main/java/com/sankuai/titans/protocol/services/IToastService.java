package com.sankuai.titans.protocol.services;

import android.view.View;

public interface IToastService {
    void showLongToast(View view, String text);
}
