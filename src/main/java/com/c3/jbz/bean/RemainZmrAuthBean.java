package com.c3.jbz.bean;

/**
 * Answer of binding a phone to a WeChat user.
 */
public class RemainZmrAuthBean extends BaseBean {

}
