/*
 * Holds one process-wide bridge configuration made of an enable switch, a list of bridge method
 * names, and front and back tables that map a group and a key to a list of bridge names. A
 * built-in JSON default is parsed when the class loads. init starts the Horn config library,
 * registers a change callback under the BIZ key, and then applies any cached remote value. The
 * remote BridgeConfig is stored in a volatile field that both the callback and the cache read
 * overwrite. Each getter answers from that remote value when one is set and from the built-in
 * defaults otherwise, so callers can query before init runs or before any remote value arrives.
 */
package com.dianping.titans.js.bridgeConfig;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.utils.GsonProvider;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton, reached through getInstance. Its constructor is implicit and public,
 * so code that calls new BridgeConfigGetter() gets a separate object whose bridgeConfig is never
 * filled unless init is called on that object too.
 */
public class BridgeConfigGetter {

    /**
     * Key used both to register the change callback and to read the cached value in pullConfig.
     * Both calls must use the same key so that the pushed value and the cached value describe the
     * same configuration.
     */
    public static final String BIZ = "bridgeConfig";

    /**
     * Built-in fallback, parsed once by the shared Gson during class initialization. Its enable
     * flag is true and its bridges list holds the same nine names as DEFAULT_SECRET_METHODS, in
     * the same order. Its front object has two groups: the first maps page addresses written
     * without a scheme to bridge names, and the second maps bundle names to bridge names. Some
     * keys end in a slash, and how keys are matched is left to the callers. back is an empty
     * object. Gson throws on malformed JSON, so an editing error in this literal breaks loading of
     * the whole class. Keep every quote, comma and bracket balanced when adding entries.
     */
    public static final BridgeConfig defaultConfig = GsonProvider.getGson().fromJson(
            "{\n" +
                    "  \"enable\": true,\n" +
                    "  \"bridges\": [\"downloadImage\", \"previewImage\", \"getImageInfo\", \"compressImage\", \"capture\", \"chooseImage\", \"chooseVideo\", \"getContactList\", \"pickContact\"],\n" +
                    "  \"front\": {\n" +
                    "    \"TITANS\": {\n" +
                    "      \"dache.meituan.com/ent/dache/safeCenter\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/home/ready\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/home/confirm\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/home\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/home/edit\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/addEmergencyLiaison\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/home/submit\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/tripShare/setting\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/emergencyLiaison\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/home/ready/expand\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/ent/dache/minor/intercept\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"xiaodai.meituan.com/creditloan/withdraw\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"xiaodai.meituan.com/biz/mediumloan/mixWithdraw\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"cs.meituan.com/resource/phone-charge/index.html\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"cs.meituan.com/resource/phone-charge/flow.html\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"xiaodai.meituan.com/biz/contactsComplete\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"expenses-fe.meituan.com/i/process/emcr\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"expenses-fe.meituan.com/i/diversion/loan-new\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"expenses-fe.meituan.com/i/loan/cash-loan\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"xiaodai.meituan.com/biz/index\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"expenses-fe.meituan.com/i/loan/cash-loan-plus\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"expenses-fe.meituan.com/i/\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"expenses-fe.meituan.com/i/loan/init\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/hfe/block/3189560905f6/141731/index.html\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"expenses-fe.meituan.com/i/process/emc\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"expenses-fe.meituan.com/i/personalInfo/saveContact\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"npay.meituan.com/resource/phone-charge/index.html\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"xiaodai.meituan.com/biz/personalInfo\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/csr/biz-common-gpower/play-group-dpshare/index.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/app/warmbento/record.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/app-craftsman/technician/technician-card.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/app-craftsman/group_buy.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/app-craftsman/technician/technician-card.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/dp-craftsman-work-app-static/file.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/app-craftsman/group_buy.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"g.51ping.com/csr/biz-content-2/play-poster-share.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/app/warmbento/main.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/g/fe/invite\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/dp-craftsman-work-app-static/goods.html\": [\n" +
                    "        \"downloadImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/app-home-design-peon/cp/cp1801business-information/index.html\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/home-caselist/case1765416\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/ssr/biz-detail/wed-feast.html\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/insurance-claims/pages-app/food-safe/submit.html\": [\n" +
                    "        \"previewImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"ux.meituan.com/webview/msg/main.html\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/mwed/mobile/shop/weddinghotel/action/weddingHotelBookingDates\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/home-caselist/case7075991\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/mwed/mobile/shop/weddinghotel/action/weddingHotelPhotos\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/lvyou/qapage/qadetail/index.html\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/life/node/html/lawyerdetail.html\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/ia/i-zhenguo-activity/edu/index.html\": [\n" +
                    "        \"previewImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/dzpssr/arche-product-universal-web-detail/new-beauty-product.html\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/home-caselist/case6758715\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"reserve.meituan.com/reserve\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/fitness/node/html/personalcoach/coachalbum.html\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/ia/i-zhenguo-activity/verify-edu/index.html\": [\n" +
                    "        \"previewImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/home-caselist/case6907918\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"awp.meituan.com/bepfe/slt-i/index.html\": [\n" +
                    "        \"previewImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"cdb.meituan.com/pages/report/index\": [\n" +
                    "        \"previewImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"bike.meituan.com/mtbike/illegal_parking/zh/index.html\": [\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"bike.meituan.com/mtbike/spock_apply_parking/zh/index.html\": [\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"bike.meituan.com/mtbike/parking_upload/zh/index.html\": [\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"bike.meituan.com/mtbike/bike_photo/zh/index.html\": [\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"bike.meituan.com/mtbike/abnormal_locking/zh/index.html\": [\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"bike.meituan.com/mtbike/student_certification/zh/index.html\": [\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"bike.meituan.com/mtbike/report_fault3/zh/index.html\": [\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/uno/edit/1565971/index.html\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"ecny.meituan.com/resource/pay-dcep-activity-fe/bikeactivity.html\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/hfe/block/3c825a83f997/29884/index.html\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/uno/edit/1379554/index.html\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/train/orders/view.html\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"stable-pay.st.meituan.com/resource/pay-dcep-activity-fe/bikeactivity.html\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/train/subscribe-wechat/index.html\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/uno/edit/\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"awp.meituan.com/ffe/verified-sdk/common-certify.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"awp.meituan.com/h5/flight-aftersale/Order-evaluate-write/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"dache.meituan.com/r/fe/verify/submit\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/app-wed-wedding-invitation/invitation_1.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/babyfe-app-baby-im/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/babyfe-app-baby-im/tipoff.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/biz-mall/release.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/gfe-wxapp-web-im/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/app/uno/edit/1310284/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/av/rainbow/1563004/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.dianping.com/vg-app-platform-audit-client/app-complaint-add/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.meituan.com/app/babyfe-app-baby-im/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.meituan.com/app/babyfe-app-baby-im/tipoff.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.meituan.com/app/biz-mall/release.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"g.meituan.com/app/gfe-wxapp-web-im/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/app-page-new-technician/comment-write.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/app-page-new-technician/technicianreviewwrite.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/app-qa-static/client/qa-complaint.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/babyfe-app-baby-im/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/cs-fe-mai-portal/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/cs-fe-view-render/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/ffe/insurance-x-claim/pages-app/info-submit/material.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/bus/buy/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/bus/passengers/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/flight-aftersale/Order-evaluate-write/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/insurance-claims/pages-app/info-submit/flow.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/insurance-claims/pages-app/progress/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/lvyou/qapage/qaanswer/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/lvyou/qapage/qalist/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/lvyou/qapage/qaquestion/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/ia/i-zhenguo-activity/verify-edu/picker.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/quic/bus/userinfo.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/quic/bus-realtime-fe/feedback.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"ibus.meituan.com/h5/bus/buy/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"ibus.meituan.com/h5/bus/passengers/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"iphx.meituan.com/native/account/profile\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"kd.meituan.com/kd/\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"kd.meituan.com/shangou/kd/\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/fitness/node/html/coachinfo.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/fitness/node/html/personalcoach/mywork/myalbum.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/fitness-next/case/edit\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"m.dianping.com/technician/review/add\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"mall.meituan.com/order/feedback.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"mobilenext-web.meituan.com/ecom/refund/apply/11023534600705\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"npay.meituan.com/resource/pay-payment-limit/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"npay.meituan.com/resource/pay-payment-limit/upload-material.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"paymp.meituan.com/verified-sdk/upload-identity.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/addshop\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/appeal-proof\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/business/qualification-explain\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/business/qualifications\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/map-picker\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/merchants-settled/main\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/shop-update\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/upload-sample\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/verify/map-home\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/verify/task-detail\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"pdc.dianping.com/verify/task-list\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"rc-h5.dianping.com/app/cs-fe-mai-portal/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"ux.meituan.com/webview/msg/report/report.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"www.jchunuo.com/fe/insurance-claims/pages-app/food-safe/submit.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"paotui.meituan.com/static/feedback/feedbackv2\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"mplus-meishife.meituan.com/review/evaluate/\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/dp-craftsman-work-app-static/glory.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"bike.meituan.com/mtbike/spock_report_fault/zh/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"i.meituan.com/awp/h5/flight-aftersale/refund/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"ux.meituan.com/meituan-moments/user-info-guide.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"ux.meituan.com/webview/msg/report.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"cdb.meituan.com/pages/exceptionReturn/powerOff\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"dpapp-appeal.meituan.com\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/myshow/\": [\n" +
                    "        \"chooseImage\",\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/movieshoworder/\": [\n" +
                    "        \"chooseImage\",\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/movieshow/index.html\": [\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"h5.dianping.com/app/movieshow/\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"show.maoyan.com/qqw\": [\n" +
                    "        \"capture\"\n" +
                    "      ]\n" +
                    "    },\n" +
                    "    \"MRN\": {\n" +
                    "      \"rn_train_traffic-train-orderdetail\": [\n" +
                    "        \"compressImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"rn_flight_flight-back\": [\n" +
                    "        \"compressImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"pickContact\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_travel_order-detail\": [\n" +
                    "        \"compressImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"chooseVideo\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_gcbu_mrn-beauty-aiface\": [\n" +
                    "        \"compressImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_meishi_recommendUpload\": [\n" +
                    "        \"compressImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_supermarket_flashbuy-prescription-medicine\": [\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\"\n" +
                    "      ],\n" +
                    "      \"rn_banma_legwork-order-detail\": [\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\"\n" +
                    "      ],\n" +
                    "      \"rn_banma_legwork-buy-preview\": [\n" +
                    "        \"compressImage\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\"\n" +
                    "      ],\n" +
                    "      \"rn_zhenguo_comment\": [\n" +
                    "        \"downloadImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_zhenguo_filter\": [\n" +
                    "        \"downloadImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_zhenguo_mrn-zhenguo-chatlist\": [\n" +
                    "        \"downloadImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_zhenguo_host-profile\": [\n" +
                    "        \"downloadImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_travel_travelticket\": [\n" +
                    "        \"downloadImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"pickContact\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_medical_medical-live\": [\n" +
                    "        \"downloadImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_joy_joy-live\": [\n" +
                    "        \"downloadImage\",\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_group_meituan-settings\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_group_member-center\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_mobike_trouble-report\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_movie_moviechannel-photoalbumbigpic\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_movie_moviechannel-starshare\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\"\n" +
                    "      ],\n" +
                    "      \"rn_movie_moviechannel-avatardetail\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_oversea_overseamrn\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_major_traffic-major\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_traffic_traffic-base\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"pickContact\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_traffic_traffic-common\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_overseahotel_overseahotel-poi-albumgrid\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_gc_gc-mrn-components\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_gc_gctrademrnmodules-mt\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_gc_gctrademrnmodules\": [\n" +
                    "        \"capture\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_wed_wed-mrn-consume\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_meishi_review-main\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_hotel_hotel-mlive\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_hotel_hotelchannel-facilities-detail\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_supermarket_flashbuy-common\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"chooseVideo\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_supermarket_medicine-common\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"chooseVideo\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_sgc_flashbuy-tile-dishes-community\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_supermarket_flashbuy-im-chat\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_supermarket_flashbuy-medicine-comment\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_supermarket_flashbuy-video-list\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_waimai_order-comment\": [\n" +
                    "        \"capture\",\n" +
                    "        \"chooseImage\",\n" +
                    "        \"chooseVideo\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_flight_flight-new-blind-box\": [\n" +
                    "        \"capture\",\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"rn_traffic_traffic-blind-box\": [\n" +
                    "        \"capture\",\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"rn_flight_traffic-flight-list\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_flight_iflight-submitorder\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_maicai_mall-goodsdetail\": [\n" +
                    "        \"capture\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_maicai_mall-home\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_maicai_mall-group\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_maicai_mall-cookbook\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_maicai_mall-components\": [\n" +
                    "        \"capture\"\n" +
                    "      ],\n" +
                    "      \"rn_supermarket_flashbuy-order-comment\": [\n" +
                    "        \"chooseImage\",\n" +
                    "        \"getImageInfo\",\n" +
                    "        \"previewImage\"\n" +
                    "      ],\n" +
                    "      \"rn_travel_travelcore\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"rn_travel_travelmpplus\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"rn_travel_travelhpx\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"rn_banma_legwork\": [\n" +
                    "        \"pickContact\"\n" +
                    "      ],\n" +
                    "      \"rn_movie_may-movie-celebrity\": [\n" +
                    "        \"previewImage\"\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  },\n" +
                    "  \"back\": {}\n" +
                    "}", BridgeConfig.class);

