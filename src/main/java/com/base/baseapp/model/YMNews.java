package com.base.baseapp.model;

/**
 * An organisation's news item. It carries the same fields as NewsBean.
 */
public class YMNews extends NewsBean {
}
