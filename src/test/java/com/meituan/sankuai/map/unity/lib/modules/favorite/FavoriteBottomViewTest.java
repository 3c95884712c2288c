package com.meituan.sankuai.map.unity.lib.modules.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.models.common.CommonBottomCardModel;
import com.meituan.sankuai.map.unity.lib.modules.favorite.view.FavoriteBottomView;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.MapSearchItemModel;
import com.meituan.sankuai.map.unity.lib.views.bottomview.CommonBottomCardView;
import com.sankuai.youxuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The favourite POI card and the POI bottom card: favourite toggle, price and rating rules, opening the POI's page. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteBottomViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a page that answers the POI's URL
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("imeituan");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.poi", "PoiActivity"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.poi", "PoiActivity"), filter);
    }

    private FavoriteBottomView card(MapSearchItemModel model) {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FavoriteBottomView view = new FavoriteBottomView(activity, null);
        root.addView(view);
        view.initView(model);
        view.updateView(model);
        return view;
    }

    private static MapSearchItemModel model(String typeId) {
        MapSearchItemModel model = new MapSearchItemModel();
        model.poiId = "42";
        model.name = "老北京炸酱面";
        model.typeId = typeId;
        model.avgPrice = 38;
        model.lowestPrice = 199;
        model.avgScore = 4.5;
        model.backCateName = "面馆";
        model.hotelStar = "经济型";
        model.cityName = "北京";
        model.bizAreaName = "望京";
        model.url = "imeituan://www.meituan.com/poi?id=42";
        return model;
    }

    @Test
    public void favouriteToggledTwiceComesBack() {
        MapSearchItemModel model = model("0");
        FavoriteBottomView view = card(model);
        TextView collect = view.findViewById(R.id.my_collection);
        assertTrue(collect.isSelected());
        assertEquals("已收藏", collect.getText().toString());

        collect.performClick();
        assertTrue(model.getDel());
        assertEquals("收藏", collect.getText().toString());

        collect.performClick();
        assertFalse(model.getDel());
        assertEquals("已收藏", collect.getText().toString());
    }

    @Test
    public void priceRatingAndPlaceFollowTheType() {
        FavoriteBottomView food = card(model("0"));
        assertEquals("¥38/人", ((TextView) food.findViewById(R.id.bottom_detail_priceTV)).getText().toString());
        assertEquals("4.5分", ((TextView) food.findViewById(R.id.ratingTV)).getText().toString());
        assertEquals("面馆", ((TextView) food.findViewById(R.id.bottom_detail_categoryTV)).getText().toString());
        food.updateETA("1.2km", 1200, false);
        assertEquals("北京·望京", ((TextView) food.findViewById(R.id.etaTV)).getText().toString());

        MapSearchItemModel hotelModel = model("2");
        hotelModel.avgScore = 0;
        FavoriteBottomView hotel = card(hotelModel);
        assertEquals("¥199起", ((TextView) hotel.findViewById(R.id.bottom_detail_priceTV)).getText().toString());
        assertEquals("暂无评分", ((TextView) hotel.findViewById(R.id.ratingTV)).getText().toString());
        assertEquals("经济型", ((TextView) hotel.findViewById(R.id.bottom_detail_categoryTV)).getText().toString());
        hotel.updateETA("1.2km", 1200, true);
        assertEquals("1.2km·望京", ((TextView) hotel.findViewById(R.id.etaTV)).getText().toString());
    }

    @Test
    public void detailOpensThePoiPageOnlyWhenSomethingAnswersIt() {
        FavoriteBottomView view = card(model("0"));
        view.findViewById(R.id.item_detail_container).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("imeituan://www.meituan.com/poi?id=42", started.getDataString());

        MapSearchItemModel noPage = model("0");
        noPage.url = "nobody://poi/42";
        card(noPage).findViewById(R.id.item_detail_container).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bottomCardOpensItsUrl() {
        CommonBottomCardView card = new CommonBottomCardView(activity, null);
        CommonBottomCardModel model = new CommonBottomCardModel();
        model.name = "望京SOHO";
        model.typeId = "0";
        model.avgPrice = "¥50/人";
        model.avgScore = 4.8;
        model.url = "imeituan://www.meituan.com/poi?id=7";
        card.detailView.initView(model);
        card.detailView.updateView(model);
        assertEquals(View.VISIBLE, card.findViewById(R.id.bottom_detail_priceTV).getVisibility());

        card.findViewById(R.id.bottom_right_icon).performClick();
        assertEquals("imeituan://www.meituan.com/poi?id=7", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
