/*
 * Fills a caller's JSONObject with user, device, network, app, campaign, city and location fields
 * and wraps the result as a JSON request body. A PatchProxy check runs first and can return a
 * patched body instead. Any exception while filling is swallowed, and the body then falls back to
 * an empty JSON object.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import androidx.lifecycle.ViewModel;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.LocationManager2;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.android.singleton.FingerprintSingleton;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.common.utils.NetUtils;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.model.UserAccount;
import com.sankuai.meituan.turbogamevideo.utils.MoneyUtils;

import org.json.JSONObject;

public class BaseViewModel extends ViewModel
{
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * requestJson is changed in place: afterwards the caller's object holds the keys below that
     * were put before any failure, and put replaces any same-named key it already had.
     */
    public final RequestBody buildRequestBody(JSONObject requestJson)
    {
        // When a patch is registered for this method, PatchProxy runs it and the original body is
        // skipped; the login view model's methods use the same guard.
        if (PatchProxy.isSupport(new Object[]{requestJson}, this, changeQuickRedirect, false, "687ef5b74db21fb2961c8a71aa4de72d", 4611686018427387904L))
            return (RequestBody) PatchProxy.accessDispatch(new Object[]{requestJson}, this, changeQuickRedirect, false, "687ef5b74db21fb2961c8a71aa4de72d");
        String body = null;
        try {
            UserAccount userAccount = TurboGameManager.getInstance().getUserAccount();
            // With no account, userid is sent as an empty string instead of a number.
            requestJson.put("userid", userAccount == null ? "" : Long.valueOf(userAccount.userId));
            requestJson.put("uuid", GetUUID.getInstance().getUUID(AppContextHolder.context));
            requestJson.put("partner", "577");
            requestJson.put("platform", "4");
            requestJson.put("ip", NetUtils.getIpAddress());
            requestJson.put("fingerprint", FingerprintSingleton.getInstance().fingerprint());
            requestJson.put("version", MoneyUtils.getVersionName(AppContextHolder.context));
            requestJson.put("app", "113");
            requestJson.put("gameid", "10284");
            requestJson.put("mtGameCampaignid", "88001");
            requestJson.put("mtCampaignName", "mtgamevideolite");
            requestJson.put("mtGameCampaignKeyType", "6");
            requestJson.put("mtGameCampaignKey", "88001001");

            requestJson.put("cityid", CitySingleton.getInstance().getCityId());
            // Coordinates stay "0" when no location is returned for the gamevideo-business key.
            String latitude = "0";
            String longitude = "0";
            MtLocation mtLocation = LocationManager2.getInstance().getLocation("gamevideo-business");
            if (mtLocation != null) {
                latitude = String.valueOf(mtLocation.c);
                longitude = String.valueOf(mtLocation.d);
            }
            requestJson.put("latitude", latitude);
            requestJson.put("longitude", longitude);
            // If any step above throws, body stays null and the check below turns it into {}; keys
            // already put remain on requestJson.
            body = requestJson.toString();
        } catch (Exception ex) {
            //ignore
        }

        if (TextUtils.isEmpty(body)) {
            body = "{}";
        }
        // getBytes() uses the platform default charset, which is UTF-8 on Android, matching the
        // declared content type.
        return RequestBodyBuilder.build(body.getBytes(), "application/json;charset=utf-8");
    }

}
