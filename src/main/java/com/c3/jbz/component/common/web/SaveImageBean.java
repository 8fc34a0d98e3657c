package com.c3.jbz.component.common.web;

/**
 * The JSON that a page hands to AndroidJsInvoker.saveImageBase64; no member is read yet.
 */
public class SaveImageBean {
}
