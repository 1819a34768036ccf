/*
 * Defines an exception that carries an integer error code and the text of a captured stack trace.
 * The two-argument constructor only stores the code and message. The constructors that take a
 * Throwable also log the details and, when initialization succeeded and initResultBean.is_all_log
 * is set, pass them to CollectInfoManager.saveBugInfo with the current time and network type.
 */
package com.valrovan.official.exception;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.logic.CollectInfoManager;
import com.valrovan.official.util.AndroidUtil;
import com.valrovan.official.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ValroVanException extends Exception {
	private static final long serialVersionUID = 7464984620424861154L;
	private static final String TAG = ValroVanException.class.getSimpleName();

	/**
	 * 错误码
	 */
	protected int mErrorCode;

	/**
	 * 堆栈信息
	 */
	protected String mStackTraceMsg = "";

	/**
	 * Stores the code and message only; nothing is logged or reported.
	 */
	public ValroVanException(int errorCode, String errorMessage) {
		super(errorMessage);
		this.mErrorCode = errorCode;
	}

	/**
	 * The report text includes the description and the access_token from initResultBean, while the
	 * log line omits the token. throwable must be non-null, because its stack trace is printed.
	 */
	public ValroVanException(int errorCode, String errorMessage, String description, Throwable throwable) {
		super(errorMessage);
		this.mErrorCode = errorCode;
		this.mStackTraceMsg = getStackTraceMsg(throwable);
		
		String access_token = "";
		// Reading the token is guarded, so a failure here leaves it as an empty string and does
		// not stop the exception from being built.
		try {
			access_token = ValroVanContext.initResultBean.access_token;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String msg = "errorCode:" + errorCode + ", " + errorMessage + ", " + description + ", " + access_token + ", " + this.mStackTraceMsg;
		
		// 日志中不输出access_token
		LogUtil.Info.i(TAG, "errorCode:" + errorCode + ", " + errorMessage + ", " + description + ", " + this.mStackTraceMsg);

		// Reporting happens only after a successful initialization and only when the server-side
		// flag is_all_log is set.
		if (ValroVanContext.isInitSucc() && ValroVanContext.initResultBean.is_all_log) {
			CollectInfoManager.getInstance().saveBugInfo(ValroVanContext.context, msg,
					String.valueOf(System.currentTimeMillis()), String.valueOf(AndroidUtil.getNetWorkType(ValroVanContext.context)),
					false);
		}
	}

	/**
	 * Same as the four-argument form, but neither the report nor the log carries a description or
	 * token.
	 */
	public ValroVanException(int errorCode, String errorMessage, Throwable throwable) {
		super(errorMessage);
		this.mErrorCode = errorCode;
		this.mStackTraceMsg = getStackTraceMsg(throwable);

		String msg = "errorCode:" + errorCode + ", " + errorMessage + ", " + this.mStackTraceMsg;

		LogUtil.Info.i(TAG, msg);

		if (ValroVanContext.isInitSucc() && ValroVanContext.initResultBean.is_all_log) {
			CollectInfoManager.getInstance().saveBugInfo(ValroVanContext.context, msg,
					String.valueOf(System.currentTimeMillis()), String.valueOf(AndroidUtil.getNetWorkType(ValroVanContext.context)),
					false);
		}
	}

	public int getErrorCode() {
		return this.mErrorCode;
	}

	public String getStackTraceMsg() {
		return this.mStackTraceMsg;
	}

	@Override
	public String toString() {
		// Gives two lines, the code and then the message, without the stack trace.
		return "errorCode:" + this.mErrorCode + "\n" + "errorMessage:" + getMessage();
	}

	/**
	 * Renders the full stack trace of e into a string. Passing null throws a NullPointerException.
	 */
	public String getStackTraceMsg(Throwable e) {
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		e.printStackTrace(pw);
		return writer.toString();
	}
}
