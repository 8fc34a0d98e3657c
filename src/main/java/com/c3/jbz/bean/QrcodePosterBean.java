package com.c3.jbz.bean;

/**
 * Answer of the QR code poster config.
 */
public class QrcodePosterBean extends BaseBean {
}
