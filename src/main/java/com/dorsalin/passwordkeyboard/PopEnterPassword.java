/*
 * A popup anchored at the bottom of the screen that collects a six-character password. The create
 * factories decide whether an amount row and a custom title appear. The constructor inflates the
 * layout, sets its margins and wires the confirm, cancel and keyboard-back clicks. Callers chain
 * Confirm and Cacel to register callbacks and then call show; the callbacks are read only at click
 * time, so these calls may come in any order.
 */
package com.dorsalin.passwordkeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class PopEnterPassword extends PopupWindow {

	public static PopEnterPassword create(Activity mContext) {
		return new PopEnterPassword(mContext, null, null);
	}

	public static PopEnterPassword create(Activity mContext, String amount) {
		return new PopEnterPassword(mContext, amount, null);
	}

	public static PopEnterPassword create(Activity mContext, String amount,
			String PopuTitle) {
		return new PopEnterPassword(mContext, amount, PopuTitle);
	}

	private View mMenuView;

	private GetConfirm getConfirm;
	private Cacel MCacel;
	private PasswordView pwdView;

	private Activity mContext;

	/**
	 * 构造方法，金额为空时隐藏金额布局
	 * 
	 * @param context 所在Activity
	 * @param amount 金额
	 * @param PopuTitle 标题，为空时使用默认标题
	 */
	private PopEnterPassword(final Activity context, String amount,
			String PopuTitle) {

		super(context);

		mContext=context;

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so the layout root's own params are dropped and the popup's
		// width and height come from the settings below.
		mMenuView = inflater.inflate(R.layout.pop_enter_password, null);

		pwdView = (PasswordView) mMenuView.findViewById(R.id.pwd_view);

		pwdView.GetPopEnterConfirm().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String Password = pwdView.GetCurrentPassword();

						// Empty input, or input of any length other than 6, only shows a short
						// toast (duration 0 is LENGTH_SHORT) and keeps the popup open.
						if (TextUtils.isEmpty(Password)) {
							Toast.makeText(context, "请输入密码", 0).show();
						} else if (Password.length() != 6) {
							Toast.makeText(context, "请输入完整密码", 0).show();
						} else {
							// The popup is dismissed before the callback runs, so it is already
							// closed when the callback gets the password.
							dismiss();
							if (PopEnterPassword.this.getConfirm != null) {
								PopEnterPassword.this.getConfirm
										.GetConfirm(Password);
							}
						}

					}
				});

		pwdView.getImgCancel().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Cancel runs the callback first and dismisses afterwards, the reverse of
						// the confirm order.
						if (PopEnterPassword.this.MCacel != null) {
							PopEnterPassword.this.MCacel.Cacel();
						}
						dismiss();

					}
				});
		pwdView.getVirtualKeyboardView().getLayoutBack()
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// INVISIBLE hides the keyboard but keeps its space in the layout.
						pwdView.getVirtualKeyboardView().setVisibility(
								View.INVISIBLE);
					}
				});

		// The cast needs the content view's parent to be a RelativeLayout; the margin changed here
		// takes effect only when the params are set again further down.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pwdView
				.getContentView().getLayoutParams();

		if (TextUtils.isEmpty(amount)) {
			pwdView.getAmouont_layout().setVisibility(View.GONE);
			// Without the amount row the content sits 110dp from the top instead of 80dp.
			layoutParams.topMargin = (int) dp2px(context, 110);

		} else {
			pwdView.getAmouont_layout().setVisibility(View.VISIBLE);
			pwdView.getAmount_value().setText(amount);
			layoutParams.topMargin = (int) dp2px(context, 80);
		}

		if (TextUtils.isEmpty(PopuTitle)) {

			pwdView.GetPopuTitle().setText("请输入银行卡密码");
		} else {

			pwdView.GetPopuTitle().setText(PopuTitle);
		}

		pwdView.getContentView().setLayoutParams(layoutParams);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_add_ainm);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x11000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	/**
	 * Converts using the device density, e.g. 110dp at density 2.0 gives 220px; callers cast the
	 * float to int, which drops any fraction.
	 */
	public static float dp2px(Context mContext, float dp) {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				metrics);
	}

	/**
	 * 把popwindow显示在底部
	 * 
	 * @param parent 父视图
	 */
	public PopEnterPassword show(final View parent) {
		// Shows the popup at the bottom of the window that holds parent, centred horizontally, and
		// returns this for chaining.
		this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return this;
	}

	public PopEnterPassword Confirm(GetConfirm ConfirmCallBack) {
		this.getConfirm = ConfirmCallBack;
		return this;

	}

	public PopEnterPassword Cacel(Cacel CacelCallBack) {
		this.MCacel = CacelCallBack;
		return this;

	}

	public interface GetConfirm {
		void GetConfirm(String password);
	}

	public interface Cacel {
		void Cacel();
	}
}
