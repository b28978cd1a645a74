package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * A single-fragment activity whose layout adds a row of ten fixed header TextViews;
 * setFixedHeaders makes the row visible and fills headers in order from the first slot.
 */
public abstract class TableHeaderActivity extends SingleFragmentActivity
{
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_table_header;
    }

    public void setFixedHeaders(String[] headers)
    {
        // A null or empty array leaves the header row as the layout defines it.
        if (headers != null && headers.length != 0)
        {
            findViewById(R.id.ll_fix_header).setVisibility(View.VISIBLE);
            TextView[] textViews = {
                    (TextView) findViewById(R.id.tv_fixed_header1),
                    (TextView) findViewById(R.id.tv_fixed_header2),
                    (TextView) findViewById(R.id.tv_fixed_header3),
                    (TextView) findViewById(R.id.tv_fixed_header4),
                    (TextView) findViewById(R.id.tv_fixed_header5),
                    (TextView) findViewById(R.id.tv_fixed_header6),
                    (TextView) findViewById(R.id.tv_fixed_header7),
                    (TextView) findViewById(R.id.tv_fixed_header8),
                    (TextView) findViewById(R.id.tv_fixed_header9),
                    (TextView) findViewById(R.id.tv_fixed_header10)
            };
            // At most ten headers fit, since an eleventh would index past the array. For three
            // headers, slots 1 to 3 are shown and filled, and slots 4 to 10 keep their layout
            // visibility.
            for (int i = 0; i < headers.length; i++)
            {
                textViews[i].setVisibility(View.VISIBLE);
                textViews[i].setText(headers[i]);
            }
        }
    }
}
