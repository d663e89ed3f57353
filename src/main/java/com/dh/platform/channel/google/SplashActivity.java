/*
 * Launch screen that leads into the game's main activity, whose class name comes from the
 * "gameAcitivityName" config entry. onCreate shows the splash image and then checks read and write
 * storage permissions. It asks for any that are missing through a dialog and the permission result
 * callback. Once access is there, checkObbFile either hands off to GoogleObbDownloaderActivity
 * when the unpacked OBB folder for the current version code is missing, or runs the timed fade-in.
 * When the fade ends, startGameActivity opens the main activity.
 */
package com.dh.platform.channel.google;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;

import com.dh.framework.DHFramework;
import com.dh.framework.DHFramework.DHConfig;
import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHPermissionUtils;
import com.dh.framework.utils.DHResourceUtils;
import com.dh.logsdk.log.Log;

import java.io.File;
import java.util.ArrayList;

public class SplashActivity extends Activity {
	public static String DH_BASE_KEY = "DH_BASE_KEY";

    public static int REQUEST_STORAGE_PERMISSION = 111;

	/**
	 * Stays null if the configured class name cannot be loaded, and then the game is never
	 * launched.
	 */
	private Class<?> mainClass = null;// 主游戏activity
	int splash_time = 0;

	/**
	 * Returns 0 when the package lookup fails, so the OBB folder checked later would end in
	 * "/obb/0".
	 */
	public static int getVersionCode(Context mContext) {
		int versionCode = 0;
		try {
			versionCode = mContext
					.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

    private void checkReadPermission() {
        // Only the storage permissions not yet granted are collected, so the dialog and request
        // cover just those.
        final ArrayList<String> basicPermission = new ArrayList<>();
        if(DHPermissionUtils.hasSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        } else {
            basicPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if(DHPermissionUtils.hasSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        } else {
            basicPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(basicPermission.size() == 0) {
            checkObbFile();
        } else {
            showDialog(basicPermission);
        }
    }

    private void showDialog(final ArrayList<String> basicPermission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setTitle("We need to store permission to update game");
        // The dialog cannot be dismissed, so the user must either grant the permissions or leave
        // through cancel, which closes the activity.
        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                DHPermissionUtils.requestPermissions(SplashActivity.this, basicPermission.toArray(new String[basicPermission.size()]), REQUEST_STORAGE_PERMISSION);
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                SplashActivity.this.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_STORAGE_PERMISSION) {
            // Only the first grant result is checked. When the permissions array is empty, the
            // else branch runs and the OBB check proceeds anyway.
            if(permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Log.d("cannel");
            } else {
                checkObbFile();
            }
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window settings come before setContentView, because a window feature must be
		// requested before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 初始化启动画面activity
		DHConfig config = DHFramework.getInstance().getConf(this);
		String gameAcitivityName = config.DATA
				.getString("gameAcitivityName");
		try {
			mainClass = Class.forName(gameAcitivityName);
		} catch (Exception e) {
			new DHException(e).log();
		}

		image = new ImageView(this);
		// 设置启动界面图片
		image.setBackgroundDrawable(getResources().getDrawable(
				DHResourceUtils.getDrawable("plugin_splash", this)));
		setContentView(image);

        // This comes last because it may lead straight into show(), which animates the image
        // created above.
        checkReadPermission();
	}

	private void checkObbFile() {
		// 检查解压后的Obb资源目录（外部files目录/obb/版本号）是否存在
		String obb_file_path = new StringBuilder(getApplicationContext().getExternalFilesDir(null).getAbsolutePath()).append("/obb/").append(getVersionCode(this)).toString();
		Log.e("使用getApplicationContext().getExternalFilesDir(null).getAbsolutePath()+\"/obb/\"+version方法来获取解压后的OBB资源");
		Log.e("version获取方法: mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode");
		Log.d("obb_file_path:" + obb_file_path);
		File obbFolder = new File(obb_file_path);
		if (!obbFolder.exists()) {
			// When the folder is missing, the downloader activity takes over and this splash
			// closes with no transition animation.
			Intent myIntent = new Intent(this, GoogleObbDownloaderActivity.class);
			startActivity(myIntent);
			overridePendingTransition(0, 0);
			finish();
		} else {
			Log.i("obb file already unziped!!");
			show();
		}
	}

	private void show() {
		DHConfig config = DHFramework.getInstance().getConf(this);
		String gameAcitivityName = config.DATA
				.getString("gameAcitivityName");
		// The value is mapped as follows: below 0 skips the splash, 0 becomes 3000 ms, 8000 or
		// more is capped at 8000, and anything else is used as given. For example, 5000 stays 5000
		// and 12000 becomes 8000.
		int splash_time = config.DATA.getInt("splash_time",
				0);// 启动页间隔时间,默认0时显示3000毫秒
		Log.d("splash_time:" + splash_time);
		if (splash_time<0)// <0不显示画面直接启动游戏
		{
			startGameActivity();
			return;
		}
		else if (splash_time==0) {
			this.splash_time = 3000;
		}
		else if (splash_time>=8000) {
			this.splash_time = 8000;
		}
		else
		this.splash_time = splash_time;
		appendAnimation();
		Log.d(gameAcitivityName);
	}

	private ImageView image=null;// 启动画面
	private void appendAnimation() {
		// This fade from transparent to opaque lasts splash_time. With a repeat count of 0 it
		// plays once, so the reverse repeat mode never takes effect.
		AlphaAnimation ani = new AlphaAnimation(0.0f, 1.0f);
		ani.setRepeatMode(Animation.REVERSE);
		ani.setRepeatCount(0);
		ani.setDuration(splash_time);
		Log.d("显示闪屏,闪屏时间 "+splash_time+" 毫秒");
		image.setAnimation(ani);

		ani.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			// The end of the fade is the only route to the game from the timed splash.
			public void onAnimationEnd(Animation animation) {
				startGameActivity();
			}
		});
	}
	
	// 主游戏activity 启动
	private void startGameActivity()
	{
		// On success the splash finishes so that back navigation does not return to it. If the
		// class failed to load, the activity stays on the splash screen.
		if (mainClass != null) {
			Log.d("jump");
			Intent intent = new Intent(this, mainClass);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		} else {
			Log.d("gameActivity读取失败");
		}
	}
}
