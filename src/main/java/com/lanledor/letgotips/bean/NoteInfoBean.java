/*
 * Adapter item with no data fields, whose getType always returns 2.
 */
package com.lanledor.letgotips.bean;

import com.lanledor.letgotips.adapter.RecyclerViewAdapter;

public class NoteInfoBean implements RecyclerViewAdapter.Item {

    @Override
    public int getType() {
        return 2;
    }
}
