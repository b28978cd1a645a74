/*
 * Looks up six labelled rows of an examination history item and writes all eighteen views into the
 * holder's fields. Each row is a title text, a content text and the linear layout that holds them.
 * Unbind sets the same eighteen fields to null and then the stored holder, so the binding serves
 * one bind and one unbind, and a second unbind throws IllegalStateException. Every lookup goes
 * through findRequiredViewAsType, which throws with the quoted field name if an id is absent or
 * its view has another type.
 */
package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ExaminHistoryAdapter$ViewHolder_ViewBinding<T extends ExaminHistoryAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ExaminHistoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Rows are bound in order from One to Six, each as title, then content, then its holder
        // layout.
        target.tvTitleOne = finder.findRequiredViewAsType(source, R.id.tv_titleOne, "field 'tvTitleOne'", TextView.class);
        target.tvContentOne = finder.findRequiredViewAsType(source, R.id.tv_contentOne, "field 'tvContentOne'", TextView.class);
        target.llHolderOne = finder.findRequiredViewAsType(source, R.id.ll_holderOne, "field 'llHolderOne'", LinearLayout.class);
        target.tvTitleTwo = finder.findRequiredViewAsType(source, R.id.tv_titleTwo, "field 'tvTitleTwo'", TextView.class);
        target.tvContentTwo = finder.findRequiredViewAsType(source, R.id.tv_contentTwo, "field 'tvContentTwo'", TextView.class);
        target.llHolderTwo = finder.findRequiredViewAsType(source, R.id.ll_holderTwo, "field 'llHolderTwo'", LinearLayout.class);
        target.tvTitleThree = finder.findRequiredViewAsType(source, R.id.tv_titleThree, "field 'tvTitleThree'", TextView.class);
        target.tvContentThree = finder.findRequiredViewAsType(source, R.id.tv_contentThree, "field 'tvContentThree'", TextView.class);
        target.llHolderThree = finder.findRequiredViewAsType(source, R.id.ll_holderThree, "field 'llHolderThree'", LinearLayout.class);
        target.tvTitleFour = finder.findRequiredViewAsType(source, R.id.tv_titleFour, "field 'tvTitleFour'", TextView.class);
        target.tvContentFour = finder.findRequiredViewAsType(source, R.id.tv_contentFour, "field 'tvContentFour'", TextView.class);
        target.llHolderFour = finder.findRequiredViewAsType(source, R.id.ll_holderFour, "field 'llHolderFour'", LinearLayout.class);
        target.tvTitleFive = finder.findRequiredViewAsType(source, R.id.tv_titleFive, "field 'tvTitleFive'", TextView.class);
        target.tvContentFive = finder.findRequiredViewAsType(source, R.id.tv_contentFive, "field 'tvContentFive'", TextView.class);
        target.llHolderFive = finder.findRequiredViewAsType(source, R.id.ll_holderFive, "field 'llHolderFive'", LinearLayout.class);
        // Reading the field into a local first means the null check and the clearing both act on
        // the same reference.
        target.tvTitleSix = finder.findRequiredViewAsType(source, R.id.tv_titleSix, "field 'tvTitleSix'", TextView.class);
        target.tvContentSix = finder.findRequiredViewAsType(source, R.id.tv_contentSix, "field 'tvContentSix'", TextView.class);
        // The sixth row is bound like the others, although the holder hides its layout right after
        // binding.
        target.llHolderSix = finder.findRequiredViewAsType(source, R.id.ll_holderSix, "field 'llHolderSix'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields removes the holder's references to the row's views.
        target.tvTitleOne = null;
        target.tvContentOne = null;
        target.llHolderOne = null;
        target.tvTitleTwo = null;
        target.tvContentTwo = null;
        target.llHolderTwo = null;
        target.tvTitleThree = null;
        target.tvContentThree = null;
        target.llHolderThree = null;
        target.tvTitleFour = null;
        target.tvContentFour = null;
        target.llHolderFour = null;
        target.tvTitleFive = null;
        target.tvContentFive = null;
        target.llHolderFive = null;
        target.tvTitleSix = null;
        target.tvContentSix = null;
        target.llHolderSix = null;

        // Setting the target to null last marks the binding as used up, and the check above
        // depends on it.
        this.target = null;
    }
}
