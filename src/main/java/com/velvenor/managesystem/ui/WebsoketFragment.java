/*
 * Websocket test screen with a back button and a fixed title. Pressing send shows a toast if the
 * single-line input is empty; otherwise it opens WebsoketPagerAcyivity. The typed text is not put
 * into the intent.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class WebsoketFragment extends BaseFragment {
    @BindView(R.id.slv_web_test)
    SingleLineViewNew slvWebTest;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String authToken;
    public WebsoketFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("测试websoket");
        // authToken is only set here; nothing else in this class reads it.
        authToken="YOUR_AUTH_TOKEN";
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_websoket;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyStringUtil.isEmpty(slvWebTest.getTextContent())){
                    ToastUtil.show("输入内容不能为空!");
                }else {
                    Intent intent_Cert = new Intent(getActivity(), WebsoketPagerAcyivity.class);
                    startActivity(intent_Cert);
                }
            }
        });
    }
}
