package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.PartMap;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * What the annotations of one service method say: how to build its request from the arguments, how to
 * convert its response body and how to adapt its call.
 */
final class ServiceMethod<R, T> {

    private enum Kind { URL, PATH, QUERY, QUERY_MAP, HEADER, HEADER_MAP, FIELD_MAP, BODY, PART, PART_MAP }

    private final Retrofit retrofit;
    private final Method method;
    private final String httpMethod;
    private final String relativeUrl;
    private final List<Header> fixedHeaders = new ArrayList<>();
    private final boolean formEncoded;
    private final boolean multipart;
    private final Kind[] kinds;
    private final String[] names;
    private final Converter<Object, RequestBody>[] bodyConverters;
    private final CallAdapter<R, T> callAdapter;
    final Converter<ResponseBody, R> responseConverter;

    @SuppressWarnings("unchecked")
    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        if (get != null) {
            httpMethod = "GET";
            relativeUrl = get.value();
        } else if (post != null) {
            httpMethod = "POST";
            relativeUrl = post.value();
        } else {
            throw methodError("HTTP method annotation is required (e.g., @GET, @POST).");
        }
        com.sankuai.meituan.retrofit2.http.Headers headers = method.getAnnotation(com.sankuai.meituan.retrofit2.http.Headers.class);
        if (headers != null) {
            for (String line : headers.value()) {
                int colon = line.indexOf(':');
                if (colon <= 0) {
                    throw methodError("@Headers value must be in the form \"Name: Value\". Found: \"" + line + "\"");
                }
                fixedHeaders.add(new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
            }
        }
        formEncoded = method.isAnnotationPresent(FormUrlEncoded.class);
        multipart = method.isAnnotationPresent(Multipart.class);

        Type[] paramTypes = method.getGenericParameterTypes();
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        kinds = new Kind[paramTypes.length];
        names = new String[paramTypes.length];
        bodyConverters = new Converter[paramTypes.length];
        for (int i = 0; i < paramTypes.length; i++) {
            for (Annotation annotation : paramAnnotations[i]) {
                parseParameter(i, annotation, paramTypes[i], paramAnnotations[i]);
            }
            if (kinds[i] == null) {
                throw methodError("No Retrofit annotation found. (parameter #" + (i + 1) + ")");
            }
        }

        Type returnType = method.getGenericReturnType();
        callAdapter = (CallAdapter<R, T>) createCallAdapter(returnType);
        responseConverter = (Converter<ResponseBody, R>) createResponseConverter(callAdapter.responseType());
    }

