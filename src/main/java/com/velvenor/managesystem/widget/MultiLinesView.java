package com.velvenor.managesystem.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older multi-line form row: a {@link SingleLineView} with the title above a value of several
 * lines.
 */
public class MultiLinesView extends SingleLineView {

    public MultiLinesView(Context context) {
        super(context);
    }

    public MultiLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isMultiLine() {
        return true;
    }
}
