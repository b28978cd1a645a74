/*
 * Shows a task's flow chart image, loaded from the server with the Volley ImageLoader. A tap opens
 * the same URL in FullScreenActivity. The task comes from the fragment arguments in onCreate, and
 * onCreateView reads it to build the image URL.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.zhibaoyun.R;

public class FlowChatFragment extends Fragment {

    private Task task;
    /**
     * Set only in onCreateView. If building it fails, the click handler passes null to the
     * full-screen screen.
     */
    private String url;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_flow_chart, container, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_flowChat);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FullScreenActivity.class);
                i.putExtra("com.velvenor.managesystem.Fragment.IMAGE_RUL", url);
                startActivity(i);
            }
        });

        try {
            ImageLoader imageLoader = RequestManager.getImageLoader();
            // The listener shows a loading drawable while fetching and a failure drawable if the
            // request fails.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
                    R.drawable.ic_progress_loading, R.drawable.ic_failure_loading);
            // The URL depends on whether the task is a to-do and on its task id.
            url = ApiConst.getFlowChartUrl(task.isToDo(), task.getMyTaksId());
            // Drop cached bitmaps so the chart is always fetched fresh
            RequestManager.getImageCache().evictAll();
            RequestManager.getImageCache().remove(url);
            imageLoader.get(url, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;
    }

    public static FlowChatFragment newInstance(Task task) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.FlowChatFragment.EXTRA_TASK", task);
        FlowChatFragment fragment = new FlowChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = (Task) getArguments().getSerializable("com.velvenor.managesystem.ui.FlowChatFragment.EXTRA_TASK");
        // Turns on option-menu callbacks, so the home press in onOptionsItemSelected reaches this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Home closes the whole host activity. The item is still handed to super
                // afterwards.
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
