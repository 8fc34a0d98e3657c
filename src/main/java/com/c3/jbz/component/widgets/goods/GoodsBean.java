/*
 * Ties the goods list to TAG_GOODS through GoodsBaseBean; the list is null when the data lack it.
 */
package com.c3.jbz.component.widgets.goods;

import java.util.List;

/**
 * A fixed list of goods.
 */
public class GoodsBean extends GoodsBaseBean {

    private List<Goods> goods;

    public GoodsBean() {
        super(TAG_GOODS);
    }

    public List<Goods> getGoods() {
        return goods;
    }
}
