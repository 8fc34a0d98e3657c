/*
 * Scroll view whose single vertical LinearLayout holds the component views, and which fans scroll
 * and touch events out to them. Components are kept in a list. Those with a nonzero
 * dispatchParentEvent mask are also registered as event listeners, and each event checks the mask
 * bits before calling them. Outside scroll listeners receive every scroll change. Component
 * listeners are cleared on detach and re-registered from the list on attach.
 */
package com.c3.jbz.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.c3.jbz.component.widgets.common.IComponent;
import com.qbw.customview.rlm.RlmScrollView;

import java.util.ArrayList;
import java.util.List;

public class ComponentScrollView extends RlmScrollView {

    /**
     * Components in the order they were added; this list is the source for re-registering event
     * listeners on attach.
     */
    private List<IComponent> components = new ArrayList<>();
    /**
     * Components that asked for parent events; addComponentEventListener refuses duplicates.
     */
    private List<OnComponentEventListener> componentListeners = new ArrayList<>();
    /**
     * Outside scroll listeners; they are also cleared on detach.
     */
    private List<OnComponentScrollListener> componentScrollListeners = new ArrayList<>();

    public static ComponentScrollView newInstance(Context context) {
        ComponentScrollView view = new ComponentScrollView(context);
        // fillViewport stretches the content layout to at least the viewport height when the
        // content is short.
        view.setFillViewport(true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public ComponentScrollView(Context context) {
        super(context);
        init(context);
    }

    public ComponentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ComponentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        //组件直接容器
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Every constructor calls this, so child 0 is always this layout; getSubView, addComponent
        // and the manager's position methods depend on it.
        super.addView(linearLayout);
    }

    public List<IComponent> getComponents() {
        return components;
    }

    private ViewGroup getSubView() {
        return (ViewGroup) getChildAt(0);
    }

    public void clearAllComponents() {
        // Removes only the views of registered components that still have a parent, so views added
        // another way, such as through addExtraView, stay. Event listeners are cleared too, but
        // outside scroll listeners are kept.
        if (components != null) {
            ViewGroup viewGroup = getSubView();
            for (IComponent component : components) {
                if (component != null && component.getComponentView() != null && component.getComponentView().getParent() != null) {
                    viewGroup.removeView(component.getComponentView());
                }
            }
            components.clear();
            removeAllComponentEventListener();

        }
    }

    public void addComponent(IComponent component) {
        if (components != null && component != null) {
            components.add(component);
            // The mask is a bit set of DISPATCH_TOUCH (2) and DISPATCH_SCROLL (4). For example, 6
            // receives both, 2 receives only touch, and 0 is not registered.
            if (component.dispatchParentEvent() != 0) {
                //添加监听
                addComponentEventListener(component);
            }
        }
        ViewGroup viewGroup = getSubView();
        if (viewGroup != null && component != null && component.getComponentView() != null) {
            viewGroup.addView(component.getComponentView());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyOnScrollListener(l, t, oldl, oldt);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // super runs first so normal scrolling still happens. The result is true if either super
        // or any component consumed the event.
        boolean touchSuper = super.onTouchEvent(e);
        boolean touch = notifyOnTouchListener(e);
        if (touch) {
            return true;
        }
        return touchSuper;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears external scroll listeners as well, so after re-attaching nothing is notified
        // until listeners are added again. The kept components register again on attach.
        removeAllListener();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // addComponentEventListener refuses duplicates, so components added while attached are not
        // registered twice.
        for (IComponent component : components) {
            if (component.dispatchParentEvent() != 0) {
                addComponentEventListener(component);
            }
        }
    }

    private void removeAllListener() {
        removeAllComponentEventListener();
        removeAllComponentScrollListener();
    }

    /**
     * 添加组件事件监听
     *
     * @param componentEventListener
     */
    public boolean addComponentEventListener(OnComponentEventListener componentEventListener) {
        // contains uses equals, so one listener is never called twice for the same event.
        if (componentListeners.contains(componentEventListener)) {
            return false;
        }
        return componentListeners.add(componentEventListener);
    }

    /**
     * 移除组件事件监听
     *
     * @param componentEventListener
     */
    public boolean removeComponentEventListener(OnComponentEventListener componentEventListener) {
        return componentListeners.remove(componentEventListener);
    }

    /**
     * 移除所有组件事件监听
     */
    public void removeAllComponentEventListener() {
        componentListeners.clear();
    }

    /**
     * 处理滚动
     *
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    private void notifyOnScrollListener(int l, int t, int oldl, int oldt) {
        // Components are notified in the order they were added, and the first returning true stops
        // the rest. External scroll listeners below are always called. A copy is walked, so a
        // component may remove itself while it is notified.
        for (OnComponentEventListener listener : new ArrayList<>(componentListeners)) {
            // The mask is read again at each call. Example: a mask of 2 skips this listener, while
            // 4 or 6 passes.
            if (((listener.dispatchParentEvent() & OnComponentEventListener.DISPATCH_SCROLL) != 0)) {
                boolean result = listener.onComponentScrollChanged(this, l, t, oldl, oldt);
                if (result) {
                    break;
                }
            }
        }

        for (OnComponentScrollListener componentScrollListener : componentScrollListeners) {
            componentScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private boolean notifyOnTouchListener(MotionEvent e) {
        // Walks the live list, so a listener must not add or remove component listeners inside
        // onComponentTouchEvent.
        for (OnComponentEventListener listener : componentListeners) {
            if (((listener.dispatchParentEvent() & OnComponentEventListener.DISPATCH_TOUCH) != 0)) {
                boolean result = listener.onComponentTouchEvent(this, e);
                if (result) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加组件滚动监听
     * @param componentScrollListener
     */
    public boolean addComponentScrollListener(OnComponentScrollListener componentScrollListener) {
        // Duplicates are refused, so each outside listener gets one call per scroll change.
        if (componentScrollListeners.contains(componentScrollListener)) {
            return false;
        }
        return componentScrollListeners.add(componentScrollListener);

    }

    /**
     * 移除组件滚动监听
     * @param componentScrollListener
     */
    public boolean removeComponentScrollListener(OnComponentScrollListener componentScrollListener) {
        return componentScrollListeners.remove(componentScrollListener);

    }

    /**
     * 移除所有组件滚动监听
     */
    public void removeAllComponentScrollListener() {
        componentScrollListeners.clear();

    }

    public interface OnComponentEventListener {
        /**
         * Bit flags combined with OR in dispatchParentEvent; any nonzero value gets the component
         * registered.
         */
        int DISPATCH_TOUCH = 0x00000002;
        int DISPATCH_SCROLL = 0x00000004;

        int dispatchParentEvent();

        /**
         * Return true to consume the event and stop it reaching later components.
         */
        boolean onComponentTouchEvent(ComponentScrollView parent, MotionEvent e);

        boolean onComponentScrollChanged(ComponentScrollView parent, int l, int t, int oldl, int oldt);
    }

    public interface OnComponentScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
