/*
 * A component entity whose native tag starts as TAG_COMPONENT, the column tag.
 */
package com.c3.jbz.component.common.entity;

/**
 * 组件
 */
public class Component extends ComponentBaseEntity {

    public Component() {
        super(TAG_COMPONENT);
    }
}
