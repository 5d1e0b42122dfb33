/*
 * Base for screens that are built from a view binding. onCreate gets the binding from the
 * subclass, sets its root as the content view, and then calls InitView, so binding is ready there.
 * The base context is wrapped by ViewPump before it is attached.
 */
package com.meldelio.postdownloader.saver_hastag;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class Saver_BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * View binding
     */
    public VB binding;

    /**
     * This is called once from onCreate, before any content view has been set.
     */
    public abstract VB getViewBinding();
    public abstract void InitView();

    @Override
    public void attachBaseContext(Context newBase) {
        // wrap the base context before it is attached
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = getViewBinding();
        setContentView(binding.getRoot());

        InitView();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }
}
