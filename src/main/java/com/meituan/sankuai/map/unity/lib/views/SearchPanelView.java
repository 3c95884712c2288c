/*
 * Route search panel with an origin field and a destination field, each holding its POI as the
 * view tag. The tags are what the getters read and what initView, updateView and exchange rewrite;
 * the field text is derived from them. The fields cannot take focus and only report taps, and the
 * back icon also reports through a single SearchPanelListener. The swap icon animates the two
 * fields past each other and swaps the tags at once. When the animation ends or is cancelled, the
 * texts are rebuilt from the swapped tags and the listener hears onInputReset and then
 * onExchanged.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.sankuai.youxuan.R;

@Keep
public class SearchPanelView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditText mOriginText;
    public EditText mDestinationTexView;
    /**
     * Single listener; may be null, and each callback site checks for that.
     */
    public SearchPanelListener mOnSearchClickListener;

    /**
     * Pixel gap between the tops of the two fields. It stays 0 until the posted runnable runs, so
     * a swap before then swaps the tags with no visible movement.
     */
    public int mTranslateYForExchange;

    public SearchPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children are only looked up in onFinishInflate, so the methods that touch the fields
        // need this view to have been created from layout XML.
        inflate(getContext(), R.layout.widget_search_panel, this);


    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mOriginText = findViewById(R.id.start_location);
        mDestinationTexView = findViewById(R.id.end_location);

        // Posted so the measurement happens on a later message-loop turn, after layout has placed
        // the fields: tops of 20 and 80 give 60.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                mTranslateYForExchange = mDestinationTexView.getTop() - mOriginText.getTop();
            }
        });

        findViewById(R.id.switch_icon).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                exchange();
            }
        });

        findViewById(R.id.panelback_icon).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (null != mOnSearchClickListener) {
                    mOnSearchClickListener.onBackClicked();
                }
            }
        });

        // Without focus no keyboard opens, and taps go to the click listeners, which pass true for
        // the origin field and false for the destination.
        mOriginText.setFocusable(false);
        mOriginText.setFocusableInTouchMode(false);
        mDestinationTexView.setFocusableInTouchMode(false);
        mDestinationTexView.setFocusable(false);
        mOriginText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (null != mOnSearchClickListener) {
                    mOnSearchClickListener.onInputClicked(v, true);
                }
            }
        });
        mDestinationTexView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (null != mOnSearchClickListener) {
                    mOnSearchClickListener.onInputClicked(v, false);
                }
            }
        });
    }

    /**
     * A null POI shows an empty text, so the hint appears. The tag is still set to that null, so
     * the matching getter returns null.
     */
    public void initView(POI fromPoi, POI toPoi) {
        if (PatchProxy.isSupport(new Object[]{fromPoi, toPoi}, this, changeQuickRedirect, false, "fe3909e3eb6473f1ceeb63cad55b0776", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fromPoi, toPoi}, this, changeQuickRedirect, false, "fe3909e3eb6473f1ceeb63cad55b0776");
            return;
        }
        mOriginText.setHint(R.string.input_start_point);
        mOriginText.setText(fromPoi == null ? "" : fromPoi.getName());
        mDestinationTexView.setHint(R.string.input_end_point);
        mDestinationTexView.setText(toPoi == null ? "" : toPoi.getName());

        mOriginText.setTag(fromPoi);
        mDestinationTexView.setTag(toPoi);
    }

    /**
     * Unlike initView, both POIs must be non-null because getName is called on each; both fields
     * also lose their selected state.
     */
    public void updateView(POI startPoi, final POI endPoi) {
        if (PatchProxy.isSupport(new Object[]{startPoi, endPoi}, this, changeQuickRedirect, false, "ff145ef69b059f35961be243a6bc9fe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{startPoi, endPoi}, this, changeQuickRedirect, false, "ff145ef69b059f35961be243a6bc9fe4");
            return;
        }
        mOriginText.setTag(startPoi);
        mOriginText.setText(startPoi.getName());

        mDestinationTexView.setTag(endPoi);
        mDestinationTexView.setText(endPoi.getName());

        mOriginText.setSelected(false);
        mDestinationTexView.setSelected(false);
    }

    /**
     * Returns whatever POI the origin tag holds, or null if none.
     */
    public POI getStartPoi() {
        return (POI) mOriginText.getTag();
    }

    public POI getEndPoi() {
        return (POI) mDestinationTexView.getTag();
    }

    /**
     * Returns the start POI's location string, or null when no start POI is set.
     */
    public String getStartPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ba96f70ad62bb8dd201c28cc470b526", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ba96f70ad62bb8dd201c28cc470b526");
        }

        final POI poi = (POI) mOriginText.getTag();
        return null != poi ? poi.getLocation() : null;
    }

    public String getEndPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccc64242f5f4b7e6b01543326c0f4da1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccc64242f5f4b7e6b01543326c0f4da1");
        }
        final POI poi = (POI) mDestinationTexView.getTag();
        return null != poi ? poi.getLocation() : null;
    }

    /**
     * Never returns null: a missing POI or missing name gives "".
     */
    public String getOriginName() {
        final POI poi = (POI) mOriginText.getTag();
        return null != poi && null != poi.getName() ? poi.getName() : "";
    }

    public String getDestinationName() {
        final POI poi = (POI) mDestinationTexView.getTag();
        return null != poi && null != poi.getName() ? poi.getName() : "";
    }

    public void setOriginTextName(boolean isMyPosChange, String aliasName) {
        if (PatchProxy.isSupport(new Object[]{isMyPosChange ? (byte) 1 : (byte) 0, aliasName}, this, changeQuickRedirect, false, "be137f8d308ee6c30cbd3428e083c3da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isMyPosChange ? (byte) 1 : (byte) 0, aliasName}, this, changeQuickRedirect, false, "be137f8d308ee6c30cbd3428e083c3da");
            return;
        }
        // Nothing happens unless both tags hold POIs.
        POI from = (POI) mOriginText.getTag();
        POI to = (POI) mDestinationTexView.getTag();
        if (null == from || null == to) {
            //ignore
        } else if (isMyPosChange) {
            if (getResources().getString(R.string.my_location).equals(from.getName())) {
                if (!TextUtils.isEmpty(aliasName)) {
                    mOriginText.setText(aliasName);
                    from.setAliasName(aliasName);
                } else if (!TextUtils.isEmpty(from.getAliasName())) {
                    mOriginText.setText(from.getAliasName());
                }
            } else if (getResources().getString(R.string.my_location).equals(to.getName())) {
                mDestinationTexView.setText(to.getName());
            }
        } else {
            mOriginText.setText(from.getName());
            mDestinationTexView.setText(to.getName());
            if (!TextUtils.isEmpty(aliasName) && getResources().getString(R.string.my_location).equals(from.getName())) {
                from.setAliasName(aliasName);
            } else if (getResources().getString(R.string.my_location).equals(to.getName())) {
                to.setAliasName(aliasName);
            }
        }
    }

    private void exchange() {
        // The origin moves down and the destination up by the same gap, over 200 ms together.
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(mOriginText, "translationY", mTranslateYForExchange);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(mDestinationTexView, "translationY", -mTranslateYForExchange);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY1, translationY2);
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // An Animator cancel also delivers onAnimationEnd, so finishExchange can run twice
                // for one cancelled swap.
                finishExchange();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finishExchange();
            }

            private void finishExchange() {
                // The texts are rebuilt, and onInputReset fires, before onExchanged, so that
                // listener already sees the swapped names.
                resetInputState();
                if (null != mOnSearchClickListener) {
                    mOnSearchClickListener.onExchanged(mOriginText, mDestinationTexView);
                }
            }
        });
        animatorSet.start();

        // The tags are swapped right after the animation starts, so the getters return the swapped
        // POIs while the fields still show the old names.
        POI originPoi = (POI) mOriginText.getTag();
        POI destinationPoi = (POI) mDestinationTexView.getTag();
        mOriginText.setTag(destinationPoi);
        mDestinationTexView.setTag(originPoi);
    }

    /**
     * Rebuilds both texts from the current tags using the plain names, not aliases. It then clears
     * the translations so each field snaps back to its layout spot at the moment its text changes,
     * which makes the swap look finished.
     */
    private void resetInputState() {
        POI originPoi = (POI) mOriginText.getTag();
        POI destinationPoi = (POI) mDestinationTexView.getTag();
        mOriginText.setHint(R.string.input_start_point);
        mOriginText.setText(originPoi == null ? "" : originPoi.getName());
        mDestinationTexView.setHint(R.string.input_end_point);
        mDestinationTexView.setText((destinationPoi == null ? "" : destinationPoi.getName()));
        mOriginText.setTranslationY(0f);
        mDestinationTexView.setTranslationY(0f);

        if (null != mOnSearchClickListener) {
            mOnSearchClickListener.onInputReset();
        }
    }

    public void setOnSearchClickListener(SearchPanelListener listener) {
        mOnSearchClickListener = listener;
    }

    /**
     * Callbacks for the panel's taps and for the two stages at the end of a swap.
     */
    public interface SearchPanelListener {
        void onBackClicked();

        void onInputClicked(View view, boolean isOrigin);

        void onExchanged(View origin, View destination);

        void onInputReset();
    }
}
