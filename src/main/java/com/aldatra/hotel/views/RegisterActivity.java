/*
 * Runs the phone-number and SMS-code screen used for login, changing the cellphone number and
 * password recovery. The FROM extra picks the title. onCreate registers an SmsContentObserver on
 * the SMS content URI, wired to smsHandler, and attaches click listeners that call back into the
 * public and static methods here. Before a code is requested, checkCanSend validates the number
 * and applies a local limit: after three counted sends within 10 minutes, a dialog offers the
 * service hotline instead. A successful send is recorded and starts a one-minute countdown. Each
 * network method creates a new non-cancelable progress dialog and passes a response handler built
 * around this activity. The observer is unregistered in onDestroy.
 */
package com.aldatra.hotel.views;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.dialog.CustomDialog;
import com.aldatra.hotel.component.dialog.DFBProgressDialog;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.RegUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RegisterBackClickListener;
import unnamed.RegisterDismissListener;
import unnamed.RegisterCodeHandler;
import unnamed.RegisterVerifyCodeClickListener;
import unnamed.RegisterSubmitListener;
import unnamed.GetVerifyCodeHandler;
import unnamed.VerifyCodeRegistrationHandler;
import unnamed.CheckVerifyCodeHandler;
import unnamed.ModifyCellPhoneHandler;
import unnamed.VerifyCodeCountDownTimer;
import unnamed.CallServiceClickListener;
import unnamed.SmsContentObserver;

/**
 * 用户登陆界面
 * 
 */
public class RegisterActivity extends BaseActivity {

	private View titleBar;

	private Button backButton;

	private Button getCodeButton;

	private Button verifyButton;

	private EditText phoneInput;

	private EditText codeInput; // 验证码输入

	private DFBProgressDialog progressDialog;

	private TextView titleText;

	private String tag = "RegisterActivity";

	/**
	 * onCreate overwrites this with the FROM extra, so it is null when that extra is missing. All
	 * checks call equals on a constant, so null just matches nothing.
	 */
	private String fromPage = ""; // 记录从哪个页面跳转过来的

	/**
	 * Taken from the "password" extra and only stored; getPassword exposes it.
	 */
	private String password;

	private ToastUtils toaster;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives as long as the activity.
	 */
	private SmsContentObserver smsObserver;

	// 发送次数限制的时长为10分钟
	private final long CHECK_MILLS = 10 * 60 * 1000L;

	// 计时器的长度为1分钟
	private final long INTERVAL_MILLS = 1 * 60 * 1000L;

	/**
	 * recordSendAttempt stops counting at 3, and isRateLimited blocks once the count is above 2
	 * and the last send was less than 10 minutes ago.
	 */
	private final int MAX_CHECK_COUNT = 2; // 获取验证码限制的次数

	// 内容提供器
	private Uri SMS_INBOX = Uri.parse("content://sms/");

	public static EditText getCodeInput(RegisterActivity activity) {
		return activity.codeInput;
	}

	/**
	 * These static methods give code outside the class access to private methods and fields.
	 */
	public static void showSendResult(RegisterActivity activity, int resultCode) {
		activity.showSendResult(resultCode);
	}

	public static boolean checkCanSend(RegisterActivity activity, String phoneNumber) {
		return activity.checkCanSend(phoneNumber);
	}

	public static boolean validatePhoneAndCode(RegisterActivity activity,
			String phoneNumber, String verifyCode) {
		return activity.validatePhoneAndCode(phoneNumber, verifyCode);
	}

	public static EditText getPhoneInput(RegisterActivity activity) {
		return activity.phoneInput;
	}

	public static String getFromPage(RegisterActivity activity) {
		return activity.fromPage;
	}

	/**
	 * The reply of a verify-code request when it succeeded (result 1), else null: an unreadable
	 * reply lets the user ask again, a refusal shows its message.
	 */
	public static JSONObject successReply(RegisterActivity activity, String content) {
		JSONObject json;
		try {
			json = new JSONObject(content);
		} catch (JSONException e) {
			activity.verifyButton.setClickable(true);
			return null;
		}
		// optInt returns 0 when RESULT is missing or not a number. Such a reply goes to
		// showSendResult(0), which hits the default case and shows nothing.
		int result = json.optInt(DataAcquire.RESULT);
		if (result != 1) {
			activity.showSendResult(result);
			return null;
		}
		return json;
	}

