package com.lanledor.letgotips.activity.realease;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.activity.guide.NoteDetailedActivity;
import com.lanledor.letgotips.bean.LocalPicBean;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.fragment.realease.RealeaseNoteFragment;
import com.lanledor.letgotips.fragment.realease.SelectImgFragment;

import java.util.List;

/**
 * 发布笔记: pick pictures, label them, then write and publish. With a NoteInfo extra
 * (NoteDetailedActivity.INTENT_KEY) it edits that note instead. Each step is a fragment put on
 * top by switchFragment, and back returns to the step before.
 */
public class RealeaseActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_realease;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoteBean.NoteInfo noteInfo = (NoteBean.NoteInfo) getIntent().getSerializableExtra(NoteDetailedActivity.INTENT_KEY);
        Fragment fragment = noteInfo != null ? RealeaseNoteFragment.newInstance(noteInfo) : new SelectImgFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, fragment, fragment.getClass().getSimpleName()).commit();
    }

    /**
     * Hides the fragments shown now and adds this new one, tagged with its simple class name; back
     * undoes it.
     */
    public void switchFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            if (f != null && !f.isHidden()) {
                transaction.hide(f);
            }
        }
        transaction.add(R.id.fl_content, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName()).commit();
    }

    /**
     * The "next" of both picture steps: on to writing the note with the picked pictures.
     */
    public void showRealeaseNote(List<LocalPicBean> selectedList) {
        if (selectedList.size() == 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        } else {
            switchFragment(RealeaseNoteFragment.newInstance(selectedList));
        }
    }

    public void hideFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    /**
     * The camera (request 10001, started by SelectImageGridAdapter) saved its picture where
     * SelectImgFragment was told.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectImgFragment fragment = (SelectImgFragment) getSupportFragmentManager().findFragmentByTag(SelectImgFragment.class.getSimpleName());
        if (requestCode == 10001 && resultCode == RESULT_OK && fragment != null) {
            fragment.addTakePic();
        }
    }
}
