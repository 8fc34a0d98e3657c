/*
 * Maps each position in a list of component entities to a view type by reading that entity's
 * native tag; the layout-id lookup returns -1 for every view type.
 */
package com.c3.jbz.component.widgets.component;

import android.content.Context;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

import java.util.List;

public class ComponentHelper {
    private List<ComponentBaseEntity> data;
    private Context context;

    public ComponentHelper(Context context) {
        this.context = context;
    }

    public void setData(List<ComponentBaseEntity> data) {
        this.data = data;
    }

    /**
     * setData must run first, since data starts out null.
     */
    public int getItemViewType(int position) {
        return data.get(position).getNativeTag();
    }

    public int getItemLayoutId(int viewType) {
        return -1;
    }
}
