/*
 * Renders the SKU groups as rows of tappable value labels and keeps the selection in the entities'
 * own selected flags. Binding rebuilds a row's value views from those flags. A tap calls choose,
 * which updates the flags, rebinds that row and notifies the listener: first of the tap, then of a
 * complete selection, or of a complete selection being broken.
 */
package com.c3.jbz.goodsdetail.sku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3.jbz.R;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.goodsdetail.GoodsBriefBean.SkuItemsEntity;
import com.c3.jbz.goodsdetail.GoodsBriefBean.SkuItemsEntity.ShopSkuItemValueVOsEntity;

import java.util.List;

/**
 * One row per SKU group with its values; one value can be chosen in each group, and choosing it
 * again clears it.
 */
public class SkuAdapter extends IAdapter<SkuItemsEntity> {

    public interface OnSkuSubSkuClickListener {
        /**
         * selected is true when the tap chose the value, false when it cleared it.
         */
        void onSkuSubSkuClick(int groupPosition, int valuePosition, ShopSkuItemValueVOsEntity entity, boolean selected);

        /**
         * The chosen values in group order.
         */
        void onAllSkuSelected(ShopSkuItemValueVOsEntity[] entities);

        void onAllSkuUnSelected();
    }

    private OnSkuSubSkuClickListener listener;

    public SkuAdapter(Context context, List<SkuItemsEntity> groups) {
        super(context, groups);
        // Resets every flag so a new adapter starts with nothing chosen, whatever the entities
        // held before; a null list is skipped.
        for (SkuItemsEntity group : groups == null ? java.util.Collections.<SkuItemsEntity>emptyList() : groups) {
            group.setSelected(false);
            for (ShopSkuItemValueVOsEntity value : group.getShopSkuItemValueVOs()) {
                value.setSelected(false);
            }
        }
    }

    public void setListener(OnSkuSubSkuClickListener listener) {
        this.listener = listener;
    }

    /**
     * True when every group has a value chosen, so also when there are no groups.
     */
    public boolean hasAllSelected() {
        if (mData == null) {
            return true;
        }
        for (SkuItemsEntity group : mData) {
            if (!group.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sku_group;
    }

    @Override
    public void onBindViewHolder(VH<SkuItemsEntity> holder, final SkuItemsEntity group, final int position) {
        ((TextView) holder.get(R.id.groupNameTView)).setText(group.getItemName());
        ViewGroup values = holder.get(R.id.valuesLayout);
        // Rows are recycled, so the previous group's value views are removed before this group's
        // are added.
        values.removeAllViews();
        List<ShopSkuItemValueVOsEntity> entities = group.getShopSkuItemValueVOs();
        for (int i = 0; i < entities.size(); i++) {
            final ShopSkuItemValueVOsEntity value = entities.get(i);
            final int valuePosition = i;
            TextView valueView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_sku_value, values, false);
            valueView.setText(value.getValueName());
            // The view's selected state only mirrors the entity flag; choose changes the flag and
            // rebinds, and never touches the view directly.
            valueView.setSelected(value.isSelected());
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(position, valuePosition);
                }
            });
            values.addView(valueView);
        }
    }

    private void choose(int groupPosition, int valuePosition) {
        SkuItemsEntity group = mData.get(groupPosition);
        // Read before any flag changes, so breaking a full selection can be told apart from a tap
        // in an already incomplete one.
        boolean wasAllSelected = hasAllSelected();
        ShopSkuItemValueVOsEntity chosen = group.getShopSkuItemValueVOs().get(valuePosition);
        // Tapping the chosen value again flips it to false, which clears the group; tapping any
        // other value gives true.
        boolean select = !chosen.isSelected();
        // Every value in the group is cleared first, so at most one stays chosen. For example,
        // choosing index 2 after index 0 leaves only index 2 set.
        for (ShopSkuItemValueVOsEntity value : group.getShopSkuItemValueVOs()) {
            value.setSelected(false);
        }
        chosen.setSelected(select);
        group.setSelected(select);
        notifyItemChanged(groupPosition);
        if (listener == null) {
            return;
        }
        listener.onSkuSubSkuClick(groupPosition, valuePosition, chosen, select);
        if (hasAllSelected()) {
            // One slot per group, filled in group order with that group's single chosen value.
            ShopSkuItemValueVOsEntity[] entities = new ShopSkuItemValueVOsEntity[mData.size()];
            for (int i = 0; i < mData.size(); i++) {
                for (ShopSkuItemValueVOsEntity value : mData.get(i).getShopSkuItemValueVOs()) {
                    if (value.isSelected()) {
                        entities[i] = value;
                    }
                }
            }
            listener.onAllSkuSelected(entities);
        } else if (wasAllSelected) {
            listener.onAllSkuUnSelected();
        }
    }
}
