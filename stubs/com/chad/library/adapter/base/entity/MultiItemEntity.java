// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not on Maven Central; 3.x has another API): an item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
