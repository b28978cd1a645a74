/*
 * Shows one custom property read-only: its name, a type label derived from its edit kind, its
 * value, remark, registrant and registration time. The property arrives as a serialized argument
 * set by newInstance and is read in onCreate. showProperty draws it once ButterKnife has bound the
 * views in onCreateView. File-kind properties show their value as an underlined link that opens a
 * download dialog for the stored path.
 */
package com.velvenor.managesystem.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.DefineProperty;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CompanyEventsChildDetailFragment extends BaseFragment {
    @BindView(R.id.tv_propertyName)
    SingleLineViewNew tvPropertyName;
    @BindView(R.id.tv_propertyType)
    SingleLineViewNew tvPropertyType;
    @BindView(R.id.tv_propertyValue)
    SingleLineViewNew tvPropertyValue;
    @BindView(R.id.tv_remark)
    MultiLinesViewNew tvRemark;
    @BindView(R.id.tv_register)
    SingleLineViewNew tvRegister;
    @BindView(R.id.tv_registered_time)
    SingleLineViewNew tvRegisteredTime;

    private DefineProperty property;
    /**
     * Key shared by the fragment arguments and the launching intent; CompanyEventsChildActivity
     * and CompanyEventsChildListFragment both use it, so every side reads and writes the same key.
     */
    protected static final String extraValue =
            CompanyEventsChildActivity.class.getSimpleName() + "EXTRA_VALUE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("自定义属性");
        Bundle bundle = getArguments();
        // Expects the arguments set by newInstance; a fragment created without them has no bundle
        // to read here.
        property = (DefineProperty)bundle.getSerializable(extraValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_event_child, container, false);
        ButterKnife.bind(this, view);
        // Views are filled right after binding, because showProperty writes into the bound fields.
        showProperty();
        return view;
    }

    private void showProperty() {
        String editKind = property.getSdefpropEditKind();
        tvPropertyName.setTextContent(property.getSdefpropName());
        // The edit kind is compared ignoring case, and 01, 02 and 03 pick the words, data and file
        // labels; any other kind leaves the type line unset.
        if("01".equalsIgnoreCase(editKind)) {
            tvPropertyType.setTextContent(getResources().getString(R.string.words));
        } else if("02".equalsIgnoreCase(editKind)) {
            tvPropertyType.setTextContent(getResources().getString(R.string.data));
        } else if("03".equalsIgnoreCase(editKind)) {
            tvPropertyType.setTextContent(getResources().getString(R.string.file));
            // Only the file kind is styled as a link and made clickable; the value text itself is
            // set the same way for all kinds.
            tvPropertyValue.getTvContent().setTextColor(getResources().getColor(R.color.primary));
            tvPropertyValue.getTvContent().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下滑线
            tvPropertyValue.getTvContent().getPaint().setAntiAlias(true);//抗锯齿

            tvPropertyValue.setOnClickContentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no stored path the tap does nothing.
                    if(!TextUtils.isEmpty(property.getSdefpropPath())) {
                        ExtraDownLoadDialogFragment extraDownLoadDialogFragment = ExtraDownLoadDialogFragment
                                .newInstance("", property.getSdefpropPath());
                        extraDownLoadDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                    }
                }
            });
        }
        tvPropertyValue.setTextContent(property.getSdefpropValue());
        // The value row's logo is hidden for every kind.
        tvPropertyValue.getIvLogo().setVisibility(View.INVISIBLE);
        tvRemark.setTextContent(property.getRemark());
        tvRegister.setTextContent(property.getRegStaffName());
        tvRegisteredTime.setTextContent(property.getRegDate());
    }

    /**
     * Stores the property in the arguments under extraValue, which onCreate reads back.
     */
    public static CompanyEventsChildDetailFragment newInstance(DefineProperty property) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(extraValue, property);
        CompanyEventsChildDetailFragment fragment = new CompanyEventsChildDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
