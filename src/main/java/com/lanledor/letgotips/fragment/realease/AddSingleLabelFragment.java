/*
 * Builds the labels for one point of a picture from three optional pairs: brand and goods,
 * currency and price, and region and address. Brand and currency fields suggest values from the
 * user's history first, then from the common DB. The region spinner is filled from the DB city
 * list. The title bar's right button collects the filled pairs into labels and records the brand
 * and currency as used. It then passes the labels to the SlideSelectImageFragment found in the
 * same manager and pops back.
 */
package com.lanledor.letgotips.fragment.realease;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.adapter.realease.SelectCircleAdapter;
import com.lanledor.letgotips.bean.DBBrandBean;
import com.lanledor.letgotips.bean.DBRegionBean;
import com.lanledor.letgotips.bean.LabelBean;
import com.lanledor.letgotips.bean.LabelEnum;
import com.lanledor.letgotips.bean.RequestLabelBean;
import com.lanledor.letgotips.helper.CommonDBHelper;
import com.lanledor.letgotips.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One label for the tapped point of a picture: brand and goods, currency and price, place and
 * destination (each pair when its brand, price or destination is filled). Brands and currencies
 * are offered from the common DB and the ones used before, places from the common DB; done hands
 * the labels to SlideSelectImageFragment.
 */
public class AddSingleLabelFragment extends Fragment implements View.OnClickListener {
    private AutoCompleteTextView et_brand;
    private EditText et_goods;
    private AutoCompleteTextView et_currency;
    private EditText et_price;
    private Spinner sp_circle;
    private EditText et_address;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_single_label, container, false);
        ((TitleBarView) view.findViewById(R.id.title)).setRightClickListener(this);
        et_brand = (AutoCompleteTextView) view.findViewById(R.id.et_brand);
        et_goods = (EditText) view.findViewById(R.id.et_goods);
        et_currency = (AutoCompleteTextView) view.findViewById(R.id.et_currency);
        et_price = (EditText) view.findViewById(R.id.et_price);
        sp_circle = (Spinner) view.findViewById(R.id.sp_circle);
        et_address = (EditText) view.findViewById(R.id.et_address);

        CommonDBHelper dbHelper = CommonDBHelper.getInstance(getActivity());
        UserHelper userHelper = UserHelper.getInstance(getActivity());
        // Used brands go first, so they head the suggestions ahead of the DB brand list. The same
        // order holds for currencies below.
        List<String> brands = new ArrayList<>(userHelper.getUsedBrand());
        brands.addAll(dbHelper.getBrandInfoListForString());
        et_brand.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, brands));
        List<String> currencies = new ArrayList<>(userHelper.getUsedCurrency());
        currencies.addAll(dbHelper.getCurrencyListForString());
        et_currency.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, currencies));
        SelectCircleAdapter circleAdapter = new SelectCircleAdapter(getActivity());
        List<DBRegionBean> regions = dbHelper.getCityList(dbHelper.getCommonDB());
        // When the city list is null the spinner stays empty. getSelectedItem then returns null,
        // and no address label can be made.
        if (regions != null) {
            circleAdapter.setData(regions);
        }
        sp_circle.setAdapter(circleAdapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        String brand = et_brand.getText().toString().trim();
        String goods = et_goods.getText().toString().trim();
        String currency = et_currency.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        List<LabelBean> labels = new ArrayList<>();
        // The brand alone decides whether a name label is made, so goods may be empty. For
        // example, brand "A" with no price or address gives one label.
        if (!TextUtils.isEmpty(brand)) {
            labels.add(newLabel(LabelEnum.NAME, brand, goods, 0));
            UserHelper.getInstance(getActivity()).addUsedBrand(new DBBrandBean.Builder().displayName(brand).build());
        }
        // A non-empty price makes a price label with the currency as its type, and that currency
        // is saved as used.
        if (!TextUtils.isEmpty(price)) {
            labels.add(newLabel(LabelEnum.PRICE, currency, price, 0));
            UserHelper.getInstance(getActivity()).addUsedCurrency(currency);
        }
        DBRegionBean region = (DBRegionBean) sp_circle.getSelectedItem();
        // An address label needs both typed text and a selected region. The region gives the type
        // name, the relation id and the tip coordinates.
        if (!TextUtils.isEmpty(address) && region != null) {
            LabelBean label = newLabel(LabelEnum.ADDRESS, region.name, address, region.id);
            label.tip = new LabelBean.Tip(region.latitude, region.longitude);
            labels.add(label);
        }
        // The style is chosen from the final label count, so it can be set only after all labels
        // are built. With brand and price filled, both labels get the style for 2.
        for (LabelBean label : labels) {
            label.style = RequestLabelBean.getDefaultStyle(labels.size());
        }
        // The target is looked up by its simple class name and must be in this manager under that
        // tag.
        SlideSelectImageFragment fragment = (SlideSelectImageFragment) getFragmentManager()
                .findFragmentByTag(SlideSelectImageFragment.class.getSimpleName());
        fragment.setLabelData(labels);
        getFragmentManager().popBackStack();
    }

    /**
     * Only tag, type, obj and relationId are set here. Style, and for an address the tip, are
     * added by the caller.
     */
    private LabelBean newLabel(LabelEnum tag, String type, String obj, int relationId) {
        LabelBean label = new LabelBean();
        label.tag = tag;
        label.type = type;
        label.obj = obj;
        label.relationId = relationId;
        return label;
    }
}
