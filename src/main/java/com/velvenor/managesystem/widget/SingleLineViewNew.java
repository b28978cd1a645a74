package com.velvenor.managesystem.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The labelled form row of the newer screens. It lays out and behaves as {@link SingleLineView}.
 */
public class SingleLineViewNew extends SingleLineView {

    public SingleLineViewNew(Context context) {
        super(context);
    }

    public SingleLineViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
