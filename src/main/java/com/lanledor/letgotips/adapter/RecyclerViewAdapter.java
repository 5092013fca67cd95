package com.lanledor.letgotips.adapter;

/**
 * Holds the item contract of the app's typed RecyclerView lists.
 */
public class RecyclerViewAdapter {

    /**
     * An item that tells its view type.
     */
    public interface Item {
        int getType();
    }
}
