package com.c3.jbz.bean;

/**
 * Answer of the poster generation calls.
 */
public class GenerateBean extends BaseBean {
}
