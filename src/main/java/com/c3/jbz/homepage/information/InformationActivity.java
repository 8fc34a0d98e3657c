/*
 * Hosts an InformationFragment in the content container, created with the argument type 1; start
 * opens this screen from a given Context.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.c3.jbz.R;
import com.c3.jbz.homepage.InformationFragment;

/**
 * 消息: the messages page on its own screen, with a back button.
 */
public class InformationActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InformationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // On recreation the fragment manager restores the earlier fragment with its arguments, so
        // adding one again would stack a second copy.
        if (savedInstanceState == null) {
            InformationFragment fragment = new InformationFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("type", 1);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }
}
