/*
 * Screen for editing the user's name. The save control sends the typed name with the stored access
 * token through DataAcquire.changeUserName, and ChangeUserNameHandler, which is given this
 * activity and the name, handles the answer. The back control closes the screen, and the
 * ReadingHandler made in onCreate is reachable from outside through the static getter.
 */
package com.aldatra.hotel.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.handler.ReadingHandler;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.SessionManager;

import unnamed.ChangeUserNameHandler;

public class SetNameActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private TextView saveButton;
    private TextView titleView;
    private EditText nameInput;
    private ReadingHandler readingHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        // Created before initUI, so it exists before any click can start a request.
        readingHandler = new ReadingHandler(this);
        initUI();
    }

    public void initUI() {
        backButton = (Button) findViewById(R.id.goBackBtn);
        saveButton = (TextView) findViewById(R.id.save);
        titleView = (TextView) findViewById(R.id.title_text);
        nameInput = (EditText) findViewById(R.id.name_edit);

        titleView.setText("姓名");
        saveButton.setText("保存");
        saveButton.setTextSize(18);

        backButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                String text = nameInput.getText().toString();
                // Falls back to the literal "have no token" when no token is stored; the request
                // is still sent with that value.
                String accessToken = SessionManager.getPreferences().getString(SessionManager.SP_KEY_ACCESS_TOKEN, "have no token");
                // Only emptiness is checked, so a name made only of spaces is sent unchanged.
                if (text.length() > 0) {
                    changeUserName(accessToken, text);
                } else {
                    Toast.makeText(SetNameActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.goBackBtn:
                ActivityUtils.finishActivity(this);
                break;
        }
    }

    public void changeUserName(String accessToken, String name) {
        DataAcquire.changeUserName(accessToken, name, new ChangeUserNameHandler(this, name));
    }

    /**
     * Static accessor for code outside this class.
     */
    public static ReadingHandler getReadingHandler(SetNameActivity activity) {
        return activity.readingHandler;
    }
}
