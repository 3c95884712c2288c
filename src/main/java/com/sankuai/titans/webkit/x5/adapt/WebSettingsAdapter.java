/*
 * Wraps a com.tencent.smtt.sdk.WebSettings so that code written against android.webkit.WebSettings
 * can drive it. The wrapped object is held in impl. Most methods share one shape. They pack their
 * arguments into an Object array and ask PatchProxy.isSupport, with the static
 * changeQuickRedirect, whether the call is taken over. If it is, they return whatever
 * PatchProxy.accessDispatch yields; otherwise they call the same-named method on impl. Enum-typed
 * arguments and results pass through X5AdapterUtils.from on the way. A group marked @ApiNotSupport
 * never touches impl and answers with fixed values, and a few methods skip the PatchProxy check
 * and call impl directly.
 */
package com.sankuai.titans.webkit.x5.adapt;

import androidx.annotation.Nullable;
import android.webkit.WebSettings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.annotations.ApiNotSupport;

/**
 * Subclasses the platform WebSettings so an instance can be handed anywhere that type is expected.
 * The class keeps no setting values of its own. Every getter either reads from impl, returns what
 * the dispatcher gives, or returns a constant, so there is no local copy to keep in sync with
 * impl.
 */
public class WebSettingsAdapter extends WebSettings {

    /**
     * Static, so one value is shared by all instances, and it is handed to every PatchProxy call
     * in this class. Nothing in this class assigns it, so whatever it holds is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The settings object that the forwarding methods call. It is public and not final, and each
     * method reads it at call time, so replacing it redirects the next call. The constructor does
     * not null-check it, and a null here makes any forwarding method throw NullPointerException.
     */
    public com.tencent.smtt.sdk.WebSettings impl;

