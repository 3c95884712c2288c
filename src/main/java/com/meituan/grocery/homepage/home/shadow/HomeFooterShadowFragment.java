package com.meituan.grocery.homepage.home.shadow;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.api.HomeApiClient;
import com.meituan.grocery.homepage.home.api.bean.CommonResponseData;
import com.meituan.grocery.homepage.home.api.bean.SideInfoData;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.youxuan.R;

/** The page's foot: the delivery licence rule from {@code /homepage/sideInfo}, opening its page. */
public class HomeFooterShadowFragment extends FragmentShadow<HomeShadowBase> {

    public TextView ruleView;

    @Override
    public void onFirstUserVisible() {
        ruleView = (TextView) HomeShadowBase.inflateSection(this, R.id.home_footer_container, R.layout.home_footer_layout);
        HomeApiClient.getInstance(fragment.getContext()).getSideInfo().enqueue(new Callback<CommonResponseData<SideInfoData>>() {
            @Override
            public void onResponse(Call<CommonResponseData<SideInfoData>> call, Response<CommonResponseData<SideInfoData>> response) {
                CommonResponseData<SideInfoData> body = response.body();
                final SideInfoData.RuleAptitudes rule = body == null || body.code != 0 || body.data == null ? null : body.data.ruleAptitudes;
                if (rule == null || TextUtils.isEmpty(rule.name)) {
                    return;
                }
                ruleView.setText(rule.name);
                ruleView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(rule.ruleUrl)) {
                    ruleView.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), rule.ruleUrl));
                }
            }

            @Override
            public void onFailure(Call<CommonResponseData<SideInfoData>> call, Throwable t) {
                BizLogger.logError("HomeFooterShadowFragment side info request failed", t);
            }
        });
    }
}
