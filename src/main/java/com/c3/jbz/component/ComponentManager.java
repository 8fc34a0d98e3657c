/*
 * Builds a scrollable page of native components from a JSON list and offers scrolling and position
 * lookups over it. The constructor creates one ComponentScrollView, and setContainer places it in
 * a host layout. assemble parses the JSON with Gson and a custom deserializer, creates one
 * component per recognised tag, initialises it, runs its action and appends it, then closes with a
 * logo component. The scroll and position methods work on the direct children of the scroll view's
 * single content layout. The static setters write shared Config values, so they affect every
 * manager at once.
 */
package com.c3.jbz.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.http.ApiManager;
import com.c3.jbz.component.widgets.announcement.AnnouncementComponent;
import com.c3.jbz.component.widgets.banner.BannerComponent;
import com.c3.jbz.component.widgets.common.IComponent;
import com.c3.jbz.component.widgets.component.parse.ComponentDeserializer;
import com.c3.jbz.component.widgets.coupon.CouponComponent;
import com.c3.jbz.component.widgets.goods.GoodsComponent;
import com.c3.jbz.component.widgets.goodsgroup.GoodsGroupComponent;
import com.c3.jbz.component.widgets.goodsgroupseries.GoodsGroupSeriesComponent;
import com.c3.jbz.component.widgets.groupbuy.GroupBuyComponent;
import com.c3.jbz.component.widgets.hotzone.HotZoneComponent;
import com.c3.jbz.component.widgets.line.LineComponent;
import com.c3.jbz.component.widgets.logo.LogoComponent;
import com.c3.jbz.component.widgets.navitext.NaviTextComponent;
import com.c3.jbz.component.widgets.placeholder.PlaceHolderComponent;
import com.c3.jbz.component.widgets.richtext.RichTextComponent;
import com.c3.jbz.component.widgets.search.SearchComponent;
import com.c3.jbz.component.widgets.video.VideoComponent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ComponentManager {

    /**
     * Used to create the scroll view and every component built during assemble.
     */
    private Context context;
    private ComponentScrollView componentScrollView;
    private ViewGroup container;

    public ComponentManager(Context context) {
        this.context = context;
        // Created once here, so every setContainer and assemble call works on this same view.
        componentScrollView = ComponentScrollView.newInstance(context);
    }

    /**
     * Adds the scroll view at index among the container's children. Call this once per manager
     * unless the view is first removed from its old parent, because ViewGroup.addView rejects a
     * view that already has a parent.
     */
    public void setContainer(ViewGroup container, int index) {
        this.container = container;
        container.addView(componentScrollView, index);
    }

    /**
     * Appends the scroll view as the container's last child; the same single-parent rule as the
     * indexed overload applies.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
        container.addView(componentScrollView);
    }

    /**
     * 将position对应的cell置于屏幕顶部，不饱含任何偏移量
     *
     * @param position
     * @return
     */
    public boolean smoothScrollTo(int position) {
        return smoothScrollTo(position, 0);
    }

    /**
     * 将position对应的cell置于屏幕顶部,offset为内部偏移量
     *
     * @param position
     * @param offset
     * @return
     */
    public boolean smoothScrollTo(int position, int offset) {
        // Returns false when the content layout is missing, or when position is negative or past
        // the last child.
        if (componentScrollView.getChildCount() > 0) {
            ViewGroup subViewGroup = (ViewGroup) componentScrollView.getChildAt(0);
            // Positions index the content layout's direct children, so views inserted through
            // addExtraView shift them.
            if (position >= 0 && subViewGroup.getChildCount() > position) {
                View subView = subViewGroup.getChildAt(position);
                if (subView != null) {
                    // The target is the content layout's top plus the child's top, both fixed by
                    // layout and not by the current scroll, plus offset. Example: layout top 0,
                    // child top 480, offset -50 scrolls to y 430.
                    componentScrollView.smoothScrollTo(0, subViewGroup.getTop() + subView.getTop() + offset);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 将subView元素置于屏幕顶部，不包含任何偏移量
     *
     * @param view
     * @return
     */
    public boolean smoothScrollTo(View view) {
        return smoothScrollTo(view, 0);
    }

    /**
     * 将subView元素置于屏幕顶部，offset为内部偏移量
     *
     * @param view
     * @param offset 向下为正值，向上为负值
     * @return
     */
    public boolean smoothScrollTo(View view, int offset) {
        if (view == null) {
            return false;
        }
        if (componentScrollView.getChildCount() > 0) {
            ViewGroup subViewGroup = (ViewGroup) componentScrollView.getChildAt(0);
            // Matches by identity among direct children only, so a view nested inside a
            // component's view returns false.
            for (int i = 0; i < subViewGroup.getChildCount(); i++) {
                if (view == subViewGroup.getChildAt(i)) {
                    componentScrollView.smoothScrollTo(0, subViewGroup.getTop() + view.getTop() + offset);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取subView在屏幕中的坐标；
     *
     * @param view
     * @return
     */
    public float getPosition(View view) {
        if (view == null) {
            return -1;
        }
        // Returns -1 for null or a view that is not a direct child. Otherwise it returns the same
        // content-relative y that smoothScrollTo(view) uses with zero offset, and this value does
        // not change as the page scrolls.
        if (componentScrollView.getChildCount() > 0) {
            ViewGroup subViewGroup = (ViewGroup) componentScrollView.getChildAt(0);
            for (int i = 0; i < subViewGroup.getChildCount(); i++) {
                if (view == subViewGroup.getChildAt(i)) {
                    return subViewGroup.getTop() + view.getTop();
                }
            }
        }
        return -1;
    }

    /**
     * position为view固定的值
     * 获取position位置上的view对应在屏幕中的坐标
     *
     * @param position
     * @return
     */
    public float getPositionAt(int position) {
        // Returns -1 when position is out of range; otherwise it returns the child's y within the
        // scroll content.
        if (componentScrollView.getChildCount() > 0) {
            ViewGroup subViewGroup = (ViewGroup) componentScrollView.getChildAt(0);
            if (position >= 0 && subViewGroup.getChildCount() > position) {
                View subView = subViewGroup.getChildAt(position);
                if (subView != null) {
                    return subViewGroup.getTop() + subView.getTop();
                }
            }
        }
        return -1;
    }

    /**
     * 添加一个组件
     *
     * @param view
     * @param index
     */
    public void addExtraView(View view, int index) {
        // Inserts into the content layout but not into the component list, so clearAllComponents
        // leaves this view in place across later assemble calls. index follows ViewGroup.addView,
        // where -1 appends.
        if (componentScrollView != null && componentScrollView.getChildCount() > 0) {
            ((ViewGroup) componentScrollView.getChildAt(0)).addView(view, index);
        }
    }

    /**
     * Static: writes the shared Config value, so the change reaches every manager, not only this
     * one.
     */
    public static void setMainColor(int color) {
        Config.mainColor = color;
    }

    public static void setSecondaryColor(int color) {
        Config.secondaryColor = color;
    }

    public static void setECHost(String ecHost) {
        Config.ecHost = ecHost;
        // Also hands the host to ApiManager.init, so each call repeats that initialisation with
        // the new host.
        ApiManager.init(ecHost);
    }

    public static void setH5Host(String h5Host) {
        Config.h5Host = h5Host;
    }

    public static void setWebAction(String webAction) {
        Config.WEB_ACTION = webAction;
    }

    public static void setGoodDetailAction(String goodDetailAction) {
        Config.GOODS_DETAIL_ACTION = goodDetailAction;
    }

    public static void setSiteId(String siteId) {
        Config.siteId = siteId;
    }

    public static void setToken(String token) {
        Config.token = token;
    }

    /**
     * 组装布局
     *
     * @param data
     */
    public void assemble(String data) {
        // Parsing comes first; the UI is rebuilt only when the parsed list is non-empty.
        List<ComponentBaseEntity> entityList = assembleData(data);
        assembleUI(entityList);
    }

    private List<ComponentBaseEntity> assembleData(String data) {
        // The deserializer is registered for ComponentBaseEntity, so each list item is read
        // through it instead of by plain field mapping.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ComponentBaseEntity.class, new ComponentDeserializer())
                .create();
        // Gson yields null for empty input and throws on malformed JSON; in either case the
        // current UI is left unchanged.
        return gson.fromJson(data, new TypeToken<List<ComponentBaseEntity>>() {
        }.getType());
    }

    private void assembleUI(List<ComponentBaseEntity> componentBaseEntityList) {
        // A null or empty list keeps the existing components. Otherwise every registered component
        // is removed first, so assemble replaces the page instead of appending to it.
        if (componentBaseEntityList != null && componentBaseEntityList.size() > 0) {
            componentScrollView.clearAllComponents();
            for (ComponentBaseEntity componentBaseEntity : componentBaseEntityList) {
                // Null entries are skipped without stopping the rest of the list.
                if (componentBaseEntity == null) {
                    continue;
                }
                // Stays null for a tag with no case, and assembleComponent then skips that entry.
                IComponent component = null;
                switch (componentBaseEntity.getNativeTag()) {
                    case ComponentBaseEntity.TAG_BANNER:
                        component = BannerComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_HOT_ZONE:
                        component = HotZoneComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_GROUP_BUY:
                        component = GroupBuyComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_COUPON:
                        component = CouponComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_GOODS:
                        component = GoodsComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_GOODS_GROUP:
                        component = GoodsGroupComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_GOODS_GROUP_SERIES:
                        component = GoodsGroupSeriesComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_PLACE_HOLDER:
                        component = PlaceHolderComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_GUIDE_LINE:
                        component = LineComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_RICH_TEXT:
                        component = RichTextComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_NAV_TEXT:
                        component = NaviTextComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_ANNOUNCEMENT:
                        component = AnnouncementComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_VIDEO:
                        component = VideoComponent.newInstance(context);
                        break;
                    case ComponentBaseEntity.TAG_SEARCH:
                        component = SearchComponent.newInstance(context);
                        break;
                }
                assembleComponent(component, componentBaseEntity);
            }
            // Appended after every entry with a null entity, so the logo always ends the page
            // whenever a rebuild happens.
            assembleComponent(LogoComponent.newInstance(context), null);

        }
    }

    /**
     * 将component加载到componentScrollView
     *
     * @param component
     * @param componentBaseEntity
     */
    private void assembleComponent(IComponent component, ComponentBaseEntity componentBaseEntity) {
        // Order matters: init receives the entity before doAction runs, and the view is added to
        // the page only after both.
        if (component != null) {
            component.init(componentBaseEntity);
            component.doAction();
            componentScrollView.addComponent(component);
        }
    }

    /**
     * 添加组件滚动监听
     * @param componentScrollListener
     */
    public boolean addComponentScrollListener(ComponentScrollView.OnComponentScrollListener componentScrollListener) {
        // Returns false if the listener is already registered. The scroll view clears these
        // listeners when it is detached from the window, so add them again after it is reattached.
        return componentScrollView.addComponentScrollListener(componentScrollListener);

    }

    /**
     * 移除组件滚动监听
     * @param componentScrollListener
     */
    public boolean removeComponentScrollListener(ComponentScrollView.OnComponentScrollListener componentScrollListener) {
        // Returns whether the listener was registered.
        return componentScrollView.removeComponentScrollListener(componentScrollListener);

    }

    /**
     * 移除所有组件滚动监听
     */
    public void removeAllComponentScrollListener() {
        // Only outside scroll listeners are removed; component event listeners stay registered.
        componentScrollView.removeAllComponentScrollListener();

    }

    public void onDestroy() {

    }

}
