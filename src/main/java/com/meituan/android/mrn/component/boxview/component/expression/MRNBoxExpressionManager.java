/*
 * Registers a React Native view manager under the JS name MRNBoxExpression that keeps
 * MListExpressionManager's view handling and overrides only how the "lifn" prop reaches the view.
 */
package com.meituan.android.mrn.component.boxview.component.expression;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.android.mrn.component.list.item.MListExpressionManager;
import com.meituan.android.mrn.component.list.item.MListExpressionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.annotation.Nonnull;

public class MRNBoxExpressionManager extends MListExpressionManager {

    public static final String COMPONENT_NAME = "MRNBoxExpression";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nonnull
    @Override
    public String getName() {
        return COMPONENT_NAME;
    }

    @Override
    @ReactProp(name = "lifn")
    public void setInversion(MListExpressionView view, Dynamic isOn) {
        // If PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // the local body is skipped.
        if(PatchProxy.isSupport(new Object[]{view, isOn}, this, changeQuickRedirect, false, "d3ce647a15627ef16560273eb7d129e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, isOn}, this, changeQuickRedirect, false, "d3ce647a15627ef16560273eb7d129e9");
            return;
        }
        // The Dynamic is passed through unconverted, so type checks are left to the view's
        // setInversion.
        view.setInversion(isOn);
    }
}
