/*
 * Keeps one shared, static loading dialog. show always replaces the current dialog with a new one.
 * dismiss hides it and drops the reference. setOnKeyListener affects only the dialog that exists
 * at call time, so it must follow show.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyrirex.hkfight.R;

/**
 * loading工具类
 */

public class LoadingUtils
{
	/**
	 * A single reference shared by every caller; it keeps its Activity context until dismiss sets
	 * it to null.
	 */
	private static LoadingDialog dialog;
	
	/**
	 * loading提示
	 */
	public static void show(Context context, String msg)
	{
		if (dialog != null && dialog.isShowing())
		{
			try
			{
				dialog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Clears the reference even if dismiss throws, so a new dialog is always built
				// below.
				dialog = null;
			}
		}

		// An empty or null message uses the constructor without text, which leaves the layout's
		// own text.
		if (!TextUtils.isEmpty(msg))
		{
			dialog = new LoadingDialog(context, R.style.ActionSheetDialogStyle,
					R.layout.base_view_tips_loading, msg);
		}
		else
		{
			dialog = new LoadingDialog(context, R.style.ActionSheetDialogStyle,
					R.layout.base_view_tips_loading);
		}
		// Touches outside the dialog do not close it, so only dismiss or key handling removes it.
		dialog.setCanceledOnTouchOutside(false);
		
		try
		{
			dialog.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void show(Context context)
	{
		// Passing "" routes to the no-message branch of show.
		show(context, "");
	}
	
	/**
	 * loading消除
	 */
	public static void dismiss()
	{
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		// The reference is dropped even when the dialog was not showing, so a later
		// setOnKeyListener does nothing until show runs again.
		dialog = null;
	}
	
	public static void setOnKeyListener(DialogInterface.OnKeyListener listener) {
		if (dialog != null)
			dialog.setOnKeyListener(listener);
	}
}