    /**
     * Fallback returned by getBridges while no remote config is set. It is an instance field
     * rather than static, but the single instance makes that moot. Arrays.asList gives a
     * fixed-size list: callers of getBridges may set elements, which changes this shared list, but
     * add or remove throws UnsupportedOperationException.
     */
    public final List<String> DEFAULT_SECRET_METHODS = Arrays.asList("downloadImage", "previewImage", "getImageInfo", "compressImage", "capture", "chooseImage", "chooseVideo", "getContactList", "pickContact");

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads. The field is public and non-final, so writes from outside this class would
     * bypass getInstance.
     */
    public static volatile BridgeConfigGetter INSTANCE = null;

    /**
     * Lock held only by the change callback while it parses and stores a new config. The cache
     * read in pullConfig and all getters do not take it and rely on bridgeConfig being volatile
     * for visibility.
     */
    public static Object cacheLock = new Object();

    /**
     * Latest remote configuration, null until Horn supplies a non-empty cached value or fires the
     * callback. Null is the signal every getter uses to fall back: the front and back getters
     * switch to defaultConfig, getBridges to DEFAULT_SECRET_METHODS, and enableSecret to true.
     */
    public volatile BridgeConfig bridgeConfig = null;

    /**
     * Double-checked lazy creation. The first check skips locking once the instance exists. The
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance. The instance is not initialized here, so callers must still call init once to
     * connect it to Horn.
     */
    public static BridgeConfigGetter getInstance() {
        // Fast path: no lock is taken once the instance has been published.
        if (INSTANCE == null) {
            synchronized (BridgeConfigGetter.class) {
                // Re-checked under the class lock because another thread may have created the
                // instance while this one waited.
                if (INSTANCE == null) {
                    INSTANCE = new BridgeConfigGetter();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Entry point that starts the remote config flow. It must run before the remote value can
     * replace the defaults. Horn.init receives the context first because the register and cache
     * calls in pullConfig go through the same library. No feature map is passed, so registration
     * carries no extra conditions. Each call to init runs pullConfig again and registers another
     * callback.
     */
    public void init(Context context) {
        // Sets up the config library with the given context before any register or cache access
        // below.
        Horn.init(context);
        // Registers for updates and applies any cached copy, using the fixed BIZ key and no
        // feature map.
        pullConfig(BIZ, null);
    }

    /**
     * Two steps in a fixed order. First it subscribes a callback that replaces bridgeConfig
     * whenever Horn reports a change. Then it reads Horn's local cache so that a previously
     * fetched value takes effect at once instead of waiting for the callback. feature is forwarded
     * unchanged to Horn.register; null here means no extra parameters. Neither step throws away an
     * existing value on an empty cache.
     */
    private void pullConfig(String biz, Map<String, Object> feature) {
        //添加订阅关系
        Horn.register(biz, new HornCallback() {
            // Runs each time Horn delivers a value for the key, on whatever thread Horn uses. Only
            // result is used; the success flag does not change what is stored.
            @Override
            public void onChanged(boolean success, String result) {
                // Parsing and storing happen together under cacheLock, so two callbacks cannot
                // interleave their writes. Readers never take this lock.
                synchronized (cacheLock) {
                    // Gson returns null for a null or empty string. Such a result resets
                    // bridgeConfig to null, and every getter then returns to the built-in
                    // defaults. Malformed JSON makes Gson throw a JsonSyntaxException out of this
                    // callback, and bridgeConfig keeps its previous value.
                    BridgeConfig newConfig = GsonProvider.getGson().fromJson(result, BridgeConfig.class);
                    // Single volatile write, so readers see either the old config or the fully
                    // parsed new one, never a half-built object.
                    bridgeConfig = newConfig;
                }
            }
        }, feature);
        //主动拉配置
        String config = Horn.accessCache(biz);
        // The cached copy is applied only when it has text. A null or empty cache, which is the
        // usual state before any fetch has completed, leaves bridgeConfig unchanged, so defaults
        // stay in effect. This write does not take cacheLock, unlike the callback. If the cache
        // holds malformed JSON, Gson throws and the exception reaches the caller of init.
        if (!TextUtils.isEmpty(config)) {
            // Parsed with the same shared Gson and target type as the callback, so a cached value
            // and a pushed value give the same kind of object.
            bridgeConfig = GsonProvider.getGson().fromJson(config, BridgeConfig.class);
        }
    }

    /**
     * Front table, keyed first by group and then by page address or bundle name, with each entry
     * listing bridge names. The choice is made on the whole config object: once any remote config
     * is stored, its front value is returned, and defaultConfig is used only while bridgeConfig is
     * null. For example, before init, a lookup of the first default group for the safeCenter page
     * address yields a one-element list with pickContact.
     */
    public Map<String, Map<String, List<String>>> getFrontConfig() {
        // bridgeConfig is read again on the next line instead of through a local copy, so a
        // callback storing a new value between the two reads changes which object is used.
        if (bridgeConfig != null) {
            return bridgeConfig.getFront();
        }
        // Default fallback, the front object of the built-in JSON. Callers receive the shared
        // parsed map itself rather than a copy.
        return defaultConfig.getFront();
    }

    /**
     * Same selection rule as getFrontConfig, applied to the back table. With the built-in default
     * the back object is empty, so until a remote config arrives callers get the map Gson built
     * from back, which has no entries.
     */
    public Map<String, Map<String, List<String>>> getBackConfig() {
        if (bridgeConfig != null) {
            return bridgeConfig.getBack();
        }
        // Fallback to the empty back table parsed from the built-in JSON.
        return defaultConfig.getBack();
    }

    /**
     * List of bridge method names the config covers. A remote config's list replaces the default
     * entirely: nothing is merged, so a remote list of two names means only those two are
     * returned.
     */
    public List<String> getBridges() {
        if (bridgeConfig != null) {
            return bridgeConfig.getBridges();
        }
        // Used only while no remote config is stored. The list holds the same nine names as the
        // bridges array in the built-in JSON, although defaultConfig's own bridges list is never
        // read here.
        return DEFAULT_SECRET_METHODS;
    }

    /**
     * True while no remote config is stored, which matches the built-in JSON's enable value; the
     * built-in JSON itself is not consulted. Once a remote config is set, its isEnable decides.
     * For example, a pushed value of {"enable": false} makes this return false until a later value
     * changes it. A null or empty push resets bridgeConfig to null, and this method returns true
     * again.
     */
    public  boolean enableSecret() {
        return bridgeConfig == null || bridgeConfig.isEnable();
    }




}
