package com.velvenor.managesystem.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A labelled form row whose value takes several lines: the title sits above the value. Same
 * attributes and members as {@link SingleLineView}.
 */
public class MultiLinesViewNew extends SingleLineViewNew {

    public MultiLinesViewNew(Context context) {
        super(context);
    }

    public MultiLinesViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isMultiLine() {
        return true;
    }
}
