/*
 * RecyclerView adapter over the list of component entities. It hands both the choice of view type
 * per position and the choice of item layout per view type to a ComponentHelper. The helper
 * receives the same entity list in the constructor, so those answers come from the entries the
 * base adapter holds.
 */
package com.c3.jbz.component.widgets.component;

import android.content.Context;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.common.entity.ComponentBaseEntity;

import java.util.List;

public class ComponentAdapter extends IAdapter<ComponentBaseEntity> {

    private ComponentHelper helper;

    public ComponentAdapter(Context context, List<ComponentBaseEntity> datas) {
        super(context, datas);
        helper = new ComponentHelper(context);
        helper.setData(datas);
    }

    @Override
    public int getItemViewType(int position) {
        // The mapping from position to view type comes from the helper, which was given the entity
        // list at construction.
        return helper.getItemViewType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return helper.getItemLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(VH<ComponentBaseEntity> holder, ComponentBaseEntity item, int position) {
        getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(VH<ComponentBaseEntity> holder, ComponentBaseEntity item, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, item, position, payloads);
    }


}
