package com.velvenor.managesystem.entity;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

/**
 * One function of the home menu: its code, title and the Intent that opens it, with the badge
 * (hint index) that counts its open items, the dynamic column configuration that its screens read
 * and the params that it is started with.
 */
public class FunctionObject {
    private static final String DYNAMIC_CONFIG_URL = "/velvenorUI/runManagement/standard/disConf/dynamicDisConf/getList_app.ht";

    private int code;
    private int hintIndex;
    private String title;
    private Intent intent;
    private String dynamic;
    private BaseParams params;

    public FunctionObject() {
    }

    public FunctionObject(int code, String title, Intent intent) {
        this(code, 0, title, intent, null, null);
    }

    public FunctionObject(int code, int hintIndex, String title, Intent intent) {
        this(code, hintIndex, title, intent, null, null);
    }

    public FunctionObject(int code, String title, Intent intent, String dynamic) {
        this(code, 0, title, intent, dynamic, null);
    }

    public FunctionObject(int code, String title, Intent intent, BaseParams params) {
        this(code, 0, title, intent, null, params);
    }

    public FunctionObject(int code, int hintIndex, String title, Intent intent, BaseParams params) {
        this(code, hintIndex, title, intent, null, params);
    }

    public FunctionObject(int code, String title, Intent intent, String dynamic, BaseParams params) {
        this(code, 0, title, intent, dynamic, params);
    }

    public FunctionObject(int code, int hintIndex, String title, Intent intent, String dynamic, BaseParams params) {
        this.code = code;
        this.hintIndex = hintIndex;
        this.title = title;
        this.intent = intent;
        this.dynamic = dynamic;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public Intent getIntent() {
        return intent;
    }

    public BaseParams getParams() {
        return params;
    }

    public String getActivityClassName() {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The count on this function's badge; a function without a hint index has none.
     */
    public int getHintNumber() {
        return hintIndex == 0 ? 0 : HintNumber.numberOf(hintIndex);
    }

    /**
     * Fetches the field display config of the function's module (its column string, such as
     * deptColumns) and keeps it for the module's screens, which read it through DynamicConfigLab.
     * The answer is the one of dynamicDisConf: the first row's contentApp is the config's JSON.
     */
    public void excuteDynamic(final Context context) {
        if (dynamic == null || dynamic.length() == 0 || !(context instanceof BaseVolleyActivity)) {
            return;
        }
        ParamsNotEmpty params = new ParamsNotEmpty()
                .put("memberCode", CurrentUser.newInstance(context).getMemberCode())
                .put("resourceFlag", dynamic)
                .put("dataStatus", "publish");
        ((BaseVolleyActivity) context).volleyPost(ApiConst.getUrl(DYNAMIC_CONFIG_URL), params.getParams(),
                new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String json) {
                        ConfigOrignal config = new Gson().fromJson(json, ConfigOrignal.class);
                        if (config != null && config.getRows() != null && !config.getRows().isEmpty()
                                && config.getRows().get(0).getContentApp() != null) {
                            DynamicConfigLab.saveConfig(context, dynamic,
                                    config.getRows().get(0).getContentApp().replace("\\", ""));
                        }
                    }

                    @Override
                    public boolean ifToastError() {
                        return false;
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                    }
                });
    }

    /**
     * Keeps the forum kind of a forum just opened, which its screens read, as the push receiver
     * does for its forums: "02" for 2002 农机服务, "01" for 2003 农技服务.
     */
    public void setSharedPreference(Context context) {
        if (code == 2002 || code == 2003) {
            SharedPreferencesUtil.putString(context, SharedPreferencesUtil.KEY_FORUM_SUBCODE, code == 2002 ? "02" : "01");
        }
    }

    /**
     * The search list shows a function by its title.
     */
    @Override
    public String toString() {
        return title;
    }
}
