/*
 * Empty package-private class with no fields or methods.
 */
package com.c3.jbz.component.widgets.coupon.ui;

class test {
}
