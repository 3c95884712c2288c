package com.sankuai.meituan.turbogamevideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.turbogamevideo.ativity.ShortVideoTurboActivity;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(new File("examples/api")).start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void debug() throws Exception {
        ShortVideoTurboActivity activity = Robolectric.buildActivity(ShortVideoTurboActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/shortvideo?inner_source=push"))).setup().get();
        AppLauncher.settle(activity);
        System.out.println("REQ " + api.server.getRequestCount());
        for (int i = 0; i < api.server.getRequestCount(); i++) {
            okhttp3.mockwebserver.RecordedRequest r = api.server.takeRequest();
            System.out.println("REQ " + r.getPath() + " " + r.getBody().readUtf8());
        }
        System.out.println("LIST " + activity.fragment.videoListView.getData().size());
        assertEquals("push", activity.innerSource);
    }
}
