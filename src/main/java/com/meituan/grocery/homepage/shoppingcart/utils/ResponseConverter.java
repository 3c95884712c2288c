package com.meituan.grocery.homepage.shoppingcart.utils;

/** Turns a value of one type into another: a raw JSON answer into a response, a number into text. */
public interface ResponseConverter<F, T> {

    T convert(F from);
}
