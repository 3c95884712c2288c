package com.sankuai.youxuan.mmp.shared;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sankuai.youxuan.MainMPActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

/** Looks in the clipboard for a share password (text between two "¥") and emits it; nothing when there is none. */
public class PasswordCheckOnSubscribe implements Observable.OnSubscribe<String> {
    private static final Pattern PASSWORD = Pattern.compile("¥([^¥]+)¥");
    private final MainMPActivity activity;

    public PasswordCheckOnSubscribe(MainMPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            Matcher matcher = PASSWORD.matcher(clip.getItemAt(0).getText());
            if (matcher.find()) {
                subscriber.onNext(matcher.group(1));
            }
        }
        subscriber.onCompleted();
    }
}
