/*
 * Phone-verification login screen: the user enters an 11-character phone number, requests a code,
 * and submits the phone number with the code to DataAcquire.login. Callback, watcher and
 * dialog-listener objects built with this fragment reach showCaptchaDialog, sendVerifyCode,
 * startCountdown, handleLoginResult and several views through the static methods at the end. While
 * the view exists, a ContentObserver on the SMS provider reads the newest message and passes any
 * four-digit run to handler. handleLoginResult stores the session and phone number, requests user
 * info, clears the form, and then finishes RegisterActivity or returns MainActivity to its default
 * fragment.
 */
package com.aldatra.hotel.fragments;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseFragment;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.ui.RegisterActivity;
import com.felipecsl.gifimageview.library.GifImageView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.aldatra.hotel.net.DataAcquire;
import unnamed.CaptchaCancelListener;
import unnamed.CaptchaConfirmListener;
import unnamed.CaptchaVerifyCallback;
import unnamed.CodeCountDownTimer;
import unnamed.LoginCodeTextWatcher;
import unnamed.DialogHelper;
import unnamed.LoginInfoCallback;
import unnamed.PhoneTextWatcher;
import unnamed.ProfileHandler;
import unnamed.RefreshCaptchaListener;
import unnamed.SendVerifyCodeCallback;
import com.aldatra.hotel.utils.SessionManager;
import unnamed.SubmitLoginCallback;
import com.aldatra.hotel.utils.ToastUtils;

/**
 * 手机验证页面
 * 
 */
public class ProfileFragment extends BaseFragment {
	/** 手机号码输入框 */
	private EditText phoneInput;
	/** 服务协议 */
	private TextView serviceAgreement;
	/** 验证码输入框 */
	private EditText verifyCodeInput;
	/** 显示获取验证码按钮 */
	private Button getCodeButton;
	/** 提交 */
	private Button submitButton;
	/** 清除手机号码 */
	private ImageButton cleanButton;
	/** CountDownTimer对象 */
	private CountDownTimer countDownTimer;
	
	/** SMS监听 */
	private SmsObserver smsObserver;
	/** SMS URI */
	private Uri smsUri = Uri.parse("content://sms/");
	/** Handler */
	public Handler handler = new ProfileHandler(this);
	
	/**
	 * Bundle key under which readSmsCode passes the extracted code to handler.
	 */
	private static final String CODE_KEY = "code";
	
	/**
	 * The "Login_ViewTime" event timing starts here and ends in onDestroyView.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		// 开始计时
		MobclickAgent.onEventBegin(getActivity(), "Login_ViewTime");
		
		// When hosted in RegisterActivity the left button goes back; otherwise it opens the menu.
		if (getActivity() instanceof RegisterActivity) {
			setLeftButtonMode(MODE_BACK);
		} else {
			setLeftButtonMode(MODE_MENU);
		}
		
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("验证手机");
		
		phoneInput = (EditText)findView(R.id.et_cellphone);
		verifyCodeInput = (EditText)findView(R.id.et_verify_code);
		getCodeButton = (Button)findView(R.id.btn_get_verify_code);
		submitButton = (Button)findView(R.id.btn_submit);
		serviceAgreement = (TextView)findView(R.id.tv_service_agreement);
		
		cleanButton = (ImageButton)findView(R.id.imbtn_clean);
		cleanButton.setOnClickListener(this);

		// Called only after every view field above has been assigned, because it registers
		// listeners on them.
		bindListeners();
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		serviceAgreement.setOnClickListener(this);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		verifyCodeInput.addTextChangedListener(new LoginCodeTextWatcher(this));
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_register_middleview, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		smsObserver = new SmsObserver(handler);
        context.getContentResolver().registerContentObserver(smsUri, true, smsObserver);
	}

    @Override
    public void onClick(View v) {
    	super.onClick(v);
        switch (v.getId()) {
	    	case R.id.imbtn_clean: {
	    		if (phoneInput != null) {
	    			phoneInput.setText("");
	    		}
	    		if (verifyCodeInput != null) {
	    			verifyCodeInput.setText("");
	    		}
	    		
	    		break;
	    	}
            case R.id.btn_get_verify_code: {
				// 请求验证码
				requestVerifyCode();
                break;
            }
            case R.id.btn_submit: {
            	// The event is logged before submitLogin, which sends the fields without any
            	// check.
            	MobclickAgent.onEvent(context, "Login_PhoneSuccess_ipt");
				// 提交登录信息
				submitLogin();
                break;
            }
            case R.id.tv_service_agreement: {
            	DialogHelper.showAgreement(getActivity());
            	break;
            }
        }
    }
	
    /**
	 * 请求验证码
	 * 
	 */
	private void requestVerifyCode() {
		// Only emptiness and an exact length of 11 are checked, so any 11 characters pass. trim
		// removes outer spaces only, so "138 0000 0000" has length 13 and is rejected.
		String cellPhone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(cellPhone)) {
			ToastUtils.show(context, "手机号码不能为空", Toast.LENGTH_SHORT);
			return;
		} 
		if (cellPhone.length() != 11) {
			ToastUtils.show(context, "手机号码格式不正确", Toast.LENGTH_SHORT);
			return;
		} 
		
