package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Makes HTTP services from annotated interfaces: each method call becomes a {@link Call} (or what a call
 * adapter makes of it) whose request passes the interceptors, then the call factory's transport.
 */
public final class Retrofit {
    private static volatile Executor httpDefaultExecutor;

    final String baseUrl;
    final RawCall.Factory callFactory;
    final List<Interceptor> interceptors;
    final List<Converter.Factory> converterFactories;
    final List<CallAdapter.Factory> callAdapterFactories;
    private final Map<Method, ServiceMethod<?, ?>> serviceMethods = new ConcurrentHashMap<>();

    Retrofit(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.callFactory = builder.callFactory;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(builder.converterFactories));
        this.callAdapterFactories = Collections.unmodifiableList(new ArrayList<>(builder.callAdapterFactories));
    }

    /**
     * The executor that runs enqueued calls of every Retrofit.
     */
    public static void setHttpDefaultExecutor(Executor executor) {
        httpDefaultExecutor = executor;
    }

    static Executor httpExecutor() {
        Executor executor = httpDefaultExecutor;
        if (executor == null) {
            synchronized (Retrofit.class) {
                if (httpDefaultExecutor == null) {
                    httpDefaultExecutor = Executors.newCachedThreadPool();
                }
                executor = httpDefaultExecutor;
            }
        }
        return executor;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        ServiceMethod<Object, Object> serviceMethod = (ServiceMethod<Object, Object>) loadServiceMethod(method);
                        return serviceMethod.adapt(new RealCall<>(Retrofit.this, serviceMethod, args));
                    }
                });
    }

    private ServiceMethod<?, ?> loadServiceMethod(Method method) {
        ServiceMethod<?, ?> serviceMethod = serviceMethods.get(method);
        if (serviceMethod == null) {
            serviceMethod = new ServiceMethod<>(this, method);
            serviceMethods.put(method, serviceMethod);
        }
        return serviceMethod;
    }

    public static final class Builder {
        String baseUrl;
        RawCall.Factory callFactory;
        final List<Interceptor> interceptors = new ArrayList<>();
        final List<Converter.Factory> converterFactories = new ArrayList<>();
        final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder callFactory(RawCall.Factory callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        /**
         * Builds the Retrofit; without a call factory its calls go over a new OkHttpClient.
         */
        public Retrofit build() {
            if (callFactory == null) {
                callFactory = OkHttp3CallFactory.create(new OkHttpClient());
            }
            return new Retrofit(this);
        }
    }
}
