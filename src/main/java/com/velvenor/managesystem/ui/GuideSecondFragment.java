/*
 * Shows the child menus of one GuideMenu as a grid and launches the function the user picks.
 * onCreate reads the parent menu from the arguments that create sets, so the fragment must be
 * built through create. onCreateView wires the views, then loadSecondElements posts the parent's
 * resId and, on a good reply, refills the shared menus list and sets a new adapter. A grid click
 * stores the item's role type flag, then either opens the socket screen (alias 125) or hands the
 * alias to ConfigUtil. Each onStart also fetches a hint message whose refresh callback redraws the
 * grid.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.GridSecondViewAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.MyGridView;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.HintResponse;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.GuideMenu;
import com.velvenor.managesystem.entity.GuideMenuNewOriginal;
import com.velvenor.managesystem.entity.WebSoketManger;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 指导页，二级目录
 */
public class GuideSecondFragment extends BaseFragment {
    /**
     * Key under which create stores the parent menu and GuideSecondListActivity reads it from its
     * intent; it is built from GuideSecondListActivity's simple name.
     */
    public static String extraValueKey = GuideSecondListActivity.class.getSimpleName() + "EXTRA_VALUE";
    private GuideMenu menu;
    /**
     * Backs the grid: the click listener indexes it by grid position, so a reload clears and
     * refills this same instance rather than replacing it.
     */
    private ArrayList<GuideMenu> menus;
    /**
     * Null until the first successful load and replaced on each one; loadHintMessage checks for
     * null before refreshing.
     */
    private GridSecondViewAdapter adapter;
    /**
     * Set only when an alias-125 item is clicked; the dialog is dismissed when the socket manager
     * reports it is ready.
     */
    private WebSoketManger webSocketManager;
    private MyProgressDialog progressDialog;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.gv)
    MyGridView gv;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    /**
     * Error view laid over the grid inside flLayout; its button runs loadSecondElements again.
     */
    private View emptyView;

    public static GuideSecondFragment create(GuideMenu guideMenu) {
        Bundle args = new Bundle();
        args.putSerializable(extraValueKey, guideMenu);
        GuideSecondFragment fragment = new GuideSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        loadHintMessage();
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // getArguments() is null unless the fragment came from create, and a missing extra leaves
        // menu null and the title null.
        menu = (GuideMenu) getArguments().getSerializable(extraValueKey);
        setTitleCustom(menu != null ? menu.getResName() : null);
        menus = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_second, container, false);
        ButterKnife.bind(this, view);
        // Inflated without a parent and added to flLayout by hand; both it and the loading bar
        // start hidden until loadSecondElements decides which to show.
        emptyView = View.inflate(getActivity(), R.layout.view_error, null);
        final Button btnEmpty = (Button) emptyView.findViewById(R.id.btn_empty);
        flLayout.addView(emptyView);
        llLoading.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GuideMenu menu = menus.get(i);
                String roleType = menu.getRoleTypeFlag();//获取角色类型
                // The role flag is stored in both places before any launch happens.
                BaseVolleyActivity.setRoleTypeFlag(roleType);
                mCurrentUser.setRoleTypeFlag(roleType);
                // A non-numeric alias becomes 0, e.g. "125" gives 125 and "abc" gives 0; an alias
                // with no function in ConfigUtil only shows the wait toast.
                int alias = MyStringUtil.parseInt(menu.getAlias(), 0);
                String replaceIds = menu.getReplaceIds();
                if (ConfigUtil.getFunction(mActivity, alias) == null) {
                    ToastUtil.show(R.string.wait_apps);
                } else {
                    // Alias 125 waits for the socket manager's init callback before starting
                    // WebsoketPagerAcyivity; the callback is attached after the dialog is shown.
                    if (125 == alias) {
                        webSocketManager = WebSoketManger.newInstance(getActivity(), true);
                        progressDialog = MyProgressDialog.newInstance("登录中");
                        showDialog(progressDialog);
                        webSocketManager.setCallback(new WebSoketManger.Callback() {
                            @Override
                            public void onWebSocketInited() {
                                progressDialog.dismiss();
                                Intent intent = new Intent(getActivity(), WebsoketPagerAcyivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ConfigUtil.launch(mActivity, alias, replaceIds);
                    }
                }
            }
        });
        loadSecondElements();
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSecondElements();
            }
        });
        return view;
    }

    /**
     * Requests the children of menu's resId. The connectivity check only picks the first view
     * state (loading bar when online, error view when offline); the post is sent either way, and
     * its callbacks set the final state: error view on failure, both hidden on a reply.
     */
    private void loadSecondElements() {
        String url = ApiConst.getUrl("/platform/mobile/mobileUserInfo/getSecondElements.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("parentid", menu.getResId());
        if (MyUtils.isNetworkConnected(getActivity())) {
            llLoading.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            llLoading.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
                llLoading.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVolleyResponse(String result) throws JSONException {
                llLoading.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                GuideMenuNewOriginal menuOriginal = new Gson().fromJson(result, GuideMenuNewOriginal.class);
                // A null parse, as Gson gives for an empty body, sends the user to LoginActivity.
                if (menuOriginal == null) {
                    ToastUtil.show("解析数据为空，重新登录！");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // A result of "0" shows the server message and leaves the grid as it was.
                    if (menuOriginal.getResult().equals("0")) {
                        ToastUtil.show(menuOriginal.getMessage());
                    } else {
                        ArrayList<GuideMenu> tempMenus = menuOriginal.getRows();
                        menus.clear();
                        menus.addAll(tempMenus);
                        adapter = new GridSecondViewAdapter(getActivity(), menus);
                        gv.setAdapter(adapter);
                    }
                }
            }
        });
    }

    /**
     * Posts an empty parameter map; HintResponse handles the reply and calls onRefresh, which
     * redraws the grid only if a load has already set an adapter.
     */
    private void loadHintMessage() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht");
        HashMap<String, String> params = new HashMap<>();
        mActivity.volleyPost(url, params, new HintResponse(mActivity, new HintResponse.CallBack() {
            @Override
            public void onRefresh() {
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }));
    }
}
