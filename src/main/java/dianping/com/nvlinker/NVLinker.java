package dianping.com.nvlinker;

import android.content.Context;

/** The network SDKs' link to the app: who the user is and where. */
public class NVLinker {

    public interface ILikner {
        String getUnionID();

        String getCityID();
    }

    private static volatile ILikner sLinker;
    private static volatile Context sContext;

    public static void init(Context context, ILikner linker) {
        sContext = context.getApplicationContext();
        sLinker = linker;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getUnionID() {
        return sLinker == null ? "" : sLinker.getUnionID();
    }

    public static String getCityID() {
        return sLinker == null ? "" : sLinker.getCityID();
    }
}
