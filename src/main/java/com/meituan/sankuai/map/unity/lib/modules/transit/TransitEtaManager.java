package com.meituan.sankuai.map.unity.lib.modules.transit;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

/**
 * 公交详情页的实时公交轮询：开始后每 5 秒请求一次 mapchannel/real_time_bus，有线路的到站信息就交给监听；
 * 应答说没有实时公交（etaStatus 1，也交给监听以显示线路状态）时不再轮询；页面不在前台时暂停
 */
public class TransitEtaManager {
    public static final long POLL_INTERVAL = 5000;

    public final TransitViewModel viewModel;
    public final Lifecycle lifecycle;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TransitEtaListener listener;
    public String origin;
    public String destination;
    public String lineList;
    public boolean running;
    public boolean finished;

    public final Runnable poll = new Runnable() {
        @Override
        public void run() {
            request();
        }
    };

    public TransitEtaManager(TransitViewModel viewModel, Lifecycle lifecycle) {
        this.viewModel = viewModel;
        this.lifecycle = lifecycle;
    }

    public void observeEta(LifecycleOwner owner, TransitEtaListener listener) {
        this.listener = listener;
        viewModel.etaResult.observe(owner, new Observer<APIResponse<BusEtaDetail>>() {
            @Override
            public void onChanged(@Nullable APIResponse<BusEtaDetail> response) {
                onEta(response);
            }
        });
    }

    public void start(String origin, String destination, String lineList) {
        this.origin = origin;
        this.destination = destination;
        this.lineList = lineList;
        finished = false;
        running = true;
        request();
    }

    public void resume() {
        if (origin != null && !finished && !running) {
            running = true;
            request();
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(poll);
    }

    public void request() {
        if (running && !finished) {
            viewModel.loadBusEta(origin, destination, lineList, lifecycle);
        }
    }

    public void onEta(APIResponse<BusEtaDetail> response) {
        handler.removeCallbacks(poll);
        if (response != null && response.status == 200 && response.result != null) {
            BusEtaDetail detail = response.result;
            if (detail.getEtaStatus() != null && detail.getEtaStatus() == 1) {
                finished = true;
                running = false;
                notifyUpdate(detail);
                return;
            }
            if (detail.getLineList() != null && !detail.getLineList().isEmpty()) {
                notifyUpdate(detail);
            }
        }
        if (running) {
            handler.postDelayed(poll, POLL_INTERVAL);
        }
    }

    private void notifyUpdate(BusEtaDetail detail) {
        if (listener != null) {
            listener.onEtaUpdate(detail);
        }
    }
}
