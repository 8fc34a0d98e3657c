package com.c3.jbz.bean;

/**
 * Answer of the QR code call.
 */
public class MyQrcodeList extends BaseBean {
}
