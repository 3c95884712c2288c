/*
 * Holds the built-in default jsBridge configuration as one JSON document in a Java string
 * constant. The document has four top-level members: an "enable" flag set to true, a "bridges"
 * array naming nine controlled bridges, a "front" object, and an empty "back" object. "front" is
 * split by container type. Under "TITANS", each key is a web page written as host plus path
 * without a scheme. Under "MRN", each key is a bundle name such as "rn_travel_travelcore". Each
 * key maps to the array of bridge names that page or bundle may call.
 */
package com.dianping.titans.js.bridgeConfig;

import com.meituan.robust.ChangeQuickRedirect;

/*
 * Built-in default jsBridge configuration: the controlled bridges and,
 * per container type, the pages or bundles allowed to call them.
 * */
public class BridgeDefaultConfig {
    /**
     * The adjacent string literals are joined by the compiler into a single compile-time constant,
     * so the Java language inlines this value into any class that reads it. A class that reads it
     * must be recompiled before it sees an edit here. The compiler does not check the JSON inside
     * the string, so edits must keep it valid. Every entry ends with a comma except the last one
     * in its object: "show.svc-four.example/qqw" in "TITANS" and "rn_movie_may-movie-celebrity" in
     * "MRN". The "\n" breaks and the indentation are only JSON whitespace.
     */
    public static final String DEFAULT_CONFIG = "{\n" +
            "  \"enable\": true,\n" +
            "  \"bridges\": [\"downloadImage\", \"previewImage\", \"getImageInfo\", \"compressImage\", \"capture\", \"chooseImage\", \"chooseVideo\", \"getContactList\", \"pickContact\"],\n" +
            "  \"front\": {\n" +
            "    \"TITANS\": {\n" +
            "      \"dache.svc-one.example/ent/dache/safeCenter\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/home/ready\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/home/confirm\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/home\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/home/edit\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/addEmergencyLiaison\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/home/submit\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/tripShare/setting\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/emergencyLiaison\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/home/ready/expand\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/ent/dache/minor/intercept\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"xiaodai.svc-one.example/creditloan/withdraw\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"xiaodai.svc-one.example/biz/mediumloan/mixWithdraw\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"cs.svc-one.example/resource/phone-charge/index.html\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"cs.svc-one.example/resource/phone-charge/flow.html\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"xiaodai.svc-one.example/biz/contactsComplete\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"expenses-fe.svc-one.example/i/process/emcr\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"expenses-fe.svc-one.example/i/diversion/loan-new\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"expenses-fe.svc-one.example/i/loan/cash-loan\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"xiaodai.svc-one.example/biz/index\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"expenses-fe.svc-one.example/i/loan/cash-loan-plus\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"expenses-fe.svc-one.example/i/\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"expenses-fe.svc-one.example/i/loan/init\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/hfe/block/3189560905f6/141731/index.html\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"expenses-fe.svc-one.example/i/process/emc\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"expenses-fe.svc-one.example/i/personalInfo/saveContact\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"npay.svc-one.example/resource/phone-charge/index.html\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"xiaodai.svc-one.example/biz/personalInfo\": [\n" +
            "        \"pickContact\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/csr/biz-common-gpower/play-group-dpshare/index.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/app/warmbento/record.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/app-craftsman/technician/technician-card.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/app-craftsman/group_buy.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/app-craftsman/technician/technician-card.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/dp-craftsman-work-app-static/file.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/app-craftsman/group_buy.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"g.svc-three.example/csr/biz-content-2/play-poster-share.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/app/warmbento/main.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/g/fe/invite\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/dp-craftsman-work-app-static/goods.html\": [\n" +
            "        \"downloadImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/app-home-design-peon/cp/cp1801business-information/index.html\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/home-caselist/case1765416\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/ssr/biz-detail/wed-feast.html\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/insurance-claims/pages-app/food-safe/submit.html\": [\n" +
            "        \"previewImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"ux.svc-one.example/webview/msg/main.html\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/mwed/mobile/shop/weddinghotel/action/weddingHotelBookingDates\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/home-caselist/case7075991\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/mwed/mobile/shop/weddinghotel/action/weddingHotelPhotos\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/lvyou/qapage/qadetail/index.html\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/life/node/html/lawyerdetail.html\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/ia/i-zhenguo-activity/edu/index.html\": [\n" +
            "        \"previewImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/dzpssr/arche-product-universal-web-detail/new-beauty-product.html\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/home-caselist/case6758715\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"reserve.svc-one.example/reserve\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/fitness/node/html/personalcoach/coachalbum.html\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/ia/i-zhenguo-activity/verify-edu/index.html\": [\n" +
            "        \"previewImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/home-caselist/case6907918\": [\n" +
            "        \"previewImage\"\n" +
            "      ],\n" +
            "      \"awp.svc-one.example/bepfe/slt-i/index.html\": [\n" +
            "        \"previewImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"cdb.svc-one.example/pages/report/index\": [\n" +
            "        \"previewImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"bike.svc-one.example/mtbike/illegal_parking/zh/index.html\": [\n" +
            "        \"getImageInfo\",\n" +
            "        \"compressImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"bike.svc-one.example/mtbike/spock_apply_parking/zh/index.html\": [\n" +
            "        \"getImageInfo\",\n" +
            "        \"compressImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"bike.svc-one.example/mtbike/parking_upload/zh/index.html\": [\n" +
            "        \"getImageInfo\",\n" +
            "        \"compressImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"bike.svc-one.example/mtbike/bike_photo/zh/index.html\": [\n" +
            "        \"getImageInfo\",\n" +
            "        \"compressImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"bike.svc-one.example/mtbike/abnormal_locking/zh/index.html\": [\n" +
            "        \"getImageInfo\",\n" +
            "        \"compressImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"bike.svc-one.example/mtbike/student_certification/zh/index.html\": [\n" +
            "        \"getImageInfo\",\n" +
            "        \"compressImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"bike.svc-one.example/mtbike/report_fault3/zh/index.html\": [\n" +
            "        \"getImageInfo\",\n" +
            "        \"compressImage\",\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/uno/edit/1565971/index.html\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"ecny.svc-one.example/resource/pay-dcep-activity-fe/bikeactivity.html\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/hfe/block/3c825a83f997/29884/index.html\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/uno/edit/1379554/index.html\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/train/orders/view.html\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"stable-pay.st.svc-one.example/resource/pay-dcep-activity-fe/bikeactivity.html\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/train/subscribe-wechat/index.html\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/uno/edit/\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"awp.svc-one.example/ffe/verified-sdk/common-certify.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"awp.svc-one.example/h5/flight-aftersale/Order-evaluate-write/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"dache.svc-one.example/r/fe/verify/submit\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/app-wed-wedding-invitation/invitation_1.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/babyfe-app-baby-im/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/babyfe-app-baby-im/tipoff.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/biz-mall/release.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/gfe-wxapp-web-im/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/app/uno/edit/1310284/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/av/rainbow/1563004/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-two.example/vg-app-platform-audit-client/app-complaint-add/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-one.example/app/babyfe-app-baby-im/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-one.example/app/babyfe-app-baby-im/tipoff.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-one.example/app/biz-mall/release.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"g.svc-one.example/app/gfe-wxapp-web-im/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/app-page-new-technician/comment-write.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/app-page-new-technician/technicianreviewwrite.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/app-qa-static/client/qa-complaint.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/babyfe-app-baby-im/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/cs-fe-mai-portal/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/cs-fe-view-render/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/ffe/insurance-x-claim/pages-app/info-submit/material.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/bus/buy/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/bus/passengers/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/flight-aftersale/Order-evaluate-write/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/insurance-claims/pages-app/info-submit/flow.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/insurance-claims/pages-app/progress/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/lvyou/qapage/qaanswer/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/lvyou/qapage/qalist/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/lvyou/qapage/qaquestion/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/ia/i-zhenguo-activity/verify-edu/picker.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/quic/bus/userinfo.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/quic/bus-realtime-fe/feedback.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"ibus.svc-one.example/h5/bus/buy/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"ibus.svc-one.example/h5/bus/passengers/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"iphx.svc-one.example/native/account/profile\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"kd.svc-one.example/kd/\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"kd.svc-one.example/shangou/kd/\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/fitness/node/html/coachinfo.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/fitness/node/html/personalcoach/mywork/myalbum.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/fitness-next/case/edit\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"m.svc-two.example/technician/review/add\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"mall.svc-one.example/order/feedback.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"mobilenext-web.svc-one.example/ecom/refund/apply/11023534600705\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"npay.svc-one.example/resource/pay-payment-limit/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"npay.svc-one.example/resource/pay-payment-limit/upload-material.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"paymp.svc-one.example/verified-sdk/upload-identity.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/addshop\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/appeal-proof\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/business/qualification-explain\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/business/qualifications\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/map-picker\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/merchants-settled/main\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/shop-update\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/upload-sample\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/verify/map-home\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/verify/task-detail\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"pdc.svc-two.example/verify/task-list\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"rc-h5.svc-two.example/app/cs-fe-mai-portal/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"ux.svc-one.example/webview/msg/report/report.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"www.svc-five.example/fe/insurance-claims/pages-app/food-safe/submit.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"paotui.svc-one.example/static/feedback/feedbackv2\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"mplus-meishife.svc-one.example/review/evaluate/\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/dp-craftsman-work-app-static/glory.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"bike.svc-one.example/mtbike/spock_report_fault/zh/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"i.svc-one.example/awp/h5/flight-aftersale/refund/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"ux.svc-one.example/svc-one-moments/user-info-guide.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"ux.svc-one.example/webview/msg/report.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"cdb.svc-one.example/pages/exceptionReturn/powerOff\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"dpapp-appeal.svc-one.example\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/myshow/\": [\n" +
            "        \"chooseImage\",\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/movieshoworder/\": [\n" +
            "        \"chooseImage\",\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/movieshow/index.html\": [\n" +
            "        \"chooseImage\"\n" +
            "      ],\n" +
            "      \"h5.svc-two.example/app/movieshow/\": [\n" +
            "        \"capture\"\n" +
            "      ],\n" +
            "      \"show.svc-four.example/qqw\": [\n" +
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
            "}";
    /**
     * This is a public static field of the imported ChangeQuickRedirect type, and unlike
     * DEFAULT_CONFIG it is not final. Nothing in this class assigns it, so it keeps the Java
     * default of null until code outside the class sets it. Reading DEFAULT_CONFIG never touches
     * this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
