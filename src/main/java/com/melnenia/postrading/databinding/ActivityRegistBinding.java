/*
 * Declares the registration screen's binding: one public final field per view with an id in
 * activity_regist, filled once by the constructor. Static inflate and bind entry points create a
 * new binding from the layout or attach one to an already inflated view.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

public abstract class ActivityRegistBinding extends ViewDataBinding {
    public final CheckBox loginRemember;
    public final RelativeLayout registBack;
    public final Button registBtn;
    public final EditText registName;
    public final EditText registPassword;
    public final TextView registProtocol;
    public final EditText registReferees;
    public final EditText registSmsCode;
    public final TextView registSmsCodeGet;
    public final TextView registVoiceCodeGet;

    /**
     * Subclasses must pass the views in this parameter order; _localFieldCount sets how many
     * observable fields the base class tracks.
     */
    protected ActivityRegistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox loginRemember
        , RelativeLayout registBack
        , Button registBtn
        , EditText registName
        , EditText registPassword
        , TextView registProtocol
        , EditText registReferees
        , EditText registSmsCode
        , TextView registSmsCodeGet
        , TextView registVoiceCodeGet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginRemember = loginRemember;
        this.registBack = registBack;
        this.registBtn = registBtn;
        this.registName = registName;
        this.registPassword = registPassword;
        this.registProtocol = registProtocol;
        this.registReferees = registReferees;
        this.registSmsCode = registSmsCode;
        this.registSmsCodeGet = registSmsCodeGet;
        this.registVoiceCodeGet = registVoiceCodeGet;
    }

    public static ActivityRegistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the deprecated overload below takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates activity_regist and returns its binding; with attachToRoot
        // false, root only supplies layout params.
        return (ActivityRegistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_regist, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegistBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false, so the result is not attached and gets no parent layout
        // params.
        return (ActivityRegistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_regist, null, false, bindingComponent);
    }
    public static ActivityRegistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegistBinding bind(View view, Object bindingComponent) {
        // Binds a view that is already inflated; the cast holds only if that view came from
        // activity_regist.
        return (ActivityRegistBinding)bind(bindingComponent, view, R.layout.activity_regist);
    }
}
