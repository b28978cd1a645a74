/*
 * Shows the home screen: a banner carousel, a grid of first-level menus and a grid of common
 * shortcuts. Each grid is filled from its own Volley post sent through the hosting
 * BaseVolleyActivity. onCreate reads the current user, sets the action-bar title and prepares the
 * lists and banner images. onCreateView binds the views, adds an error view beside the main grid
 * and starts both loads. The lists are cleared and refilled in place, and the grid click handlers
 * index into them by position, so each list must match what its adapter shows.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.GridViewAdapter;
import com.velvenor.managesystem.adapter.GuideCommonAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.GlideImageLoader;
import com.velvenor.managesystem.common.HintResponse;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.GuideMenu;
import com.velvenor.managesystem.entity.GuideMenuNewOriginal;
import com.velvenor.managesystem.entity.SimpleWebViewParams;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.utils.UpdateUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class GuideMenuNewFragment extends Fragment {
    private BaseVolleyActivity activity;
    private GridViewAdapter gridAdapter;
    private GuideCommonAdapter commonAdapter;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.gv_common)
    GridView gvCommon;
    private CurrentUser currentUser;
    @BindView(R.id.ll_loading)
    View mLoadingView;
    @BindView(R.id.roll_banner)
    Banner banner;

    @Override
    public void onStart() {
        // Assigned again here, as well as in onCreate, because loadHints posts through it. The
        // hint reload and update check run each time the fragment starts.
        activity = (BaseVolleyActivity) getActivity();
        loadHints();
        UpdateUtil.checkUpdate(this, false);
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the settings
        // item is not added.
        setHasOptionsMenu(true);
        currentUser = CurrentUser.newInstance(getActivity());
        String userName = currentUser.getName();
        Bugtags.setUserData("name", userName);
        activity = (BaseVolleyActivity) getActivity();
        // The title falls back to the app name when the real name is null or empty. It is not set
        // at all when there is no support action bar.
        if (activity.getSupportActionBar() != null) {
            String realName = currentUser.getRealName();
            if (TextUtils.isEmpty(realName)) {
                realName = getString(R.string.app_name);
            }
            activity.getSupportActionBar().setTitle(realName);
        }
        // These lists replace the ones from the field initializers before onCreateView hands menus
        // to the first adapter.
        menus = new ArrayList<>();
        commonMenus = new ArrayList<>();
        bannerImages = buildBannerImages();
        super.onCreate(savedInstanceState);
    }

    ArrayList<Integer> bannerImages = new ArrayList<>();

    /**
     * Returns drawable ids: three images in all cases, plus a fourth when isWeiJia is true. In
     * that case index 1 and index 3 get click actions in initBanner.
     */
    private ArrayList<Integer> buildBannerImages() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(MyUtils.isWeiJia() ? R.drawable.wj_banner1 : R.drawable.banner1);
        arrayList.add(MyUtils.isWeiJia() ? R.drawable.wj_banner_video : R.drawable.banner2);
        arrayList.add(MyUtils.isWeiJia() ? R.drawable.wj_banner3 : R.drawable.banner3);
        if (MyUtils.isWeiJia()) {
            arrayList.add(R.drawable.wj_banner4);
        }
        return arrayList;
    }

    private View errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide_new, container, false);
        ButterKnife.bind(this, rootView);
        // Parses the item's alias as an int (0 when it is not a number) and launches it through
        // ConfigUtil. A null function shows a wait toast instead. The role type flag is stored on
        // BaseVolleyActivity and on the user before that check, so it changes even when nothing
        // launches.
        gvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GuideMenu guideMenu = commonMenus.get(position);
                String roleTypeFlag = guideMenu.getRoleTypeFlag();
                BaseVolleyActivity.setRoleTypeFlag(roleTypeFlag);
                currentUser.setRoleTypeFlag(roleTypeFlag);
                int alias = MyStringUtil.parseInt(guideMenu.getAlias(), 0);
                if (ConfigUtil.getFunction(activity, alias) == null) {
                    ToastUtil.show(R.string.wait_apps);
                } else {
                    ConfigUtil.launch(activity, alias, null);
                }
            }
        });
        // Added to the same parent as the main grid. loadMenus and both error callbacks toggle its
        // visibility.
        errorView = View.inflate(getActivity(), R.layout.view_error, null);
        ((ViewGroup) gv.getParent()).addView(errorView);
        mLoadingView.setVisibility(View.GONE);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GuideMenu menu = menus.get(position);
                openSecondList(menu);
            }
        });
        // Gives the grid an adapter over the still-empty menus list. loadMenus later installs a
        // new adapter over the refilled list.
        initGridView();
        initBanner();
        loadMenus();
        loadCommonMenus();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private static final String URL_GUIDE_INFORMATION = "/platform/mobile/mobileUserInfo/getSecondElements.ht";

    private ArrayList<GuideMenu> commonMenus = new ArrayList<>();

    private void loadCommonMenus() {
        String url = ApiConst.getUrl(URL_GUIDE_INFORMATION);
        HashMap<String, String> params = new HashMap<>();
        // The common grid is requested as the second-level items under this fixed parent id.
        params.put("parentid", "10000056260029");
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                GuideMenuNewOriginal original = new Gson().fromJson(response, GuideMenuNewOriginal.class);
                // A null parse only shows a toast, and a result of "0" changes nothing. Any other
                // result refills commonMenus and sets a fresh adapter, which loadHints later
                // refreshes.
                if (original == null) {
                    ToastUtil.show("解析数据为空，重新登录！");
                } else if (!MyStringUtil.isEqual("0", original.getResult())) {
                    ArrayList<GuideMenu> list = original.getRows();
                    commonMenus.clear();
                    commonMenus.addAll(list);
                    commonAdapter = new GuideCommonAdapter(activity, commonMenus);
                    gvCommon.setAdapter(commonAdapter);
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                mLoadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initBanner() {
        // Plays automatically every 5000 ms using the images built in onCreate. start() runs last,
        // after the images, loader and listener are set.
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setImages(bannerImages);
        banner.setBannerAnimation(Transformer.a);
        banner.setImageLoader(new GlideImageLoader());

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Acts only when isWeiJia is true. Position 3 opens the forum pager with a fixed
                // forum type, and position 1 opens the introduction video in
                // SimpleWebViewActivity. Other positions do nothing.
                if (MyUtils.isWeiJia() && 3 == position) {
                    CompanyForumType item = new CompanyForumType();
                    item.setName("果云在线");
                    item.setCustomAttrs("010301");
                    Intent intent = new Intent(getActivity(), AgriculturalForumPagerActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE", item);
                    intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM", "type");
                    startActivity(intent);
                }
                if (MyUtils.isWeiJia() && 1 == position) {
                    BaseVolleyActivity.newInstance(GuideMenuNewFragment.this, SimpleWebViewActivity.class,
                            new SimpleWebViewParams().setTitle(getString(R.string.videoPlay))
                                    .setUrl(ApiConst.getResourceUrl("WeiJiaIntroduction.mp4")).setLoadUrl(true)
                                    .setShowLoadingDialog(true), 0);
                }
            }
        });
        banner.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_set, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_set:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // The return value comes from super in every case, including after SettingActivity is
        // started.
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<GuideMenu> menus = new ArrayList<>();
    private static final String URL_GUIDE_TYPE = "/platform/mobile/mobileUserInfo/getFirstElements.ht";

    private void loadMenus() {
        String url = ApiConst.getUrl(URL_GUIDE_TYPE);
        HashMap<String, String> params = new HashMap<>();
        // The loading and error views are set from the network state before posting, but the
        // request is sent in either case.
        if (MyUtils.isNetworkAvailable(getActivity())) {
            mLoadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                mLoadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                GuideMenuNewOriginal original = new Gson().fromJson(response, GuideMenuNewOriginal.class);
                // A null parse sends the user to LoginActivity. A result of "0" shows the server's
                // message. Any other result filters the rows, refills menus and sets a new
                // adapter.
                if (original == null) {
                    ToastUtil.show("解析数据为空，重新登录！");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (MyStringUtil.isEqual("0", original.getResult())) {
                    ToastUtil.show(original.getMessage());
                } else {
                    List<GuideMenu> list = original.getRows();
                    // menu "103" is not shown on this page
                    for (int i = 0; i < list.size(); i++) {
                        if ("103".equalsIgnoreCase(list.get(i).getAlias())) {
                            // The decrement re-checks the element that shifted into index i, so
                            // consecutive "103" rows are all removed.
                            list.remove(i);
                            i--;
                        }
                    }
                    if (menus == null) {
                        menus = new ArrayList<>();
                    }
                    menus.clear();
                    menus.addAll(list);
                    gridAdapter = new GridViewAdapter(getActivity(), menus);
                    gv.setAdapter(gridAdapter);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                mLoadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Passes the clicked menu to GuideSecondListActivity under GuideSecondFragment.extraValueKey.
     */
    private void openSecondList(GuideMenu menu) {
        Intent intent = new Intent(getActivity(), GuideSecondListActivity.class);
        intent.putExtra(GuideSecondFragment.extraValueKey, menu);
        startActivity(intent);
    }

    private void initGridView() {
        gridAdapter = new GridViewAdapter(getActivity(), menus);
        gv.setAdapter(gridAdapter);
    }

    /**
     * HintResponse handles the reply. Its refresh callback redraws only the common grid, and does
     * nothing until loadCommonMenus has created an adapter.
     */
    private void loadHints() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht");
        HashMap<String, String> params = new HashMap<>();
        activity.volleyPost(url, params, new HintResponse(activity, new HintResponse.CallBack() {
            @Override
            public void onRefresh() {
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
            }
        }));
    }
}
