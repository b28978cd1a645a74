/*
 * Shows one company event read-only. The event arrives in the fragment arguments under
 * CompanyEventsListFragment.extraValueKey and is unpacked in onCreate. Once onCreateView has
 * inflated and bound the layout, populateViews copies the event's fields into the rows and its
 * HTML body into a WebView. Tapping the pictures row opens ConmpanyEventsPicsActivity for the same
 * event id. Build it through newInstance, because onCreate expects the arguments bundle to hold
 * the event.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenor.managesystem.entity.CompanyEvents;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CompanyEventsDetailFragment extends Fragment {
    @BindView(R.id.tv_eventsType)
    SingleLineViewNew tvEventsType;
    @BindView(R.id.tv_happenDate)
    SingleLineViewNew tvHappenDate;
    @BindView(R.id.tv_happenPlace)
    SingleLineViewNew tvHappenPlace;
    @BindView(R.id.tv_mainCharge)
    SingleLineViewNew tvMainCharge;
    @BindView(R.id.tv_participant)
    SingleLineViewNew tvParticipant;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_remark)
    MultiLinesViewNew tvRemark;
    @BindView(R.id.tv_regStaffName)
    SingleLineViewNew tvRegStaffName;
    @BindView(R.id.tv_regDate)
    SingleLineViewNew tvRegDate;
    @BindView(R.id.tv_checkStaffName)
    SingleLineViewNew tvCheckStaffName;
    @BindView(R.id.tv_checkDate)
    SingleLineViewNew tvCheckDate;
    @BindView(R.id.tv_pics)
    TextView tvPics;
     /**
      * Set in onCreate before any view exists. populateViews and onClick both read it without a
      * null check, so the arguments must carry an event.
      */
     private CompanyEvents event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = (CompanyEvents) getArguments().getSerializable(CompanyEventsListFragment.extraValueKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_events_detail, container, false);
        // Binding has to come first, because populateViews writes straight into the bound fields.
        ButterKnife.bind(this, view);

        populateViews();
        return view;
    }

    private void populateViews() {
        tvEventsType.setTextContent(event.getEventCategoryName());
        tvHappenDate.setTextContent(event.getOccurrenceTime());
        tvHappenPlace.setTextContent(event.getPlaceOccurrence());
        tvMainCharge.setTextContent(event.getChargeName());
        tvParticipant.setTextContent(event.getParticipantName());
        wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        // The body is loaded as HTML text, not as a URL. With a null base URL, relative references
        // inside it have no page to resolve against.
        wvContent.loadDataWithBaseURL(null, event.getSubjectContent(), "text/html", "UTF-8", null);
        tvRemark.setTextContent(event.getRemark());
        tvRegStaffName.setTextContent(event.getRegStaffName());
        tvRegDate.setTextContent(event.getRegDate());
        tvCheckStaffName.setTextContent(event.getCheckStaffName());
        tvCheckDate.setTextContent(event.getCheckDate());
    }

    /**
     * Stores the event under the same key that onCreate reads, so the two must keep using
     * extraValueKey.
     */
    public static CompanyEventsDetailFragment newInstance(CompanyEvents events) {
        Bundle args = new Bundle();
        args.putSerializable(CompanyEventsListFragment.extraValueKey, events);
        CompanyEventsDetailFragment fragment = new CompanyEventsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No ids are given here; the binding class wires this method to the tv_pics row.
     */
    @OnClick
    public void onClick() {
        Intent intent = new Intent(getActivity(), ConmpanyEventsPicsActivity.class);
        intent.putExtra(ConmpanyEventsPicsFragment.idArgKey, event.getId());
        // The "F" flag is passed on unchanged; CompanyEventsPagerActivity gives the child list the
        // same value.
        intent.putExtra(ConmpanyEventsPicsFragment.fromArgKey, "F");
        startActivity(intent);
    }
}
