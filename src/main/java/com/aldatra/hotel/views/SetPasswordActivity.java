/*
 * Screen for choosing a new password. It is opened from several places, and the FROM extra decides
 * both the title and which server call confirm makes. onCreate copies the extras into fields
 * before the views are built. On confirm the two inputs are checked and the new password is hashed
 * with VolleyRestClient.md5. One of three DataAcquire calls follows: set, modify with the old
 * password, or the forgotten-password reset, each answered by its own handler class.
 * showUserInfoPage opens the index list on the user page and closes this screen.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.net.VolleyRestClient;
import com.aldatra.hotel.utils.SessionManager;

import unnamed.ModifyPasswordHandler;
import unnamed.SetNewPasswordHandler;
import unnamed.ForgetPasswordHandler;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SetPasswordActivity.class.getSimpleName();

    /**
     * Filled from the launching intent. oldPassword is used only for modify_password_activity, and
     * cellphone and codeToken only for forget_password.
     */
    private String oldPassword = null;
    private String cellphone = null;
    private String codeToken = null;
    private String from = null;

    private Button backButton;
    private Button confirmButton;
    private TextView titleView;
    private EditText passwordInput;
    private EditText confirmInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString(Constants.FROM);
        oldPassword = bundle.getString("old_password");
        cellphone = bundle.getString("cellphone");
        codeToken = bundle.getString("code_token");

        setContentView(R.layout.activity_set_password);
        initUI();
    }

    public void initUI() {
        backButton = (Button) findViewById(R.id.goBackBtn);
        confirmButton = (Button) findViewById(R.id.confirm);
        titleView = (TextView) findViewById(R.id.title_text);
        passwordInput = (EditText) findViewById(R.id.password_edit);
        confirmInput = (EditText) findViewById(R.id.password_edit_confirm);
        // 返回
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);
        // 确定
        confirmButton.setOnClickListener(this);

        // One title per origin; an origin matching none of the four keeps the layout's title text.
        if (from.equals("set_password")) {
            titleView.setText("设置密码");
        }
        if (from.equals("modify_password_activity")) {
            titleView.setText("修改密码");
        }
        if (from.equals("hotel_main_activity")) {
            titleView.setText("设置密码");
        }
        if (from.equals("forget_password")) {
            titleView.setText("找回密码");
        }
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBackBtn:
                pressBack();
                break;
            case R.id.confirm:

                // Read on each confirm with the "have no token" fallback; the forget_password
                // route does not use it.
                String token = SessionManager.getPreferences().getString(SessionManager.SP_KEY_ACCESS_TOKEN, "have no token");
                // Checks run in order: empty password, empty confirmation, length under 6, then
                // mismatch, and only the first failing check shows a toast. For example, "abc12"
                // typed twice fails on length, and "abc123" against "abc124" fails on mismatch.
                if (passwordInput.getText().toString().length() == 0) {
                    Toast.makeText(SetPasswordActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (confirmInput.getText().toString().length() == 0) {
                    Toast.makeText(SetPasswordActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (passwordInput.getText().toString().length() < 6) {
                    Toast.makeText(SetPasswordActivity.this, "密码长度不能少于6个字符", Toast.LENGTH_SHORT).show();
                } else if (!passwordInput.getText().toString().equals(confirmInput.getText().toString())) {
                    Toast.makeText(SetPasswordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else if (passwordInput.getText().toString().equals(confirmInput.getText().toString())) {

                    // Both of these origins send only the token and the hashed new password.
                    if (from.equals("set_password") || from.equals("hotel_main_activity")) {// 设置密码
                        modifyPassword(token, VolleyRestClient.md5(passwordInput.getText().toString()));
                    }
                    if (from.equals("modify_password_activity")) {// 修改密码
                        // oldPassword is passed as received in the extras without hashing here,
                        // while the new password is hashed.
                        modifyPassword(token, oldPassword, VolleyRestClient.md5(passwordInput.getText().toString()));
                    }
                    if (from.equals("forget_password")) {// 忘记密码
                        // The last argument is the fixed change_request value "0".
                        forget(codeToken, cellphone, VolleyRestClient.md5(passwordInput.getText().toString()), "0");
                    }
                }
                break;
        }
    }

    public void modifyPassword(String accessToken, String password) {
        // This handler and the modify handler also receive the token; the forget handler receives
        // only this activity.
        DataAcquire.modifyPassword(accessToken, password, new SetNewPasswordHandler(this, accessToken));
    }

    public void modifyPassword(String token, String oldPassword, String newPassword) {
        DataAcquire.modifyPassword(token, oldPassword, newPassword, new ModifyPasswordHandler(this, token));
    }

    public void forget(String code_token, String cellphone, String fgt_password, String change_request) {
        DataAcquire.forget(code_token, cellphone, fgt_password, change_request, new ForgetPasswordHandler(this));
    }

    @Override
    public void onBackPressed() {
        pressBack();
    }

    /**
     * After the password is set or changed: the user page is shown again, in a new index list
     * (the user page closed it).
     */
    public static void showUserInfoPage(SetPasswordActivity activity) {
        Intent intent = new Intent(activity, NewIndexListActivity.class);
        intent.putExtra(Constants.TO_MAINACTIVITY_FROM, NewUserInfoFragment.class.getSimpleName());
        activity.startActivity(intent);
        activity.pressBack();
    }
}
