package com.aldatra.library.p2refresh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aldatra.library.p2refresh.view.header.ClassicHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class P2rFrameLayout extends PtrFrameLayout {

    private ClassicHeader header;

    public P2rFrameLayout(Context context) {
        super(context);
        initView();
    }

    public P2rFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public P2rFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The header is created for every constructor, installed as the header view, and then
        // added as a UI handler.
        header = new ClassicHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public ClassicHeader getHeader() {
        return header;
    }

}
