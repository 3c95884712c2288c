/*
 * A route input panel that stacks an origin and a destination search field. resolveIntent fills
 * two SearchParamModel objects from URI query keys and stores each on its field as the view tag.
 * The panel then edits those tags in place as the user picks POIs or swaps the fields, and
 * forwards each field's events to one MultiInputStateListener. Once both tags have a name and
 * nonzero coordinates, the panel reports the pair through onRouteInputsComplete. onFinishInflate
 * must run before the other methods, because they use the field references it assigns.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.common.CommonConstants;
import com.meituan.sankuai.map.unity.lib.models.base.SearchParamModel;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.statistics.Analytics;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.R;

import java.util.HashMap;

@Keep
public class MultiInputSearchView extends ConstraintLayout {
    /**
     * Consulted by the PatchProxy check at the start of most methods. When that check reports
     * support for the call, the call is handed to PatchProxy.accessDispatch and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onFinishInflate and null before it; each field carries its SearchParamModel as
     * the view tag.
     */
    public SingleInputSearchView mOriginInputView;
    public SingleInputSearchView mDestinationInputView;
    /**
     * Set to true when the origin field gains focus and to false when the destination field gains
     * focus; losing focus leaves it unchanged. Because it starts false, updateView writes into the
     * destination field until the origin field has been focused once.
     */
    public boolean mFirstInputViewFocus = false;
    /**
     * 输入框互相交换动画时Y轴偏移的距离
     */
    public int mTranslateYForExchange;
    /**
     * Caret position taken from the focused field just before a swap. resetInputState reapplies it
     * to the field that receives that text.
     */
    public int selectionIndex = 0;
    public MultiInputStateListener mOnMultiInputStateChangedListener;
    /**
     * resolveIntent fills these two objects and makes them the tags of the fields. Later tag edits
     * therefore change these same objects, and a swap exchanges which field holds which one.
     * onSave writes these two references.
     */
    public SearchParamModel mStartParam = new SearchParamModel();
    public SearchParamModel mEndParam = new SearchParamModel();
    public String pageInfoKey = "";
    public String mapSource = "";



    /**
     * Inflates the layout into this view; the child fields are looked up later, in
     * onFinishInflate.
     */
    public MultiInputSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.widget_multi_input_search, this);
    }

    /**
     * The origin comes from plain query keys and the destination from the matching "extra_" keys.
     * A focusIndex of 1 selects the origin keyword and 2 selects the destination keyword; any
     * other value selects nothing. When neither side has a name, the origin becomes "my location"
     * if isUseDefaultLocation is set. Otherwise focus is forced to the origin field.
     */
    public void resolveIntent(Uri uri,int focusIndex,String mPageInfoKey,String mapSource,boolean isUseDefaultLocation) {
        Object[] args = {uri, Integer.valueOf(focusIndex), mPageInfoKey, mapSource, isUseDefaultLocation ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cac85a4d8c7a790e068fbba6337e98b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cac85a4d8c7a790e068fbba6337e98b5");
            return;
        }
        LogUtils.log("dev_user resolve");
        // With a null uri the method returns early. The params, tags, pageInfoKey and mapSource
        // all stay as they were.
        if (uri == null) {
            return;
        }
        String originLat;
        // Coordinates are parsed only when both keys are present. A malformed number throws, and
        // the catch block only prints it. Latitude is written first, so latitude=39.9 with
        // longitude=abc stores 39.9 and leaves the old longitude in place.
        try {
            originLat = uri.getQueryParameter("latitude");
            String originLon = uri.getQueryParameter("longitude");
            if (!(originLat == null || originLon == null)) {
                mStartParam.latitude = Double.parseDouble(originLat);
                mStartParam.longitude = Double.parseDouble(originLon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The remaining fields are copied as is, so any missing key stores null.
        mStartParam.name = uri.getQueryParameter("name");
        mStartParam.address = uri.getQueryParameter("address");
        mStartParam.meituanId = uri.getQueryParameter("meituan_id");
        mStartParam.poiId = uri.getQueryParameter("poi_id");
        mStartParam.poiType = uri.getQueryParameter("poi_type");
        mStartParam.poiFromType = uri.getQueryParameter("poi_from_type");
        String originHint = uri.getQueryParameter("placeholder");
        // An empty or missing placeholder falls back to the default start-point string.
        if (TextUtils.isEmpty(originHint)){
            originHint = getResources().getString(R.string.input_start_point);
        }
        mStartParam.placeholder = originHint;
        pageInfoKey = mPageInfoKey;
        this.mapSource = mapSource;
        String destinationLat;
        String destinationHint;
        String destinationHintName;
        try {
            destinationLat = uri.getQueryParameter("extra_latitude");
            String destinationLon = uri.getQueryParameter("extra_longitude");
            if (!(destinationLat == null || destinationLon == null)) {
                mEndParam.latitude = Double.parseDouble(destinationLat);
                mEndParam.longitude = Double.parseDouble(destinationLon);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        mEndParam.name = uri.getQueryParameter("extra_name");
        mEndParam.address = uri.getQueryParameter("extra_address");
        mEndParam.meituanId = uri.getQueryParameter("extra_meituan_id");
        mEndParam.poiId = uri.getQueryParameter("extra_poi_id");
        mEndParam.poiType = uri.getQueryParameter("extra_poi_type");
        mEndParam.poiFromType = uri.getQueryParameter("extra_poi_from_type");
        destinationHint = uri.getQueryParameter("extra_placeholder");
        // The raw destination placeholder is kept unless it is empty. It is applied at the line
        // that sets mEndParam.placeholder, after the default-location check.
        destinationHintName = destinationHint;
        if ((TextUtils.isEmpty(destinationHint))){
            destinationHintName = getResources().getString(R.string.input_end_point);
        }
        if (TextUtils.isEmpty(mStartParam.name) && TextUtils.isEmpty(mEndParam.name)){
            // This sets only the name. The coordinates stay as parsed (0 if absent) until
            // updateMyLocation fills them, so isInputComplete stays false until then.
            if (isUseDefaultLocation){
                mStartParam.name = getContext().getString(R.string.my_location);
            }else {
                focusIndex = 1;
            }
        }
        mEndParam.placeholder = destinationHintName;
        // Each field gets the same object both as its displayed param and as its tag, so later tag
        // edits change mStartParam and mEndParam directly.
        mOriginInputView.setSearchParam(mStartParam);
        mDestinationInputView.setSearchParam(mEndParam);
        mOriginInputView.setTag(mStartParam);
        mDestinationInputView.setTag(mEndParam);
        if (focusIndex == 1) {
            mOriginInputView.setKeyWodSelected();
        } else if (focusIndex == 2) {
            mDestinationInputView.setKeyWodSelected();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mOriginInputView = findViewById(R.id.start_location);
        mDestinationInputView = findViewById(R.id.end_location);
        mOriginInputView.setShowClearTv(false);
        mDestinationInputView.setShowClearTv(false);
        // The post defers the measurement until after layout, when getTop is valid. For example,
        // with the origin top at 0 and the destination top at 120, each field travels 120 px
        // during a swap. A swap before this runs uses 0 and shows no movement.
        post(new Runnable() {
            @Override
            public void run() {
                mTranslateYForExchange = (mDestinationInputView.getTop() - mOriginInputView.getTop());
            }
        });
        findViewById(R.id.switch_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caret is read before exchange() starts, because the data swap runs later, in
                // the animator callback, and reapplies this index.
                if (mFirstInputViewFocus){
                    selectionIndex = mOriginInputView.getEditText().getSelectionEnd();
                }else {
                    selectionIndex = mDestinationInputView.getEditText().getSelectionEnd();
                }
                exchange();
                // 埋点：点击交换按钮
                HashMap<String, Object> params = new HashMap<>();
                params.put("mapsource",mapSource);
                if(TextUtils.equals(mapSource,"mthome") && !TextUtils.isEmpty(CommonConstants.mtHomeParam)){
                    params.put(Statistics3.KEY_MTHOME_PARAM,CommonConstants.mtHomeParam);
                }
                Analytics.reportEvent(pageInfoKey,"b_ditu_gb19xmf6_mc",params);
            }
        });
        // Both fields share one adapter, so their events reach the outer listener in the same way.
        // Only onKeyWordSelected passes the EditText that tells them apart.
        mOriginInputView.setOnSingleInputStateChanged(mOnSingleInputStateChanged);
        mDestinationInputView.setOnSingleInputStateChanged(mOnSingleInputStateChanged);
        // The flag is set only when focus is gained, so it records the field focused most
        // recently.
        mOriginInputView.setSingleInputEditFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    mFirstInputViewFocus = true;
                    // 埋点：点击起点输入框
                    Analytics.reportInputFocus(pageInfoKey,mapSource,"start");
                }
            }
        });
        mDestinationInputView.setSingleInputEditFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    mFirstInputViewFocus = false;
                    // 埋点：点击终点输入框
                    Analytics.reportInputFocus(pageInfoKey,mapSource,"end");
                }
            }
        });
    }

    /**
     * Adapts each field's callbacks to the panel listener. onKeyWordSelected maps to
     * onInputEditTextChanged and onEnterPressed maps to onInputReset. With no listener set, events
     * are dropped. onInputCleared has no PatchProxy check and always forwards when a listener
     * exists.
     */
    public SingleInputSearchView.SingleInputStateListener mOnSingleInputStateChanged = new SingleInputSearchView.SingleInputStateListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onKeyWordSelected(EditText editText) {
            if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, false, "143e246db42eab04fa5897a6cfd38dad", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, false, "143e246db42eab04fa5897a6cfd38dad");
            } else if (mOnMultiInputStateChangedListener != null) {
                mOnMultiInputStateChangedListener.onInputEditTextChanged(editText);
            }
        }

        @Override
        public void onInputChanged(String str) {
            if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "36986c575d65d4439a83ebc13c391edd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "36986c575d65d4439a83ebc13c391edd");
            } else if (mOnMultiInputStateChangedListener != null) {
                mOnMultiInputStateChangedListener.onInputTextChanged(str);
            }
        }

        @Override
        public void onSearchSubmitted(String str) {
            if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "5d99fa43268479717822248617b20272", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "5d99fa43268479717822248617b20272");
            } else if (mOnMultiInputStateChangedListener != null) {
                mOnMultiInputStateChangedListener.onInputSubmitted(str);
            }
        }

        @Override
        public void onEnterPressed() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "805e8cfe4b82578bea566d2cb699c9ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "805e8cfe4b82578bea566d2cb699c9ba");
            } else if (mOnMultiInputStateChangedListener != null) {
                mOnMultiInputStateChangedListener.onInputReset();
            }
        }

        @Override
        public void onInputCleared() {
            if (mOnMultiInputStateChangedListener != null) {
                mOnMultiInputStateChangedListener.onInputCleared();
            }
        }
    };

    /**
     * Writes a picked POI into the field that last had focus, unless the POI matches the point
     * already in the other field. In that case the field is left unchanged and a toast is shown.
     */
    public void updateView(POI poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "829463291d5ed79b30b49f1a5be37c7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "829463291d5ed79b30b49f1a5be37c7a");
        } else if (mFirstInputViewFocus) {
            if (!isSamePoiPoint(poi, mDestinationInputView)) {
                updateTag(mOriginInputView, poi);
            }
        } else if (!isSamePoiPoint(poi, mOriginInputView)) {
            updateTag(mDestinationInputView, poi);
        }
    }

    /**
     * Returns true only when both coordinates lie within 1e-7 degrees of the field's tag. For
     * example, 39.9 versus 39.90000005 differs by 5e-8 and counts as the same point. A missing
     * tag, a null POI or an unparseable location returns false. A true result also shows a toast,
     * so callers get that side effect.
     */
    private boolean isSamePoiPoint(POI poi, View view) {
        if (PatchProxy.isSupport(new Object[]{poi, view}, this, changeQuickRedirect, false, "bf045a280c005661d9ee8232640acc70", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{poi, view}, this, changeQuickRedirect, false, "bf045a280c005661d9ee8232640acc70");
        }
        SearchParamModel addressTag = getSearchParam(view);
        if (addressTag == null || poi == null) {
            return false;
        }
        LatLng latLng = LocationUtils.parseLatLng(poi.getLocation());
        if (latLng == null) {
            return false;
        }
        if (!(Math.abs(addressTag.latitude - latLng.latitude) < 1.0E-7d && Math.abs(addressTag.longitude - latLng.longitude) < 1.0E-7d)) {
            return false;
        }
        ToastUtils.showToast((Activity) getContext(), getResources().getString(R.string.orgin_and_dest_is_same), false);
        return true;
    }

    /**
     * Returns the tag only when it is a SearchParamModel; any other tag and a null view both give
     * null.
     */
    private SearchParamModel getSearchParam(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fb0fe4f26eec305f579a45c216c57d64", 4611686018427387904L)) {
            return (SearchParamModel) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fb0fe4f26eec305f579a45c216c57d64");
        } else if (view == null || !(view.getTag() instanceof SearchParamModel)) {
            return null;
        } else {
            return (SearchParamModel) view.getTag();
        }
    }

    /**
     * The null checks allow this to be called before the fields are inflated.
     */
    public void removeListener() {
        if (mOriginInputView != null) {
            mOriginInputView.removeListener();
        }
        if (mDestinationInputView != null) {
            mDestinationInputView.removeListener();
        }
    }

    /**
     * Overwrites the field's existing tag object in place, so the coordinates are kept if the POI
     * location does not parse. The placeholder is cleared. If both sides are then complete, the
     * route is reported and the method returns, skipping the focus move and the field redraw.
     */
    private void updateTag(SingleInputSearchView editText, POI poi) {
        if (PatchProxy.isSupport(new Object[]{editText, poi}, this, changeQuickRedirect, false, "95a06023e9c0b66c82a40563c6eeddc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editText, poi}, this, changeQuickRedirect, false, "95a06023e9c0b66c82a40563c6eeddc8");
        } else if (poi != null && editText.getTag() != null) {
            SearchParamModel addressTag = (SearchParamModel) editText.getTag();
            LatLng latLng = LocationUtils.parseLatLng(poi.getLocation());
            if (latLng != null) {
                addressTag.latitude = latLng.latitude;
                addressTag.longitude = latLng.longitude;
            }
            addressTag.address = poi.getAddress();
            addressTag.name = poi.getName();
            addressTag.cityName = poi.getCityName();
            addressTag.placeholder = "";
            addressTag.poiId = poi.getPoiId();
            addressTag.poiType = poi.getPoiType();
            addressTag.meituanId = poi.getMeituanId();
            addressTag.poiFromType = poi.getPoiFromType();
            editText.setTag(addressTag);
            if (isInputComplete()) {
                jump2MainRoute();
                return;
            }
            // Focus moves to the other field, with the caret at the end of its text, so the user
            // can fill the other side next.
            if (mFirstInputViewFocus) {
                mDestinationInputView.getEditText().requestFocus();
                mDestinationInputView.getEditText().setSelection(mDestinationInputView.getEditTextStr().length());
            } else {
                mOriginInputView.getEditText().requestFocus();
                mOriginInputView.getEditText().setSelection(mOriginInputView.getEditTextStr().length());
            }
            editText.setSearchParam(addressTag);
        }
    }

    /**
     * Both tags need a non-empty name and all four coordinates nonzero. For example, an origin
     * named "my location" still at (0,0) before updateMyLocation counts as incomplete. The method
     * casts both tags without a null check, so both fields must already be tagged, as
     * resolveIntent does.
     */
    private boolean isInputComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fe635a854b801135b317190a33ed66f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fe635a854b801135b317190a33ed66f");
        }
        SearchParamModel originTag = (SearchParamModel) mOriginInputView.getTag();
        SearchParamModel destinationTag = (SearchParamModel) mDestinationInputView.getTag();
        if (TextUtils.isEmpty(originTag.name) || TextUtils.isEmpty(destinationTag.name)) {
            return false;
        }
        if (originTag.latitude == 0.0 || originTag.longitude == 0.0 || destinationTag.latitude == 0.0 || destinationTag.longitude == 0.0) {
            return false;
        }
        return true;
    }

    /**
     * An empty origin name gives (0,0) whatever coordinates are stored. The method reads the
     * origin field's current tag, so after a swap it returns the former destination.
     */
    public LatLng getStartPointLatLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e30098e7121a7dbccf56cf6a15eb1813", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e30098e7121a7dbccf56cf6a15eb1813");
        }
        SearchParamModel originTag = (SearchParamModel) mOriginInputView.getTag();
        if (TextUtils.isEmpty(originTag.name)) {
            return new LatLng(0.0, 0.0);
        }
        return new LatLng(originTag.latitude, originTag.longitude);
    }

    /**
     * Same rule as the start point, applied to the destination field's tag.
     */
    public LatLng getEndPointLatLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d650b9fa347b6beb9bbb2b74d67403d6", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d650b9fa347b6beb9bbb2b74d67403d6");
        }
        SearchParamModel destinationTag = (SearchParamModel) mDestinationInputView.getTag();
        if (TextUtils.isEmpty(destinationTag.name)) {
            return new LatLng(0.0, 0.0);
        }
        return new LatLng(destinationTag.latitude, destinationTag.longitude);
    }

    /**
     * Passes the current tags in origin-then-destination order; with no listener set, nothing
     * happens.
     */
    private void jump2MainRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ead77d18883696423eb357e110fc4023", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ead77d18883696423eb357e110fc4023");
        } else if (mOnMultiInputStateChangedListener != null) {
            mOnMultiInputStateChangedListener.onRouteInputsComplete((SearchParamModel) mOriginInputView.getTag(), (SearchParamModel) mDestinationInputView.getTag());
        }
    }

    /**
     * 交换上下两个输入框
     */
    private void exchange() {
        // Each field slides to the other's position over 200 ms. The tags and text are swapped
        // only in the animator callback, so the data changes once the motion stops.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "041dd2ad6fa804dd2d69620e4aa89d91", 4611686018427387904L)) {
            ObjectAnimator objectAnimatorForFirst = ObjectAnimator.ofFloat(mOriginInputView, "translationY", new float[]{(float) mTranslateYForExchange});
            ObjectAnimator objectAnimatorForSecond = ObjectAnimator.ofFloat(mDestinationInputView, "translationY", new float[]{(float) (-mTranslateYForExchange)});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{objectAnimatorForFirst, objectAnimatorForSecond});
            animatorSet.setDuration(200);
            // The end and cancel callbacks both run the reset, and any exception it throws is
            // caught and printed inside the callback.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    a();
                }

                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    a();
                }

                private void a() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1944c54ebc4765574a9810f616c8cb5", 4611686018427387904L)) {
                        try {
                            resetInputState();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1944c54ebc4765574a9810f616c8cb5");
                    }
                }
            });
            animatorSet.start();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "041dd2ad6fa804dd2d69620e4aa89d91");
    }

    /**
     * 交换上下两个输入框后重置其状态
     */
    private void resetInputState() {
        // Exchanges the tags and the text between the fields. Text is written only when the
        // incoming tag is non-null. Focus goes to the field that now holds the previously focused
        // text. For example, origin "abc" with the caret at 2 becomes the destination with the
        // caret at 2. The translations are cleared because the data now sits in the original
        // positions.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8990048e2a87ca71791451f4203bce50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8990048e2a87ca71791451f4203bce50");
        } else {
            SearchParamModel originTag = (SearchParamModel) mOriginInputView.getTag();
            SearchParamModel destinationTag = (SearchParamModel) mDestinationInputView.getTag();
            mOriginInputView.setTag(destinationTag);
            mDestinationInputView.setTag(originTag);
            String originText = mOriginInputView.getEditTextStr();
            String destinationText = mDestinationInputView.getEditTextStr();
            if (destinationTag != null) {
                mOriginInputView.setEditText(destinationText);
            }
            if (originTag != null) {
                mDestinationInputView.setEditText(originText);
            }
            if (mFirstInputViewFocus) {
                mDestinationInputView.getEditText().requestFocus();
                // The length check keeps the caret inside the moved text; empty text skips setting
                // it.
                if (!TextUtils.isEmpty(originText) && originText.length() >= selectionIndex){
                    mDestinationInputView.getEditText().setSelection(selectionIndex);
                }
            } else {
                mOriginInputView.getEditText().requestFocus();
                if (!TextUtils.isEmpty(destinationText) && destinationText.length() >= selectionIndex){
                    mOriginInputView.getEditText().setSelection(selectionIndex);
                }
            }
            mOriginInputView.setTranslationY(0.0F);
            mDestinationInputView.setTranslationY(0.0F);
            // A swap of two complete points reports the route again, in the new order.
            if (isInputComplete()) {
                jump2MainRoute();
            }
        }
    }

    /**
     * Sets the coordinates on each tag whose name equals the "my location" string, so both sides
     * can be updated at once. A null latLng changes nothing. Both fields must already be tagged.
     */
    public void updateMyLocation(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "b7e094a617f9c40970084c91ff446d41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "b7e094a617f9c40970084c91ff446d41");
            return;
        }
        SearchParamModel originTag = (SearchParamModel) mOriginInputView.getTag();
        SearchParamModel destinationTag = (SearchParamModel) mDestinationInputView.getTag();
        if (TextUtils.equals(originTag.name, getContext().getResources().getString(R.string.my_location)) && latLng != null) {
            originTag.longitude = latLng.longitude;
            originTag.latitude = latLng.latitude;
        }
        if (TextUtils.equals(destinationTag.name, getContext().getResources().getString(R.string.my_location)) && latLng != null) {
            destinationTag.longitude = latLng.longitude;
            destinationTag.latitude = latLng.latitude;
        }
    }

    public boolean isFirstInputViewFocus() {
        return mFirstInputViewFocus;
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns forwarding off.
     */
    public void setOnMultiInputStateChangedListener(MultiInputStateListener listener) {
        mOnMultiInputStateChangedListener = listener;
    }

    /**
     * Only the superclass state is saved here; the route params go through onSave and onRestore
     * instead.
     */
    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        return onSaveInstanceState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Callbacks the panel sends for events from either field and for a completed
     * origin/destination pair.
     */
    public interface MultiInputStateListener {
        void onInputCleared();

        void onInputEditTextChanged(EditText editText);

        void onInputReset();

        void onInputSubmitted(String text);

        void onInputTextChanged(String text);

        /**
         * Receives the live tag objects, origin first, after a POI pick or a swap leaves both
         * sides complete.
         */
        void onRouteInputsComplete(SearchParamModel originParams, SearchParamModel destinationParams);
    }

    /**
     * Stores the two param objects under the "start" and "end" keys, which onRestore reads back.
     */
    public void onSave(Bundle outState) {
        if (!PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "ff925d6c1c539d40c0b182799d1f4b45", 4611686018427387904L)) {
            outState.putParcelable("start", mStartParam);
            outState.putParcelable("end", mEndParam);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "ff925d6c1c539d40c0b182799d1f4b45");
    }

    /**
     * A null bundle changes nothing. Otherwise both fields are replaced, and a missing key yields
     * null. The input fields keep their current tags and text.
     */
    public void onRestore(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "de3919f03a0c5f91069b59f7d571c761", 4611686018427387904L)) {
            if (savedInstanceState != null) {
                mStartParam = (SearchParamModel) savedInstanceState.getParcelable("start");
                mEndParam = (SearchParamModel) savedInstanceState.getParcelable("end");
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "de3919f03a0c5f91069b59f7d571c761");
    }
}
