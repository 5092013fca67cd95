/*
 * Creates a new album, or edits an existing one when an album arrives in the "albumInfo" extra.
 * onCreate pre-fills the fields from that album and changes the title text. The switch's listener
 * keeps mIsOnlySee current. onClick, registered on the title bar's right element, validates the
 * trimmed name and description before sending either an edit request or a create request.
 */
package com.lanledor.letgotips.activity.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.api.EditorBoardApi;
import com.lanledor.letgotips.api.NewAlbumApi;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.view.SwitchButton;

/**
 * 描述： 新建专辑
 */
public class NewAlbumActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.switch_see)
    SwitchButton switch_see;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_instructions)
    EditText et_instructions;

    private NewAlbumApi mNewAlbumApi;
    private EditorBoardApi mEditorBoardApi;
    /**
     * Mirrors the switch state; it is updated on every toggle and read when saving.
     */
    private boolean mIsOnlySee;
    /**
     * Non-null selects edit mode for the whole screen, deciding both the title text and which
     * request onClick sends.
     */
    private AlbumInfoBean.AlbumInfo mAlbumInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlbumInfo = (AlbumInfoBean.AlbumInfo) getIntent().getSerializableExtra("albumInfo");
        initContent(mAlbumInfo);
        if (mAlbumInfo != null) {
            title.setCenterText("编辑专辑");
        }
        title.setRightClickListener(this);
        switch_see.setOnCheckedChangeListener(this);
        // The listener is registered after initContent, so the pre-filled state is copied here
        // explicitly; otherwise an edited album's setting would not be picked up until the switch
        // was touched.
        mIsOnlySee = switch_see.isChecked();
    }

    @Override
    public void onClick(View v) {
        String name = et_name.getText().toString().trim();
        String instructions = et_instructions.getText().toString().trim();
        if (chechParams(name, instructions)) {
            // Editing writes the new values into mAlbumInfo and sends the whole object, while
            // creating passes the three values to the request separately.
            if (mAlbumInfo != null) {
                mAlbumInfo.name = name;
                mAlbumInfo.detailed = instructions;
                mAlbumInfo.onlySeenMyself = mIsOnlySee;
                // Both request objects are created on the first save and reused on later taps.
                if (mEditorBoardApi == null) {
                    mEditorBoardApi = new EditorBoardApi(this);
                }
                mEditorBoardApi.setAlbumInfo(mAlbumInfo).execute();
            } else {
                if (mNewAlbumApi == null) {
                    mNewAlbumApi = new NewAlbumApi(this);
                }
                mNewAlbumApi.setName(name).setDetailed(instructions).setOnlySeenMyself(mIsOnlySee).execute();
            }
        }
    }

    private boolean chechParams(String name, String instructions) {
        boolean ret = false;
        // The name is checked first, so with both fields blank only the name message shows; input
        // of only spaces counts as blank because onClick trims it.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "专辑名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(instructions)) {
            Toast.makeText(this, "专辑介绍不能为空", Toast.LENGTH_SHORT).show();
        } else {
            ret = true;
        }
        return ret;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mIsOnlySee = isChecked;
    }

    private void initContent(AlbumInfoBean.AlbumInfo albumInfo) {
        if (albumInfo != null) {
            et_name.setText(albumInfo.name);
            et_instructions.setText(albumInfo.detailed);
            switch_see.setChecked(albumInfo.onlySeenMyself);
        }
    }

}
