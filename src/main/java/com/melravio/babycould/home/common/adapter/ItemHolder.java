/*
 * Base holder that ItemViewAdapter tags onto each row. owner is the adapter that made it, and
 * position is rewritten on every getView so a recycled row knows which item it shows.
 */
package com.melravio.babycould.home.common.adapter;

public class ItemHolder {
    public int position;
    final ItemViewAdapter owner;

    public ItemHolder(ItemViewAdapter adapter) {
        owner = adapter;
    }
}
