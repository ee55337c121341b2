/*
 * Holds a version's name, code and description, filled from a JSON object with the keys
 * version_name, version_code and describe.
 */
package com.c3733.sdk.entity;

import android.util.Log;

import org.json.JSONObject;

/**
 * 描述：版本数据实体类
 */
public class Version {
	public String versionName;  // 版本名称.
	public int versionCode;     // 版本号.
	public String describe;		// 版本描述

	public Version() {
		
	}

	/**
	 * A string that is not valid JSON is caught here, leaving every field at its default (null or
	 * 0).
	 */
	public Version(String jsonStr) {
		try {
			JSONObject obj = new JSONObject(jsonStr);
			parseVersion(obj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Version(JSONObject jsonObj) {
		parseVersion(jsonObj);
	}
	
	/**
	 * 解析版本json对象
	 */
	protected void parseVersion(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}

		// getString and getInt throw on a missing or mistyped key. Fields read before the failing
		// key keep their values, and the later ones stay at their defaults.
		try {
			versionName = jsonObj.getString("version_name");
			versionCode = jsonObj.getInt("version_code");
			describe = jsonObj.getString("describe");
		} catch (Exception e) {
			Log.e("sdk", "parse verions error!!");
			e.printStackTrace();
		}
	}
}
