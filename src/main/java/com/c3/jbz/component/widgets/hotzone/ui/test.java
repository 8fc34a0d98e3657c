/*
 * Declares an empty package-private class with no members.
 */
package com.c3.jbz.component.widgets.hotzone.ui;

class test {
}
