package com.meituan.grocery.mine.shadow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.CommonData;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.ServiceData;
import com.sankuai.youxuan.R;

/** The user's services under their category's name; each entry opens its service. */
public class ServiceShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        View section = MineContentFragment.findView(this, R.id.mine_service);
        ViewGroup services = section.findViewById(R.id.mine_services);
        services.removeAllViews();
        CommonData common = MineContentFragment.module(data, "userCenterDataVo");
        if (!MineContentFragment.show(section, common)) {
            return;
        }
        ((TextView) section.findViewById(R.id.mine_service_title)).setText(common.categoryName);
        if (common.serviceList != null) {
            for (ServiceData service : common.serviceList) {
                MineContentFragment.addItem(services, label(service), service.serviceUrl).setTag(service);
            }
        }
    }

    /** The service's name, with its count and corner mark when it has them. */
    public static String label(ServiceData service) {
        StringBuilder label = new StringBuilder(service.serviceName == null ? "" : service.serviceName);
        if (!TextUtils.isEmpty(service.number)) {
            label.append(' ').append(service.number);
        }
        if (!TextUtils.isEmpty(service.corner)) {
            label.append(' ').append(service.corner);
        }
        return label.toString();
    }
}
