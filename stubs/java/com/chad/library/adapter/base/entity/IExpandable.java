// Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (com.chad.library, not served here): a group row holding sub-items.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
