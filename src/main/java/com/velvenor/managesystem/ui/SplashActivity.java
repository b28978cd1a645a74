package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velvenor.managesystem.entity.CurrentUser;

/**
 * Launcher. Opens the login screen; a user who is still logged in is logged in again there with
 * the kept name and password, which also renews the server session.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_AUTO_LOGIN, CurrentUser.newInstance(this).isLogin());
        startActivity(intent);
        finish();
    }
}
