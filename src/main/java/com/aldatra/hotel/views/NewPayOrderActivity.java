/*
 * Pays for one order: reads the hotel, room, price, duration and order id from the launching
 * intent, shows them, and lets the user pick a payment channel. Pressing pay asks the server for a
 * charge through VolleyAquire, with responses going to listener objects bound to this activity.
 * launchPayment, reachable through its static wrapper, takes the charge JSON, keeps the charge id
 * and starts the app's WXPayEntryActivity with request code 8. onActivityResult turns that
 * screen's answer into toasts, and on "success" sends the saved chargeId back with orderNotify. So
 * parseCharge must have run before the result arrives.
 */
package com.aldatra.hotel.views;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.utils.DFBLog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayOrderSuccessListener;
import unnamed.PayOrderErrorListener;
import unnamed.PayOrderStatusListener;
import unnamed.PayOrderIgnoreErrorListener;

public class NewPayOrderActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 日志Tag
     */
    private final String tag=NewPayOrderActivity.class.getSimpleName();
    /**
     * 主界面标题
     */
    private TextView titleView;
    /**
     * 返回上个页面按钮
     */
    private Button backButton;
    /**
     * Each channel has a row and a radio button, and clicking either one selects that channel in
     * onClick.
     */
    private RelativeLayout channelTwoLayout;
    private RelativeLayout channelOneLayout;
    private RelativeLayout channelThreeLayout;
    private RadioButton channelTwoRadio;
    private RadioButton channelOneRadio;
    private RadioButton channelThreeRadio;
    /**
     * 确认支付按钮
     */
    private Button payButton;
    /**
     * 支付渠道
     */
    private int payChannel=3;
    /**
     * 酒店名称
     */
    private TextView hotelNameView;
    /**
     * 房型名称
     */
    private TextView roomTypeView;
    /**
     * Shows roomPrice with a ￥ prefix, for example ￥168 for a price of 168.
     */
    private TextView priceView;
    /**
     * 酒店名称
     */
    private String hotelName;
    /**
     * 房型名称
     */
    private String roomType;
    /**
     * 房间价格
     */
    private int roomPrice;
    /**
     * 预定时长
     */
    private int lastHour;
    /**
     * 时长
     */
    private TextView durationView;
    /**
     * 支付凭证Id
     */
    private String chargeId;
    /**
     * 订单Id
     */
    private int orderId;

    /**
     * Static entry point so objects outside this class can pass in the charge response; it
     * forwards to the private method.
     */
    public static void launchPayment(NewPayOrderActivity activity, String json) {
        activity.launchPayment(json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_order_layout);
        /*获取数据*/
        loadExtras();
        /*初始化界面*/
        initViews();
    }

    /**
     * Missing int extras default to 0 and missing strings to null, so without an orderId extra the
     * pay request is sent with 0.
     */
    private void loadExtras(){
        Intent intent=getIntent();
        hotelName=intent.getStringExtra("hotelName");
        roomType=intent.getStringExtra("roomType");
        roomPrice=intent.getIntExtra("roomPrice",0);
        lastHour=intent.getIntExtra("lastHour",0);
        orderId=intent.getIntExtra("orderId",0);
    }
    /**
     * Needs loadExtras to have run first, since it writes the values it read into the text views;
     * for example, a lastHour of 3 shows as 3小时.
     */
    private void initViews(){
        titleView=(TextView)findViewById(R.id.textView_topBar);
        titleView.setText("支付");
        backButton=(Button)findViewById(R.id.button_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        channelOneLayout=(RelativeLayout)findViewById(R.id.relativelayout_payChannel_one);
        channelOneRadio=(RadioButton)findViewById(R.id.radioButton_payChannel_one);
        channelOneLayout.setOnClickListener(this);
        channelOneRadio.setOnClickListener(this);

        channelTwoLayout=(RelativeLayout)findViewById(R.id.relativelayout_payChannel_two);
        channelTwoRadio=(RadioButton)findViewById(R.id.radioButton_payChannel_two);
        channelTwoLayout.setOnClickListener(this);
        channelTwoRadio.setOnClickListener(this);

        channelThreeLayout=(RelativeLayout)findViewById(R.id.relativelayout_payChannel_three);
        channelThreeRadio=(RadioButton)findViewById(R.id.radioButton_payChannel_three);
        channelThreeLayout.setOnClickListener(this);
        channelThreeRadio.setOnClickListener(this);

        payButton=(Button)findViewById(R.id.button_pay);
        payButton.setOnClickListener(this);

        hotelNameView=(TextView)findViewById(R.id.textView_hotelName);
        hotelNameView.setText(hotelName);
        roomTypeView=(TextView)findViewById(R.id.textView_roomType);
        roomTypeView.setText(roomType);
        priceView=(TextView)findViewById(R.id.textView_roomPrice);
        priceView.setText("￥"+roomPrice);
        durationView=(TextView)findViewById(R.id.textView_duration);
        durationView.setText(lastHour+"小时");
    }

    @Override
    public void onClick(View v) {
        // A row or radio click sets all three radios by hand and updates payChannel: the
        // channel-one branch sets 2 and the other two branches set 3. The pay button sends
        // whatever payChannel holds, which is 3 if nothing was chosen.
        if(v.getId()==backButton.getId()){
            finish();
        }else if(v.getId()==channelTwoLayout.getId()||v.getId()==channelTwoRadio.getId()){
            channelOneRadio.setChecked(false);
            channelThreeRadio.setChecked(false);
            channelTwoRadio.setChecked(true);
            payChannel=3;
        }else if(v.getId()==channelOneLayout.getId()||v.getId()==channelOneRadio.getId()){
            channelOneRadio.setChecked(true);
            channelThreeRadio.setChecked(false);
            channelTwoRadio.setChecked(false);
            payChannel=2;
        }else if(v.getId()==channelThreeLayout.getId()||v.getId()==channelThreeRadio.getId()){
            channelOneRadio.setChecked(false);
            channelThreeRadio.setChecked(false);
            channelTwoRadio.setChecked(true);
            payChannel=3;
        }else if(v.getId()==payButton.getId()){
           requestCharge(orderId,payChannel);
        }
    }

    /**
     * 请求支付
     * @param orderId 订单Id
     * @param channelId 支付渠道
     */
    private void requestCharge(long orderId,int channelId){
        // orderId is widened from int to long here; success and error responses go to listener
        // objects that hold this activity.
        VolleyAquire.orderCharge(orderId,channelId,new PayOrderSuccessListener(this),new PayOrderErrorListener(this));
    }

    /**
     * 调用第三方支付平台
     * @param json 第三方支付平台返回的凭证数据
     */
    private void launchPayment(String json){
        // The target component is built from this app's own package name, so that activity has to
        // be declared in this app. The charge string, which is null if the outer parse failed,
        // goes under the PaymentActivity CHARGE extra key.
        String charge=parseCharge(json);
        Intent intent = new Intent();
        String packageName = getPackageName();//应用报名
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, 8);
    }

    /**
     * 获取支付凭证
     * @param json 第三方支付返回的凭证字符串
     * @return 返回支付凭证
     */
    private String parseCharge(String json){
        // The `charge` field is itself a JSON string, and it is parsed a second time only to keep
        // its `id` for the later notify call. If the outer parse fails, the method returns null.
        // If the inner parse fails, it returns the raw charge string and chargeId keeps its old
        // value.
        DFBLog.e(tag,"json="+json);
        String data=null;
        try {
            JSONObject jsonObject=new JSONObject(json);
            data=jsonObject.getString("charge");
            DFBLog.e(tag,"data1="+data);
            if(data!=null){
                JSONObject charge = new JSONObject(data);
                chargeId=charge.optString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 8 is handled. With RESULT_OK the pay_result extra decides: "success"
        // notifies the server, "fail", "cancel" and "invalid" show fixed toasts, and any other
        // value is shown appended to an unknown-error text. RESULT_CANCELED and result code 2 get
        // their own toasts, and other result codes show nothing.
        if (requestCode == 8){
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                DFBLog.e(tag,"result="+result);
                /*支付结果*/
                if ("success".equals(result)) {
                    VolleyAquire.orderNotify(chargeId, new PayOrderStatusListener(this), new PayOrderIgnoreErrorListener(this));
                } else if ("fail".equals(result)) {
                    Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
                } else if ("cancel".equals(result)) {
                    Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show();
                } else if ("invalid".equals(result)) {
                    Toast.makeText(this, "支付控件未安装",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "未知错误"+result,Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show();
            } else if (resultCode == 2) {
                Toast.makeText(this,"An invalid Credential was submitted.",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