    @SuppressWarnings("unchecked")
    private void parseParameter(int i, Annotation annotation, Type type, Annotation[] annotations) {
        Kind kind;
        if (annotation instanceof Url) {
            kind = Kind.URL;
        } else if (annotation instanceof Path) {
            kind = Kind.PATH;
            names[i] = ((Path) annotation).value();
        } else if (annotation instanceof Query) {
            kind = Kind.QUERY;
            names[i] = ((Query) annotation).value();
        } else if (annotation instanceof QueryMap) {
            kind = Kind.QUERY_MAP;
        } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.Header) {
            kind = Kind.HEADER;
            names[i] = ((com.sankuai.meituan.retrofit2.http.Header) annotation).value();
        } else if (annotation instanceof HeaderMap) {
            kind = Kind.HEADER_MAP;
        } else if (annotation instanceof FieldMap) {
            if (!formEncoded) {
                throw methodError("@FieldMap parameters can only be used with form encoding.");
            }
            kind = Kind.FIELD_MAP;
        } else if (annotation instanceof Body) {
            if (formEncoded || multipart) {
                throw methodError("@Body parameters cannot be used with form or multi-part encoding.");
            }
            kind = Kind.BODY;
            bodyConverters[i] = (Converter<Object, RequestBody>) requestConverter(type, annotations);
        } else if (annotation instanceof Part) {
            if (!multipart) {
                throw methodError("@Part parameters can only be used with multipart encoding.");
            }
            kind = Kind.PART;
        } else if (annotation instanceof PartMap) {
            if (!multipart) {
                throw methodError("@PartMap parameters can only be used with multipart encoding.");
            }
            kind = Kind.PART_MAP;
            Type valueType = type instanceof ParameterizedType
                    ? CallAdapter.Factory.getParameterUpperBound(1, (ParameterizedType) type) : Object.class;
            bodyConverters[i] = (Converter<Object, RequestBody>) requestConverter(valueType, annotations);
        } else {
            return;
        }
        if (kinds[i] != null) {
            throw methodError("Multiple Retrofit annotations found, only one allowed. (parameter #" + (i + 1) + ")");
        }
        kinds[i] = kind;
    }

    T adapt(Call<R> call) {
        return callAdapter.adapt(call);
    }

    Request toRequest(Object[] args) throws IOException {
        String relative = relativeUrl;
        List<String[]> queries = new ArrayList<>();
        List<String[]> fields = new ArrayList<>();
        List<MultipartBody.Part> parts = new ArrayList<>();
        Request.Builder builder = new Request.Builder().method(httpMethod);
        for (Header header : fixedHeaders) {
            builder.addHeader(header.getName(), header.getValue());
        }
        RequestBody body = null;
        for (int i = 0; i < kinds.length; i++) {
            Object value = args[i];
            switch (kinds[i]) {
                case URL:
                    if (value == null) {
                        throw new IllegalArgumentException("@Url parameter is null.");
                    }
                    relative = value.toString();
                    break;
                case PATH:
                    if (value == null) {
                        throw new IllegalArgumentException("Path parameter \"" + names[i] + "\" value must not be null.");
                    }
                    String segment = encode(value.toString()).replace("+", "%20");
                    if (segment.equals(".") || segment.equals("..")) {
                        throw new IllegalArgumentException("Path parameter \"" + names[i] + "\" value must not be \".\" or \"..\".");
                    }
                    relative = relative.replace("{" + names[i] + "}", segment);
                    break;
                case QUERY:
                    if (value != null) {
                        queries.add(new String[]{names[i], value.toString()});
                    }
                    break;
                case QUERY_MAP:
                    addEntries(queries, (Map<?, ?>) value);
                    break;
                case HEADER:
                    if (value != null) {
                        builder.addHeader(names[i], value.toString());
                    }
                    break;
                case HEADER_MAP:
                    List<String[]> headers = new ArrayList<>();
                    addEntries(headers, (Map<?, ?>) value);
                    for (String[] header : headers) {
                        builder.addHeader(header[0], header[1]);
                    }
                    break;
                case FIELD_MAP:
                    addEntries(fields, (Map<?, ?>) value);
                    break;
                case BODY:
                    if (value == null) {
                        throw new IllegalArgumentException("Body parameter value must not be null.");
                    }
                    body = bodyConverters[i].convert(value);
                    break;
                case PART:
                    if (value != null) {
                        parts.add((MultipartBody.Part) value);
                    }
                    break;
                case PART_MAP:
                    if (value != null) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            if (entry.getValue() != null) {
                                parts.add(MultipartBody.Part.createFormData(String.valueOf(entry.getKey()), null,
                                        bodyConverters[i].convert(entry.getValue())));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        HttpUrl base = retrofit.baseUrl == null ? null : HttpUrl.get(retrofit.baseUrl);
        HttpUrl resolved = base != null ? base.resolve(relative) : HttpUrl.parse(relative);
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + retrofit.baseUrl + ", Relative: " + relative);
        }
        HttpUrl.Builder url = resolved.newBuilder();
        for (String[] query : queries) {
            url.addQueryParameter(query[0], query[1]);
        }
        builder.url(url.build().toString());

        if (formEncoded) {
            StringBuilder form = new StringBuilder();
            for (String[] field : fields) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(field[0])).append('=').append(encode(field[1]));
            }
            body = RequestBodyBuilder.build(form.toString().getBytes(StandardCharsets.UTF_8),
                    "application/x-www-form-urlencoded");
        } else if (multipart) {
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            body = new MultipartBody(parts);
        }
        return builder.body(body).build();
    }

    private static void addEntries(List<String[]> target, Map<?, ?> map) {
        if (map == null) {
            throw new IllegalArgumentException("Map parameter was null.");
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.add(new String[]{entry.getKey().toString(), entry.getValue().toString()});
            }
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private CallAdapter<?, ?> createCallAdapter(final Type returnType) {
        Annotation[] annotations = method.getAnnotations();
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, retrofit);
            if (adapter != null) {
                return adapter;
            }
        }
        if (CallAdapter.Factory.getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            throw methodError("Unable to create call adapter for " + returnType);
        }
        final Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return call;
            }
        };
    }

    private Converter<ResponseBody, ?> createResponseConverter(Type type) {
        if (type == ResponseBody.class) {
            return new Converter<ResponseBody, ResponseBody>() {
                @Override
                public ResponseBody convert(ResponseBody value) throws IOException {
                    return ResponseBody.buffer(value);
                }
            };
        }
        Annotation[] annotations = method.getAnnotations();
        for (Converter.Factory factory : retrofit.converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, retrofit);
            if (converter != null) {
                return converter;
            }
        }
        throw methodError("Unable to create converter for " + type);
    }

    private Converter<?, RequestBody> requestConverter(Type type, Annotation[] annotations) {
        if (type instanceof Class && RequestBody.class.isAssignableFrom((Class<?>) type)) {
            return new Converter<RequestBody, RequestBody>() {
                @Override
                public RequestBody convert(RequestBody value) {
                    return value;
                }
            };
        }
        for (Converter.Factory factory : retrofit.converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type, annotations, retrofit);
            if (converter != null) {
                return converter;
            }
        }
        throw methodError("Unable to create @Body converter for " + type);
    }

    private IllegalArgumentException methodError(String message) {
        return new IllegalArgumentException(message + "\n    for method "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }
}
