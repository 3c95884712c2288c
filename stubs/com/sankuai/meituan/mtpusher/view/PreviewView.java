// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PreviewView extends FrameLayout {
    public final RenderView renderView = new RenderView();
    public final InfoView infoView;

    public PreviewView(Context context) {
        super(context);
        infoView = new InfoView(context);
        addView(infoView);
    }

    /** The debug info overlay: level 0 hides it. */
    public static class InfoView extends TextView {
        public InfoView(Context context) {
            super(context);
            setVisibility(View.GONE);
        }

        public void setShowLevel(int level) {
            setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
