// A small stand-in for BaseRecyclerViewAdapterHelper 2.x, written from this app's callers:
// an item that tells a multi-type adapter which registered layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
