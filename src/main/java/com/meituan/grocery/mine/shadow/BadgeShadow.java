package com.meituan.grocery.mine.shadow;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.CommonBadgeData;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.ServiceData;
import com.sankuai.youxuan.R;

/** The counts and corner marks of the service module, put on the service entries with the same service id. */
public class BadgeShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        CommonBadgeData badges = MineContentFragment.module(data, "serviceModule");
        if (badges == null || badges.serviceList == null) {
            return;
        }
        ViewGroup services = MineContentFragment.findView(this, R.id.mine_services);
        for (int i = 0; i < services.getChildCount(); i++) {
            ServiceData service = (ServiceData) services.getChildAt(i).getTag();
            for (CommonBadgeData.BadgeData badge : badges.serviceList) {
                if (service != null && TextUtils.equals(badge.serviceId, service.serviceId)) {
                    service.number = badge.number;
                    service.subtitle = badge.subtitle;
                    service.corner = badge.corner;
                    ((TextView) services.getChildAt(i)).setText(ServiceShadow.label(service));
                }
            }
        }
    }
}
