package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SysDistrict;
import com.velvenor.managesystem.entity.SysDistrictListOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

/**
 * 地址(行政区划)树选择: 在SimpleTreeListFragment中按SimpleTreeListParams加载区划树, 选中的
 * SysDistrict作为item、从第一层到它的名称作为fullName, 以EXTRA_PARAMS返回。
 */
public class AddressTreeListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SimpleTreeListFragment<SysDistrict>());
    }

    /**
     * The district tree under the root "中国" (code 100), loaded with pcode and memberCode.
     * selectAll "T" lets any level be picked; otherwise only a district without children.
     */
    public static SimpleTreeListParams createParams(String pcode, String memberCode, String selectAll) {
        SimpleTreeListParams params = new SimpleTreeListParams();
        params.setItem(new SysDistrict("中国", "100"));
        params.setChildField("code");
        params.setParentField("pcode");
        params.setTitleField("districtName");
        params.setTitle("选择地址");
        params.setSelectType("T".equalsIgnoreCase(selectAll) ? 1 : 0);
        params.setClassOriginal(SysDistrictListOriginal.class);
        params.setUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/bookOrderInfo/getDistrict.ht");
        params.setParamsNotEmpty(new ParamsNotEmpty().put("pcode", pcode).put("memberCode", memberCode));
        return params;
    }

    /**
     * The whole district tree, any level may be picked.
     */
    public static SimpleTreeListParams createDefaultParams() {
        return createParams("", "", "T");
    }
}
