package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Turns response bodies into objects and objects into request bodies.
 */
public interface Converter<F, T> {

    T convert(F value) throws IOException;

    abstract class Factory {

        /**
         * A converter of response bodies to {@code type}, or null when this factory can't make one.
         */
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        /**
         * A converter of {@code type} to request bodies, or null when this factory can't make one.
         */
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
