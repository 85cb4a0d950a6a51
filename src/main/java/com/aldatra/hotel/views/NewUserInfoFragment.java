/*
 * Shows the signed-in user's name and phone number, with rows to change the name, change the phone
 * number, or set or modify the password, plus logout and menu buttons. Views and click listeners
 * are bound once in onCreateView. getData refills the views from SessionManager on every onResume,
 * so changes made on other screens appear when the user returns. Each row starts another activity
 * and then passes the host to ActivityUtils.closeActivity; the phone row first requires that a
 * password has been set.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseFragment;
import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.models.User;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户个人信息界面
 */
public class NewUserInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used both as the log tag and as the page name for the MobclickAgent page start and end
     * calls.
     */
    public static final String TAG = NewUserInfoFragment.class.getSimpleName();
    public static final Uri URI = new Uri.Builder().scheme("settings").authority("userInfoFragment").build();
    private View rootView;
    private RelativeLayout nameRow;
    private RelativeLayout cellphoneRow;
    private RelativeLayout setPasswordRow;
    private RelativeLayout modifyPasswordRow;
    private TextView userNameView;
    private Button logoutButton;
    private TextView cellphoneView;
    private TextView titleView;
    private Button menuButton;
    /**
     * The system recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public NewUserInfoFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only binds views and click listeners; the text is filled in by getData from onResume, which
     * the fragment lifecycle runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG,"onResume()");
        rootView = inflater.inflate(R.layout.new_fragment_view_user_info,null);
        nameRow = (RelativeLayout) rootView.findViewById(R.id.relativelayout_username);
        titleView=(TextView)rootView.findViewById(R.id.textView_topBar);
        titleView.setText(SessionManager.getString(R.string.title_set_mine));
        cellphoneRow = (RelativeLayout) rootView.findViewById(R.id.relativelayout_cellphone);
        modifyPasswordRow = (RelativeLayout) rootView.findViewById(R.id.relativelayout_modify_password);
        setPasswordRow = (RelativeLayout) rootView.findViewById(R.id.relativelayout_set_password);
        logoutButton = (Button) rootView.findViewById(R.id.button_logout);
        userNameView = (TextView) rootView.findViewById(R.id.textView_username);
        cellphoneView = (TextView) rootView.findViewById(R.id.textView_cellphone);
        menuButton=(Button)rootView.findViewById(R.id.button_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        nameRow.setOnClickListener(this);
        modifyPasswordRow.setOnClickListener(this);
        cellphoneRow.setOnClickListener(this);
        setPasswordRow.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG,"onResume()");
        getData();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onStart() {
        Log.e(TAG,"onStart()");
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG,"onPause()");
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Exactly one password row is visible: the set-password row when the user has no password, the
     * modify-password row otherwise. It dereferences the views bound in onCreateView.
     */
    public void getData(){
        User user = SessionManager.getUserDetails();
        userNameView.setText(user.getUserName());
        cellphoneView.setText(user.getCellphone());
        logoutButton.setVisibility(View.VISIBLE);
        if(user.isSetPassword()){
            setPasswordRow.setVisibility(View.GONE);
            modifyPasswordRow.setVisibility(View.VISIBLE);
        }else{
            setPasswordRow.setVisibility(View.VISIBLE);
            modifyPasswordRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the layout's resource ids. The password screens receive a Constants.FROM
        // extra naming which flow opened them, so they can tell a phone change from a password
        // change or a first-time set.
        switch (v.getId()) {
            case R.id.relativelayout_username:
                Intent setNameActivity = new Intent(getActivity(),SetNameActivity.class);
                getActivity().startActivity(setNameActivity);
                ActivityUtils.closeActivity(getActivity());
                break;
            case R.id.relativelayout_cellphone:
                // A phone change goes through password validation first, so a user without a
                // password only sees a toast and nothing opens.
                Log.e("PASSWD", "" + SessionManager.getUserDetails().isSetPassword());
                if (SessionManager.getUserDetails().isSetPassword()) {
                    Intent intent = new Intent(getActivity(), ValidatePasswordActivity.class);
                    intent.putExtra(Constants.FROM, "modify_cellphone_activity");
                    getActivity().startActivity(intent);
                    ActivityUtils.closeActivity(getActivity());
                } else {
                    Toast.makeText(getActivity(), "请先设置密码", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.relativelayout_modify_password:
                Intent validatePasswordActivity = new Intent(getActivity(), ValidatePasswordActivity.class);
                validatePasswordActivity.putExtra(Constants.FROM, "modify_password_activity");
                getActivity().startActivity(validatePasswordActivity);
                ActivityUtils.closeActivity(getActivity());
                break;
            case R.id.relativelayout_set_password:
                Intent setPasswordActivity = new Intent(getActivity(), SetPasswordActivity.class);
                setPasswordActivity.putExtra(Constants.FROM, "set_password");
                getActivity().startActivity(setPasswordActivity);
                ActivityUtils.closeActivity(getActivity());
                break;
            // Clears the session and the stored user info and switches the host to the index
            // fragment; the cast requires the host to be NewIndexListActivity.
            case R.id.button_logout:
                SessionManager.logoutUser();
                NewIndexListActivity indexListActivity = (NewIndexListActivity)getActivity();
                indexListActivity.updateContent(NewIndexFragment.URI);
                SessionManager.clearUserInfoFile();
                SessionManager.logoutUser();
                break;
            // The menu case is last, so it needs no break.
            case R.id.button_menu:
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
        }
    }
}
