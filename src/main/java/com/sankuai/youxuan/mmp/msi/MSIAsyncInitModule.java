/*
 * Initializes MSI by first registering an anonymous provider with com.meituan.msi.b.a. The
 * provider answers channel, app version, uuid, user id, an enabled flag and a fixed app name from
 * global config and the passport user. Unless PatchProxy takes over, it then builds a network
 * configuration. That configuration pairs the RawCall factory registered as "defaultnvnetwork"
 * with a stats object backed by g.a(), hands both to k.a, and stores the built config on the
 * instance from config.b.a(). The elapsed time of the whole sequence is logged at the end.
 */
package com.sankuai.youxuan.mmp.msi;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvnetwork.shark.monitor.g;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.common.util.net.a;
import com.meituan.android.paladin.b;
import com.meituan.android.singleton.s;
import com.meituan.android.singleton.u;
import com.meituan.msi.init.MsiModuleInit;
import com.meituan.msi.provider.c;
import com.meituan.msi.util.k;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.config.AppConstants;
import com.sankuai.youxuan.util.AppStateChecker;

public class MSIAsyncInitModule implements MsiModuleInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(-5461119537664926279L);
    }

    @Override
    public final void a(final Context context) {
        // 初始化信息提供者
        com.meituan.msi.log.MsiLog.log("msi_init start ");
        // Taken before provider registration, so the logged cost covers both the provider and
        // network setup.
        long start = System.currentTimeMillis();
        com.meituan.msi.b.a(context, new c() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String d() {
                return BaseConfig.channel;
            }

            @Override
            public String a() {
                return AppConstants.appVersion;
            }

            @Override
            public String b() {
                // A non-empty cached uuid wins. Otherwise the source from u.a() is asked. If that
                // source is null, the possibly empty BaseConfig.uuid is returned as is.
                if (!TextUtils.isEmpty(BaseConfig.uuid)) {
                    return BaseConfig.uuid;
                }
                a uuidSource = u.a();
                return uuidSource != null ? uuidSource.a() : BaseConfig.uuid;
            }

            @Override
            public String e() {
                User u = UserCenter.getInstance(context).getUser();
                // With no logged-in user this yields an empty string. Otherwise the id is turned
                // into text by string concatenation.
                return u != null ? u.id + "" : "";
            }

            @Override
            public boolean f() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, -619957891665383464L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, -619957891665383464L);
                }
                return AppStateChecker.isEnabled();
            }

            @Override
            public String c() {
                return "meituanyouxuan_app";
            }
        });
        // When PatchProxy reports support, the whole network setup below is handed to
        // accessDispatch and none of it runs here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, -1305995656608607863L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, -1305995656608607863L);
        } else {
            final com.meituan.msi.api.network.a networkStats = new com.meituan.msi.api.network.a() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public double a() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, -5076961544669599921L)) {
                        return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, -5076961544669599921L);
                    }
                    g monitor = g.a();
                    // -1.0 acts as the "no value" result whenever g.a() returns null.
                    return monitor != null ? monitor.b() : -1.0;
                }

                @Override
                public double b() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7883190665595178822L)) {
                        return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7883190665595178822L);
                    }
                    g monitor = g.a();
                    return monitor != null ? monitor.d() : -1.0;
                }

                @Override
                public double c() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2898468377819071774L)) {
                        return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2898468377819071774L);
                    }
                    // This third figure has no source here and always reports -1.0.
                    return -1.0;
                }
            };
            com.sankuai.meituan.retrofit2.raw.RawCall.Factory netConverter = s.a("defaultnvnetwork");
            k.a(netConverter, networkStats);
            com.sankuai.meituan.kernel.net.msi.config.b configManager = com.sankuai.meituan.kernel.net.msi.config.b.a();
            com.sankuai.meituan.kernel.net.msi.config.a.a_2 builder = new com.sankuai.meituan.kernel.net.msi.config.a.a_2();
            builder.b = netConverter;
            // Forwards every call to networkStats, so k.a and the network config read the same
            // values.
            builder.c = new com.sankuai.meituan.kernel.net.msi.c() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public double a() {
                    return networkStats.a();
                }

                @Override
                public double b() {
                    return networkStats.b();
                }

                @Override
                public double c() {
                    return networkStats.c();
                }
            };
            com.sankuai.meituan.kernel.net.msi.config.a netConfig = builder.a();
            Object[] configArgs = {netConfig};
            ChangeQuickRedirect configRedirect = com.sankuai.meituan.kernel.net.msi.config.b.changeQuickRedirect;
            // The config is stored in field b only when no dispatch happens and the builder
            // returned a non-null config.
            if (PatchProxy.isSupport(configArgs, configManager, configRedirect, -8087097630653907794L)) {
                PatchProxy.accessDispatch(configArgs, configManager, configRedirect, -8087097630653907794L);
            } else if (netConfig != null) {
                configManager.b = netConfig;
            }
        }
        // Cost is wall-clock milliseconds since start, for example 1500 to 1512 logs "12ms".
        com.meituan.msi.log.MsiLog.log("msi_init cost: " + (System.currentTimeMillis() - start) + "ms");
    }
}
