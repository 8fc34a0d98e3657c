package com.c3.jbz.bean;

/**
 * Answer of a registration.
 */
public class RegisterBean extends BaseBean {

}
