/*
 * Base screen for the SDK's activities. It sets up a title-less, immersive window and keeps each
 * instance registered with ActivitysHelper from onCreate until onDestroy. It applies the locale
 * and skin theme and owns a progress dialog that subclasses show and hide around requests, as
 * ScreenResponse does. It also resolves resources by name and offers dial, clipboard and
 * screenshot helpers. The static loginSuccess closes tracked screens, shows a success view,
 * reports the login, and may offer a bind screen.
 */
package com.valrovan.official.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.valrovan.official.common.ActivitysHelper;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.IBaseView;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.LoginSuccessViewManger;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.FileUtils;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.util.ViewUtils;
import com.valrovan.official.view.LoginSuccessView;
import com.valrovan.official.view.ProgressDialogUI;
import com.valrovan.official.vo.UserBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseActivity extends Activity implements IBaseView {
	public static final int MESSAGE_WHAT = 0;
	private ProgressDialogUI mProgressDialogUI;
	/**
	 * Shared by all instances and recreated on each onCreate; it always posts to the main looper.
	 */
	public static Handler mainHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so subclasses have to call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.HideSystemUi(getWindow());

		mainHandler	= new Handler(Looper.getMainLooper());
		//添加Activity到容器中
		ActivitysHelper.getInstance().addActivity(this);
		
		ResourcesUtil.get().setupLocale();
		mProgressDialogUI = new ProgressDialogUI(this);
		mProgressDialogUI.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		// The theme comes from the skin named in the init result, so that result must be set
		// before any of these screens is created.
		this.setTheme(ResourcesUtil.get().getStyle(ValroVanContext.initResultBean.skin));

		if(LogUtil.Data.DEBUG) {
			Map<String, String> mapExtras = new HashMap<>();
			Intent mIntent = getIntent();
			if(mIntent!=null){
				Bundle mBundle = mIntent.getExtras();
				if (mBundle != null) {
					Set<String> sets = mBundle.keySet();
					for (String key : sets) {
						Object val = mBundle.get(key);
						// Null extras are logged as empty strings, so toString is never called on
						// null.
						mapExtras.put(key, val==null ? "" : val.toString());
					}
					LogUtil.Data.iMap(getClass().getSimpleName(), "Extras",  mapExtras);
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the addActivity call in onCreate, so the helper stops tracking screens that are
		// destroyed.
		ActivitysHelper.getInstance().removeActivity(this);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		ResourcesUtil.get().setupLocale();
	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Reapplied each time the window regains focus; these immersive flags need KITKAT or
		// later.
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public static void checkCert(UserBean userBean) {
		// Both the Activity and the user come from ValroVanContext, whose context must be an
		// Activity for this cast to succeed.
		loginSuccess((Activity) ValroVanContext.context, ValroVanContext.currentUser);

		//设置全局Flag, 标记已登录
		ValroVanContext.isLogin = true;
	}


	public Context getContext() {
		return this;
	}


	@Override
	public void showProgressDialog() {
		mProgressDialogUI.show();
	}

	@Override
	public void hideProgressDialog() {
		if (mProgressDialogUI != null && mProgressDialogUI.isShowing()) {
			mProgressDialogUI.dismiss();
		}
	}

	public static void loginSuccess(final Activity act, final UserBean userBean) {


		// Tracked screens are closed first; act is still used for the views and launches below.
		ActivitysHelper.getInstance().close();
		LoginSuccessViewManger.getInstance().showLoginSuccessView(act, userBean, false, 3000, new LoginSuccessView.Listener() {
			@Override
			public void closeListener() {
				// The login report and any bind prompt run on act's UI thread because they touch
				// views.
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LoginSuccessViewManger.getInstance().removeLoginSuccessView(act);
						CallbackHelper.onLoginSuccess(userBean.getAccount(),userBean.getUnion_uid(),userBean.getLogin_token());

						// Only an unbound user gets the bind prompt, and types 12 and TYPE_ACCOUNT
						// also need their show flag. For example, an unbound type 12 user with
						// isShowGuestBind false gets no prompt, while an unbound user of any other
						// type always does.
						if(!userBean.isBind()
								&& (userBean.getType()!=12 || ValroVanContext.initResultBean.isShowGuestBind)
								&&(userBean.getType()!=UserManager.TYPE_ACCOUNT || ValroVanContext.initResultBean.isShowAccountBind)) {
							// The second view passes true and 5000 where the first passed false
							// and 3000; both of its exits also destroy the manager.
							LoginSuccessViewManger.getInstance().showLoginSuccessView(act, userBean, true, 5000, new LoginSuccessView.Listener() {
								@Override
								public void closeListener() {
									LoginSuccessViewManger.getInstance().removeLoginSuccessView(act);
									LoginSuccessViewManger.getInstance().destroy();
								}

								@Override
								public void btnClickListener() {
									LoginSuccessViewManger.getInstance().removeLoginSuccessView(act);
									LoginSuccessViewManger.getInstance().destroy();
									//进入绑定界面
									act.startActivity(new Intent(act, BindActivity.class));
								}
							});
						}
					}
				});
			}

			@Override
			public void btnClickListener() {
				// Leaving the first view by its button skips the login callback and returns to the
				// login screen.
				LoginSuccessViewManger.getInstance().removeLoginSuccessView(act);
				//跳转到登录界面
				QuickLoginActivity.startLogin(act);
			}
		});


	}

	@Override
	public void showError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A request of this screen: the progress dialog shows while it runs, and a failure's message
	 * shows when it fails.
	 */
	protected abstract class ScreenResponse<T> implements IResponse<T> {
		@Override
		public void onStart() {
			showProgressDialog();
		}

		@Override
		public void onComplete(T response) {
			hideProgressDialog();
			// The dialog is hidden before onDone runs; errors never reach onDone and only show
			// their message.
			onDone(response);
		}

		@Override
		public void onError(ValroVanException e) {
			hideProgressDialog();
			showError(e.getMessage());
		}

		protected abstract void onDone(T response);
	}

	@Override
	public void quit() {
		finish();
	}



	/**
	 * These helpers map a resource name to its id through ResourcesUtil; string goes one step
	 * further and returns the text itself.
	 */
	protected int id(String res) {
		return ResourcesUtil.get().getId(res);
	}

	public String string(String res) {
		return getString(ResourcesUtil.get().getString(res));
	}

	protected int layout(String res) {
		return ResourcesUtil.get().getLayout(res);
	}

	protected int style(String res) {
		return ResourcesUtil.get().getStyle(res);
	}

	protected int anim(String res) {
		return ResourcesUtil.get().getAnim(res);
	}

	protected int drawable(String res) {
		return ResourcesUtil.get().getDrawable(res);
	}

	protected int color(String res) {
		return ResourcesUtil.get().getColor(res);
	}




	/**
	 * 跳转系统拨号界面
	 * @param number
	 */
	protected void systemCall(String number) {
		Intent dialIntent = new Intent(
				Intent.ACTION_DIAL, Uri.parse("tel:" + number));//跳转到拨号界面
		// ACTION_DIAL only fills in the number in the dialer, so the user still places the call;
		// NEW_TASK starts the dialer in its own task.
		dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(dialIntent);
	}
	/**
	 * 复制内容到粘贴板
	 * @param  mString 需要保存的内容
	 */
	protected void systemCopy(String mString) {
		ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the current primary clip with plain text labeled "text".
		cmb.setPrimaryClip(ClipData.newPlainText("text", mString));
	}


	protected  static void systemScreenshot(File file, View view){
		FileUtils.makeDirs(file.getAbsolutePath());
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap =  view.getDrawingCache();
		// Without a drawing-cache bitmap nothing is written. The stream is closed by
		// try-with-resources, and the quality value of 100 has no effect on lossless PNG.
		if(bitmap!=null){
			try (FileOutputStream fos = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				Log.e("保存截图-","成功-"+fos.toString());
			} catch (Exception e) {
				Log.e("保存截图-","失败-"+e.toString());
				e.printStackTrace();
			}
		}
	}

}
