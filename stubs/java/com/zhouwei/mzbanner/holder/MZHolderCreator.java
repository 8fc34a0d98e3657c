/*
 * Stand-in for com.zhouwei.mzbanner.holder.MZHolderCreator of the MZBannerView library, which no
 * registry serves: gives a new holder for each banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