	public static Button getVerifyButton(RegisterActivity activity) {
		return activity.verifyButton;
	}

	public static String getPassword(RegisterActivity activity) {
		return activity.password;
	}

	public static DFBProgressDialog getProgressDialog(RegisterActivity activity) {
		return activity.progressDialog;
	}

	public static ToastUtils getToaster(RegisterActivity activity) {
		return activity.toaster;
	}

	public static String getTag(RegisterActivity activity) {
		return activity.tag;
	}

	public static Button getGetCodeButton(RegisterActivity activity) {
		return activity.getCodeButton;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// Decides the title below and which destination gets logged.
		fromPage = getIntent().getStringExtra(Constants.FROM);
		password = getIntent().getStringExtra("password");

		toaster = new ToastUtils(this);

		// smsHandler is set by a field initializer during construction, so it is already non-null
		// when onCreate passes it here.
		smsObserver = new SmsContentObserver(this, RegisterActivity.this,
				smsHandler); // 初始化SMS观察者
		getContentResolver().registerContentObserver(SMS_INBOX, true,
				smsObserver); // 注册SMS观察者

		// 绑定视图
		bindViews();
	}

	@Override
	public void onBackPressed() {
		// Both the back-press callback and the BACK key in onKeyDown go to pressBack.
		pressBack();
	}

	@Override
	public void onResume() {
		// onResume always follows onCreate, so verifyButton and phoneInput are bound by this
		// point.
		super.onResume();
		// 每次获取验证都能点击
		verifyButton.setClickable(true);
		// 调用键盘
		ActivityUtils.showSoftInput(phoneInput);
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		titleBar = this.findViewById(R.id.top_container);
		backButton = (Button) titleBar.findViewById(R.id.btnLeft);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) titleBar.findViewById(R.id.containerTxt);
		phoneInput = (EditText) this.findViewById(R.id.phone_input);
		// Prefills the device's line number, which may be empty.
		phoneInput.setText(UILApplication.getLine1Number());
		if(AppUtils.isDevEnv()){
			phoneInput.setText(UILApplication.getLine1Number());
		}
		codeInput = (EditText) this.findViewById(R.id.code_input);

		// If a number was prefilled, focus jumps to the code field so the user types the code
		// next.
		if (StringUtils.isNotEmpty(phoneInput.getText().toString())) {
			codeInput.requestFocus();
		}

		verifyButton = (Button) this.findViewById(R.id.login_image_button);
		getCodeButton = (Button) this.findViewById(R.id.get_verify_code);

		// This chain only writes a log line; nothing else depends on it.
		if (CouponListFragment.class.getSimpleName().equals(fromPage)) {
			DFBLog.i(tag, "登录后要进入优惠券页面");
		} else if (NewOrdersFragment.class.getSimpleName().equals(fromPage)) {
			DFBLog.i(tag, "登录后要进入订单页面");
		} else if (NewUserInfoFragment.class.getSimpleName().equals(fromPage)) {
			DFBLog.i(tag, "登录后要进入个人资料页面");
		} else if (OrderJudgeActivity.class.getSimpleName().equals(fromPage)) {
			DFBLog.i(tag, "登录后要进入评论");
		}

