package com.meituan.android.mrn.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.android.mrn.MRNTestHost;
import com.meituan.android.mrn.component.boxview.domnode.NativeDomeNode;
import com.meituan.android.mrn.component.boxview.domnode.NativeDomeNodeV8;
import com.meituan.android.mrn.component.list.node.DomNode;
import com.meituan.android.mrn.component.listview.MRNListItemView;
import com.meituan.android.mrn.component.listview.MRNListView;
import com.meituan.android.mrn.component.listview.MRNListViewManager;
import com.meituan.android.mrn.debug.MRNDevLoadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The view managers and the box DSL builder, driven through the runtime of a started MRN page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MRNComponentsTest {
    private MRNDevLoadActivity page;
    private CatalystInstanceImpl catalyst;
    private UIManagerModule uiManager;

    @Before
    public void setUp() throws Exception {
        MRNTestHost.init();
        page = MRNTestHost.startDebugPage();
        catalyst = MRNTestHost.catalyst(page);
        uiManager = (UIManagerModule) catalyst.getNativeModule("UIManager");
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private List<Object> lastEvent() {
        List<Object> call = catalyst.getJsCalls().get(catalyst.getJsCalls().size() - 1);
        return (List<Object>) call.get(2);
    }

    @Test
    public void listViewTakesPropsCommandsAndSendsEvents() {
        catalyst.invoke("UIManager", "createView", 11, "ListView", 1, map("dataViewTypeList", Arrays.asList(0, 1), "enablePullRefresh", true));
        MRNListView list = (MRNListView) uiManager.resolveView(11);
        assertEquals("reinforceViewList", lastEvent().get(1));
        assertEquals(2.0, ((ReadableMap) lastEvent().get(2)).getDouble("count"), 0);

        MRNListViewManager manager = new MRNListViewManager();
        ThemedReactContext context = new ThemedReactContext((ReactApplicationContext) page.getContainer().getReactContext(), page);
        manager.addView(list, new MRNListItemView(context), 0);
        manager.addView(list, new MRNListItemView(context), 1);
        assertEquals(2, list.getItemViews().size());
        try {
            manager.addView(list, new View(page), 2);
            throw new AssertionError("a plain view was taken as a cell");
        } catch (RuntimeException expected) {
            assertEquals("MRNListView子控件必须是MRNListItemView", expected.getMessage());
        }

        page.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.getItemViews().get(1).performClick();
        assertEquals(Arrays.asList(11, "onSelectIndex"), lastEvent().subList(0, 2));
        assertEquals(1.0, ((ReadableMap) lastEvent().get(2)).getDouble("index"), 0);

        catalyst.invoke("UIManager", "dispatchViewManagerCommand", 11, manager.getCommandsMap().get("scrollToIndexWithOffset"), Arrays.asList(1, 10));
        catalyst.invoke("UIManager", "updateView", 11, "ListView", map("loadingData", map("text", "加载中"), "refreshing", false));
        assertEquals("加载中", list.getLoadingData().getString("text"));
        catalyst.invoke("UIManager", "dispatchViewManagerCommand", 11, 2, null);
        assertTrue(manager.getExportedCustomDirectEventTypeConstants().containsKey("onSelectIndex"));
    }

    @Test
    public void boxExpressionHidesItsChildrenForATrueInvertedCondition() {
        catalyst.invoke("UIManager", "createView", 21, "MRNBoxExpression", 1, map("lifn", true));
        assertEquals(View.GONE, uiManager.resolveView(21).getVisibility());
        catalyst.invoke("UIManager", "updateView", 21, "MRNBoxExpression", map("lifn", ""));
        assertEquals(View.VISIBLE, uiManager.resolveView(21).getVisibility());
    }

    @Test
    public void touchableOpacityDimsWhilePressedAndSendsOnPress() {
        catalyst.invoke("UIManager", "createView", 31, "MRNBoxTouchableOpacity", 1, map("activeOpacity", 0.5));
        View button = uiManager.resolveView(31);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0.5f, button.getAlpha(), 0);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, button.getAlpha(), 0);
        button.performClick();
        assertEquals(Arrays.asList(31, "onPress"), lastEvent().subList(0, 2));
    }

    private static Map<String, Object> node(String className, Map<String, Object> props, Object... children) {
        return map("className", className, "props", props, "children", Arrays.asList(children));
    }

    @Test
    public void boxDslExpandsLforAndLifAndFillsProps() {
        Map<String, Object> dsl = node("View", map(),
                node("MRNBoxExpression", map("lfor", Arrays.asList("apple", "pear")),
                        node("Text", map("text", "$$i$$:$$tagStr$$"))),
                node("MRNBoxExpression", map("lif", false), node("Text", map("text", "hidden"))),
                node("Text", map("mb_text", "{this.props.title}", "mb_color", "this.props.kind == 'sale' ? red : black")));
        HashMap<String, Object> data = new HashMap<>();
        data.put("title", "今日特价");
        data.put("kind", "sale");

        DomNode root = NativeDomeNode.fromDSL(Arguments.makeNativeMap(dsl), data, DomNode.class, null);

        List<DomNode> children = root.getChildren();
        assertEquals(3, children.size());
        assertEquals("0:apple", children.get(0).getProps().getString("text"));
        assertEquals("1:pear", children.get(1).getProps().getString("text"));
        assertEquals(root.getReactTag(), children.get(1).getParentTag());
        assertEquals("今日特价", children.get(2).getProps().getString("text"));
        assertEquals("red", children.get(2).getProps().getString("color"));
    }

    @Test
    public void v8BoxDslHandsItsExpressionsToTheJsRuntime() {
        NativeDomeNodeV8.setDataJson("{\"title\":\"今日特价\"}");
        Map<String, Object> dsl = node("View", map(), node("Text", map("mb_text", "this.props.title", "text", "")));

        DomNode root = NativeDomeNodeV8.fromDSL(Arguments.makeNativeMap(dsl), new HashMap<String, Object>(Collections.singletonMap("title", "x")),
                DomNode.class, null, page.getContainer().getReactContext());

        assertEquals("{\"title\":\"今日特价\"}", catalyst.getGlobals().get("props"));
        assertEquals("this.props.title", catalyst.getEvaluatedScripts().get(0));
        assertEquals("", root.getChildren().get(0).getProps().getString("text"));
    }
}
