/*
 * Filter form for the reward-content list: a reward kind picked through RewardKindDialogFragment
 * and free text to match against content. The previous filter arrives in the arguments, is read in
 * initData and is shown in initView. Confirm packs the kind label, kind code and typed text into
 * Name1, Code1 and Name2 of a new ExtraValueContent. It returns that object as RESULT_OK data
 * under EXTRA_CONTENT_KEY, the slot layout ScoreContentListFragment both sends and reads.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.zhibaoyun.R;

public class ScoreContentQueryFragment extends BaseFragment {
    @BindView(R.id.tv_rewardKind)
    TextView tvRewardKind;
    @BindView(R.id.et_rewardContent)
    EditText etRewardContent;
    @BindView(R.id.ib_rewardKind)
    ImageView ibRewardKind;

    private ExtraValueContent queryContent;
    private String rewardKindCode;
    private final int requestCode = 1;
    protected static final String EXTRA_CONTENT_KEY = ScoreContentQueryFragment.class
            .getSimpleName() + "EXTRA_CONTENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
    }

    @Override
    public void initData() {
        // The arguments may hold no filter; then the kind code starts empty and initView leaves
        // the fields as laid out.
        queryContent = (ExtraValueContent) getArguments().getSerializable(EXTRA_CONTENT_KEY);

        if (queryContent == null) {
            rewardKindCode = "";
        } else {
            rewardKindCode = queryContent.getExtCode1();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without setting a result, which the list screen treats as a cancel and so
        // keeps its filters.
        boolean returnBoolean = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                ExtraValueContent content = new ExtraValueContent();
                // Name1 is read from the displayed label, so it matches the kind last set by
                // initView or the picker and stays paired with rewardKindCode.
                content.setExtName1(tvRewardKind.getText().toString());
                content.setExtCode1(rewardKindCode);
                content.setExtName2(etRewardContent.getText().toString());
                Intent intent = new Intent();
                intent.putExtra(EXTRA_CONTENT_KEY, content);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            default:
                returnBoolean = super.onOptionsItemSelected(item);
                break;
        }
        return returnBoolean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_score_content_query;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        if (queryContent != null) {
            tvRewardKind.setText(queryContent.getExtName1());
            etRewardContent.setText(queryContent.getExtName2());
        }
    }

    /**
     * Opens the reward kind picker with request code 1, the value that onActivityResult checks.
     */
    @OnClick
    public void onClick() {
        showDialog(new RewardKindDialogFragment(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns a CustomerDialog under extra_value; its id becomes the code sent on
        // confirm and its name becomes the shown label.
        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            CustomerDialog dialog = (CustomerDialog) data
                    .getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            rewardKindCode = dialog.getId();
            tvRewardKind.setText(dialog.getName());
        }
    }

    /**
     * content may be null; initData then starts with an empty kind code.
     */
    public static ScoreContentQueryFragment createWithContent(ExtraValueContent content) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CONTENT_KEY, content);
        ScoreContentQueryFragment fragment = new ScoreContentQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