		// Callers not listed here, OrderJudgeActivity among them, keep whatever title text the
		// layout gives.
		if (CouponListFragment.class.getSimpleName().equals(fromPage)
				|| MakeOrderActivity.class.getSimpleName().equals(fromPage)
				|| NewUserInfoFragment.class.getSimpleName().equals(fromPage)
				|| NewOrdersFragment.class.getSimpleName().equals(fromPage)) {
			titleText.setText(R.string.title_bar_login);
		} else if ("modify_cellphone_activity".equals(fromPage)) {
			titleText.setText("修改手机号码");
		} else if ("forget_password".equals(fromPage)) {
			titleText.setText("找回密码");
		}
		titleText.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new RegisterBackClickListener(this));
		getCodeButton
				.setOnClickListener(new RegisterVerifyCodeClickListener(this));
		verifyButton.setOnClickListener(new RegisterSubmitListener(this));
	}

	/**
	 * 获取验证码
	 * 
	 * @param params
	 */
	public void getVerifyCode(Map<String, String> params) throws JSONException {
		// Each request replaces progressDialog with a new dialog, which the response handlers
		// reach through getProgressDialog. setCancelable(false) stops the back key from dismissing
		// it.
		progressDialog = new DFBProgressDialog(this);
		progressDialog.setCancelable(false);
		DataAcquire.createVerifyCode(params, new GetVerifyCodeHandler(this));
	}

	/**
	 * 验证码注册
	 * 
	 * @param params
	 */
	public void verifyCodeRegistration(Map<String, String> params) {
		progressDialog = new DFBProgressDialog(this);
		progressDialog.setCancelable(false);
		DataAcquire.verifyCodeRegister(params, new VerifyCodeRegistrationHandler(
				this));
	}

	/**
	 * 验证码验证接口
	 * 
	 * @param phoneNumber
	 * @param verifyCode
	 */
	public void checkVerifyCode(String phoneNumber, String verifyCode) {
		progressDialog = new DFBProgressDialog(this);
		progressDialog.setCancelable(false);
		DataAcquire.checkVerifyCode(phoneNumber, verifyCode,
				new CheckVerifyCodeHandler(this, phoneNumber));
	}

	/**
	 * 根据accessToken修改手机号码
	 * 
	 * @param accessToken
	 * @param oldCellPhone
	 * @param verifyCode
	 * @param newCellPhone
	 */
	public void modifyCellPhone(String accessToken, String oldCellPhone,
			String verifyCode, String newCellPhone) {
		progressDialog = new DFBProgressDialog(this);
		progressDialog.setCancelable(false);
		DataAcquire.modifyCellPhone(accessToken, oldCellPhone, verifyCode,
				newCellPhone, new ModifyCellPhoneHandler(this, oldCellPhone));
	}

	/**
	 * 对获取验证码后的结果进行处理
	 * 
	 * @param resultCode
	 */
	private void showSendResult(int resultCode) {
		// The values are server result codes; successReply passes on every code except 1.
		switch (resultCode) {
		case 1:
			// 每次获取验证都在本机记录下
			recordSendAttempt(phoneInput.getText().toString());
			// 显示倒计时
			VerifyCodeCountDownTimer countDownTimer = new VerifyCodeCountDownTimer(
					this, INTERVAL_MILLS, 1000L);
			countDownTimer.start();
			getCodeButton.setClickable(false);
			break;
		case 20:
			// 参数信息不存在
			toaster.toast(getResources().getText(R.string.verify_code_fail)
					.toString());
			break;
		case 310:
			// 用户不存在
			Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT).show();
			break;
		case 330:
			// 验证码错误
			Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
			// The code-entry errors (330, 331, 332) re-enable the verify button so the user can
			// try again; 20, 310 and 333 leave it unchanged.
			verifyButton.setClickable(true);
			break;
		case 331:
			// 验证码过期
			Toast.makeText(this, "验证码过期", Toast.LENGTH_SHORT).show();
			verifyButton.setClickable(true);
			break;
		case 332:
			// 验证码不存在
			Toast.makeText(this, "该手机号未获取验证码", Toast.LENGTH_SHORT).show();
			phoneInput.requestFocus();
			verifyButton.setClickable(true);
			break;
		case 333:
			Toast.makeText(this, "一分钟内只能请求一次验证码", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 检查手机号码的有效性
	 * 
	 * @param phoneNumber
	 * @return 手机号码是否有效
	 */
	private boolean validatePhone(String phoneNumber) {
		boolean result = false;
		// 手机号码的检查
		if (0 == phoneNumber.length()) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			phoneInput.requestFocus();
		} else if (!RegUtils.isCellphone(phoneNumber)) {
			Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
			phoneInput.requestFocus();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 检查本地记录,判断是否能够发送,同时若达到限制次数,必弹出提示窗让其选择是否调用客服热线
	 * 
	 * @param phoneNumber
	 * @return 是否能够发送
	 */
	private boolean checkCanSend(String phoneNumber) {
		boolean result = false;
		// 检查手机号码的有效性
		result = validatePhone(phoneNumber);
		if (result) {
			// 超过限制次数且在10分钟内则不发送
			if (isRateLimited(phoneNumber)) {
				CustomDialog dialog = new CustomDialog(this);
				dialog.setMessage("外面风声紧，小宝不敢频繁发短信>_<是否拨打免费客服热线，获得验证码？");
				dialog.setPositiveButton("拨打",
						new CallServiceClickListener(this));
				dialog.setNegativeButton("取消", new RegisterDismissListener(this));
				dialog.show();
				result = false;
			}
		}
		return result;
	}

	/**
	 * 记录本机发送次数及上次发送的时间
	 * 
	 * @param phoneNumber
	 */
	private void recordSendAttempt(String phoneNumber) {
		int smsCount = SessionManager.getPhoneCheckCount(phoneNumber);
		String lastTime = "lastTime_" + phoneNumber;
		// The count only goes up while it is 2 or less, so it stops at 3. At 3, a further send
		// changes neither the count nor the stored time.
		if (smsCount <= MAX_CHECK_COUNT) {
			smsCount++;
			SessionManager.savePhoneCheckInfo(phoneNumber, smsCount,
					System.currentTimeMillis());
		}
	}

	/**
	 * 获取本地收短信的次数, 次数要小于3次
	 * 
	 * @param phoneNumber
	 * @return 获取验证码是否限制
	 */
	private boolean isRateLimited(String phoneNumber) {
		boolean result = true;
		int smsCount = SessionManager.getPhoneCheckCount(phoneNumber);
		// Worked example: count 3 with a last send 4 minutes ago stays blocked. With a last send
		// 12 minutes ago, the count is reset to 1 at the current time and the send is allowed.
		if (smsCount > MAX_CHECK_COUNT) {
			long now = System.currentTimeMillis();
			long lastSendTime = SessionManager.getPhoneLastCheckTime(phoneNumber);
			long diffMills = now - lastSendTime;
			if (diffMills < CHECK_MILLS) { // 如果在没超过10分钟
				return result;
			} else { // 否则将该手机号的次数置为1
				// The reset happens before any send. A successful send then takes the count to 2,
				// the next to 3, and the request after that is blocked for another 10 minutes.
				SessionManager.savePhoneCheckInfo(phoneNumber, 1, now);
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 验证手机号码, 及验证码的检测
	 * 
	 * @param phoneNumber
	 * @param verifyCode
	 */
	private boolean validatePhoneAndCode(String phoneNumber, String verifyCode) {
		boolean result = false;
		result = validatePhone(phoneNumber);
		// 验证码的检查
		if (result && (0 == verifyCode.length())) {
			result = false;
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			codeInput.requestFocus();
		}
		return result;
	}

	/**
	 * 捕获返回键及Home键
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// HOME is consumed with no action and BACK goes to pressBack; every other key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) { // 按下的是Home键
			// 此处只捕获不响应
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			pressBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Field initializer, ready before onCreate. getSmsFromPhone posts the extracted code to it
	 * under the bundle key "code".
	 */
	public Handler smsHandler = new RegisterCodeHandler(this);

	/**
	 * 获取验证码,使用短信数据库
	 */
	public void getSmsFromPhone() {

		ContentResolver cr = this.getContentResolver(); // 安卓内容提供器

		// Only the body column is fetched, sorted by date descending so the newest message comes
		// first.
		String[] projection = new String[] { "body" };
		String where = "";
		Cursor cur = cr.query(SMS_INBOX, projection, where, null,
				"date desc");
		if (null == cur)
			return;
		// Only the newest message is examined. The first run of four digits wins: a body
		// containing "123456" yields "1234".
		if (cur.moveToNext()) {
			String body = cur.getString(cur.getColumnIndex("body"));
			String regEx = "[0-9]{4}"; // 匹配4个数字
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(body);
			if (m.find()) {
				String code = m.group(); // 返回第一个符合正则表达式的子字符串; 此处即验证码

				Message msg = new Message(); // 设置Message
				Bundle b = new Bundle(); // 设置Bundle
				b.putString("code", code); // 获取验证码
				msg.setData(b);
				// The code is delivered as a Handler message rather than written into codeInput
				// directly.
				smsHandler.sendMessage(msg); // 发送至Handler
			}
		}
		cur.close();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the observer gets no more SMS changes for this
		// activity.
		getContentResolver().unregisterContentObserver(smsObserver);
		super.onDestroy();
	}
}
