/*
 * Runs a keyword search over one of four kinds, chosen with the radio group, and switches between
 * a history panel and the results. Every search first stores a history entry under the current
 * kind. It then shows either the shared rv_result with the adapter for users, topics or boards, or
 * the separate note list driven by NoteListHelper. Each request object is created once and reused,
 * so a new search only sets its keyword before executing. Emptying the text field, changing kind
 * with an empty field, or clearing history brings back the history panel for the current kind.
 */
package com.lanledor.letgotips.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.activity.UserInfoActivity;
import com.lanledor.letgotips.activity.guide.AlbumDetailedActivity;
import com.lanledor.letgotips.adapter.found.SearchHistoryAdapter;
import com.lanledor.letgotips.adapter.found.SearchProjectAdapter;
import com.lanledor.letgotips.adapter.found.SearchTopicAdapter;
import com.lanledor.letgotips.adapter.found.SearchUserAdapter;
import com.lanledor.letgotips.api.SearchNoteApi;
import com.lanledor.letgotips.api.SearchProjectApi;
import com.lanledor.letgotips.api.SearchTopicApi;
import com.lanledor.letgotips.api.SearchUserApi;
import com.lanledor.letgotips.bean.AlbumInfoBean;
import com.lanledor.letgotips.bean.SearchHistoryBean;
import com.lanledor.letgotips.bean.SearchUserBean;
import com.lanledor.letgotips.bean.TopicBean;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.helper.DataHelper;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.view.XRecyclerView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * 搜索: users, topics, notes or boards by keyword, with a search history per kind.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * The kinds, also the type of their history entries.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_NOTE = 2;
    public static final int TYPE_BOARD = 3;

    private EditText et_keyword;
    private RadioGroup rg_type;
    private View ll_history;
    /**
     * Shared by the user, topic and board results; search swaps in the adapter for the current
     * kind.
     */
    private RecyclerView rv_result;
    /**
     * Notes have their own XRecyclerView, which is visible only for TYPE_NOTE.
     */
    private XRecyclerView rv_note;

    private SearchHistoryAdapter mHistoryAdapter;
    private SearchUserAdapter mUserAdapter;
    private SearchTopicAdapter mTopicAdapter;
    private SearchProjectAdapter mProjectAdapter;
    private NoteListHelper mNoteListHelper;

    /**
     * One request object per kind, kept for the screen's whole life; search sets the keyword on it
     * before each execute.
     */
    private SearchUserApi mSearchUserApi;
    private SearchTopicApi mSearchTopicApi;
    private SearchNoteApi mSearchNoteApi;
    private SearchProjectApi mSearchProjectApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        rg_type = (RadioGroup) findViewById(R.id.rg_type);
        ll_history = findViewById(R.id.ll_history);
        rv_result = (RecyclerView) findViewById(R.id.rv_result);
        rv_note = (XRecyclerView) findViewById(R.id.rv_note);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        rg_type.setOnCheckedChangeListener(this);
        // Only afterTextChanged acts. Once the trimmed text is empty, including text that is only
        // spaces, the history panel returns; typing never starts a search by itself.
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    showHistory();
                }
            }
        });

        RecyclerView rv_history = (RecyclerView) findViewById(R.id.rv_history);
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new SearchHistoryAdapter(this, null);
        // Tapping a history entry puts its text back into the field and searches it under the kind
        // checked now, which also stores a fresh history entry for it.
        mHistoryAdapter.setOnItemClickListener(new OnItemClickListener<SearchHistoryBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SearchHistoryBean bean, int position) {
                String keyword = bean.realmGet$content();
                et_keyword.setText(keyword);
                search(keyword);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SearchHistoryBean bean, int position) {
                return false;
            }
        });
        rv_history.setAdapter(mHistoryAdapter);

        rv_result.setLayoutManager(new LinearLayoutManager(this));
        mUserAdapter = new SearchUserAdapter(this, null);
        mUserAdapter.setOnItemClickListener(new OnItemClickListener<UserInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, UserInfoBean user, int position) {
                Intent intent = new Intent(SearchActivity.this, UserInfoActivity.class);
                intent.putExtra("userId", user.realmGet$id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, UserInfoBean user, int position) {
                return false;
            }
        });
        mTopicAdapter = new SearchTopicAdapter(this, null);
        mTopicAdapter.setOnItemClickListener(new OnItemClickListener<TopicBean.TopicDefault>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TopicBean.TopicDefault topic, int position) {
                // The whole topic object travels as an extra, so TopicBean.TopicDefault has to be
                // a type an Intent can carry, Serializable or Parcelable.
                Intent intent = new Intent(SearchActivity.this, TopicDetailedActivity.class);
                intent.putExtra("topic", topic);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TopicBean.TopicDefault topic, int position) {
                return false;
            }
        });
        mProjectAdapter = new SearchProjectAdapter(this, null);
        // Board results reuse the shared listener that opens AlbumDetailedActivity with the tapped
        // board.
        mProjectAdapter.setOnItemClickListener(AlbumDetailedActivity.OPEN_ON_CLICK);

        mSearchUserApi = new SearchUserApi(this);
        mSearchUserApi.setCallback(userCallback);
        mSearchTopicApi = new SearchTopicApi(this);
        mSearchTopicApi.setCallback(topicCallback);
        mSearchProjectApi = new SearchProjectApi(this);
        mSearchProjectApi.setCallback(projectCallback);
        mSearchNoteApi = new SearchNoteApi(this);
        // The note request gets no callback of its own. It is handed to NoteListHelper, and search
        // runs it through executeApi after setting the keyword.
        mNoteListHelper = new NoteListHelper(rv_note, mSearchNoteApi, 0, true);

        // The screen starts on the history of the kind that is checked at start.
        showHistory();
    }

    /**
     * Each callback replaces its adapter's data. Because rv_result holds only the current kind's
     * adapter, a late reply for another kind fills that adapter but is seen only once rv_result
     * holds it again.
     */
    JavaBeanCallback userCallback = new JavaBeanCallback<SearchUserBean>() {
        @Override
        public void onResponse(SearchUserBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mUserAdapter.setData(response.data);
        }
    };

    JavaBeanCallback topicCallback = new JavaBeanCallback<TopicBean>() {
        @Override
        public void onResponse(TopicBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mTopicAdapter.setData(response.data);
        }
    };

    JavaBeanCallback projectCallback = new JavaBeanCallback<AlbumInfoBean>() {
        @Override
        public void onResponse(AlbumInfoBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mProjectAdapter.setData(response.data);
        }
    };

    /**
     * Maps the checked radio id to a kind. Any other id, including -1 when nothing is checked,
     * falls back to TYPE_USER.
     */
    private int getType() {
        switch (rg_type.getCheckedRadioButtonId()) {
            case R.id.rb_topic:
                return TYPE_TOPIC;
            case R.id.rb_note:
                return TYPE_NOTE;
            case R.id.rb_board:
                return TYPE_BOARD;
            default:
                return TYPE_USER;
        }
    }

    /**
     * Hides both result lists and loads the stored history for the current kind from DataHelper.
     */
    private void showHistory() {
        ll_history.setVisibility(View.VISIBLE);
        rv_result.setVisibility(View.GONE);
        rv_note.setVisibility(View.GONE);
        mHistoryAdapter.setData(DataHelper.getInstance(this).getSearchHistory(getType()));
    }

    /**
     * An empty keyword does nothing, not even a history entry. The button and the kind change pass
     * the trimmed field text, and history taps pass the stored text as it is.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        int type = getType();
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.realmSet$type(type);
        bean.realmSet$content(keyword);
        bean.realmSet$date(System.currentTimeMillis());
        // The entry is stored before the request is sent, so a search is recorded even if the
        // request later fails; date holds the current time in milliseconds.
        DataHelper.getInstance(this).addSearchHistory(bean);

        ll_history.setVisibility(View.GONE);
        // Exactly one list becomes visible: rv_note for TYPE_NOTE, rv_result for the other three
        // kinds.
        rv_result.setVisibility(type == TYPE_NOTE ? View.GONE : View.VISIBLE);
        rv_note.setVisibility(type == TYPE_NOTE ? View.VISIBLE : View.GONE);
        switch (type) {
            case TYPE_USER:
                rv_result.setAdapter(mUserAdapter);
                // The keyword and the first page are set on the reused request before execute, and
                // topics and boards below follow the same order.
                mSearchUserApi.setKeyword(keyword).firstPage();
                mSearchUserApi.execute();
                break;
            case TYPE_TOPIC:
                rv_result.setAdapter(mTopicAdapter);
                mSearchTopicApi.setKeyword(keyword).firstPage();
                mSearchTopicApi.execute();
                break;
            case TYPE_NOTE:
                // Only the keyword is set here; the helper's executeApi runs the request and fills
                // rv_note.
                mSearchNoteApi.setKeyWord(keyword);
                mNoteListHelper.executeApi();
                break;
            case TYPE_BOARD:
                rv_result.setAdapter(mProjectAdapter);
                mSearchProjectApi.setKeyword(keyword).firstPage();
                mSearchProjectApi.execute();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                search(et_keyword.getText().toString().trim());
                break;
            case R.id.tv_clear:
                // Called without a kind; showHistory then reloads the panel for the current kind.
                DataHelper.getInstance(this).clearSearchHistory();
                showHistory();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Another kind: search the same word again, or show that kind's history.
        String keyword = et_keyword.getText().toString().trim();
        // So switching kinds with text in the field also stores a history entry under the new
        // kind.
        if (TextUtils.isEmpty(keyword)) {
            showHistory();
        } else {
            search(keyword);
        }
    }
}
