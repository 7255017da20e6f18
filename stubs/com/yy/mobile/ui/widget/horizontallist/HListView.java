// Stand-in for the host app's horizontal list library: a row of the adapter's views, a divider apart, rebuilt when
// the adapter's data changes; a tap on a view is an item click.
package com.yy.mobile.ui.widget.horizontallist;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private int mDividerWidth;
    private int mSelector;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutChildren();
        }
    };

    public HListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setDividerWidth(int width) {
        mDividerWidth = width;
    }

    public void setStackFromRight(boolean fromRight) {
        setGravity(fromRight ? Gravity.END : Gravity.START);
    }

    public void setSelector(int resId) {
        mSelector = resId;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        layoutChildren();
    }

    private void layoutChildren() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            child.setBackgroundResource(mSelector);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(child, position, mAdapter.getItemId(position));
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.leftMargin = i == 0 ? 0 : mDividerWidth;
            addView(child, lp);
        }
    }
}