    /**
     * Stores the wrapped settings object. The PatchProxy check runs before the assignment: when
     * isSupport answers true, accessDispatch handles the call and the constructor returns without
     * assigning impl.
     */
    public WebSettingsAdapter(com.tencent.smtt.sdk.WebSettings impl) {
        Object[] objArr = {impl};
        // The static field is copied into a local once, so the isSupport check and the
        // accessDispatch call use the same reference even if the field changes between them.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The same string key and long constant are passed to isSupport and then to accessDispatch
        // within a method, pairing the check with its dispatch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5fadd8385fc5d8b3c0758c8c6264c08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5fadd8385fc5d8b3c0758c8c6264c08");
            return;
        }
        this.impl = impl;
    }

    /**
     * Forwards the zoom-support flag. supportZoom later reads it back from impl, not from any
     * field here.
     */
    public void setSupportZoom(boolean support) {
        // A boolean is boxed as a Byte, not a Boolean, before PatchProxy sees it: true becomes
        // Byte 1 and false becomes Byte 0. When no dispatch happens, impl still receives the
        // original boolean.
        Object[] objArr = {new Byte(support ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c35b2d94c62786f8c1bce5aea83bef6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c35b2d94c62786f8c1bce5aea83bef6");
            return;
        }
        this.impl.setSupportZoom(support);
    }

    /**
     * Getters pass an empty argument array. On the dispatch path the result is cast to Boolean and
     * unboxed, so the dispatcher has to return a non-null Boolean or a ClassCastException or
     * NullPointerException is thrown.
     */
    public boolean supportZoom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "924b86d782ebcb5aa663daa723f8dc22", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "924b86d782ebcb5aa663daa723f8dc22")).booleanValue();
        }
        return this.impl.supportZoom();
    }

    /**
     * Forwards whether media playback needs a user gesture. The flag is kept only in impl.
     */
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        Object[] objArr = {new Byte(require ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19f5340b21a03f0f5a6ba9e02d2e48c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19f5340b21a03f0f5a6ba9e02d2e48c5");
            return;
        }
        this.impl.setMediaPlaybackRequiresUserGesture(require);
    }

    /**
     * Returns impl's value unconverted. When dispatched, the dispatcher's Boolean is returned and
     * impl is not asked.
     */
    public boolean getMediaPlaybackRequiresUserGesture() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "918429e136534a959c0a7b13e5d3c41a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "918429e136534a959c0a7b13e5d3c41a")).booleanValue();
        }
        return this.impl.getMediaPlaybackRequiresUserGesture();
    }

    /**
     * Sets the built-in zoom controls flag on impl. This adapter leaves the separate
     * display-controls setting alone when this one changes.
     */
    public void setBuiltInZoomControls(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b717e331f9a73e5d5ada4d42f94a388", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b717e331f9a73e5d5ada4d42f94a388");
            return;
        }
        this.impl.setBuiltInZoomControls(enabled);
    }

    /**
     * Reads the built-in zoom flag back from impl. No copy of it is cached in this class.
     */
    public boolean getBuiltInZoomControls() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b59073dadf8b92c1ad307a7f79df044", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b59073dadf8b92c1ad307a7f79df044")).booleanValue();
        }
        return this.impl.getBuiltInZoomControls();
    }

    /**
     * Forwards the on-screen zoom-controls flag unchanged. It has its own impl setter, apart from
     * setBuiltInZoomControls.
     */
    public void setDisplayZoomControls(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd9a59549f5efef49a9da2bbab130b5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd9a59549f5efef49a9da2bbab130b5c");
            return;
        }
        this.impl.setDisplayZoomControls(enabled);
    }

    /**
     * Reads the on-screen zoom-controls flag from impl through the same check-then-forward path as
     * the other boolean getters.
     */
    public boolean getDisplayZoomControls() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "022b53fe92d4fa6caa14fbe1c21b14b4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "022b53fe92d4fa6caa14fbe1c21b14b4")).booleanValue();
        }
        return this.impl.getDisplayZoomControls();
    }

    /**
     * Forwards the general file-access flag. Here it is independent of
     * setAllowFileAccessFromFileURLs and setAllowUniversalAccessFromFileURLs, which each call
     * their own impl setter.
     */
    public void setAllowFileAccess(boolean allow) {
        Object[] objArr = {new Byte(allow ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f92465cfd920985aeff5d8279ff375ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f92465cfd920985aeff5d8279ff375ba");
            return;
        }
        this.impl.setAllowFileAccess(allow);
    }

    public boolean getAllowFileAccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c5c0acf604bf629570ce52ee31b696b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c5c0acf604bf629570ce52ee31b696b")).booleanValue();
        }
        return this.impl.getAllowFileAccess();
    }

    /**
     * Forwards the content-access flag as a plain boolean after the Byte-boxed dispatch check.
     */
    public void setAllowContentAccess(boolean allow) {
        Object[] objArr = {new Byte(allow ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a06cc66ed5aef4e518492eca99c71f09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a06cc66ed5aef4e518492eca99c71f09");
            return;
        }
        this.impl.setAllowContentAccess(allow);
    }

    /**
     * Reads the content-access flag from impl. A dispatched result replaces impl's answer
     * entirely.
     */
    public boolean getAllowContentAccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6137e00fd111deb2bf3ad7ce6621141f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6137e00fd111deb2bf3ad7ce6621141f")).booleanValue();
        }
        return this.impl.getAllowContentAccess();
    }

    /**
     * Forwards the overview-mode flag. Only impl holds the value.
     */
    public void setLoadWithOverviewMode(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44d24c4582a263a86e1802335b7c35bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44d24c4582a263a86e1802335b7c35bd");
            return;
        }
        this.impl.setLoadWithOverviewMode(enabled);
    }

    /**
     * Returns impl's overview-mode flag with no conversion.
     */
    public boolean getLoadWithOverviewMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "267764c4c73f6fefcf8f6d0ecdc7793a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "267764c4c73f6fefcf8f6d0ecdc7793a")).booleanValue();
        }
        return this.impl.getLoadWithOverviewMode();
    }

    /**
     * Forwards the smooth-transition flag. Its getter is named enableSmoothTransition rather than
     * taking a get prefix, matching the platform method it overrides.
     */
    public void setEnableSmoothTransition(boolean enable) {
        Object[] objArr = {new Byte(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80a968922d24ddbcf75d1aa8b6ff268c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80a968922d24ddbcf75d1aa8b6ff268c");
            return;
        }
        this.impl.setEnableSmoothTransition(enable);
    }

    /**
     * Reads the smooth-transition flag from impl. Despite the verb-like name, it changes nothing
     * and only returns the current value.
     */
    public boolean enableSmoothTransition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1d37ad8bcaa997d20110bfc2accbe1e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1d37ad8bcaa997d20110bfc2accbe1e")).booleanValue();
        }
        return this.impl.enableSmoothTransition();
    }

    /**
     * Forwards the save-form-data flag to impl.
     */
    public void setSaveFormData(boolean save) {
        Object[] objArr = {new Byte(save ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf60dfdbef1071c315b86d814d02fe4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf60dfdbef1071c315b86d814d02fe4c");
            return;
        }
        this.impl.setSaveFormData(save);
    }

    /**
     * Returns impl's save-form-data flag, or the dispatcher's Boolean when the call is taken over.
     */
    public boolean getSaveFormData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45929f32980c084b668f1c4f6395c166", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45929f32980c084b668f1c4f6395c166")).booleanValue();
        }
        return this.impl.getSaveFormData();
    }

    /**
     * Forwards the save-password flag to impl unchanged.
     */
    public void setSavePassword(boolean save) {
        Object[] objArr = {new Byte(save ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0db469ded957913a580f114208c45a6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0db469ded957913a580f114208c45a6b");
            return;
        }
        this.impl.setSavePassword(save);
    }

    /**
     * Reads the save-password flag back from impl.
     */
    public boolean getSavePassword() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfd8dd2b15f34914a5190eca6414ef12", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfd8dd2b15f34914a5190eca6414ef12")).booleanValue();
        }
        return this.impl.getSavePassword();
    }

    /**
     * The int is boxed as an Integer for the dispatch check. Without dispatch, impl gets it
     * unchanged, so a call with 150 reaches impl.setTextZoom as 150. No range check is made here,
     * so any limits are impl's.
     */
    public void setTextZoom(int textZoom) {
        Object[] objArr = {new Integer(textZoom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "899e912540caeb8dee426c6db8732c28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "899e912540caeb8dee426c6db8732c28");
            return;
        }
        this.impl.setTextZoom(textZoom);
    }

    /**
     * A dispatched result is cast to Integer and unboxed, so it has to be a non-null Integer.
     * Otherwise impl's int is returned as is.
     */
    public int getTextZoom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec43e56e8f38347de851a715baea9210", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec43e56e8f38347de851a715baea9210")).intValue();
        }
        return this.impl.getTextZoom();
    }

    /**
     * The platform ZoomDensity goes into objArr unconverted, but impl receives
     * X5AdapterUtils.from(zoom), because impl takes its own ZoomDensity type. A null zoom is
     * passed to that helper as is.
     */
    public void setDefaultZoom(WebSettings.ZoomDensity zoom) {
        Object[] objArr = {zoom};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "572f5fbc0d341a6addea81af9f91e5e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "572f5fbc0d341a6addea81af9f91e5e7");
            return;
        }
        this.impl.setDefaultZoom(X5AdapterUtils.from(zoom));
    }

    /**
     * Converts in the reverse direction, mapping impl's ZoomDensity back to the platform enum
     * through X5AdapterUtils.from. A dispatched result is only cast to the platform type and is
     * never run through the converter.
     */
    public WebSettings.ZoomDensity getDefaultZoom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ccb47ce7246b2c39f80a79921cbb731", 4611686018427387904L)) {
            return (WebSettings.ZoomDensity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ccb47ce7246b2c39f80a79921cbb731");
        }
        return X5AdapterUtils.from(this.impl.getDefaultZoom());
    }

    /**
     * Forwards the light-touch flag to impl.
     */
    public void setLightTouchEnabled(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80e98e231afd458c75d550fd26215da5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80e98e231afd458c75d550fd26215da5");
            return;
        }
        this.impl.setLightTouchEnabled(enabled);
    }

    /**
     * Returns impl's light-touch flag.
     */
    public boolean getLightTouchEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6c714b7f5b5aa56cad895803a7599fd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6c714b7f5b5aa56cad895803a7599fd")).booleanValue();
        }
        return this.impl.getLightTouchEnabled();
    }

    /**
     * Forwards the wide-viewport flag to impl.
     */
    public void setUseWideViewPort(boolean use) {
        Object[] objArr = {new Byte(use ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "560df25e27bd549c091db97b887e429a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "560df25e27bd549c091db97b887e429a");
            return;
        }
        this.impl.setUseWideViewPort(use);
    }

    /**
     * Reads the wide-viewport flag back from impl.
     */
    public boolean getUseWideViewPort() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7570f25c42b9f2b37436a9d6e1250868", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7570f25c42b9f2b37436a9d6e1250868")).booleanValue();
        }
        return this.impl.getUseWideViewPort();
    }

    /**
     * Forwards the multiple-windows flag. Only impl stores it.
     */
    public void setSupportMultipleWindows(boolean support) {
        Object[] objArr = {new Byte(support ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c15c73093eecd06c49929a97b4b9fcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c15c73093eecd06c49929a97b4b9fcd");
            return;
        }
        this.impl.setSupportMultipleWindows(support);
    }

    /**
     * Returns impl's multiple-windows flag; the method keeps the platform's unprefixed getter
     * name.
     */
    public boolean supportMultipleWindows() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b13a27d92c5a762248fe03687efdecb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b13a27d92c5a762248fe03687efdecb")).booleanValue();
        }
        return this.impl.supportMultipleWindows();
    }

    /**
     * Like setDefaultZoom, the platform LayoutAlgorithm is kept raw in objArr for the dispatch
     * check, and converted by X5AdapterUtils.from only on the path to impl.
     */
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm) {
        Object[] objArr = {algorithm};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17275c69c3f202252df386f36ccb8731", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17275c69c3f202252df386f36ccb8731");
            return;
        }
        this.impl.setLayoutAlgorithm(X5AdapterUtils.from(algorithm));
    }

    /**
     * Maps impl's LayoutAlgorithm back to the platform enum. A dispatched value is cast straight
     * to the platform type.
     */
    public WebSettings.LayoutAlgorithm getLayoutAlgorithm() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1557c6a723bb12ccc1feb2f7b9c56437", 4611686018427387904L)) {
            return (WebSettings.LayoutAlgorithm) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1557c6a723bb12ccc1feb2f7b9c56437");
        }
        return X5AdapterUtils.from(this.impl.getLayoutAlgorithm());
    }

    /**
     * The font name is passed as the same String reference to both PatchProxy and impl. Null or
     * empty names are not filtered here.
     */
    public void setStandardFontFamily(String font) {
        Object[] objArr = {font};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a4c367b511893a97d84a125ba0a1892", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a4c367b511893a97d84a125ba0a1892");
            return;
        }
        this.impl.setStandardFontFamily(font);
    }

    /**
     * A dispatched result is cast to String, so a null from the dispatcher comes back as null
     * without error, unlike the boolean and int getters.
     */
    public String getStandardFontFamily() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a5a24b6436d18e9f87ce595ff578136", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a5a24b6436d18e9f87ce595ff578136");
        }
        return this.impl.getStandardFontFamily();
    }

    /**
     * Forwards the fixed-width font family name unchanged.
     */
    public void setFixedFontFamily(String font) {
        Object[] objArr = {font};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5579d1a9631fd4de41c061a88a455575", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5579d1a9631fd4de41c061a88a455575");
            return;
        }
        this.impl.setFixedFontFamily(font);
    }

    /**
     * Returns impl's fixed-width font family, or the dispatcher's String.
     */
    public String getFixedFontFamily() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "852096e604bad3e86ea64ce42b8ba632", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "852096e604bad3e86ea64ce42b8ba632");
        }
        return this.impl.getFixedFontFamily();
    }

    /**
     * Forwards the sans-serif font family name to impl.
     */
    public void setSansSerifFontFamily(String font) {
        Object[] objArr = {font};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e94bcb15a9f14932340144c7ec13bb03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e94bcb15a9f14932340144c7ec13bb03");
            return;
        }
        this.impl.setSansSerifFontFamily(font);
    }

    /**
     * Reads the sans-serif font family from impl.
     */
    public String getSansSerifFontFamily() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3bfae35c75e7117b709c0122fb699e4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3bfae35c75e7117b709c0122fb699e4");
        }
        return this.impl.getSansSerifFontFamily();
    }

    /**
     * Forwards the serif font family name to impl.
     */
    public void setSerifFontFamily(String font) {
        Object[] objArr = {font};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d91194c44a209446bff5e270848c76e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d91194c44a209446bff5e270848c76e1");
            return;
        }
        this.impl.setSerifFontFamily(font);
    }

    /**
     * Returns impl's serif font family.
     */
    public String getSerifFontFamily() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2aba747cce31278dd9d2036b248ba73", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2aba747cce31278dd9d2036b248ba73");
        }
        return this.impl.getSerifFontFamily();
    }

    /**
     * Forwards the cursive font family name to impl.
     */
    public void setCursiveFontFamily(String font) {
        Object[] objArr = {font};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01dd7eb55e8875c79cabec6e5a10628f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01dd7eb55e8875c79cabec6e5a10628f");
            return;
        }
        this.impl.setCursiveFontFamily(font);
    }

    /**
     * Reads the cursive font family back from impl.
     */
    public String getCursiveFontFamily() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33deec18cc9e14fbd4d0f759ff9a0342", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33deec18cc9e14fbd4d0f759ff9a0342");
        }
        return this.impl.getCursiveFontFamily();
    }

    /**
     * Forwards the fantasy font family name to impl.
     */
    public void setFantasyFontFamily(String font) {
        Object[] objArr = {font};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1718f53ec83794c3aa890190668898af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1718f53ec83794c3aa890190668898af");
            return;
        }
        this.impl.setFantasyFontFamily(font);
    }

    /**
     * Returns impl's fantasy font family; a dispatched value is cast to String.
     */
    public String getFantasyFontFamily() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6dd8c8c4c8e6d9161d4ec5d0941cee95", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6dd8c8c4c8e6d9161d4ec5d0941cee95");
        }
        return this.impl.getFantasyFontFamily();
    }

    /**
     * Forwards the minimum font size, boxed as an Integer only for the dispatch check. Zero or
     * negative sizes are passed through, since this method does no range check.
     */
    public void setMinimumFontSize(int size) {
        Object[] objArr = {new Integer(size)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52ba4109972e32db064190f0c435b609", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52ba4109972e32db064190f0c435b609");
            return;
        }
        this.impl.setMinimumFontSize(size);
    }

    /**
     * Returns impl's minimum font size as an int.
     */
    public int getMinimumFontSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64d89b941a10ab0f57be3a19574a19fe", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64d89b941a10ab0f57be3a19574a19fe")).intValue();
        }
        return this.impl.getMinimumFontSize();
    }

    /**
     * Forwards the minimum logical font size. This is a separate impl setting from
     * setMinimumFontSize.
     */
    public void setMinimumLogicalFontSize(int size) {
        Object[] objArr = {new Integer(size)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58a656793d26170a35aedfd6a46d048b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "58a656793d26170a35aedfd6a46d048b");
            return;
        }
        this.impl.setMinimumLogicalFontSize(size);
    }

    /**
     * Reads the minimum logical font size from impl.
     */
    public int getMinimumLogicalFontSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14892875dadca6f7c6557c5765b4c761", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14892875dadca6f7c6557c5765b4c761")).intValue();
        }
        return this.impl.getMinimumLogicalFontSize();
    }

    /**
     * Forwards the default font size unchanged to impl.
     */
    public void setDefaultFontSize(int size) {
        Object[] objArr = {new Integer(size)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd772d1144753845182e3667b6467590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd772d1144753845182e3667b6467590");
            return;
        }
        this.impl.setDefaultFontSize(size);
    }

    /**
     * Returns impl's default font size. A dispatched result has to unbox from a non-null Integer.
     */
    public int getDefaultFontSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d670a31d06646bae0dddfae245822490", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d670a31d06646bae0dddfae245822490")).intValue();
        }
        return this.impl.getDefaultFontSize();
    }

    /**
     * Forwards the default fixed-width font size to impl.
     */
    public void setDefaultFixedFontSize(int size) {
        Object[] objArr = {new Integer(size)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f32bf59a99f1ff9f535ad1ac94c2d2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f32bf59a99f1ff9f535ad1ac94c2d2f");
            return;
        }
        this.impl.setDefaultFixedFontSize(size);
    }

    /**
     * Reads the default fixed-width font size back from impl.
     */
    public int getDefaultFixedFontSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a9ddeca09b12319dec1afc5f6d7f8af", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a9ddeca09b12319dec1afc5f6d7f8af")).intValue();
        }
        return this.impl.getDefaultFixedFontSize();
    }

    /**
     * Forwards the automatic image-loading flag to impl.
     */
    public void setLoadsImagesAutomatically(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be822a4fd427e2f948d9d38d7e218e9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be822a4fd427e2f948d9d38d7e218e9b");
            return;
        }
        this.impl.setLoadsImagesAutomatically(flag);
    }

    /**
     * Returns impl's automatic image-loading flag.
     */
    public boolean getLoadsImagesAutomatically() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "358b931af4d3ce4f7ccdfe8345d6f171", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "358b931af4d3ce4f7ccdfe8345d6f171")).booleanValue();
        }
        return this.impl.getLoadsImagesAutomatically();
    }

    /**
     * Forwards the network-image blocking flag. In this adapter it is independent of
     * setBlockNetworkLoads; each calls its own impl method.
     */
    public void setBlockNetworkImage(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eec29434203f21d319bea4b8c8afcd93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eec29434203f21d319bea4b8c8afcd93");
            return;
        }
        this.impl.setBlockNetworkImage(flag);
    }

    /**
     * Reads the network-image blocking flag from impl.
     */
    public boolean getBlockNetworkImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09c585361f78a482f2303b8e7ddc8ad2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09c585361f78a482f2303b8e7ddc8ad2")).booleanValue();
        }
        return this.impl.getBlockNetworkImage();
    }

    /**
     * Forwards the network-load blocking flag to impl. This adapter does not change the image flag
     * as a side effect.
     */
    public void setBlockNetworkLoads(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b1470c5b42c85572332c2f2c2bbbc2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b1470c5b42c85572332c2f2c2bbbc2f");
            return;
        }
        this.impl.setBlockNetworkLoads(flag);
    }

    /**
     * Returns impl's network-load blocking flag.
     */
    public boolean getBlockNetworkLoads() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "347ace2d0988b5497b2bc92aa0cc389c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "347ace2d0988b5497b2bc92aa0cc389c")).booleanValue();
        }
        return this.impl.getBlockNetworkLoads();
    }

    /**
     * Forwards the JavaScript flag. The matching getter, getJavaScriptEnabled, appears further
     * down and also reads from impl.
     */
    public void setJavaScriptEnabled(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08e35441c5f0d4d978bcc11cdcf5ea74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08e35441c5f0d4d978bcc11cdcf5ea74");
            return;
        }
        this.impl.setJavaScriptEnabled(flag);
    }

    /**
     * Forwards the universal-access-from-file-URLs flag to impl. Nothing in this class stores the
     * value.
     */
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44744c5034a3db9e96a55ee6ef5b834c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44744c5034a3db9e96a55ee6ef5b834c");
            return;
        }
        this.impl.setAllowUniversalAccessFromFileURLs(flag);
    }

    /**
     * Forwards the file-access-from-file-URLs flag to impl. Nothing in this class keeps a copy.
     */
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c3056815ff32b891674f81c67844181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c3056815ff32b891674f81c67844181");
            return;
        }
        this.impl.setAllowFileAccessFromFileURLs(flag);
    }

    /**
     * Forwards the database path string as given, including null.
     */
    public void setDatabasePath(String databasePath) {
        Object[] objArr = {databasePath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "799ce9c2671f4215679b1f37a52b5f0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "799ce9c2671f4215679b1f37a52b5f0d");
            return;
        }
        this.impl.setDatabasePath(databasePath);
    }

    /**
     * Forwards the geolocation database path string to impl unchanged.
     */
    public void setGeolocationDatabasePath(String databasePath) {
        Object[] objArr = {databasePath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7f51ab854208fdc1be112f789ed0f6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7f51ab854208fdc1be112f789ed0f6d");
            return;
        }
        this.impl.setGeolocationDatabasePath(databasePath);
    }

    /**
     * Forwards the app-cache flag to impl.
     */
    public void setAppCacheEnabled(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7401a85bf300d4dc1559456a0a8e1dca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7401a85bf300d4dc1559456a0a8e1dca");
            return;
        }
        this.impl.setAppCacheEnabled(flag);
    }

    /**
     * Forwards the app-cache directory path to impl as given.
     */
    public void setAppCachePath(String appCachePath) {
        Object[] objArr = {appCachePath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43f73ae29de82f6f63365e077e7cec2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43f73ae29de82f6f63365e077e7cec2c");
            return;
        }
        this.impl.setAppCachePath(appCachePath);
    }

    /**
     * The size is boxed as a Long, which keeps values beyond the int range intact. For example,
     * 8388608L enters objArr as a Long and reaches impl.setAppCacheMaxSize unchanged.
     */
    public void setAppCacheMaxSize(long appCacheMaxSize) {
        Object[] objArr = {new Long(appCacheMaxSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "438c23fad62d4cf010c484eda1e7eaa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "438c23fad62d4cf010c484eda1e7eaa9");
            return;
        }
        this.impl.setAppCacheMaxSize(appCacheMaxSize);
    }

    /**
     * Forwards the database-enabled flag to impl.
     */
    public void setDatabaseEnabled(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a496890be15f7a5ed8c45dd3e36885d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a496890be15f7a5ed8c45dd3e36885d3");
            return;
        }
        this.impl.setDatabaseEnabled(flag);
    }

    /**
     * Forwards the DOM storage flag to impl.
     */
    public void setDomStorageEnabled(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff2b3b55ecf90d2cd4e56cfb94492ec2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff2b3b55ecf90d2cd4e56cfb94492ec2");
            return;
        }
        this.impl.setDomStorageEnabled(flag);
    }

    /**
     * Reads the DOM storage flag back from impl.
     */
    public boolean getDomStorageEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "273508d179454ce18a3d9f0e75a7b9b6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "273508d179454ce18a3d9f0e75a7b9b6")).booleanValue();
        }
        return this.impl.getDomStorageEnabled();
    }

    /**
     * Returns impl's database path; a dispatched result is cast to String.
     */
    public String getDatabasePath() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5db6e040a905c6a8cd829dfa97268cb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5db6e040a905c6a8cd829dfa97268cb");
        }
        return this.impl.getDatabasePath();
    }

    /**
     * Returns impl's database-enabled flag.
     */
    public boolean getDatabaseEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a03ec9c2ba71c474f10107435007df28", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a03ec9c2ba71c474f10107435007df28")).booleanValue();
        }
        return this.impl.getDatabaseEnabled();
    }

    /**
     * Forwards the geolocation flag to impl after the Byte-boxed dispatch check.
     */
    public void setGeolocationEnabled(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a60ef4f7ef95fc871e15a3f0c503236", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a60ef4f7ef95fc871e15a3f0c503236");
            return;
        }
        this.impl.setGeolocationEnabled(flag);
    }

    /**
     * Reads the JavaScript flag from impl, the value set through setJavaScriptEnabled unless impl
     * was replaced in between.
     */
    public boolean getJavaScriptEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca8dc7436463c3d1aa891348c5c97d9c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca8dc7436463c3d1aa891348c5c97d9c")).booleanValue();
        }
        return this.impl.getJavaScriptEnabled();
    }

    /**
     * The platform PluginState is converted by X5AdapterUtils.from before it reaches impl. The raw
     * platform value is what PatchProxy sees.
     */
    public void setPluginState(WebSettings.PluginState state) {
        Object[] objArr = {state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70a332a9b070acf3acda8a427506598b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70a332a9b070acf3acda8a427506598b");
            return;
        }
        this.impl.setPluginState(X5AdapterUtils.from(state));
    }

    /**
     * Maps impl's PluginState back to the platform enum. A dispatched result is only cast.
     */
    public WebSettings.PluginState getPluginState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89c0c10f15d9d11728b09aba7c1c4dd7", 4611686018427387904L)) {
            return (WebSettings.PluginState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89c0c10f15d9d11728b09aba7c1c4dd7");
        }
        return X5AdapterUtils.from(this.impl.getPluginState());
    }

    /**
     * Forwards whether scripts may open windows without user action.
     */
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f859c0e8809785da934d649db1762f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f859c0e8809785da934d649db1762f0");
            return;
        }
        this.impl.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    /**
     * Reads that window-opening flag back from impl.
     */
    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26057ac2cdf9b34a1d5a5dd77645d76c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26057ac2cdf9b34a1d5a5dd77645d76c")).booleanValue();
        }
        return this.impl.getJavaScriptCanOpenWindowsAutomatically();
    }

    /**
     * Forwards the default text encoding name unchanged. Any validation of the name is left to
     * impl.
     */
    public void setDefaultTextEncodingName(String encoding) {
        Object[] objArr = {encoding};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a719266a5592e754b93786699e7cd4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a719266a5592e754b93786699e7cd4f");
            return;
        }
        this.impl.setDefaultTextEncodingName(encoding);
    }

    /**
     * Returns impl's default text encoding name.
     */
    public String getDefaultTextEncodingName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "898d884b1b646359d764a632780a5fa8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "898d884b1b646359d764a632780a5fa8");
        }
        return this.impl.getDefaultTextEncodingName();
    }

    public void setUserAgentString(@Nullable String ua) {
        this.impl.setUserAgentString(ua);
    }

    /**
     * Also skips the PatchProxy check and returns impl's user agent string directly.
     */
    public String getUserAgentString() {
        return this.impl.getUserAgentString();
    }

    /**
     * Forwards the initial-focus flag to impl.
     */
    public void setNeedInitialFocus(boolean flag) {
        Object[] objArr = {new Byte(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3854e5d553bbed759e58e3f4eae875a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3854e5d553bbed759e58e3f4eae875a7");
            return;
        }
        this.impl.setNeedInitialFocus(flag);
    }

    /**
     * Converts the platform RenderPriority through X5AdapterUtils.from before handing it to impl.
     * This class defines no matching getter.
     */
    public void setRenderPriority(WebSettings.RenderPriority priority) {
        Object[] objArr = {priority};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5ff262426230298cf0e312a48324754", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5ff262426230298cf0e312a48324754");
            return;
        }
        this.impl.setRenderPriority(X5AdapterUtils.from(priority));
    }

    /**
     * The int mode is passed to impl with no translation, unlike the enum-typed settings, which go
     * through X5AdapterUtils.from.
     */
    public void setCacheMode(int mode) {
        Object[] objArr = {new Integer(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dff5b2015726119bab2ddbe3b732ec7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dff5b2015726119bab2ddbe3b732ec7f");
            return;
        }
        this.impl.setCacheMode(mode);
    }

    /**
     * Returns impl's cache mode as an int; a dispatched value is unboxed from Integer.
     */
    public int getCacheMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "deee2667b773d24f863f233c3a18076b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "deee2667b773d24f863f233c3a18076b")).intValue();
        }
        return this.impl.getCacheMode();
    }

    /**
     * Forwards the mixed-content mode number to impl without mapping it.
     */
    public void setMixedContentMode(int mode) {
        Object[] objArr = {new Integer(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "148bfa148c7f9de8e34279b1fdcec7b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "148bfa148c7f9de8e34279b1fdcec7b4");
            return;
        }
        this.impl.setMixedContentMode(mode);
    }

    /**
     * Reads the mixed-content mode from impl.
     */
    public int getMixedContentMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e55f26b26f40b0e1569ce6b0b08accf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e55f26b26f40b0e1569ce6b0b08accf")).intValue();
        }
        return this.impl.getMixedContentMode();
    }

    @ApiNotSupport
    public boolean getAllowFileAccessFromFileURLs() {
        return false;
    }

    @ApiNotSupport
    public boolean getAllowUniversalAccessFromFileURLs() {
        return false;
    }

    @ApiNotSupport
    public int getDisabledActionModeMenuItems() {
        return 0;
    }

    @ApiNotSupport
    public boolean getOffscreenPreRaster() {
        return false;
    }

    @ApiNotSupport
    public boolean getSafeBrowsingEnabled() {
        return false;
    }

    @ApiNotSupport
    public void setDisabledActionModeMenuItems(int menuItems) {
    }

    @ApiNotSupport
    public void setOffscreenPreRaster(boolean enabled) {
    }

    @ApiNotSupport
    public void setSafeBrowsingEnabled(boolean enabled) {
    }

    /**
     * Forwards directly to impl with no PatchProxy check, so this call cannot be taken over by the
     * dispatch path.
     */
    public void setNavDump(boolean enabled) {
        this.impl.setNavDump(enabled);
    }

    /**
     * Reads the nav-dump flag straight from impl, without the dispatch check.
     */
    public boolean getNavDump() {
        return this.impl.getNavDump();
    }

    /**
     * Unguarded forward of the plugins flag to impl.
     */
    public void setPluginsEnabled(boolean flag) {
        this.impl.setPluginsEnabled(flag);
    }

    /**
     * Returns impl's plugins flag directly.
     */
    public boolean getPluginsEnabled() {
        return this.impl.getPluginsEnabled();
    }

    /**
     * Unguarded forward of the overscroll-background flag to impl.
     */
    public void setUseWebViewBackgroundForOverscrollBackground(boolean view) {
        this.impl.setUseWebViewBackgroundForOverscrollBackground(view);
    }

    /**
     * Returns impl's overscroll-background flag with no PatchProxy check.
     */
    public boolean getUseWebViewBackgroundForOverscrollBackground() {
        return this.impl.getUseWebViewBackgroundForOverscrollBackground();
    }

    @ApiNotSupport
    public void setAcceptThirdPartyCookies(boolean accept) {
    }

    @ApiNotSupport
    public boolean getAcceptThirdPartyCookies() {
        return false;
    }

    @ApiNotSupport
    public void setUserAgent(int ua) {
    }

    @ApiNotSupport
    public int getUserAgent() {
        return 0;
    }

    @ApiNotSupport
    public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean flag) {
    }

    @ApiNotSupport
    public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() {
        return false;
    }
}
