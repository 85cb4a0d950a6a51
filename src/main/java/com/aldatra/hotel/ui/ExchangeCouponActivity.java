/*
 * Redeems a coupon code typed by the user. The title bar's right text submits the code, and the
 * clear button empties the input. Focus and text-change helpers reach the input and the clear
 * button through the static getters. submitExchangeCode checks for a non-empty code, a session
 * token and a numeric value, in that order, then calls DataAcquire.exchangeCoupon with an
 * ExchangeCallback.
 */
package com.aldatra.hotel.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;

import com.aldatra.hotel.net.DataAcquire;
import unnamed.CodeFocusChangeListener;
import unnamed.CodeTextWatcher;
import unnamed.ExchangeCallback;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;

public class ExchangeCouponActivity extends TitleBarActivity {

    private EditText codeInput;
    private ImageButton clearButton;

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_exchangecoupon_middle, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftButtonMode(MODE_BACK);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("兑换优惠券");

        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("确定");
        codeInput = (EditText) findViewById(R.id.et_active_code);
        clearButton = (ImageButton) findViewById(R.id.imbtn_active_close);
        bindListeners();

    }

    private void bindListeners() {
        rightTextView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        codeInput.setOnFocusChangeListener(new CodeFocusChangeListener(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs first for every click, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imbtn_active_close: 
                codeInput.setText("");
                break;
            case R.id.tv_right:  
                submitExchangeCode();
                break;
        }
    }

    public void submitExchangeCode() {
        // Trimmed, so " 123 " is sent as 123.
        String code = codeInput.getText().toString().trim();
        String accessToken= SessionManager.getUserAccessToken(); 
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "兑换码不能为空", Toast.LENGTH_SHORT);
        }else if(TextUtils.isEmpty(accessToken)){
            ToastUtils.show(this, "请重新登录", Toast.LENGTH_SHORT);

        } else {
            // Text that is not a number, or a value beyond the long range, jumps to the catch and
            // shows the format toast. The catch also covers any exception thrown by the
            // exchangeCoupon call itself. A leading sign is accepted, so "-5" parses.
            try {
                // the exchange code must be numeric
                long codeNumber=Long.parseLong(code);
                DataAcquire.exchangeCoupon(accessToken,codeNumber,new ExchangeCallback(this));
            } catch (Exception e) {
                ToastUtils.show(this, "兑换码格式不正确", Toast.LENGTH_SHORT);
            }
        }
    }


    public static EditText getCodeInput(ExchangeCouponActivity activity) {
        return activity.codeInput;
    }

    public static ImageButton getClearButton(ExchangeCouponActivity activity) {
        return activity.clearButton;
    }
}