		showDialog();
		// The checked number goes to the callback so the steps that follow use this same number.
		DataAcquire.requestVerifyCode(cellPhone, new SendVerifyCodeCallback(this, cellPhone));
	}
	
	/**
	 * 获取验证码
	 * 
	 * @param captcha 图形验证码
	 */
	private void sendVerifyCode(String captcha) {
		// The field is read and checked again instead of reusing the number from
		// requestVerifyCode, because the user can edit it in the meantime.
		String cellPhone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(cellPhone)) {
			ToastUtils.show(context, "手机号码不能为空", Toast.LENGTH_SHORT);
			return;
		} 
		if (cellPhone.length() != 11) {
			ToastUtils.show(context, "手机号码格式不正确", Toast.LENGTH_SHORT);
			return;
		} 
		
		showDialog();
		DataAcquire.sendVerifyCode(cellPhone, captcha, new CaptchaVerifyCallback(this));
	}
	
	/**
     * 开始计时
     * 
     */
	private void startCountdown() {
		verifyCodeInput.setFocusableInTouchMode(true);
		verifyCodeInput.setFocusable(true);
		verifyCodeInput.requestFocus();

		// Runs for 60000 ms with a tick every 1000 ms, which gives 60 ticks.
		countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
		countDownTimer.start();
		// This method never makes the button clickable again; getGetCodeButton exposes it to code
		// outside the fragment.
		getCodeButton.setClickable(false);
	}
	
	/**
	 * 读取短信内容，从中提取验证码
	 * 
	 */
	public void readSmsCode() {
		ContentResolver contentResolver = context.getContentResolver();
		String[] projection = new String[] { "body" };
		// Only the first row is read, which is the newest message because rows are ordered by date
		// descending.
		Cursor cursor = contentResolver.query(smsUri, projection, "", null, "date desc");
		if (cursor != null) {
			if (cursor.moveToNext()) {
				String code = "";
				String body = cursor.getString(cursor.getColumnIndex("body"));
				// Takes the first run of four digits, so a body containing "123456" yields "1234".
				Matcher matcher = Pattern.compile("[0-9]{4}").matcher(body);
				if (matcher.find()) {
					// 获取四位验证码
					code = matcher.group();
					// No what code is set; the code travels only in the bundle under CODE_KEY.
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString(CODE_KEY, code);
					message.setData(bundle);
					handler.sendMessage(message);
				}
			}
			// The cursor is closed whether or not a code was found.
			cursor.close();
		}
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MobclickAgent.onEventEnd(getActivity(), "Login_ViewTime");
		// The timer is cancelled and the observer unregistered so that neither acts on views after
		// they are gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		
		if (smsObserver != null) {
			context.getContentResolver().unregisterContentObserver(smsObserver);
		}
	}
	
	/**
     * 提交登录信息
     * 
     */
	private void submitLogin() {
		// No validation is done here, so empty fields are sent to DataAcquire.login as they are.
		String cellPhone = phoneInput.getText().toString().trim();
		String verifyCode = verifyCodeInput.getText().toString().trim();
		
		showDialog();
		DataAcquire.login(cellPhone, verifyCode, new SubmitLoginCallback(this));
	}
	
	private void handleLoginResult(JSONArray userJSONArray) {
		String accessToken = "";
		if (userJSONArray != null) {
			// Only the first element of the array is used. optInt returns 0 for a missing
			// "isNewActivityCode", which sets the coupon flag to false.
			JSONObject userJSON = userJSONArray.optJSONObject(0);
			accessToken = userJSON.optString("accessToken"); // 服务器下发的登录凭证
			
			// 判断是否有新优惠券
			int isNewActivityCode = userJSON.optInt("isNewActivityCode");
			if (isNewActivityCode > 0) {
				UILApplication.couponObservable.setHaveNewCoupon(true);
			} else {
				UILApplication.couponObservable.setHaveNewCoupon(false);
			}
			
			// The phone number is read before the fields are cleared below, because it is saved as
			// the current user.
			String nowUserID = phoneInput.getText().toString().trim();
			// 保存登录凭证
			SessionManager.createSession(accessToken, userJSON.optInt("passwdStatus"));
			// 保存当前登录用户手机号码
			SessionManager.saveUserNameAndCellPhone(null, nowUserID);
			
			// 请求获取用户的登录信息
			DataAcquire.getUserInfo(accessToken, new LoginInfoCallback(this));
		}
		
		// The dialog is dismissed, the success toast shown and the form cleared even when
		// userJSONArray is null.
		dismissDialog();
		ToastUtils.show(context, "验证手机号成功", Toast.LENGTH_SHORT);
		// 清除用户输入信息
		phoneInput.setText("");
		verifyCodeInput.setText("");
		
		// Any host that is not RegisterActivity is cast to MainActivity.
		if (getActivity() instanceof RegisterActivity) {
			getActivity().finish();
		} else {
			((MainActivity)getActivity()).restoreDefaultFragment();
		}
	}
	
    /**
     * 短信变化时读取其中的验证码
     * 
     */
    class SmsObserver extends ContentObserver {

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Each change re-reads the newest message, so several changes can send handler the
            // same code more than once.
            readSmsCode();
        }
    }
	
    /**
     * 显示验证码
     * 
     * @param cellPhone 手机号码
     * @param verifyByteArray 验证码图片数据
     */
	private void showCaptchaDialog(String cellPhone, byte[] verifyByteArray) {
		// Null image bytes mean no dialog is shown.
		if (verifyByteArray != null) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			// Not cancelable, so only the two buttons can close it.
			alertDialogBuilder.setCancelable(false);
			LayoutInflater inflater = LayoutInflater.from(context);
			View dialogView = inflater.inflate(R.layout.layout_verifycode_dialog, null);
			GifImageView verifyImageView = (GifImageView)dialogView.findViewById(R.id.iv_verify);
			EditText etInput = (EditText)dialogView.findViewById(R.id.et_input);
			View captchaRefreshView = dialogView.findViewById(R.id.iv_refresh);
			// The refresh listener gets the phone number and the image view so it can put new
			// captcha bytes into the same dialog.
			captchaRefreshView.setOnClickListener(new RefreshCaptchaListener(this, cellPhone, verifyImageView));
			
			verifyImageView.setBytes(verifyByteArray);
			verifyImageView.startAnimation();
			
			alertDialogBuilder.setView(dialogView);
			alertDialogBuilder.setPositiveButton("确定", new CaptchaConfirmListener(this, etInput));
			alertDialogBuilder.setNegativeButton("取消", new CaptchaCancelListener(this));
			AlertDialog alertDialog = alertDialogBuilder.create();
			
			// 替换对话框内部的Handler
			try {
				// Reads the private mAlert field of the AlertDialog and then mHandler of its
				// controller, replacing that handler with DialogHandler. If any lookup throws, the
				// exception is swallowed and the dialog shows with its own handler.
				Field field = alertDialog.getClass().getDeclaredField("mAlert");
			    field.setAccessible(true);
			    // Get the AlertController instance
			    Object controller = field.get(alertDialog);
			    Field mHandler = controller.getClass().getDeclaredField("mHandler");
			    mHandler.setAccessible(true);
			    mHandler.set(controller, new DialogHandler(alertDialog));
			} catch (Exception e) {} 
			
			alertDialog.show();
		}
	}
	
	/**
	 * 处理对话框按钮点击，只回调按钮监听
	 * 
	 */
	class DialogHandler extends Handler {

	    /**
	     * A weak reference, so get() can return null once the dialog has been collected.
	     */
	    private WeakReference<DialogInterface> dialog;

	    public DialogHandler(DialogInterface dialog) {
	        this.dialog = new WeakReference<DialogInterface>(dialog);
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        // Only the three button codes are handled and every other message is dropped, so this
	        // handler never closes the dialog itself; closing is left to the button listeners.
	        switch (msg.what) {
	            case DialogInterface.BUTTON_POSITIVE:
	            case DialogInterface.BUTTON_NEGATIVE:
	            case DialogInterface.BUTTON_NEUTRAL:
	                ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialog.get(), msg.what);
	                break;
	        }
	    }
	}
    

	// Bridges for the request callbacks, watchers and dialog listeners in unnamed.

	public static void handleLoginResult(ProfileFragment fragment, JSONArray userJSONArray) {
		fragment.handleLoginResult(userJSONArray);
	}

	public static void showCaptchaDialog(ProfileFragment fragment, String cellPhone, byte[] verifyByteArray) {
		fragment.showCaptchaDialog(cellPhone, verifyByteArray);
	}

	public static void startCountdown(ProfileFragment fragment) {
		fragment.startCountdown();
	}

	public static void sendVerifyCode(ProfileFragment fragment, String captcha) {
		fragment.sendVerifyCode(captcha);
	}

	/**
	 * Exposed so the text watchers and the countdown timer can read or enable these views.
	 */
	public static EditText getVerifyCodeInput(ProfileFragment fragment) {
		return fragment.verifyCodeInput;
	}

	public static Button getGetCodeButton(ProfileFragment fragment) {
		return fragment.getCodeButton;
	}

	public static Button getSubmitButton(ProfileFragment fragment) {
		return fragment.submitButton;
	}

	public static ImageButton getCleanButton(ProfileFragment fragment) {
		return fragment.cleanButton;
	}
}
