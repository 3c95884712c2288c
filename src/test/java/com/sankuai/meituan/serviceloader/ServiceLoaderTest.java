package com.sankuai.meituan.serviceloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.meituan.grocery.common.biz.serviceloader.GameVideoProvider;

import java.util.List;

import org.junit.Test;

public class ServiceLoaderTest {

    public static class FirstProvider implements GameVideoProvider {
        @Override
        public Fragment createFragment() {
            return null;
        }
    }

    public static class SecondProvider extends FirstProvider {
    }

    @Test
    public void registeredKeyAnswersNewInstancesAndMissingKeyAnswersNone() {
        ServiceLoader.register(GameVideoProvider.class, "game_video_first", FirstProvider.class);

        List<GameVideoProvider> found = ServiceLoader.load(GameVideoProvider.class, "game_video_first");
        assertEquals(1, found.size());
        assertTrue(found.get(0) instanceof FirstProvider);
        assertNotSame(found.get(0), ServiceLoader.load(GameVideoProvider.class, "game_video_first").get(0));

        assertTrue(ServiceLoader.load(GameVideoProvider.class, "game_video_unknown", new Object[0]).isEmpty());
    }

    @Test
    public void nullKeyAnswersEveryImplementationOfTheInterface() {
        ServiceLoader.register(GameVideoProvider.class, "game_video_a", FirstProvider.class);
        ServiceLoader.register(GameVideoProvider.class, "game_video_b", SecondProvider.class);

        List<GameVideoProvider> all = ServiceLoader.load(GameVideoProvider.class, null);
        assertTrue(all.size() >= 2);
        assertTrue(all.stream().anyMatch(p -> p instanceof SecondProvider));
    }
}
