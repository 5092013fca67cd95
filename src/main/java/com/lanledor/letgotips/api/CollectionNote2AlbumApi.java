/*
 * Adds a note to one of the user's albums with a logged-in POST that shows a loading dialog,
 * sending the album id as bid and the note id as nid. Both ids come from chainable setters and are
 * 0 if never set. No callback is defined here, so setCallback must be called before execute.
 */
package com.lanledor.letgotips.api;

import android.content.Context;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

//使用范式为 new CollectionNote2AlbumApi(this).setAlbumId(albumid).setNoteId(noteid).execute();和.setCallback(Callback);
//收集笔记到笔记专辑
public class CollectionNote2AlbumApi extends BaseApi {
    private int mAlbumid;
    private int mNoteid;

    public CollectionNote2AlbumApi setAlbumId(int id){
        mAlbumid = id;
        return this;
    }

    public CollectionNote2AlbumApi setNoteId(int id){
        mNoteid = id;
        return this;
    }

    public CollectionNote2AlbumApi(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getParams() {
        // The ids are read when execute builds the request, so both setters must run before
        // execute.
        mParams.put("bid",mAlbumid);
        mParams.put("nid",mNoteid);
        return mParams;
    }

    @Override
    public boolean getIsNeedLogin() {
        return true;
    }

    @Override
    public String getUrl() {
        return "android/v1/note/collectionTo/board";
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return POST;
    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

    @Override
    public boolean getIsNeedCache() {
        return false;
    }
}
