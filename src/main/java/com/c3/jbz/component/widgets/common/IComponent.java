/*
 * Contract for each page component: init takes its entity, getComponentView returns its view,
 * doAction runs its action, and scroll-view events arrive through the inherited listener.
 */
package com.c3.jbz.component.widgets.common;

import android.view.View;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.common.entity.ComponentBaseEntity;

/**
 * <p/>
 * 组件设计相关
 */
public interface IComponent<T extends ComponentBaseEntity> extends ComponentScrollView.OnComponentEventListener {
    View getComponentView();//获取组件View

    void init(T t);//组件初始化

    boolean doAction();//组件相关Action

}
