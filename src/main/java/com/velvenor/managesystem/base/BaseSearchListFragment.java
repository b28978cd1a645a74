/*
 * Base list fragment that puts a search box above the list, filters it locally as the user types,
 * and returns a picked item to the calling activity. Each text change rebuilds the shown list from
 * the full original list. An empty box copies the whole list, otherwise the list becomes the
 * LocalSearch matches on the fields named by setQueryField. The adapter is then reset.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import com.velvenor.managesystem.ui.SimpleListFragment;
import com.velvenor.managesystem.utils.LocalSearch;
import com.velvenor.managesystem.zhibaoyun.R;

public abstract class BaseSearchListFragment<T> extends SimpleListFragment {
    /**
     * Intent extra key under which select puts the chosen item.
     */
    public static final String EXTRA_ITEM = "com.velvenor.managesystem.base.BaseSearchListFragment.EXTRA_ITEM";
    protected EditText mSearchEt;

    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_work_area, this.mListview, false);
        this.mSearchEt = (EditText) header.findViewById(R.id.et_search_searchPersonHeader);
        ImageSpan icon = new ImageSpan(this.mActivity, R.drawable.ic_search_gray_64);
        SpannableString hint = new SpannableString("   搜索");
        // The icon replaces the first of the three leading spaces.
        hint.setSpan(icon, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.mSearchEt.setHint(hint);
        this.mSearchEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering runs only when the original list holds data. While it is null or
                // empty, typing leaves the shown list untouched.
                if (BaseSearchListFragment.this.mListOriginal != null && BaseSearchListFragment.this.mListOriginal.size() != 0) {
                    BaseSearchListFragment.this.mListTemp.clear();
                    // Clearing the box restores every original item; for example, deleting the
                    // last character of a query shows the full list again.
                    if (TextUtils.isEmpty(charSequence)) {
                        BaseSearchListFragment.this.mListTemp.addAll(BaseSearchListFragment.this.mListOriginal);
                    } else {
                        BaseSearchListFragment.this.mListTemp.addAll(LocalSearch.search(charSequence.toString(), BaseSearchListFragment.this.mListOriginal, BaseSearchListFragment.this.setQueryField()));
                    }
                    BaseSearchListFragment.this.setAdapter();
                    // Focus is requested back to the search box after the adapter is reset.
                    BaseSearchListFragment.this.mSearchEt.requestFocus();
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // The header becomes the ListView's first row, so item positions the ListView reports
        // count it.
        this.mListview.addHeaderView(header);
    }

    /**
     * Returns the field names that LocalSearch matches the query against.
     */
    protected abstract String[] setQueryField();

    protected void select(T item) {
        Intent intent = new Intent();
        // Only BaseModel items are attached. Any other item still returns RESULT_OK, but with no
        // extra.
        if (item instanceof BaseModel) {
            intent.putExtra(EXTRA_ITEM, (BaseModel) item);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        // Finishing the activity delivers the result to the activity that started this one for a
        // result.
        getActivity().finish();
    }
}
