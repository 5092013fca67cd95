/*
 * The let's-go page. It picks one city from the local common database and shows its name and
 * key-value info. It then starts three requests for that city: its circles, its destination notes,
 * and the notes near its coordinates. The circle response fills both the three-column grid and the
 * horizontal destination list, and the 全部 button toggles that list. If the database gives no city,
 * only the empty adapters are set and no request starts.
 */
package com.lanledor.letgotips.fragment.guide;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.adapter.guide.DestinationAdapter;
import com.lanledor.letgotips.adapter.guide.LetGoGridViewAdapter;
import com.lanledor.letgotips.api.GetCityCircleApi;
import com.lanledor.letgotips.api.GetDestinationNoteListApi;
import com.lanledor.letgotips.api.GetNearThingNoteListApi;
import com.lanledor.letgotips.bean.CircleInfoBean;
import com.lanledor.letgotips.bean.CommonKeyValueBean;
import com.lanledor.letgotips.bean.DBRegionBean;
import com.lanledor.letgotips.fragment.found.FoundFragment;
import com.lanledor.letgotips.helper.CommonDBHelper;
import com.lanledor.letgotips.helper.NoteListHelper;
import com.lanledor.letgotips.view.XRecyclerView;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.List;

/**
 * 去哪儿: a city from the common DB with its info, its circles, its notes and the notes near it.
 */
public class LetGoFragment extends Fragment implements View.OnClickListener {
    /**
     * Column count shared by the grid and by the height fit in circleCallback.
     */
    private final int NUM_COLUMNS = 3;
    private GridView gv_circle;
    private RecyclerView rv_destination;
    private LetGoGridViewAdapter mGridViewAdapter;
    private DestinationAdapter mDestinationAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_letgo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gv_circle = (GridView) view.findViewById(R.id.gv_circle);
        rv_destination = (RecyclerView) view.findViewById(R.id.rv_destination);
        view.findViewById(R.id.tv_all).setOnClickListener(this);
        // Both adapters start empty and receive the same circle data in circleCallback.
        mGridViewAdapter = new LetGoGridViewAdapter(getActivity());
        gv_circle.setNumColumns(NUM_COLUMNS);
        gv_circle.setAdapter(mGridViewAdapter);
        mDestinationAdapter = new DestinationAdapter(getActivity(), null);
        rv_destination.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_destination.setAdapter(mDestinationAdapter);

        // 香港 first, else the first country or area of the common DB; nothing without the DB.
        CommonDBHelper dbHelper = CommonDBHelper.getInstance(getActivity());
        SQLiteDatabase db = dbHelper.getCommonDB();
        List<DBRegionBean> cities = dbHelper.getCityHK(db);
        // Only null triggers the fallback. An empty list from getCityHK is kept, and cities.get(0)
        // needs at least one entry.
        if (cities == null) {
            cities = dbHelper.getCityList(db);
        }
        if (cities == null) {
            return;
        }
        DBRegionBean city = cities.get(0);
        ((TextView) view.findViewById(R.id.tv_city)).setText(city.name);
        // The info rows come from the database for this city id; null skips the whole block.
        List<CommonKeyValueBean> infoList = dbHelper.getCityInfo(city.id);
        if (infoList != null) {
            LinearLayout ll_city_info = (LinearLayout) view.findViewById(R.id.ll_city_info);
            int padding = getResources().getDimensionPixelOffset(R.dimen.default_padding);
            for (CommonKeyValueBean info : infoList) {
                TextView textView = new TextView(getActivity());
                // There is no bottom padding, so the stacked rows are spaced by their top padding
                // alone.
                textView.setPadding(padding, padding, padding, 0);
                // Joined with a full-width colon, so key 语言 and value 粤语 show as 语言：粤语.
                textView.setText(info.key + "：" + info.value);
                ll_city_info.addView(textView);
            }
        }

        // Only the circle request has a callback here; the two note lists are loaded by their own
        // helpers.
        GetCityCircleApi circleApi = new GetCityCircleApi(getActivity());
        circleApi.setId(city.id);
        circleApi.setCallback(circleCallback);
        circleApi.execute();

        GetDestinationNoteListApi destinationNoteApi = new GetDestinationNoteListApi(getActivity());
        destinationNoteApi.setId(city.id);
        new NoteListHelper((XRecyclerView) view.findViewById(R.id.rv_destination_note),
                destinationNoteApi, 0, true).executeApi();

        GetNearThingNoteListApi nearNoteApi = new GetNearThingNoteListApi(getActivity());
        // Near notes are selected by the city's longitude and latitude as well as its id.
        nearNoteApi.longitude(city.longitude).latitude(city.latitude).setId(city.id);
        new NoteListHelper((XRecyclerView) view.findViewById(R.id.rv_near_note),
                nearNoteApi, 0, true).executeApi();
    }

    JavaBeanCallback circleCallback = new JavaBeanCallback<CircleInfoBean>() {
        @Override
        public void onResponse(CircleInfoBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            mGridViewAdapter.setData(response.data);
            // The height is fitted only after the data is set, since fitGridViewHeight measures
            // from the adapter's count and first item.
            FoundFragment.fitGridViewHeight(gv_circle, NUM_COLUMNS);
            // The same list feeds the destination row, so the grid and the list behind 全部 show the
            // same circles.
            mDestinationAdapter.setData(response.data);
        }
    };

    /**
     * Only tv_all uses this listener, so v is not checked. GONE also frees the list's space, which
     * INVISIBLE would not.
     */
    @Override
    public void onClick(View v) {
        // 全部: shows or hides the list of all circles.
        rv_destination.setVisibility(rv_destination.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
