/*
 * Reads every image path from MediaStore, newest first, into an all-pictures folder at index 0 and
 * one folder per parent directory. The spinner lists these folders. Choosing one rebuilds the grid
 * adapter on a copy of that folder's images. One selection list is shared by every adapter, so
 * picks survive folder changes. It also holds the camera picture added through setTakePicPath and
 * addTakePic, and the title button hands it to RealeaseActivity.
 */
package com.lanledor.letgotips.fragment.realease;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.realease.RealeaseActivity;
import com.lanledor.letgotips.adapter.SelectImageGridAdapter;
import com.lanledor.letgotips.bean.LocalPicBean;
import com.lanledor.letgotips.bean.LocalPicFolderBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the device's pictures (MediaStore) by folder, the first folder holding all of them,
 * with the camera in the grid's first cell. Up to nine are picked; a tap on a picture opens it
 * in SlideSelectImageFragment.
 */
public class SelectImgFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private RecyclerView rv_image;
    private Spinner sp_folder;
    private SelectImageGridAdapter mAdapter;
    /**
     * Index 0 is always the all-pictures folder, and the others follow in the order their first
     * image was met.
     */
    private List<LocalPicFolderBean> mFolders = new ArrayList<>();
    /**
     * The same list is passed to every adapter built for a folder, so it keeps picks across folder
     * switches.
     */
    private List<LocalPicBean> mSelectedList = new ArrayList<>();
    /**
     * Set by setTakePicPath before the camera starts, and read by addTakePic afterwards.
     */
    private String mTakePicPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_img, container, false);
        ((TitleBarView) view.findViewById(R.id.title)).setRightClickListener(this);
        rv_image = (RecyclerView) view.findViewById(R.id.rv_image);
        rv_image.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        sp_folder = (Spinner) view.findViewById(R.id.sp_folder);
        // Folders must be loaded before the spinner names are built from them.
        loadPictures();
        List<String> names = new ArrayList<>();
        for (LocalPicFolderBean folder : mFolders) {
            names.add(folder.name);
        }
        sp_folder.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        sp_folder.setOnItemSelectedListener(this);
        showFolder(0);
        return view;
    }

    private void loadPictures() {
        // The all-pictures folder has no path. It only gathers every image.
        LocalPicFolderBean all = new LocalPicFolderBean();
        all.name = "全部图片";
        all.images = new ArrayList<>();
        mFolders.add(all);
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // With no cursor only the empty all-pictures folder exists, so the spinner shows that
        // single entry.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            LocalPicBean bean = new LocalPicBean();
            bean.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            all.images.add(bean);
            // Images are grouped by parent directory. For example, /sdcard/DCIM/Camera/a.jpg goes
            // to a folder with that path and the name "Camera".
            String dir = new File(bean.path).getParent();
            LocalPicFolderBean folder = null;
            // This is a linear search over the folders found so far. The last folder whose path
            // equals dir is used.
            for (LocalPicFolderBean f : mFolders) {
                if (TextUtils.equals(f.path, dir)) {
                    folder = f;
                }
            }
            if (folder == null) {
                folder = new LocalPicFolderBean();
                folder.path = dir;
                folder.name = new File(dir).getName();
                folder.images = new ArrayList<>();
                mFolders.add(folder);
            }
            // Each image is added to both the all-pictures folder and its own folder.
            folder.images.add(bean);
        }
        cursor.close();
    }

    /**
     * The grid adapter puts the camera slot into the list it is given, so each folder gets a copy.
     */
    private void showFolder(int position) {
        mAdapter = new SelectImageGridAdapter(this, getActivity(), new ArrayList<>(mFolders.get(position).images));
        mAdapter.setSelectedList(mSelectedList);
        rv_image.setAdapter(mAdapter);
    }

    /**
     * Called by SelectImageGridAdapter before it starts the camera.
     */
    public void setTakePicPath(String dir, String name) {
        // For example, dir "/x" and name "y.jpg" give "/x/y.jpg".
        mTakePicPath = dir + "/" + name;
    }

    /**
     * The camera's picture joins all pictures, first, and is picked.
     */
    public void addTakePic() {
        LocalPicBean bean = new LocalPicBean();
        bean.path = mTakePicPath;
        // Inserting at index 0 puts the new picture first in the all-pictures folder.
        mFolders.get(0).images.add(0, bean);
        // The picture is marked selected through the current adapter, before showFolder replaces
        // that adapter.
        mAdapter.addSelected(bean);
        // The spinner returns to the all-pictures folder and the grid is rebuilt from a fresh copy
        // that includes the new picture.
        sp_folder.setSelection(0);
        showFolder(0);
    }

    @Override
    public void onClick(View v) {
        ((RealeaseActivity) getActivity()).showRealeaseNote(mSelectedList);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position equals the folder index, because the names were built in mFolders
        // order.
        showFolder(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
