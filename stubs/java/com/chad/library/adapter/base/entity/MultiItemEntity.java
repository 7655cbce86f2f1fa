// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
