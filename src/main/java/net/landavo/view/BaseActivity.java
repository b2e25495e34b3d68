package net.landavo.view;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the older generation's activities (StartupActivity, MainViewActivity): an
 * AppCompatActivity, whose support action bar and fragment manager they use.
 */
public abstract class BaseActivity extends AppCompatActivity
{
}
