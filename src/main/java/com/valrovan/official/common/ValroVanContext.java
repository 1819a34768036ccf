package com.valrovan.official.common;

import android.content.Context;

import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

public class ValroVanContext {

	// app host 变量
	public static String host;
	// app language 变量
	public static String language;
	// 上下文 变量
	public static Context context;

	// app source language 变量
	public static String source_language;


    // 是否开启云游戏
    public static String clound_game = "0";

	// 用户登录状态 变量
	public static boolean isLogin = false;

	public static final int INIT_FAIL = 1;// 初始化失败
	public static final int INIT_SUCC = 2;// 初始化成功
	public static final int NEED_INIT = 3;// 未初始化

	/** 初始化状态变量 */
	public static int initStatus = NEED_INIT;

	// 初始化结果
	public static InitialResult initResultBean = new InitialResult();

	// 当前登录用户信息
	public static UserBean currentUser = new UserBean();
	// 实名认证结果
	public static CertResult certResult = new CertResult();

	// app信息
	public static AppInfo appInfo;

	public static boolean isInitSucc() {
		return ValroVanContext.initStatus == ValroVanContext.INIT_SUCC;
	}
}
