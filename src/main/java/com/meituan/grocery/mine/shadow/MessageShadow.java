package com.meituan.grocery.mine.shadow;

import android.view.View;
import android.widget.TextView;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.MessageData;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.UserInfoNavigationData;
import com.sankuai.youxuan.R;

/** The message entry with the count of unread messages; a click opens the messages. */
public class MessageShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        TextView message = MineContentFragment.findView(this, R.id.mine_message);
        MessageData unread = MineContentFragment.module(data, "msgUnreadCountData");
        int count = unread == null || unread.msgUnreadCount == null ? 0 : unread.msgUnreadCount.unreadCount;
        message.setText(count > 0 ? message.getResources().getString(R.string.mine_message_count, count) : message.getResources().getString(R.string.mine_message));
        final UserInfoNavigationData navigation = MineContentFragment.module(data, "_userInfoNavigationData");
        message.setVisibility(navigation == null && unread == null ? View.GONE : View.VISIBLE);
        message.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), navigation == null ? null : navigation.messageUrl));
    }
}
