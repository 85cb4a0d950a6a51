/*
 * Asks for the current password and checks it with the server. The FROM extra, read in initUI,
 * decides whether the forgotten-password link is shown. The next control checks the length, hashes
 * the input with VolleyRestClient.md5 and calls DataAcquire.passwordCheck, whose answer goes to
 * PasswordCheckHandler along with the hash. The forgotten-password link opens RegisterActivity in
 * forget_password mode, and getFrom lets outside code read the origin.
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

import unnamed.PasswordCheckHandler;

public class ValidatePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText passwordInput;
    private TextView titleView;
    private Button backButton;
    private Button nextButton;
    private TextView tipView;
    private String from;
    private TextView forgetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_validate_password);
        initUI();
    }

    public void initUI() {
        // The extras are read here rather than in onCreate, so from is set only once initUI has
        // run.
        Bundle bundle = this.getIntent().getExtras();
        from = bundle.getString(Constants.FROM);
        passwordInput = (EditText) findViewById(R.id.password_edit);
        nextButton = (Button) findViewById(R.id.next);
        tipView = (TextView) findViewById(R.id.tip);
        titleView = (TextView) findViewById(R.id.title_text);
        backButton = (Button) findViewById(R.id.goBackBtn);
        forgetView = (TextView) findViewById(R.id.forgetPassword);

        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        forgetView.setOnClickListener(this);

        titleView.setText("密码验证");
        // Other origins keep the link's visibility from the layout.
        if (from.equals("modify_cellphone_activity")) {
            forgetView.setVisibility(View.INVISIBLE);
        } else if (from.equals("modify_password_activity")) {
            forgetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBackBtn:
                pressBack();
                break;
            case R.id.next:
                // The token comes from SessionManager.getUserAccessToken, not from the preference
                // lookup with a fallback used by the name and password screens.
                String token = SessionManager.getUserAccessToken();
                if (passwordInput.getText().toString().length() == 0) {
                    // For modify_cellphone_activity, an empty input shows the phone-number message
                    // and then the password message too.
                    if (from.equals("modify_cellphone_activity")) {
                        Toast.makeText(ValidatePasswordActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    }
                    Toast.makeText(ValidatePasswordActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (passwordInput.getText().toString().length() < 6) {
                    Toast.makeText(ValidatePasswordActivity.this, "密码长度不能少于6个字符", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the hash is sent, and the handler receives the same hash, not the plain
                    // text.
                    passwordCheck(token, VolleyRestClient.md5(passwordInput.getText().toString()));
                }
                break;
            case R.id.forgetPassword:
                // This screen is not finished first, so going back from the register screen
                // returns here.
                Intent intentForget = new Intent(this, RegisterActivity.class);
                intentForget.putExtra(Constants.FROM, "forget_password");
                startActivity(intentForget);
                break;
        }
    }

    public void passwordCheck(String token, String oldPassword) {
        DataAcquire.passwordCheck(token, oldPassword, new PasswordCheckHandler(this, oldPassword));
    }

    @Override
    public void onBackPressed() {
        pressBack();
    }

    public static String getFrom(ValidatePasswordActivity activity) {
        return activity.from;
    }
}
